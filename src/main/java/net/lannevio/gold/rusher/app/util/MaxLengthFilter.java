package net.lannevio.gold.rusher.app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits the display length of a text field, where a character at or above 0x80 counts 2 and
 * any other 1, the way the screens' counters count. Input past the limit is cut off.
 */
public class MaxLengthFilter implements InputFilter {

    private final int max;

    public MaxLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int length = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                length += weight(dest.charAt(i));
            }
        }
        int keep = start;
        while (keep < end && length + weight(source.charAt(keep)) <= max) {
            length += weight(source.charAt(keep));
            keep++;
        }
        return keep == end ? null : source.subSequence(start, keep);
    }

    private static int weight(char c) {
        return c >= 0x80 ? 2 : 1;
    }
}
