/*
 * Robolectric tests drive the past-signals tab and the signal detail screen against the in-process
 * backend, checking paging, pull-to-refresh, unread badges, comments, praises, shares and expired
 * sessions. The static helpers at the top treat an XListView's adapter as one pull header at
 * position 0, the data rows, and one load-more footer at the last position. Every test changes the
 * backend through `BackendServer.store()` before or during the run. It then waits with `waitUntil`
 * for the asynchronous replies to reach the views, so the assertions follow the order in which the
 * UI fetches its pages.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;
import de.greenrobot.event.EventBus;

import net.lannevio.gold.rusher.app.activity.setting.AppShare;
import net.lannevio.gold.rusher.app.activity.thepast.CommentActivity;
import net.lannevio.gold.rusher.app.util.FragmentTags;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PastSignalsTest extends AppHarness {

    /**
     * Selecting tab index 1 builds the past list; the helper returns only once at least one data
     * row has arrived, so callers can read rows right away.
     */
    static XListView pastTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout_main)).getTabAt(1).select();
        XListView list = main.findViewById(R.id.lv_past);
        waitUntil(() -> rows(list) > 0);
        return list;
    }

    static int rows(XListView list) {
        // Subtracts the header and the footer the adapter wraps around the data, so 12 adapter
        // items mean 10 rows; a missing adapter counts as no rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    /** Row i as the adapter draws it now. */
    static View row(XListView list, int i) {
        // The shift of one skips the pull header, so row 0 is adapter position 1; a fresh view is
        // built each call, which shows the adapter's current data rather than a recycled child.
        return list.getAdapter().getView(i + 1, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void loadMore(XListView list) {
        // The last adapter position is the load-more footer, and clicking its freshly built view
        // asks for the next page.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    static void pull(XListView list) {
        // One gesture at a single timestamp: press at y 10, drag to y 400, release, a 390 px pull
        // that is enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    static int headerHeight(XListView list) {
        // Position 0 is the pull header, whose layout height grows while a refresh shows and
        // returns to 0 once the refresh ends.
        return list.getAdapter().getView(0, null, list).getLayoutParams().height;
    }

    static XListView detailList(CommentActivity detail, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so tab 0,
        // 1 or 2 finds the comment, praise or share page's list.
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_comment + ":" + tab)
                .getView().findViewById(R.id.lv_comment);
    }

    static CommentActivity openDetail(int srcId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("srcId", srcId);
        // Waiting for a non-empty comment count means the signal's detail reply has been applied
        // before the test goes on.
        CommentActivity detail = launch(CommentActivity.class, intent);
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.tv_comment_number).isEmpty());
        return detail;
    }

    /** Signal 23's detail for the demo user, with ten more comments, praises and shares than the data file has. */
    static ActivityController<CommentActivity> seededDetail() {
        // Seeds all three lists: marking 0, 1 and 2 add to praises, comments and shares.
        for (int marking = 0; marking < 3; marking++) {
            seed(23, marking, 10);
        }
        loginAs("13800000000", "gold1234");
        // Builds through a controller instead of `launch`, so a test can later drive the screen
        // through pause, stop and destroy.
        return Robolectric.buildActivity(CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("srcId", 23)).setup();
    }

    /** Its comment, praise and share lists, once each shows a full first page. */
    static XListView[] fullFirstPages(CommentActivity detail) {
        XListView[] lists = {detailList(detail, 0), detailList(detail, 1), detailList(detail, 2)};
        // The first page is 10 rows; the seeded ten plus what the data file already has fill every
        // list past that.
        waitUntil(() -> rows(lists[0]) == 10 && rows(lists[1]) == 10 && rows(lists[2]) == 10);
        return lists;
    }

    /** Adds n notes by guests to a signal's comments (1), praises (0) or shares (2). */
    static void seed(int srcId, int marking, int n) {
        // Mutates the shared store directly and without its lock; callers seed before any screen
        // is running.
        Store.Signal g = BackendServer.store().signal(srcId);
        // Only comments get text ("old 0", "old 1", …); each note is dated one day back and 1 ms
        // older per index, so seeded notes sort after anything posted now.
        for (int i = 0; i < n; i++) {
            (marking == 1 ? g.comments : marking == 0 ? g.praises : g.shares)
                    .add(new Store.Note(0, marking == 1 ? "old " + i : null, System.currentTimeMillis() - 86400000L - i));
        }
    }

    @Test
    public void pastTabPagesThroughSignalsWithPricesIconsPointsAndBadges() {
        // Later assertions (badge "2", the open signal's row) rely on the logged-in view of the
        // data file's signals.
        loginAs("13800000000", "gold1234");
        termsAccepted();
        XListView list = pastTab(launch(MainActivity.class));
        assertEquals(10, rows(list));
        View open = row(list, 0);
        // Row 0 is the still-open signal, shown with "-" as its time and with an icon background;
        // row 1 is a closed one with a full date and time.
        assertEquals("-", text(open, R.id.tv_start_time));
        assertEquals("Cautious buy", text(open, R.id.tv_pic));
        assertEquals("1250.01", text(open, R.id.tv_jwtwo));
        assertNotNull(open.findViewById(R.id.iv_pc).getBackground());
        View won = row(list, 1);
        assertTrue(text(won, R.id.tv_start_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Close short", text(won, R.id.tv_jdpc));
        assertEquals("1226.71", text(won, R.id.tv_jwone));
        assertEquals("+10.46", text(won, R.id.tv_ds));
        // A gain and a loss are told apart by these two text colours; rows without unread comments
        // hide the badge entirely.
        assertEquals(Color.parseColor("#388E3C"), ((TextView) won.findViewById(R.id.tv_ds)).getCurrentTextColor());
        assertEquals("2", text(won, R.id.unread_msg_number));
        View lost = row(list, 3);
        assertEquals("-10.21", text(lost, R.id.tv_ds));
        assertEquals(Color.parseColor("#E53935"), ((TextView) lost.findViewById(R.id.tv_ds)).getCurrentTextColor());
        assertEquals(View.GONE, lost.findViewById(R.id.unread_msg_number).getVisibility());

        loadMore(list);
        waitUntil(() -> rows(list) == 20);
        // Page two holds rows 10 to 19, so row 14 is the fifth signal of that page.
        assertEquals("+2.72", text(row(list, 14), R.id.tv_ds)); // signal 10
        loadMore(list);
        // The third page brings only 4 rows, 24 in all.
        waitUntil(() -> rows(list) == 24);
        loadMore(list); // a short page ended load-more
        // Waits a while because nothing is expected to change; a further page would have shown as
        // more rows.
        settle(300);
        assertEquals(24, rows(list));
    }

    @Test
    public void loadMoreAfterAFailedOneAsksForTheSamePage() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        XListView list = pastTab(launch(MainActivity.class));
        BackendServer.stop();
        loadMore(list);
        // The failure shows this toast text; after it the server comes back.
        waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        BackendServer.start();
        loadMore(list);
        waitUntil(() -> rows(list) > 10);
        // Exactly 20, not 30, proves the retry asked for page two again rather than skipping past
        // the failed page.
        assertEquals(20, rows(list));
    }

    @Test
    public void socketFramesUpdateUnreadBadgesInPlace() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        XListView list = pastTab(launch(MainActivity.class));
        assertEquals("2", text(row(list, 1), R.id.unread_msg_number));
        // Locks the store while adding, since the server threads read it while the screen runs.
        synchronized (BackendServer.store()) {
            BackendServer.store().signal(23).comments.add(new Store.Note(2, "Another one", System.currentTimeMillis()));
        }
        // Pushing inside the wait repeats the push until the socket is connected and the badge
        // shows 3.
        waitUntil(() -> {
            BackendServer.pushNow();
            return "3".equals(text(row(list, 1), R.id.unread_msg_number));
        });
        // Still 10 rows: the frame changed the badge on the existing row without reloading or
        // appending.
        assertEquals(10, rows(list));
    }

    @Test
    public void logoutAfterLoadMoreShowsTheListFromPageOne() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        XListView list = pastTab(main);
        loadMore(list);
        waitUntil(() -> rows(list) == 20);
        ((TabLayout) main.findViewById(R.id.tabLayout_main)).getTabAt(3).select();
        // Tab index 3 holds the logout button.
        click(main.findViewById(R.id.btn_unlogin));
        waitUntil(() -> "Logged out".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "Close short".equals(text(row(list, 0), R.id.tv_jdpc))); // signal 23: the open one is VIP-only
        settle(500);
        // After logout the list is back to one page of 10, and the logged-out rows show a badge of
        // "0".
        assertEquals(10, rows(list));
        assertEquals("0", text(row(list, 0), R.id.unread_msg_number));
    }

    @Test
    public void staleSessionOnRefreshOpensSessionExpiredDialog() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        XListView list = pastTab(main);
        // Emptying the token table makes the server refuse the client's still-stored token on the
        // next request.
        BackendServer.store().tokens.clear();
        pull(list);
        waitUntil(() -> shownWith("Your session has expired") != null);
        Dialog dialog = shownWith("Your session has expired");
        clickText(dialog.getWindow().getDecorView(), "OK");
        // Confirming the dialog clears the stored token and moves the main pager to tab 3.
        assertEquals("", UserPrefs.getInstance().getToken());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void rowOpensTheSignalDetail() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        XListView list = pastTab(main);
        // Position 2 counts the pull header, so it is data row 1.
        list.performItemClick(row(list, 1), 2, 0);
        CommentActivity detail = follow(main, CommentActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The comment count is the last value applied, so once it shows, the rest of the header
        // can be read.
        waitUntil(() -> "2".equals(text(screen, R.id.tv_comment_number)));
        assertEquals("Close short", text(screen, R.id.tv_jdpc));
        assertEquals("1226.71", text(screen, R.id.tv_jwone));
        assertEquals("Strong sell", text(screen, R.id.tv_pic));
        assertEquals("1237.17", text(screen, R.id.tv_jwtwo));
        assertEquals("+10.46", text(screen, R.id.tv_ds));
        assertEquals("1", text(screen, R.id.tv_zan_number));
        assertEquals("1", text(screen, R.id.tv_share_number));
        assertEquals("Like", text(screen, R.id.tv_ydz));
        XListView comments = detailList(detail, 0);
        // The detail's comment list loads by itself; its first comment comes from the data file.
        waitUntil(() -> rows(comments) == 2);
        assertEquals("Closed with profit, thanks", text(row(comments, 0), R.id.tv_comment_content));
    }

    @Test
    public void commentIsCheckedPostedAndTheListReloadsFromPageOne() {
        // Ten seeded plus the data file's two comments give 12, so the second page brings 2 more.
        seed(23, 1, 10);
        loginAs("13800000000", "gold1234");
        CommentActivity detail = openDetail(23);
        XListView comments = detailList(detail, 0);
        waitUntil(() -> rows(comments) == 10);
        loadMore(comments);
        waitUntil(() -> rows(comments) == 12);
        click(detail.findViewById(R.id.ll_review));
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(box.findViewById(R.id.btn_ok));
        // An empty comment is refused locally with a toast before any request.
        assertEquals("Please write a comment", ShadowToast.getTextOfLatestToast());
        EditText input = box.findViewById(R.id.edt_coment);
        input.setText("金金金金金金金金金金金金金金金金金金金金金金金金金金金金金金");
        // The test expects the box to keep 25 of the 30 characters and the counter to read 50/50,
        // while 10 Latin letters read 10/50, so each of these characters counts as two toward the
        // 50 limit.
        assertEquals(25, input.length());
        assertEquals("50/50", text(box, R.id.tv_remain_length));
        input.setText("Great call");
        assertEquals("10/50", text(box, R.id.tv_remain_length));
        click(box.findViewById(R.id.btn_ok));
        // 13 is the 12 existing comments plus the new one.
        waitUntil(() -> "13".equals(text(detail.getWindow().getDecorView(), R.id.tv_comment_number)));
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        // After posting, the list shrinks to 10 again with the new comment on top, so it was
        // reloaded from page one.
        waitUntil(() -> rows(comments) == 10 && "Great call".equals(text(row(comments, 0), R.id.tv_comment_content)));
    }

    @Test
    public void loggedOutCommentAsksForLoginAndReturnsToTheAccountTab() {
        // No login here, so the detail opens for a guest.
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        XListView list = pastTab(main);
        // Position 1 is data row 0.
        list.performItemClick(row(list, 0), 1, 0);
        CommentActivity detail = follow(main, CommentActivity.class);
        // The request intent is kept so that the result can be fed back to the main screen later.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        click(detail.findViewById(R.id.ll_zan_hao));
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(prompt).contains("Please log in first"));
        clickText(prompt, "Cancel");
        click(detail.findViewById(R.id.ll_review));
        // Confirming the login prompt finishes the detail with result 10003; the main screen then
        // shows tab 3.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        assertTrue(detail.isFinishing());
        assertEquals(10003, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(request, 10003, null);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void praiseTogglesAndThePraiseListReloadsFromPageOne() {
        seed(23, 0, 10);
        loginAs("13800000000", "gold1234");
        CommentActivity detail = openDetail(23);
        View screen = detail.getWindow().getDecorView();
        click(detail.findViewById(R.id.ll_tab_zan));
        // Clicking the praise tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_comment)).getCurrentItem());
        XListView praises = detailList(detail, 1);
        waitUntil(() -> rows(praises) == 10);
        loadMore(praises);
        // Ten seeded plus the one praise from the data file give 11.
        waitUntil(() -> rows(praises) == 11);
        click(detail.findViewById(R.id.ll_tab_comment));
        click(detail.findViewById(R.id.ll_zan_hao));
        waitUntil(() -> "Liked".equals(text(screen, R.id.tv_ydz)) && "12".equals(text(screen, R.id.tv_zan_number)));
        // After the praise the pager is on the praise page, and that page was reloaded with the
        // demo user on top.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_comment)).getCurrentItem());
        waitUntil(() -> "Demo".equals(text(row(praises, 0), R.id.tv_name)));
        settle(300);
        // 10 rows again means a reload from page one, not an added row.
        assertEquals(10, rows(praises));
        click(detail.findViewById(R.id.ll_zan_hao));
        // A second click removes the praise: the count drops to 11 and the label turns back.
        waitUntil(() -> "Like".equals(text(screen, R.id.tv_ydz)) && "11".equals(text(screen, R.id.tv_zan_number)));
    }

    @Test
    public void shareListPagesReloadsFromPageOneAndShareOpensAppShare() {
        seed(23, 2, 10);
        loginAs("13800000000", "gold1234");
        CommentActivity detail = openDetail(23);
        click(detail.findViewById(R.id.ll_tab_share));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_comment)).getCurrentItem());
        XListView shares = detailList(detail, 2);
        waitUntil(() -> rows(shares) == 10);
        // Share notes have no text, and each row shows this fixed line instead.
        assertEquals("shared this signal", text(row(shares, 0), R.id.tv_comment_content));
        loadMore(shares);
        waitUntil(() -> rows(shares) == 11);
        synchronized (BackendServer.store()) {
            BackendServer.store().signal(23).shares.add(new Store.Note(1, null, System.currentTimeMillis()));
        }
        // This event is what makes the share page reload; the store change alone would not show.
        EventBus.getDefault().post(FragmentTags.REFRESHER_SHARE_FRAGMENT);
        waitUntil(() -> "Demo".equals(text(row(shares, 0), R.id.tv_name)));
        settle(300);
        assertEquals(10, rows(shares));
        click(detail.findViewById(R.id.ll_shares));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(AppShare.class.getName(), share.getComponent().getClassName());
        // The share screen is given the signal id as "commentId".
        assertEquals(23, share.getIntExtra("commentId", 0));
    }

    @Test
    public void loadMoreOfPraisesAndSharesAfterAFailedOneAsksForTheSamePage() {
        XListView[] lists = fullFirstPages(seededDetail().get());
        BackendServer.stop();
        for (XListView list : new XListView[]{lists[1], lists[2]}) {
            // Resetting the toast means each loop waits for its own error rather than finding the
            // previous list's.
            ShadowToast.reset();
            loadMore(list);
            waitUntil(() -> "Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        }
        BackendServer.start();
        loadMore(lists[1]);
        loadMore(lists[2]);
        // Both lists reach 11, so each retry asked for its own failed second page.
        waitUntil(() -> rows(lists[1]) == 11 && rows(lists[2]) == 11);
    }

    @Test
    public void aNetworkErrorAfterTheDetailIsClosedIsDropped() {
        ActivityController<CommentActivity> detail = seededDetail();
        XListView[] lists = fullFirstPages(detail.get());
        BackendServer.stop();
        // Three load-mores are still failing in the background when the screen is destroyed.
        for (XListView list : lists) {
            loadMore(list);
        }
        detail.pause().stop().destroy();
        // No assertion follows: the test passes if the late errors reach the closed screen without
        // a crash.
        settle(1000);
    }

    @Test
    public void detailListsShowTheirFirstPageAgainWhenTheirViewsAreRebuilt() {
        CommentActivity detail = seededDetail().get();
        XListView[] lists = fullFirstPages(detail);
        for (XListView list : lists) {
            loadMore(list);
        }
        // Comments have 12 (10 seeded plus 2), praises and shares 11 (10 plus 1).
        waitUntil(() -> rows(lists[0]) == 12 && rows(lists[1]) == 11 && rows(lists[2]) == 11);
        FragmentManager fm = detail.getSupportFragmentManager();
        for (int tab = 0; tab < 3; tab++) {
            Fragment page = fm.findFragmentByTag("android:switcher:" + R.id.vp_comment + ":" + tab);
            // Detaching and attaching each page fragment destroys and rebuilds its view while the
            // fragment instance remains.
            fm.beginTransaction().detach(page).commitNow();
            fm.beginTransaction().attach(page).commitNow();
        }
        // Passes only when every rebuilt list shows exactly 10 rows, meaning paging restarted from
        // page one.
        fullFirstPages(detail);
    }

    @Test
    public void aRefusedRefreshStopsEachDetailListsIndicator() {
        XListView[] lists = fullFirstPages(seededDetail().get());
        BackendServer.store().tokens.clear();
        for (XListView list : lists) {
            pull(list);
            // The header is showing right after the pull; once the refusal arrives it must fall
            // back to 0 height for each of the three lists.
            assertTrue(headerHeight(list) > 0);
            waitUntil(() -> headerHeight(list) == 0);
        }
    }

    @Test
    public void staleSessionOnPraiseOpensSessionExpiredDialog() {
        loginAs("13800000000", "gold1234");
        CommentActivity detail = openDetail(23);
        BackendServer.store().tokens.clear();
        click(detail.findViewById(R.id.ll_zan_hao));
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your session has expired"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // OK restarts the main screen on tab 3 and leaves the user logged out.
        assertEquals(3, back.getIntExtra("selectViewPosition", 0));
        assertFalse(UserPrefs.getInstance().isLoggedIn());
    }
}
