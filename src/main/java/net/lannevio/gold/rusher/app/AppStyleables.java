/*
 * Lists the attributes the custom spinner passes to obtainStyledAttributes. Each R.attr's position
 * in the array is the index the view reads its value back from, so reordering the array shifts
 * every index.
 */
package net.lannevio.gold.rusher.app;

/**
 * Attribute sets read with obtainStyledAttributes, in the index order their views read them.
 */
public final class AppStyleables {

    public static final class StyleableAttrs {
        /**
         * 0 arrow drawable, 1 list text colour, 2 text gravity, 3 background, 4 selected text
         * colour, 5 title.
         */
        public static final int[] NiceSpinner = {R.attr.nsArrowDrawable, R.attr.nsListTextColor,
                R.attr.nsSelectedGravity, R.attr.nsSpinnerBackground, R.attr.nsTextColorSelected, R.attr.nsTitle};
    }
}
