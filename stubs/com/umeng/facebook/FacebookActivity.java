// Stand-in for the Facebook sign-in screen (the Facebook app is not rebuilt): signs in the account that the setting
// umeng.account.FACEBOOK = "uid|name" names, else answers that Facebook is not installed.
package com.umeng.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.handler.UMSSOHandler;

import java.util.UUID;

public class FacebookActivity extends Activity {
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_EXPIRES = "expires";
    public static final String EXTRA_BEHAVIOR = "behavior";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No sign-in screen or Facebook app is used; the result comes only from the account
        // setting.
        String[] account = UMSSOHandler.accountOf("FACEBOOK");
        Intent result = new Intent();
        if (account == null) {
            // The web-only sign-in has no app to miss.
            result.putExtra(EXTRA_ERROR, "WEB_ONLY".equals(getIntent().getStringExtra(EXTRA_BEHAVIOR))
                    ? "No Facebook account is signed in" : "Facebook is not installed");
        } else {
            result.putExtra(EXTRA_USER_ID, account[0]);
            result.putExtra(EXTRA_TOKEN, UUID.randomUUID().toString().replace("-", ""));
            result.putExtra(EXTRA_EXPIRES, System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
