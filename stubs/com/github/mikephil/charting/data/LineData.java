// Stand-in for MPAndroidChart's line data under the shrunk build's member names: the chart's data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;
    private float mValueTextSize = 10f;
    private boolean mDrawValues = true;

    public LineData(ILineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    /** getDataSetCount */
    public int kp() {
        return mDataSets.size();
    }

    /** getDataSetByIndex */
    public ILineDataSet bn(int index) {
        return mDataSets.get(index);
    }

    /** notifyDataChanged: the chart reads the entries afresh on every draw, so there is nothing to recompute. */
    public void ko() {
    }

    /** setValueTextSize */
    public void am(float size) {
        mValueTextSize = size;
    }

    /** setDrawValues */
    public void M(boolean enabled) {
        // Kept only; the library passes these to every set, and this chart draws no values.
        mDrawValues = enabled;
    }
}
