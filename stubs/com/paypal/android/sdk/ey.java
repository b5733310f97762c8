// Stand-in for the PayPal SDK's string keys.
package com.paypal.android.sdk;

public enum ey {
    BACK_BUTTON
}
