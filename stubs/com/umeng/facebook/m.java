// Stand-in for the Facebook SDK's set-up call: keeps the application context.
package com.umeng.facebook;

import android.content.Context;

public final class m {
    private static Context applicationContext;

    public static synchronized void aW(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
