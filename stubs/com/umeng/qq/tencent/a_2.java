// Stand-in for the QQ open SDK's result hand-off: turns the QQ app's activity result into a callback.
package com.umeng.qq.tencent;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";

    public static boolean a(int requestCode, int resultCode, Intent data, k listener) {
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(KEY_ERROR_MSG)) {
            listener.a(new s(data.getIntExtra(KEY_ERROR_CODE, -1), data.getStringExtra(KEY_ERROR_MSG)));
        } else {
            try {
                String response = data.getStringExtra(KEY_RESPONSE);
                listener.a(new JSONObject(response != null ? response : "{}"));
            } catch (JSONException e) {
                listener.a(new s(-4, e.getMessage()));
            }
        }
        return true;
    }
}
