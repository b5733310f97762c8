package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

import com.paypal.android.sdk.ew;
import com.paypal.android.sdk.ey;

public final class FuturePaymentInfoActivity extends Activity {
    private m adc;

    @Override // android.app.Activity
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras; if it has none, getExtras returns null and this
        // line throws.
        l scope = (l) getIntent().getExtras().getSerializable("com.paypal.details.scope");
        setTheme(android.R.style.Theme_Holo_Light);
        // Window features must be requested before setContentView, which comes two lines later;
        // requesting them afterwards makes Android throw.
        requestWindowFeature(8);
        this.adc = new m(this, scope);
        setContentView(this.adc.aeC);
        cg.a(this, this.adc.b, null);
        this.adc.acO.setText(ew.a(ey.BACK_BUTTON));
        this.adc.acO.setOnClickListener(new k(this));
    }
}
