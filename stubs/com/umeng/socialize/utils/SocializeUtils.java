// Stand-in for the Umeng share SDK's helpers: auth data to a Bundle, closing a dialog.
package com.umeng.socialize.utils;

import android.app.Dialog;
import android.os.Bundle;

import java.util.Map;

public class SocializeUtils {
    public static Bundle convertAuthData(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static void safeCloseDialog(Dialog dialog) {
        DialogUtils.safeCloseDialog(dialog);
    }
}
