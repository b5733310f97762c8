/*
 * Covers the reward task list, the invite-friends screen and AppShare, both for sharing the app
 * from settings and for sharing one signal from its detail screen. Tests log in, drive the screens
 * through Robolectric and read outcomes from toasts, dialogs, list text and the BackendServer
 * store. loading() peeks at LoadingDialog's private static dialog, so each flow can be checked to
 * leave no spinner behind on success, refusal or failure. One test stops the backend and restarts
 * it in a finally block so later tests find it running.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import net.lannevio.gold.rusher.app.activity.me.RewardTask;
import net.lannevio.gold.rusher.app.activity.me.RewardTaskFriend;
import net.lannevio.gold.rusher.app.activity.setting.AppShare;
import net.lannevio.gold.rusher.app.activity.setting.SettingActivity;
import net.lannevio.gold.rusher.app.activity.thepast.CommentActivity;
import net.lannevio.gold.rusher.app.fragment.thepast.ShareFragment;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Reward tasks, inviting friends, sharing the app and a signal (issue 15). */
public class ShareTest extends AppHarness {

    /**
     * True only while the shared static dialog exists and is showing; null means none has been
     * created yet.
     */
    static boolean loading() {
        Dialog dialog = ReflectionHelpers.getStaticField(LoadingDialog.class, "dialog");
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void rewardTasksFromAccountTabOpenInvite() {
        loginAs("13800000000", "gold1234");
        MainActivity main = accountTab();
        main.findViewById(R.id.llt_task).performClick();
        RewardTask tasks = follow(main, RewardTask.class);
        ListView list = tasks.findViewById(R.id.lv_reward);
        // Three rows are expected once the task list has loaded.
        waitUntil(() -> list.getChildCount() == 3);
        String shown = texts(tasks.getWindow().getDecorView());
        // The joined screen text is the assertion message, so a failure shows what was actually on
        // screen.
        assertTrue(shown, shown.contains("Friends invited: 0\nInvite friends\nEach friend who joins"));
        assertTrue(shown, shown.contains("Share a signal") && shown.contains("Buy VIP"));
        // Waits for the third row's image to be set before tapping, so every row is bound when
        // clicked.
        waitUntil(() -> ((ImageView) list.getChildAt(2).findViewById(R.id.iv_img)).getDrawable() != null);
        // Tapping the second row must start nothing, while the first row opens RewardTaskFriend.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(null, shadowOf(tasks).getNextStartedActivity());
        list.performItemClick(list.getChildAt(0), 0, 0);
        follow(tasks, RewardTaskFriend.class);
    }

    @Test
    public void rewardTasksWithStaleSessionLogOut() {
        loginAs("13800000000", "gold1234");
        // A token the backend does not know makes the first request come back as an expired
        // session.
        UserPrefs.getInstance().setToken("stale");
        RewardTask tasks = launch(RewardTask.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("session has expired"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // Confirming logs the user out and sends them to page 3 of main through
        // selectViewPosition.
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("selectViewPosition", 0));
    }

    @Test
    public void inviteFriendsSharesReferralImage() {
        loginAs("13800000000", "gold1234");
        RewardTaskFriend invite = launch(RewardTaskFriend.class);
        View content = invite.findViewById(R.id.llt_content);
        // The content view only appears once the referral data has arrived.
        waitUntil(content::isShown);
        assertEquals("Your referral code is GR0001 - share it to earn rewards",
                ((TextView) invite.findViewById(R.id.tv_recommended_content)).getText().toString());
        // No QQ app: the share fails and the entries come back.
        invite.findViewById(R.id.ll_qq).performClick();
        // While a share runs the other entry is made unclickable; after the failure toast it must
        // be clickable again with no spinner left.
        assertFalse(invite.findViewById(R.id.ll_webo).isClickable());
        waitUntil(() -> "QQ sharing failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(invite.findViewById(R.id.ll_webo).isClickable());
        assertFalse(loading());
        // No Weibo app: Weibo's web page shares the referral image.
        invite.findViewById(R.id.ll_webo).performClick();
        // The web share runs inside a dialog whose private mWebView is read by reflection; the
        // loaded address must carry the referral image URL-encoded under pic.
        WebView web = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mWebView");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&pic=" + Uri.encode("http://backend.example:8080/img/invite-1.png")));
        // Calling the client with the close address ends the web share, after which the entries
        // must be clickable again and no spinner remain.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sinaweibo://browser/close?code=0");
        waitUntil(() -> invite.findViewById(R.id.ll_webo).isClickable());
        assertFalse(loading());
        // The latest toast is still the earlier failure, so closing the web share shows no toast
        // of its own.
        assertEquals("QQ sharing failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteRefusalsLeaveTheScreenUsable() {
        loginAs("13800000000", "gold1234");
        UserPrefs.getInstance().setToken("stale");
        RewardTaskFriend invite = launch(RewardTaskFriend.class);
        // With a stale token the screen must only toast the expiry and leave no spinner.
        waitUntil(() -> "Your session has expired, please log in again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading());
        // Tapping an entry while the referral data is missing must give the network toast and keep
        // the entry clickable.
        invite.findViewById(R.id.ll_qq).performClick();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertTrue(invite.findViewById(R.id.ll_qq).isClickable());
        assertFalse(loading());

        // With the backend stopped a fresh launch must show the network error toast and no
        // spinner; finally restarts the backend even when the wait fails.
        BackendServer.stop();
        try {
            launch(RewardTaskFriend.class);
            waitUntil(() -> "Network error, please try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertFalse(loading());
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void appShareFromSettingsReportsSuccess() {
        loginAs("13800000000", "gold1234");
        // The account property is set before any screen is built, since this flow shares through
        // ll_wetchat.
        System.setProperty("umeng.account.WEIXIN", "wx1|Wei");
        // Built directly with window focus; item 7 is clicked with a null view, so the grid
        // handler runs with position and id 7 alone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().windowFocusChanged(true).get();
        ((GridView) settings.findViewById(R.id.gv_setting)).performItemClick(null, 7, 7);
        Intent next = shadowOf(settings).getNextStartedActivity();
        AppShare share;
        // A tap before the share info has arrived only fetches it again.
        synchronized (BackendServer.store()) {
            share = launch(AppShare.class, next);
            share.findViewById(R.id.ll_wetchat).performClick();
        }
        // The title reads Share app when opened from settings and Share signal when opened from a
        // signal.
        assertTrue(texts(share.getWindow().getDecorView()).contains("Share app"));
        waitUntil(() -> !loading());
        assertTrue(share.findViewById(R.id.ll_wetchat).isClickable());
        share.findViewById(R.id.ll_wetchat).performClick();
        // The second tap, made after the share info has arrived, must record one app share in the
        // store for user 1 and leave the other entries usable.
        waitUntil(() -> !BackendServer.store().appShares.isEmpty() && !loading());
        assertEquals(1, BackendServer.store().appShares.get(0).user);
        assertTrue(share.findViewById(R.id.ll_qq).isClickable());
    }

    @Test
    public void signalShareReloadsShareList() {
        loginAs("13800000000", "gold1234");
        System.setProperty("umeng.account.QQ", "qq1|Q");
        // Signal 23 is opened through the srcId extra.
        CommentActivity detail = launch(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("srcId", 23));
        View shares = null;
        // Picks the ShareFragment among the detail screen's fragments; shares stays null if none
        // is attached, which fails on the next line.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareFragment) {
                shares = f.getView();
            }
        }
        ListView list = shares.findViewById(R.id.lv_comment);
        waitUntil(() -> texts(list).contains("shared this signal"));
        // Demo must not be in the list yet; it appears only after this user's share.
        assertFalse(texts(list).contains("Demo"));
        detail.findViewById(R.id.ll_shares).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The share button passes the signal id on as commentId.
        assertEquals(23, next.getIntExtra("commentId", 0));
        AppShare share = launch(AppShare.class, next);
        assertTrue(texts(share.getWindow().getDecorView()).contains("Share signal"));
        waitUntil(() -> !loading());
        share.findViewById(R.id.ll_qq).performClick();
        // Sharing through ll_qq must make the detail's list reload with the new entry, and the
        // store must then hold two shares for signal 23.
        waitUntil(() -> texts(list).contains("Demo\n"));
        assertEquals(2, BackendServer.store().signal(23).shares.size());
    }
}
