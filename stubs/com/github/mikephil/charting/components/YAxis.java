// Stand-in for MPAndroidChart's y axis under the shrunk build's member names: keeps what is set.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /**
     * Starts at 0, where the library's y axis defaults to 10 percent; this chart never reads it.
     */
    private float mSpaceTop;
    private boolean mCustomAxisMax;
    private float mAxisMaximum;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    /** setSpaceTop */
    public void ai(float percent) {
        mSpaceTop = percent;
    }

    /** setAxisMaximum */
    public void R(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
