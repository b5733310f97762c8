/*
 * Styles the status bar for an Activity in one of two ways: tinting it through SystemBarTint, or
 * making it translucent and padding a view so the view starts below it.
 */
package net.lannevio.gold.rusher.app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static void setColor(Activity activity, int colorId){
        // The translucent flag must be set before SystemBarTint is constructed, because its
        // constructor reads the window flags to decide whether to add the status overlay. Below
        // KitKat nothing is enabled and the tint calls have no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucent(true, activity);
        }
        SystemBarTint tintManager = new SystemBarTint(activity);
        tintManager.setStatusBarVisible(true);
        tintManager.setNavBarVisible(true);
        tintManager.setTintColor(activity.getResources().getColor(colorId));
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucent(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 设置沉浸状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyStatusBarPadding(Activity activity, View view) {
        if(activity == null) return;
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if(view == null) return;
        int statusBarHeight = getStatusBarHeight(activity);
        Logger.e("statusBarHeight", String.valueOf(statusBarHeight));
        // Replaces all existing padding: top becomes the status bar height, and left, right and
        // bottom become 0. This runs on every API level once view is non-null.
        view.setPadding(0, statusBarHeight, 0, 0);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform does not define this dimension.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
