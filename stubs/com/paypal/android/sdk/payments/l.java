// Stand-in for the PayPal SDK's future-payment scope (an intent extra).
package com.paypal.android.sdk.payments;

import java.io.Serializable;

final class l implements Serializable {
}
