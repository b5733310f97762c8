package net.lannevio.gold.rusher.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loading spinner shown while a request runs. A second show for the same screen keeps
 * the spinner up; dismiss closes it whatever context is passed, null included.
 */
public class LoadingDialog {

    private static Dialog dialog;
    private static Context owner;

    public static void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        dismiss(null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        owner = context;
        dialog.show();
    }

    public static void dismiss(Context context) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the screen that showed it is already gone
            }
            dialog = null;
            owner = null;
        }
    }
}
