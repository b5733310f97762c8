// Stand-in for the PayPal SDK's future-payment info view: root view (aeC), title (b) and back button (acO).
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class m {
    final View aeC;
    final TextView b;
    final Button acO;

    m(Activity activity, l scope) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        b = new TextView(activity);
        acO = new Button(activity);
        root.addView(b);
        root.addView(acO);
        aeC = root;
    }
}
