// Stand-in for the Facebook SDK's login manager: signs in through FacebookActivity (request code 64206), whose result
// comes back through the callback manager, and keeps the current access token.
package com.umeng.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.umeng.facebook.AccessToken;
import com.umeng.facebook.FacebookActivity;
import com.umeng.facebook.g;
import com.umeng.facebook.j;

import java.util.Collection;
import java.util.Date;

public class e {
    private static e instance;
    private c_2 behavior = c_2.NATIVE_WITH_FALLBACK;

    public static synchronized e xn() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public void a(c_2 loginBehavior) {
        behavior = loginBehavior;
    }

    public void a(com.umeng.facebook.e callbackManager, final g callback) {
        callbackManager.register(FacebookActivity.REQUEST_CODE, new com.umeng.facebook.e.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                } else if (data.hasExtra(FacebookActivity.EXTRA_ERROR)) {
                    callback.b(new j(data.getStringExtra(FacebookActivity.EXTRA_ERROR)));
                } else {
                    AccessToken token = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_TOKEN),
                            data.getStringExtra(FacebookActivity.EXTRA_USER_ID),
                            new Date(data.getLongExtra(FacebookActivity.EXTRA_EXPIRES, 0)));
                    AccessToken.a(token);
                    callback.V(new f(token));
                }
            }
        });
    }

    // Log out.
    public void xo() {
        // Clears only the token, while the SDK's log-out also clears the current Profile.
        AccessToken.a(null);
    }

    // Sign in with read permissions.
    public void a(Activity activity, Collection<String> permissions) {
        // permissions are ignored, unlike the SDK, which asks for them at sign-in.
        start(activity);
    }

    // Sign in with publish permissions.
    public void b(Activity activity, Collection<String> permissions) {
        start(activity);
    }

    private void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class).putExtra(FacebookActivity.EXTRA_BEHAVIOR, behavior.name()),
                FacebookActivity.REQUEST_CODE);
    }
}
