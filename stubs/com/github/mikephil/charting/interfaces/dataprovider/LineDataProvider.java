// Stand-in for MPAndroidChart's line data provider interface (the chart).
package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Declares none of the library interface's methods.
 */
public interface LineDataProvider {
}
