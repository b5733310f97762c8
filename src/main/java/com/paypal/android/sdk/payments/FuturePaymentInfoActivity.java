/*
 * Builds an Activity screen from a view object m, constructed with a scope read from the launching
 * intent, then labels and wires its back button.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.paypal.android.sdk.ew;
import com.paypal.android.sdk.ey;

public final class FuturePaymentInfoActivity extends Activity {
    private m infoView;

    @Override // android.app.Activity
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() returns null when the intent has no extras, so this needs the scope extra
        // present.
        l scope = (l) getIntent().getExtras().getSerializable("com.paypal.details.scope");
        setTheme(android.R.style.Theme_Holo_Light);
        // Must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        this.infoView = new m(this, scope);
        setContentView(this.infoView.aeC);
        cg.a(this, this.infoView.b, null);
        this.infoView.acO.setText(ew.a(ey.BACK_BUTTON));
        this.infoView.acO.setOnClickListener(new k(this));
    }
}
