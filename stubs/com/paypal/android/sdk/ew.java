// Stand-in for the PayPal SDK's string table (English).
package com.paypal.android.sdk;

import java.util.EnumMap;
import java.util.Map;

public final class ew {
    private static final Map<ey, String> STRINGS = new EnumMap<ey, String>(ey.class);

    static {
        STRINGS.put(ey.BACK_BUTTON, "Back");
    }

    public static String a(ey key) {
        return STRINGS.get(key);
    }
}
