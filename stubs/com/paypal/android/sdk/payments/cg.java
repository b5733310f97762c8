// Stand-in for the PayPal SDK's screen-title helper: the given title, or the activity's own.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.widget.TextView;

final class cg {
    static void a(Activity activity, TextView titleView, String title) {
        titleView.setText(title != null ? title : activity.getTitle());
    }
}
