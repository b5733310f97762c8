// Stand-in for the Umeng share SDK's logger: writes to logcat.
package com.umeng.socialize.utils;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("umengsocial", String.valueOf(message));
    }
}
