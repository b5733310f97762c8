// Stand-in for the Umeng Weibo token store: keeps the values Weibo returns in the app's preferences.
package com.umeng.socialize.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class SinaTokenStore {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SinaTokenStore(Context context, String name) {
        prefs = context.getSharedPreferences("umeng_socialize_" + name, Context.MODE_PRIVATE);
    }

    public SinaTokenStore setAuthData(Bundle values) {
        editor = prefs.edit();
        for (String key : values.keySet()) {
            editor.putString(key, values.getString(key));
        }
        return this;
    }

    public void commit() {
        editor.commit();
    }

    public String getToken() {
        return prefs.getString("access_token", null);
    }
}
