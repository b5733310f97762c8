// Stand-in for MPAndroidChart's x axis under the shrunk build's member names: keeps what is set.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;

    public enum XAxisPosition {
        /**
         * Only two of the library's five positions exist here.
         */
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** setAvoidFirstLastClipping */
    public void D(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
