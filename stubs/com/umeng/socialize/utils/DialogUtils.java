// Stand-in for the Umeng share SDK's dialog helpers: show or close a dialog when there is one to show or close.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class DialogUtils {
    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
