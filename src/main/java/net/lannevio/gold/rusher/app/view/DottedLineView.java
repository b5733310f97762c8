/*
 * Draws a grey vertical dashed line down the left edge of the view, from the top to its measured
 * height.
 */
package net.lannevio.gold.rusher.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DottedLineView extends View {
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedLineView(Context context) {
        super(context);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 5 px on and 5 px off with a phase of 1. The paint is reconfigured on every
        // draw.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        mPaint.setPathEffect(pathEffect);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.parseColor("#999999"));
        Path path = new Path();
        // The path starts at the origin, so the line runs along x = 0 and the 4 px stroke is
        // centred on the view's left edge.
        path.lineTo(0, this.getMeasuredHeight());
        canvas.drawPath(path, mPaint);
    }
}
