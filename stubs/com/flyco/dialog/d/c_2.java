// Stand-in for FlycoDialog's NormalDialog under the shrunk build's names (not served): title, content and one or two buttons, built in code.
package com.flyco.dialog.d;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.b.a_2;
import com.flyco.a.b.e;

public class c_2 extends Dialog {
    private String title = "";
    private String content = "";
    private String[] btnTexts;
    private int btnNum = 2;
    private a_2[] listeners = new a_2[0];
    private boolean titleShow = true;
    private int bgColor = Color.WHITE;
    private float cornerRadius = 3;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = Color.DKGRAY;
    private int titleTextColor = Color.BLACK;
    private int titleLineColor = Color.LTGRAY;
    private int dividerColor = Color.LTGRAY;
    private int btnPressColor = Color.LTGRAY;
    private float[] btnTextSizes = {15f, 15f};
    private int[] btnTextColors = {Color.DKGRAY, Color.DKGRAY};
    private float widthScale = 0.88f;
    private e showAnim;
    private com.flyco.a.i.a_2 dismissAnim;

    public c_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnTexts = new String[]{context.getString(android.R.string.cancel), context.getString(android.R.string.ok)};
    }

    /** title */
    public c_2 aj(String title) {
        this.title = title;
        return this;
    }

    /** content */
    public c_2 ak(String content) {
        this.content = content;
        return this;
    }

    /** btnText, left to right */
    public c_2 c(String... texts) {
        btnTexts = texts;
        return this;
    }

    /** btnNum: 1 or 2 */
    public c_2 aD(int num) {
        // No range check here, and a third button shows empty text unless a third text is given;
        // FlycoDialog accepts 1 to 3 and throws otherwise.
        btnNum = num;
        return this;
    }

    /** setOnBtnClickL, left to right; a button without a listener dismisses the dialog. */
    public void a(a_2... listeners) {
        this.listeners = listeners;
    }

    /** isTitleShow */
    public c_2 w(boolean show) {
        titleShow = show;
        return this;
    }

    /** bgColor */
    public c_2 aF(int color) {
        bgColor = color;
        return this;
    }

    /** cornerRadius, in dp */
    public c_2 E(float radius) {
        cornerRadius = radius;
        return this;
    }

    /** contentGravity */
    public c_2 aB(int gravity) {
        contentGravity = gravity;
        return this;
    }

    /** contentTextColor */
    public c_2 aC(int color) {
        contentTextColor = color;
        return this;
    }

    /** titleTextColor */
    public c_2 as(int color) {
        titleTextColor = color;
        return this;
    }

    /** titleLineColor */
    public c_2 at(int color) {
        titleLineColor = color;
        return this;
    }

    /** dividerColor */
    public c_2 aA(int color) {
        dividerColor = color;
        return this;
    }

    /** btnPressColor */
    public c_2 aE(int color) {
        // Kept only: this stub never gives buttons a pressed color, where FlycoDialog uses it for
        // the pressed state.
        btnPressColor = color;
        return this;
    }

    /** btnTextSize, in sp, left to right */
    public c_2 a(float... sizes) {
        btnTextSizes = sizes;
        return this;
    }

    /** btnTextColor, left to right */
    public c_2 a(int... colors) {
        btnTextColors = colors;
        return this;
    }

    /** widthScale: the dialog's width as a share of the screen's */
    public c_2 w(float scale) {
        widthScale = scale;
        return this;
    }

    /** showAnim */
    public c_2 b(e animation) {
        // Kept only and never played; FlycoDialog runs it when the dialog shows.
        showAnim = animation;
        return this;
    }

    /** dismissAnim */
    public c_2 c(com.flyco.a.i.a_2 animation) {
        // Kept only and never played; FlycoDialog runs it when the dialog is dismissed.
        dismissAnim = animation;
        return this;
    }

    /** The views are built afresh from what is set, so a content set after creation shows. */
    @Override
    public void show() {
        setContentView(createView());
        super.show();
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View createView() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(cornerRadius * density);
        root.setBackground(background);
        if (titleShow) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(titleTextColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            root.addView(titleView);
            root.addView(line(titleLineColor), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(contentTextColor);
        contentView.setGravity(contentGravity);
        contentView.setPadding(padding, padding, padding, padding);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(line(dividerColor), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                buttons.addView(line(dividerColor), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView button = new TextView(context);
            button.setText(index < btnTexts.length ? btnTexts[index] : "");
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[Math.min(index, btnTextSizes.length - 1)]);
            button.setTextColor(btnTextColors[Math.min(index, btnTextColors.length - 1)]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].gv();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        return root;
    }

    private View line(int color) {
        View line = new View(getContext());
        line.setBackgroundColor(color);
        return line;
    }
}
