/*
 * Keeps one static Toast and reuses it, changing only its text and duration on later calls.
 * cancelToast cancels it and drops the reference, so the next show builds a fresh one from the
 * given context.
 */
package net.lannevio.gold.rusher.app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static boolean cancelPrevious;
    private static Toast toast;

    public static void show(Context context, CharSequence msg, int duration) {
        if (cancelPrevious) {
            cancelToast();
        }
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
