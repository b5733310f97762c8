/*
 * Buys VIP as user 2 against the backend's store of plans, coupons, orders and user 2's vipExpire.
 * openPlans logs in, opens MainActivity and follows the buy row to BuyViPService. checkout picks a
 * plan, accepts the disclaimer and follows to BuyVipServiceNext. Promo codes go either to
 * BuyVipDetailActivity, which offers a choice of plans, or straight to checkout. The payment tests
 * check that only an order the backend marks as paid, or an approved PayPal payment, moves
 * vipExpire. Alipay's own answer cannot be had here, so queryOrder is called directly. The local
 * click and pick helpers settle for 50 ms, so that requests they trigger can run.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.lannevio.gold.rusher.app.activity.me.BuyViPService;
import net.lannevio.gold.rusher.app.activity.me.BuyVipDetailActivity;
import net.lannevio.gold.rusher.app.activity.me.BuyVipServiceNext;
import net.lannevio.gold.rusher.app.entity.CheckVip;
import net.lannevio.gold.rusher.app.entity.StringJson;
import net.lannevio.gold.rusher.app.util.ApiUrls;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP as user 2 (not VIP): plans, promo codes, checkout, Alipay and PayPal. */
public class BuyVipTest extends AppHarness {
    /**
     * The toast the app shows when the backend reports an order as unpaid.
     */
    static final String UNPAID = "The payment has not been completed";

    /**
     * Kept because the welfare-coupon test reads main's preferences and calls receiveWelfare on
     * it.
     */
    MainActivity main;

    /** From the account tab's "buy VIP" row to the loaded plans. */
    BuyViPService openPlans() {
        loginAs("13900000000", "silver5678");
        termsAccepted();
        main = launch(MainActivity.class);
        main.findViewById(R.id.llt_buy_vip).performClick();
        BuyViPService plans = follow(main, BuyViPService.class);
        // The buy button shows only after plans load; with no plans it stays hidden, as
        // noPlansOnOfferLeaveNothingToBuy shows.
        waitUntil(() -> plans.findViewById(R.id.btn_gmfw).isShown());
        return plans;
    }

    static void pickRow(Activity activity, int position) {
        // Positions count from 0: row 0 is the 1-month plan, row 1 the 3-month plan and row 2 the
        // 1-year plan.
        shadowOf((ListView) activity.findViewById(R.id.lv_server)).performItemClick(position);
        settle(50);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle(50);
    }

    /** Picks a row of the dialog shown last (pay mode or currency). */
    static void pickInDialog(int position) {
        // The currency and pay-mode dialogs share lv_huobi. In these tests, currency row 1 is CNY,
        // and pay-mode row 1 is WeChat and row 2 is PayPal; Alipay is the default.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_huobi)).performItemClick(position);
        settle(50);
    }

    BuyVipServiceNext checkout(BuyViPService plans, int position) {
        pickRow(plans, position);
        click(plans, R.id.btn_gmfw);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        return follow(plans, BuyVipServiceNext.class);
    }

    Store.User silver() {
        return BackendServer.store().user(2);
    }

    /** The host runs the PayPal screen the checkout started and hands its result back. */
    static Intent payPal(BuyVipServiceNext next) {
        // Picks PayPal and confirms, then acts as the host: it launches PaymentActivity with the
        // intent checkout started and delivers its result back; unless approveNextPayment was
        // called, that result ends in "Payment cancelled".
        click(next, R.id.tv_fkfs);
        pickInDialog(2);
        click(next, R.id.btn_ok);
        Intent pay = shadowOf(next).getNextStartedActivity();
        PaymentActivity screen = launch(PaymentActivity.class, pay);
        shadowOf(next).receiveResult(pay, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return pay;
    }

    /** After a confirmed payment: the success dialog, then the account tab shows the new expiry. */
    void assertVipGranted(Activity checkout) {
        // Every caller buys row 1, the 3-month plan, so the expiry must lie at least 89 days
        // ahead; the date shown in the success dialog and on the account tab must be that expiry
        // formatted as yyyy-MM-dd.
        waitUntil(checkout::isFinishing);
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(silver().vipExpire));
        assertTrue(silver().vipExpire > System.currentTimeMillis() + 89 * Store.DAY);
        MainActivity after = follow(checkout, MainActivity.class);
        assertNotNull(shownWith("Payment succeeded, VIP activated\nVIP valid until\n" + date));
        waitUntil(() -> text(after, R.id.tv_yxsj).equals(date));
    }

