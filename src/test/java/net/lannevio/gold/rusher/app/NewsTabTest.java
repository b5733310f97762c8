/*
 * Robolectric tests of the news tab inside MainActivity, run against the in-process BackendServer.
 * Each test seeds the shared Store, uses the AppHarness helpers (termsAccepted, loginAs, launch,
 * waitUntil, settle) to reach a state, then checks views, dialogs and started intents. Store
 * fields are written inside synchronized(BackendServer.store()) where the backend may read them
 * from its own threads. Some tests fetch a private Handler by reflection and post a reply into it,
 * to reach branches the backend never produces. The two helpers at the end find the showing dialog
 * that holds a view, and collect the text a view actually draws.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lannevio.gold.rusher.app.activity.common.NewWebActivity;
import net.lannevio.gold.rusher.app.activity.me.BuyViPService;
import net.lannevio.gold.rusher.app.activity.me.BuyVipServiceNext;
import net.lannevio.gold.rusher.app.activity.me.RewardTask;
import net.lannevio.gold.rusher.app.entity.BuyVip;
import net.lannevio.gold.rusher.app.entity.WelfareDetailBean;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.view.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class NewsTabTest extends AppHarness {

    @Test
    public void latestSignalPanelFollowsLoginAndLogout() {
        // A signal with in=0 at 1300, opened five hours ago, and out=6 at 1290, closed an hour
        // ago. After login the panel renders it as "Strong buy @ 1300.00, Close long @ 1290.00",
        // and the P/L reads 1290 − 1300 = -10.00.
        Store.Signal g = new Store.Signal();
        g.id = 25;
        g.in = 0;
        g.inPrice = 1300;
        g.inTime = System.currentTimeMillis() - 5 * Store.HOUR;
        g.out = 6;
        g.outPrice = 1290;
        g.outTime = System.currentTimeMillis() - Store.HOUR;
        BackendServer.store().signals.add(g);
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        TextView pl = main.findViewById(R.id.tv_ykds);
        TextView details = main.findViewById(R.id.tv_signal_details);
        // While logged out the panel hides the signal: the details line shows the VIP prompt in
        // red and the P/L reads "?" in black.
        waitUntil(() -> "Subscribe to VIP to see the latest signal".equals(details.getText().toString()));
        assertEquals("?", pl.getText().toString());
        assertEquals(color(R.color.black), pl.getCurrentTextColor());
        assertEquals(color(R.color.red), details.getCurrentTextColor());
        // drawnTexts confirms that the prompt is actually drawn, not only set on the view.
        assertEquals(Arrays.asList("Subscribe to VIP to see the latest signal"), drawnTexts(details));

        // Logs in through the account tab's own form, so the app's login path drives the refresh.
        // The pager then returns to tab 0, as the next assertions check.
        main.switchTab(3);
        ((EditText) main.findViewById(R.id.et_name)).setText("13800000000");
        ((EditText) main.findViewById(R.id.et_pwd)).setText("gold1234");
        main.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "-10.00".equals(pl.getText().toString()));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals("Strong buy @ 1300.00, Close long @ 1290.00", details.getText().toString());
        assertEquals(Arrays.asList("Strong buy @ 1300.00, Close long @ 1290.00"), drawnTexts(details));
        assertEquals(color(R.color.red), pl.getCurrentTextColor());
        assertEquals("Profit/loss", ((TextView) main.findViewById(R.id.tv_pl)).getText().toString());
        assertEquals("1290.00", ((TextView) main.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(R.drawable.info_pdc, shadowOf(((ImageView) main.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId());

        // Logging out from the account tab must bring back the hidden state, with "?" and the VIP
        // prompt.
        main.switchTab(3);
        main.findViewById(R.id.btn_unlogin).performClick();
        waitUntil(() -> "?".equals(pl.getText().toString()));
        assertEquals("Subscribe to VIP to see the latest signal", details.getText().toString());
    }

    @Test
    public void bannerClicksAskToLogInOrOpenTheirTarget() {
        // The link banner's URL has spaces around it, and the ACTION_VIEW data checked later has
        // none. The reward banner, with adsId "2" and an empty URL, must open RewardTask instead
        // of a browser.
        Store.Banner link = new Store.Banner();
        link.adsId = "7";
        link.img = "offer";
        link.url = " http://www.company.example/offer ";
        Store.Banner reward = new Store.Banner();
        reward.adsId = "2";
        reward.img = "reward";
        reward.url = "";
        BackendServer.store().banners = Arrays.asList(link, reward);
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        // The banner view's first child is its ViewPager; the wait for two children means both
        // banners have been loaded and laid out.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_news)).getChildAt(0);
        waitUntil(() -> pages.getChildCount() == 2);

        // While logged out, a banner click only asks the user to log in; Confirm switches the main
        // pager to the account tab (3).
        pages.getChildAt(0).performClick();
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Log in to see this signal"));
        clickText(ask.getWindow().getDecorView(), "Confirm");
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());

        // The login happens behind the open screen, so switching back to tab 0 and settling lets
        // the tab pick up the session before the clicks.
        loginAs("13800000000", "gold1234");
        main.switchTab(0);
        settle(300);
        pages.getChildAt(0).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.company.example/offer"), view.getData());
        pages.getChildAt(1).performClick();
        assertEquals(RewardTask.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipOnlyDetailRefusesLoggedOutAndNonVipUsers() {
        // While logged out, the VIP-only detail shows a ConfirmDialog. It is dismissed so that the
        // later getLatestDialog checks see only new dialogs.
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        settle(300);
        main.findViewById(R.id.llt_vip_news).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmDialog && ask.isShowing());
        ask.dismiss();

        // User 2 gets the "VIP has expired" dialog, and its OK button opens the purchase screen.
        loginAs("13900000000", "silver5678");
        settle(50);
        main.findViewById(R.id.iv_img).performClick();
        Dialog overdue = ShadowDialog.getLatestDialog();
        assertTrue(overdue.isShowing());
        assertTrue(texts(overdue.getWindow().getDecorView()).contains("Your VIP has expired."));
        overdue.findViewById(R.id.btn_ok).performClick();
        assertFalse(overdue.isShowing());
        assertEquals(BuyViPService.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // User 1 passes the VIP check, so no new dialog appears: the latest dialog is still the
        // dismissed one from before.
        loginAs("13800000000", "gold1234");
        settle(50);
        main.findViewById(R.id.llt_vip_news).performClick();
        assertFalse(overdue.isShowing());
        assertEquals(overdue, ShadowDialog.getLatestDialog());
    }

    @Test
    public void chartLoadsSignedUrlAndFullScreenShowsTheSameChart() throws Exception {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        // The chart WebView is the first child of llt_web_news, and its URL must carry the signed
        // query for account "1".
        WebView chart = (WebView) ((ViewGroup) main.findViewById(R.id.llt_web_news)).getChildAt(0);
        String url = shadowOf(chart).getLastLoadedUrl();
        assertChartUrl(url, "1");
        View fullScreen = main.findViewById(R.id.iv_full_screen);
        assertEquals(View.GONE, fullScreen.getVisibility());
        // Robolectric loads no pages, so the page-finished callback is called by hand; only after
        // it does the full-screen icon become visible.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, url);
        assertEquals(View.VISIBLE, fullScreen.getVisibility());

        fullScreen.performClick();
        NewWebActivity full = follow(main, NewWebActivity.class);
        assertChartUrl(shadowOf((WebView) full.findViewById(R.id.webView)).getLastLoadedUrl(), "1");
    }

    @Test
    public void failedNewsRequestAfterLeavingIsDropped() {
        // Takes the news fragment's reply handler before destroying the screen, then delivers a
        // 404 to it. The test passes as long as handling that late failure throws nothing.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Handler replies = ReflectionHelpers.getField(ReflectionHelpers.getField(screen.get(), "newsFragment"), "messageHandler");
        screen.pause().stop().destroy();
        replies.sendEmptyMessage(404);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void livePriceFollowsSocketFrames() {
        // The quote is changed under the store lock because the backend builds its socket frames
        // from it on another thread.
        Store.Quote q = BackendServer.store().quote;
        synchronized (BackendServer.store()) {
            q.name = "XAU/TEST";
            q.open = 1300;
            q.sell = 1200;
            q.high = 1400;
            q.low = 1100;
        }
        MainActivity main = launch(MainActivity.class);
        TextView price = main.findViewById(R.id.tv_realtime_price);
        waitUntil(() -> {
            // Frames are pushed again on every poll until one arrives after the socket is open and
            // the price text changes.
            BackendServer.pushNow();
            return price.getText().toString().startsWith("XAU/TEST");
        });
        String text = price.getText().toString();
        // A sell of 1200 against an open of 1300 is a change of (1200 − 1300) / 1300 ≈ -7.69%,
        // which the pattern's -7.dd% accepts. The red span starts at the full-width bracket.
        assertTrue(text, text.matches("XAU/TEST 1\\d{3}\\.\\d\\d/1\\d{3}\\.\\d\\d（-7\\.\\d\\d%）"));
        ForegroundColorSpan[] spans = ((Spanned) price.getText()).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(color(R.color.red), spans[0].getForegroundColor());
        assertEquals(text.indexOf("（"), ((Spanned) price.getText()).getSpanStart(spans[0]));
        assertEquals("High: 1400.00", ((TextView) main.findViewById(R.id.tv_highPr)).getText().toString());
        assertEquals("Low: 1100.00", ((TextView) main.findViewById(R.id.tv_lowPr)).getText().toString());
    }

    @Test
    public void vipDeadlineReminderCarriesTheMessageOnceADay() {
        // VIP ends 47 hours from now (two days minus one hour), and the reminder must read "2
        // day(s)".
        BackendServer.store().user(1).vipExpire = System.currentTimeMillis() + 2 * Store.DAY - Store.HOUR;
        loginAs("13800000000", "gold1234");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shown(R.id.tv_vip_deadline_msg) != null);
        Dialog deadline = shown(R.id.tv_vip_deadline_msg);
        assertEquals("Your VIP ends in 2 day(s)", ((TextView) deadline.findViewById(R.id.tv_vip_deadline_msg)).getText().toString());
        deadline.findViewById(R.id.iv_dismiss).performClick();

        // The new 1500 quote and the cleared signals make a tab refresh visible, because the price
        // then starts with "15". Switching to tab 1 and back forces that refresh, and the reminder
        // dismissed earlier must not come back on the same day.
        synchronized (BackendServer.store()) {
            BackendServer.store().quote.sell = 1500;
            BackendServer.store().signals.clear();
        }
        main.switchTab(1);
        main.switchTab(0);
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_price)).getText().toString().startsWith("15"));
        assertFalse(deadline.isShowing());
    }

    @Test
    public void vipOverdueReminderOpensPurchase() {
        // VIP expired a day ago, so the overdue reminder appears instead; its OK button opens the
        // purchase screen.
        BackendServer.store().user(1).vipExpire = System.currentTimeMillis() - Store.DAY;
        loginAs("13800000000", "gold1234");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shown(R.id.tv_vip_overdue_msg) != null);
        Dialog overdue = shown(R.id.tv_vip_overdue_msg);
        overdue.findViewById(R.id.btn_ok).performClick();
        assertFalse(overdue.isShowing());
        assertEquals(BuyViPService.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserWelfareIsReceivedAndUsed() {
        // The Store's welfare amount of 80 is what appears as "HK$80" in the offer text.
        BackendServer.store().welfareAmount = 80;
        loginAs("13900000000", "silver5678");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shown(R.id.rl_receive_content) != null);
        Dialog welfare = shown(R.id.rl_receive_content);
        assertTrue(texts(welfare.getWindow().getDecorView()).contains("Receive a HK$80 coupon for your first VIP plan"));

        // Receiving the coupon switches the same dialog to its use panel. The code stored for user
        // 2 is the full "WELFARE:W…" string, and it is also saved under key_coupon_code.
        welfare.findViewById(R.id.btn_receive_welfare).performClick();
        waitUntil(() -> welfare.isShowing() && welfare.findViewById(R.id.rl_use_welfare).isShown());
        String code = BackendServer.store().user(2).welfareCoupon;
        assertTrue(code.startsWith("WELFARE:W"));
        assertEquals(code, PrefsUtil.getString(main, "save_file", "key_coupon_code"));
        TextView content = welfare.findViewById(R.id.tv_welfare_content);
        assertTrue(content.getText().toString().startsWith("New-user welfare\nHK$80 off any VIP plan\n" + code + "\nValid until "));

        // Using the coupon opens BuyVipServiceNext. The plan in the bundle carries only the part
        // of the code after the colon, and isCoupon is true.
        welfare.findViewById(R.id.btn_use_welfare).performClick();
        waitUntil(() -> !welfare.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyVipServiceNext.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("vipservice");
        BuyVip.DataBean plan = (BuyVip.DataBean) bundle.getSerializable("vip");
        assertEquals(code.substring(code.indexOf(':') + 1), plan.getCouponCode());
        assertEquals("308", plan.getVipService().get(0).getPayMoney());
        assertTrue(bundle.getBoolean("isCoupon"));
    }

    @Test
    public void welfareCodeWithoutPrefixIsShownForUse() {
        loginAs("13900000000", "silver5678");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        // Posts a what=1 reply straight to MainActivity's handler, so a code with no prefix can be
        // tested. The content lines join title, money plus content ("HK$50" + " off"), code and
        // expiry with newlines.
        Handler replies = ReflectionHelpers.getField(main, "messageHandler");
        replies.obtainMessage(1, new com.google.gson.Gson().fromJson("{\"statusCode\":200,\"data\":{\"couponTitle\":\"Welfare\",\"couponMoney\":\"HK$50\","
                + "\"couponContent\":\" off\",\"couponCode\":\"W123456\",\"expireDesc\":\"Soon\"}}", WelfareDetailBean.class)).sendToTarget();
        waitUntil(() -> shown(R.id.rl_use_welfare) != null);
        assertEquals("Welfare\nHK$50 off\nW123456\nSoon", ((TextView) shown(R.id.rl_use_welfare).findViewById(R.id.tv_welfare_content)).getText().toString());
    }

    @Test
    public void welfareWithStaleSessionGoesToAccountTab() {
        // The session is cleared only after the offer is showing, so the receive request fails.
        // The dialog then closes, the pager goes to the account tab, and no coupon is stored.
        loginAs("13900000000", "silver5678");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shown(R.id.rl_receive_content) != null);
        Dialog welfare = shown(R.id.rl_receive_content);
        synchronized (BackendServer.store()) {
            BackendServer.store().tokens.clear();
        }
        welfare.findViewById(R.id.btn_receive_welfare).performClick();
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem() == 3);
        assertFalse(welfare.isShowing());
        assertEquals(null, BackendServer.store().user(2).welfareCoupon);
    }

    /**
     * Checks the chart URL's host, path and contract, that the time parameter is within a minute
     * of now, and the account number.
     */
    private static void assertChartUrl(String url, String account) throws Exception {
        Uri uri = Uri.parse(url);
        assertEquals("chart.quotes.example", uri.getHost());
        assertEquals("/AlgoChart_HTML5/mfchart.jsp", uri.getPath());
        String time = uri.getQueryParameter("time");
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(time)) < 60000);
        // The session must be the SHA-256 of "goldrusher" followed by the time. It is formatted
        // with %064x because BigInteger drops leading zero digits, and the padding keeps the hex
        // string at 64 characters.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("goldrusher" + time).getBytes("UTF-8"));
        assertEquals(String.format("%064x", new BigInteger(1, digest)), uri.getQueryParameter("session"));
        assertEquals(account, uri.getQueryParameter("acc"));
        assertEquals("LLGUSD", uri.getQueryParameter("contract"));
    }

    /** The showing dialog that holds the view, or null. */
    static Dialog shown(int viewId) {
        // getShownDialogs also keeps dialogs that were dismissed, so each is checked for
        // isShowing. The view must also be shown, because one dialog holds several panels, such as
        // the receive and use panels of the welfare dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null && d.findViewById(viewId).isShown()) {
                return d;
            }
        }
        return null;
    }

    /** The lines of text a view draws on a canvas. */
    static List<String> drawnTexts(View view) {
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects a zero
        // size, which an unmeasured view would give.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> out = new ArrayList<>();
        // ShadowCanvas records each drawText call in order; the texts are trimmed so that padding
        // spaces do not affect the comparison.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            out.add(shadow.getDrawnTextEvent(i).text.trim());
        }
        return out;
    }

}
