/*
 * A TextView that draws its own text centred horizontally across its full width, in place of
 * TextView's normal text drawing.
 */
package net.lannevio.gold.rusher.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class CenterTextView extends AppCompatTextView {

    private StaticLayout layout;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    private void buildLayout() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // Uses the view's whole width, the current text size and colour, a line spacing multiplier
        // of 1 with no extra spacing, and no font padding. The TextView's padding and gravity are
        // not applied.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0.0f, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is rebuilt on every draw, so changes to text, size, colour or width show up.
        // super.onDraw is not called, so only this layout is painted.
        buildLayout();
        layout.draw(canvas);
    }
}
