package net.lannevio.gold.rusher.app.util;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's log. Messages may be null or any object; they are logged as text.
 */
public class Logger {

    private static final String TAG = "GoldRusher";

    public static void i(String tag, Object... msg) {
        Log.i(tag, msg == null ? "null" : msg.length == 1 ? String.valueOf(msg[0]) : Arrays.toString(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logLanguage(String lang) {
        Log.i(TAG, "lang: " + lang);
    }
}
