// Stand-in for the QQ open SDK client (the QQ app is not rebuilt): the app counts as installed when the setting
// umeng.account.QQ = "uid|name" names an account; sign-in answers with that account, a share with its result.
package com.umeng.qq.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.qq.tencent.k;
import com.umeng.qq.tencent.s;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.socialize.task.ThreadHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QZoneSdkClient {
    private final String app;

    public QZoneSdkClient(Context context, String app) {
        this.app = app;
    }

    // Whether the QQ app is installed.
    public boolean k(Activity activity) {
        return UMSSOHandler.accountOf(app) != null;
    }

    // Sign-in; the answer carries the user's profile.
    public void a(Activity activity, String scope, final k listener) {
        final String[] account = UMSSOHandler.accountOf(app);
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.a(new s(-6, "QQ is not installed"));
                    return;
                }
                try {
                    JSONObject response = new JSONObject();
                    response.put("openid", account[0]);
                    // The token is a random UUID made here, with no expires_in; QQ's real sign-in
                    // answer carries a token issued by QQ, along with its expiry.
                    response.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                    response.put("nickname", account[1]);
                    response.put("figureurl_qq_2", "");
                    response.put("city", "");
                    response.put("gender", "");
                    listener.a(response);
                } catch (JSONException e) {
                    listener.a(new s(-4, e.getMessage()));
                }
            }
        });
    }

    // Share to a QQ chat.
    public void a(Activity activity, Bundle params, k listener) {
        share(listener);
    }

    // Share to QZone.
    public void b(Activity activity, Bundle params, k listener) {
        share(listener);
    }

    private void share(final k listener) {
        final boolean installed = UMSSOHandler.accountOf(app) != null;
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.a(new JSONObject());
                } else {
                    listener.a(new s(-6, "QQ is not installed"));
                }
            }
        });
    }
}
