// Stand-in for MPAndroidChart's axis base under the shrunk build's member names: keeps what is set.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels;
    protected float mGridLineLength;
    protected float mGridSpaceLength;
    protected float mGridPhase;
    protected float mAxisLineWidth = 1f;
    protected int mAxisLineColor = Color.GRAY;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    /** setDrawGridLines */
    public void z(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** setDrawAxisLine */
    public void A(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** setCenterAxisLabels */
    public void B(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    /** setDrawLabels */
    public void C(boolean enabled) {
        mDrawLabels = enabled;
    }

    /** enableGridDashedLine(lineLength, spaceLength, phase) */
    public void b(float lineLength, float spaceLength, float phase) {
        mGridLineLength = lineLength;
        mGridSpaceLength = spaceLength;
        mGridPhase = phase;
    }

    /** setAxisLineWidth */
    public void M(float width) {
        // Kept as given; MPAndroidChart converts this width from dp to pixels.
        mAxisLineWidth = width;
    }

    /** setAxisLineColor */
    public void aT(int color) {
        mAxisLineColor = color;
    }

    /** setLabelCount(count, force) */
    public void d(int count, boolean force) {
        // No clamping here; MPAndroidChart limits the count to 2 through 25.
        mLabelCount = count;
        mForceLabels = force;
    }

    /** setLabelCount(count) */
    public void aU(int count) {
        d(count, false);
    }

    /** setGranularity */
    public void O(float granularity) {
        // MPAndroidChart also switches granularity on here; this stub has no such flag.
        mGranularity = granularity;
    }
}
