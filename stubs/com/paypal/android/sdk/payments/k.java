// Stand-in for the PayPal SDK's back-button listener: closes the future-payment info screen.
package com.paypal.android.sdk.payments;

import android.view.View;

final class k implements View.OnClickListener {
    private final FuturePaymentInfoActivity activity;

    k(FuturePaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
