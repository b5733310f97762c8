// Stand-in for PayPal's payment screen (no payment service is rebuilt): answers cancelled unless a test has called
// approveNextPayment(); an approved payment is recorded for the backend stand-in (isPaid, amountOf, descriptionOf).
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = Activity.RESULT_FIRST_USER + 1;

    private static final AtomicBoolean approveNext = new AtomicBoolean();
    private static final Map<String, PayPalPayment> completed = new ConcurrentHashMap<String, PayPalPayment>();

    // Tests only: the next payment is approved.
    public static void approveNextPayment() {
        approveNext.set(true);
    }

    public static boolean isPaid(String paymentId) {
        return paymentId != null && completed.containsKey(paymentId);
    }

    public static BigDecimal amountOf(String paymentId) {
        PayPalPayment payment = paymentId == null ? null : completed.get(paymentId);
        return payment == null ? null : payment.amount;
    }

    public static String descriptionOf(String paymentId) {
        PayPalPayment payment = paymentId == null ? null : completed.get(paymentId);
        return payment == null ? null : payment.description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayPalConfiguration config = getIntent().getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION);
        PayPalPayment payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        // Finishes at once without showing any screen, while the SDK's payment activity shows a
        // sign-in and payment screen to the user.
        if (config == null || config.clientId == null || payment == null || payment.amount.signum() <= 0) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (approveNext.getAndSet(false)) {
            // The payment id is made locally and no payment service is contacted.
            String paymentId = "PAY-" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
            completed.put(paymentId, payment);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation(paymentId)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
