// Stand-in for the Facebook SDK's share dialog base (the Facebook app is not rebuilt): a share by the signed-in
// account succeeds, without one it fails; the answer goes to the registered callback on the main thread.
package com.umeng.facebook.internal;

import android.app.Activity;

import com.umeng.facebook.AccessToken;
import com.umeng.facebook.g;
import com.umeng.facebook.j;
import com.umeng.socialize.task.ThreadHelper;

public abstract class f<CONTENT, RESULT> {
    protected final Activity activity;
    private g<RESULT> callback;

    protected f(Activity activity) {
        this.activity = activity;
    }

    public void a(com.umeng.facebook.e callbackManager, g<RESULT> callback) {
        // callbackManager is ignored, unlike the SDK, which registers the callback with it.
        this.callback = callback;
    }

    // Show the dialog for this content.
    public void X(final CONTENT content) {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No share dialog opens; the result comes straight from share().
                AccessToken token = AccessToken.tn();
                if (token == null || token.isExpired()) {
                    callback.b(new j("No Facebook account is signed in"));
                } else {
                    callback.V(share(token, content));
                }
            }
        });
    }

    protected abstract RESULT share(AccessToken token, CONTENT content);
}
