// Stand-in for MPAndroidChart's line data set under the shrunk build's member names: keeps the entries and the style set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> mValues;
    private final String mLabel;
    private int[] mColors = {Color.BLUE};
    private float mLineWidth = 1f;
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawFilled;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 4f;
    private int mCircleColor = Color.BLUE;
    private float mCubicIntensity = 0.2f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private IFillFormatter mFillFormatter;

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    /** setValues */
    public void o(List<Entry> values) {
        mValues = values;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    /** setColors */
    public void b(int[] colors) {
        mColors = colors;
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public int getColor() {
        return mColors[0];
    }

    /** setLineWidth */
    public void ay(float width) {
        // Kept raw in dp; MPAndroidChart clamps the width and converts it to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** setDrawFilled */
    public void T(boolean filled) {
        mDrawFilled = filled;
    }

    /** setDrawCircles */
    public void R(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    /** setCircleRadius */
    public void ae(float radius) {
        // Kept raw in dp with no check; MPAndroidChart rejects radii below 1 and converts to
        // pixels.
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /** setCircleColor */
    public void bd(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** setCubicIntensity */
    public void aB(float intensity) {
        // No clamping here, unlike MPAndroidChart's 0.05 to 1, and the chart never reads it.
        mCubicIntensity = intensity;
    }

    /** setDrawCircleHole */
    public void L(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    /** setDrawHorizontalHighlightIndicator */
    public void S(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }
}