    @Test
    public void plansShowPricesAndChoosingOneUpdatesTheAmount() {
        BuyViPService plans = openPlans();
        String shown = texts(plans.getWindow().getDecorView());
        // The list shows each plan with its two prices as laid out here, and a user who has never
        // paid shows "-" for both expiry and last payment.
        assertTrue(shown, shown.contains("1-month VIP\nHK$388 (468)\n3-month VIP\nHK$998 (1164)\n1-year VIP\nHK$3588 (4656)"));
        assertTrue(shown, shown.contains("VIP expiry\n-\nLast payment\n-"));
        // The first row is selected by default (Pay: $388); picking row 2 changes the amount to
        // $3588.
        assertEquals("Pay: $388", text(plans, R.id.btn_gmfw));
        pickRow(plans, 2);
        assertEquals("Pay: $3588", text(plans, R.id.btn_gmfw));
    }

    @Test
    public void noPlansOnOfferLeaveNothingToBuy() {
        // Plans are emptied before the screen loads them, and the screen is launched directly
        // without MainActivity.
        BackendServer.store().plans.clear();
        loginAs("13900000000", "silver5678");
        BuyViPService plans = launch(BuyViPService.class);
        waitUntil(() -> !ShareTest.loading());
        assertFalse(plans.findViewById(R.id.btn_gmfw).isShown());
    }

