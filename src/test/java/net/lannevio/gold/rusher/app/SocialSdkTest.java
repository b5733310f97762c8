/*
 * Drives the app's Facebook and Weibo share and sign-in flows from end to end under Robolectric,
 * with the Umeng handlers running against the in-process backend. Each test launches a screen,
 * clicks a social button and plays the outside party's part: it runs the Facebook activity the
 * handler started, or steers the Weibo web dialog. It then waits until the backend records a share
 * or the user is logged in, and checks that the screen is usable again.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import backend.BackendServer;

import com.umeng.facebook.AccessToken;
import com.umeng.facebook.FacebookActivity;
import com.umeng.socialize.sina.webauth.SinaWebAuthDialog;

import net.lannevio.gold.rusher.app.activity.setting.AppShare;
import net.lannevio.gold.rusher.app.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The first commit's Umeng handlers joined through the stand-ins (issue 17). */
public class SocialSdkTest extends AppHarness {

    /** The host's part of a Facebook sign-in: runs the sign-in screen the handler asked for and hands back its answer. */
    static void facebookSignIn(Activity host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The test fails if the handler started its sign-in with any other request code.
        assertEquals(64206, started.requestCode);
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class, started.intent).setup().get();
        // Passing the Facebook activity's result back to the host is what lets the handler
        // continue; without it the share or login would never finish.
        shadowOf(host).receiveResult(started.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
    }

    @Test
    public void facebookShareSignsInThenShares() {
        loginAs("13800000000", "gold1234");
        System.setProperty("umeng.account.FACEBOOK", "fb42|Fay");
        AppShare share = launch(AppShare.class);
        // Waits for the screen's loading to end before the click.
        waitUntil(() -> !ShareTest.loading());
        share.findViewById(R.id.ll_facebook).performClick();
        facebookSignIn(share);
        waitUntil(() -> !BackendServer.store().appShares.isEmpty() && !ShareTest.loading());
        // The expected id is the first part of the property set above.
        assertEquals("fb42", AccessToken.tn().getUserId());
        assertTrue(share.findViewById(R.id.ll_facebook).isClickable());
    }

    @Test
    public void facebookSignInFromAccountTab() {
        System.setProperty("umeng.account.FACEBOOK", "fb42|Fay");
        // Binds fb42 under social type 16, which Api.SOCIAL pairs with facebook, so the backend
        // has an account to match this Facebook id.
        BackendServer.store().user("13800000000").social.put("16", new String[]{"fb42", "Fay"});
        MainActivity main = accountTab();
        main.findViewById(R.id.iv_facebook).performClick();
        facebookSignIn(main);
        waitUntil(() -> UserPrefs.getInstance().isLoggedIn());
        // "Demo" rather than the property's Fay means the profile comes from the backend account.
        assertEquals("Demo", UserPrefs.getInstance().getName());
        assertTrue(main.findViewById(R.id.llt_task).isShown());
    }

    @Test
    public void weiboShareWithoutWeiboAppUsesWebPage() {
        loginAs("13800000000", "gold1234");
        AppShare share = launch(AppShare.class);
        waitUntil(() -> !ShareTest.loading());
        share.findViewById(R.id.ll_webo).performClick();
        SinaWebAuthDialog dialog = (SinaWebAuthDialog) ShadowDialog.getLatestDialog();
        // The dialog doesn't expose its WebView, so the test reads the private field.
        WebView web = ReflectionHelpers.getField(dialog, "mWebView");
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.contains("?title=" + Uri.encode("Gold Rusher Join me on Gold Rusher")));
        assertTrue(page, page.contains("&url=" + Uri.encode("http://backend.example:8080/share/app")
                + "&pic=" + Uri.encode("http://backend.example:8080/img/share.png")));
        // Feeds the dialog's client the close redirect, as if the Weibo page had finished.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sinaweibo://browser/close?code=0");
        waitUntil(() -> !BackendServer.store().appShares.isEmpty() && !ShareTest.loading());
        // The close redirect must also dismiss the dialog.
        assertTrue(!dialog.isShowing());
        assertTrue(share.findViewById(R.id.ll_webo).isClickable());
    }
}
