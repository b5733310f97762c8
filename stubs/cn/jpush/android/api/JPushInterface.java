// Stand-in for the JPush client (not served): a registration id made once per install, and the alias, kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush";

    /**
     * Unlike JPush, which gets this id from its server and gives an empty string before
     * registering, this stub makes a random id locally on first call.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Keeps the alias and answers code 0 (success) on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        // The real call sends the alias to JPush's server and can answer an error code; here the
        // alias is only stored and the callback always gets 0.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }

    /** The answer goes to a push message receiver, and the app has none, so nothing answers here. */
    public static void getAlias(Context context, int sequence) {
    }
}