    @Test
    public void buyShowsDisclaimerThenCheckout() {
        BuyViPService plans = openPlans();
        pickRow(plans, 1);
        click(plans, R.id.btn_gmfw);
        // The disclaimer loads the English asset page into its WebView before checkout is allowed.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertEquals("file:///android_asset/Disclaimer_EN_unLogo.html",
                shadowOf((WebView) disclaimer.findViewById(R.id.webView)).getLastLoadedUrl());
        disclaimer.findViewById(R.id.btn_ok).performClick();
        BuyVipServiceNext next = follow(plans, BuyVipServiceNext.class);
        // Row 1 reaches checkout as the 3-month plan at 998, in HKD, with Alipay preselected.
        assertEquals("3-month VIP", text(next, R.id.tv_fw));
        assertEquals("998", text(next, R.id.tv_fy));
        assertEquals("HKD", text(next, R.id.tv_hb));
        assertEquals("Alipay", text(next, R.id.tv_fkfs));
    }

    @Test
    public void checkoutChoosesCurrencyAndPayModeAndWeChatDoesNothing() {
        BuyVipServiceNext next = checkout(openPlans(), 0);
        click(next, R.id.tv_hb);
        // Switching to CNY turns 388 HKD into 356.96, which is 388 × 0.92.
        pickInDialog(1);
        assertEquals("CNY", text(next, R.id.tv_hb));
        assertEquals("356.96", text(next, R.id.tv_fy));
        click(next, R.id.tv_fkfs);
        pickInDialog(1);
        assertEquals("WeChat", text(next, R.id.tv_fkfs));
        // Paying by WeChat starts no activity, creates no order and leaves checkout open.
        click(next, R.id.btn_ok);
        settle(300);
        assertNull(shadowOf(next).getNextStartedActivity());
        assertTrue(BackendServer.store().orders.isEmpty());
        assertFalse(next.isFinishing());
    }

    @Test
    public void promoCodeFromWelfareCouponOpensPlanChoiceWithThePickedPrice() {
        BuyViPService plans = openPlans();
        // The news reply also stores the coupon code: the welfare coupon is received after it.
        waitUntil(() -> PrefsUtil.getLong(main, "save_file", "key_last_show_dialog_time", 0L) != 0);
        // receiveWelfare stores the coupon as "WELFARE:<code>", and the code is the part after the
        // colon.
        main.receiveWelfare();
        waitUntil(() -> PrefsUtil.getString(main, "save_file", "key_coupon_code").startsWith("WELFARE:"));
        String code = PrefsUtil.getString(main, "save_file", "key_coupon_code").split(":")[1];
        click(plans, R.id.btn_promo_code);
        Dialog promo = ShadowDialog.getLatestDialog();
        // The promo dialog opens already filled with the stored coupon code.
        assertEquals(code, ((EditText) promo.findViewById(R.id.et_coupon_code)).getText().toString());
        promo.findViewById(R.id.btn_submit_code).performClick();
        waitUntil(() -> shadowOf(plans).peekNextStartedActivity() != null);
        BuyVipDetailActivity detail = follow(plans, BuyVipDetailActivity.class);
        // This coupon takes 50 off every plan: 388 − 50 = 338, and 3588 − 50 = 3538, which
        // checkout shows as 3538(-50).
        assertEquals("Pay: 338$", text(detail, R.id.btn_gmfw));
        pickRow(detail, 2);
        assertEquals("Pay: 3538$", text(detail, R.id.btn_gmfw));
        assertTrue(text(detail, R.id.tv_discount_details).contains(code + ":1-year VIP save 50$"));
        click(detail, R.id.btn_gmfw);
        BuyVipServiceNext next = follow(detail, BuyVipServiceNext.class);
        assertEquals("1-year VIP", text(next, R.id.tv_fw));
        assertEquals("3538(-50)", text(next, R.id.tv_fy));
    }

    @Test
    public void promoCodeRefusesEmptyAndBadCodesAndOnePlanCodeGoesToCheckout() {
        // A coupon owned by user 2 for plan 2 only, worth 100 and valid for one day; because it
        // fits a single plan it skips the plan choice: 998 − 100 = 898.
        Store.Coupon quarter = new Store.Coupon();
        quarter.code = "QUARTER100";
        quarter.owner = 2;
        quarter.vipId = 2;
        quarter.amount = 100;
        quarter.expires = System.currentTimeMillis() + Store.DAY;
        BackendServer.store().coupons.add(quarter);
        BuyViPService plans = openPlans();
        click(plans, R.id.btn_promo_code);
        Dialog promo = ShadowDialog.getLatestDialog();
        EditText input = promo.findViewById(R.id.et_coupon_code);
        // An empty code is refused on the device with a toast, and the dialog stays open.
        promo.findViewById(R.id.btn_submit_code).performClick();
        assertEquals("Please enter a promo code", ShadowToast.getTextOfLatestToast());
        assertTrue(promo.isShowing());
        // The backend knows no GOLD50 coupon, so it refuses the code.
        input.setText("GOLD50");
        promo.findViewById(R.id.btn_submit_code).performClick();
        waitUntil(() -> "Invalid, used or expired coupon code".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("QUARTER100");
        promo.findViewById(R.id.btn_submit_code).performClick();
        waitUntil(() -> shadowOf(plans).peekNextStartedActivity() != null);
        BuyVipServiceNext next = follow(plans, BuyVipServiceNext.class);
        assertEquals("3-month VIP", text(next, R.id.tv_fw));
        assertEquals("898(-100)", text(next, R.id.tv_fy));
    }

    @Test
    public void staleSessionOnPromoCodeShowsOfflineDialog() {
        BuyViPService plans = openPlans();
        // Clearing every token makes the saved session stale, so the coupon request gets a
        // session-expired answer.
        BackendServer.store().tokens.clear();
        click(plans, R.id.btn_promo_code);
        Dialog promo = ShadowDialog.getLatestDialog();
        ((EditText) promo.findViewById(R.id.et_coupon_code)).setText("SILVER30");
        promo.findViewById(R.id.btn_submit_code).performClick();
        // Waits until a different dialog is both the latest and showing; the promo dialog itself
        // must then be closed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != promo && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(promo.isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your session has expired"));
    }

    @Test
    public void alipayUnpaidGrantsNothingAndOnlyAPaidOrderGrantsVip() {
        BuyVipServiceNext next = checkout(openPlans(), 1);
        // In this environment the Alipay payment ends in "Payment failed", but the backend has
        // already created the order, for plan 2 at 998, and granted nothing.
        click(next, R.id.btn_ok);
        waitUntil(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        Store.Order order = BackendServer.store().orders.values().iterator().next();
        assertEquals(2, order.vipId);
        assertEquals(998, order.amount, 0);
        assertEquals(0, silver().vipExpire);
        // Alipay's own answer can't be had here: the check the app makes after "9000" is driven directly.
        next.queryOrder(order.no);
        waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, silver().vipExpire);
        assertNull(shadowOf(next).getNextStartedActivity());
        // Nor does a PayPal return that names the unpaid Alipay order.
        StringJson payPalReturn = new StringJson();
        payPalReturn.setLang("en");
        payPalReturn.setToken(UserPrefs.getInstance().getToken());
        payPalReturn.setPaymentId(order.no);
        String reply = HttpClient2.post(JsonUtils.toJson(payPalReturn), ApiUrls.PAYPAL_RETURN_URL);
        assertEquals(400, new com.google.gson.Gson().fromJson(reply, CheckVip.class).getStatusCode());
        assertEquals(0, silver().vipExpire);
        // Once the store marks the order as paid, the same query grants VIP.
        order.paid = true;
        next.queryOrder(order.no);
        assertVipGranted(next);
    }

    @Test
    public void payPalCancelledOrUnconfirmedGrantsNothing() {
        BuyVipServiceNext next = checkout(openPlans(), 1);
        Intent pay = payPal(next);
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        // A confirmation rebuilt from a parcel holding only an id string and delivered as
        // RESULT_OK; the backend does not confirm it, so the app shows the unpaid toast and starts
        // nothing.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("PAY-NEVER-PAID");
        parcel.setDataPosition(0);
        PaymentConfirmation forged = PaymentConfirmation.CREATOR.createFromParcel(parcel);
        shadowOf(next).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, forged));
        waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, silver().vipExpire);
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void payPalApprovedGrantsVip() {
        BuyVipServiceNext next = checkout(openPlans(), 1);
        // Makes the next PaymentActivity return an approved payment, and the resulting order must
        // be for plan 2.
        PaymentActivity.approveNextPayment();
        payPal(next);
        assertVipGranted(next);
        assertEquals(2, BackendServer.store().orders.values().iterator().next().vipId);
    }
}
