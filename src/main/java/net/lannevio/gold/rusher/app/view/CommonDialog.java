package net.lannevio.gold.rusher.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog made of a layout, with click listeners on views of that layout. The builder inflates
 * the layout as soon as it is given, so its views can be set up through view / getView() before
 * build().
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        private Context context;
        private int style;
        private boolean cancelTouchOutside = true;
        private int widthDp;
        /**
         * The inflated layout.
         */
        public View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder layout(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder cancelTouchOutside(boolean cancel) {
            cancelTouchOutside = cancel;
            return this;
        }

        public Builder widthDp(int widthDp) {
            this.widthDp = widthDp;
            return this;
        }

        public Builder addViewOnClick(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public View getView() {
            return view;
        }

        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(context, style);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(cancelTouchOutside);
            if (widthDp > 0) {
                dialog.getWindow().setLayout((int) (widthDp * context.getResources().getDisplayMetrics().density),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
