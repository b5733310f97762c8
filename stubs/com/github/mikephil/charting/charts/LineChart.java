// Stand-in for MPAndroidChart's line chart (not served): keeps what is set and draws each data set's entries as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import java.util.List;

public class LineChart extends View implements LineDataProvider {
    private final ComponentBase mDescription = new ComponentBase();
    private final ComponentBase mLegend = new ComponentBase();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    /**
     * The touch, drag, scale and double-tap flags are only kept: this stub handles no touch, where
     * MPAndroidChart pans and zooms.
     */
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    /**
     * Kept only; no grid background is ever drawn here.
     */
    private boolean mDrawGridBackground;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private float mExtraRightOffset;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** In dp, like the other offsets. */
    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public ComponentBase getDescription() {
        return mDescription;
    }

    public ComponentBase getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    /** The entries are read afresh on every draw, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = mXAxis.getTextSize() * density;
        float left = getPaddingLeft() + textSize;
        float right = getWidth() - getPaddingRight() - mExtraRightOffset * density;
        float top = getPaddingTop() + textSize;
        // Unlike MPAndroidChart, no y axis, grid, legend or description is drawn; only lines,
        // circles and x labels.
        float bottom = getHeight() - getPaddingBottom() - 2 * textSize;
        // The y range spans every entry, up to the left axis maximum when one is set.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < mData.kp(); i++) {
            for (Entry e : ((LineDataSet) mData.bn(i)).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (mAxisLeft.isAxisMaxCustom()) {
            maxY = mAxisLeft.getAxisMaximum();
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        for (int i = 0; i < mData.kp(); i++) {
            LineDataSet set = (LineDataSet) mData.bn(i);
            List<Entry> values = set.getValues();
            Path path = new Path();
            float prevX = 0, prevY = 0;
            for (int j = 0; j < values.size(); j++) {
                float x = left + (values.get(j).getX() - minX) / spanX * (right - left);
                float y = bottom - (values.get(j).getY() - minY) / spanY * (bottom - top);
                if (j == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2;
                    // The control points ignore the set's cubic intensity, which MPAndroidChart
                    // uses to shape the curve.
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mPaint);
            // No fill and no circle holes are drawn, whatever the set asks for.
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : values) {
                float x = left + (e.getX() - minX) / spanX * (right - left);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, bottom - (e.getY() - minY) / spanY * (bottom - top), set.getCircleRadius() * density, mPaint);
                }
                // A label goes under every entry of every set, and only when a formatter is set;
                // the library spaces labels by count and granularity and has a default formatter.
                if (mXAxis.isEnabled() && mXAxis.getValueFormatter() != null) {
                    mPaint.setColor(mXAxis.getTextColor());
                    mPaint.setTextSize(textSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis), x, bottom + 1.5f * textSize, mPaint);
                }
            }
        }
    }
}
