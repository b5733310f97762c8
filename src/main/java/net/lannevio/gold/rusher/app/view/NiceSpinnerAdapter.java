package net.lannevio.gold.rusher.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the NiceSpinner drop-down: each item's text in the spinner's list colour, background and
 * gravity (0 left, 1 right, 2 centre, 3 top, 4 bottom).
 */
public abstract class NiceSpinnerAdapter extends BaseAdapter {

    private static final int[] GRAVITIES = {Gravity.LEFT | Gravity.CENTER_VERTICAL,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.CENTER, Gravity.TOP, Gravity.BOTTOM};

    protected Context context;
    private int textColor;
    private int backgroundRes;
    private int gravity;

    public NiceSpinnerAdapter(Context context, int textColor, int backgroundRes, int gravity) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
        this.gravity = gravity;
    }

    public abstract Object getItemAt(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(backgroundRes);
            textView.setGravity(gravity >= 0 && gravity < GRAVITIES.length ? GRAVITIES[gravity] : GRAVITIES[0]);
        }
        textView.setText(getItemAt(position).toString());
        return textView;
    }
}
