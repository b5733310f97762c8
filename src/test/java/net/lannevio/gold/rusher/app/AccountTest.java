/*
 * Drives the account tab of MainActivity against BackendServer. It covers password login with its
 * empty-field and wrong-password toasts, the show-password toggle, the logged-in panel and its
 * refresh on resume, logout, sign-in on four social platforms, and binding a phone to an unknown
 * social account. Each test starts from the fresh state AppHarness sets up and reaches the tab
 * through accountTab or an intent with selectViewPosition 3. It then types into views, clicks, and
 * waits on toasts, UserPrefs or the backend store. Social sign-in results are set through system
 * properties named umeng.account.<PLATFORM>, with a value in "uid|name" form, before the icon is
 * clicked.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import backend.BackendServer;
import com.umeng.facebook.FacebookActivity;

import net.lannevio.gold.rusher.app.activity.me.RegisterActivity;
import net.lannevio.gold.rusher.app.activity.me.RegisterCodeActivity;
import net.lannevio.gold.rusher.app.fragment.main.MeAccount;
import net.lannevio.gold.rusher.app.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppHarness {

    /**
     * Resolves a string resource through the Robolectric application, so expected toasts follow
     * the app's own resources instead of repeating literal text.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Scans the fragments the support fragment manager holds for the MeAccount fragment and
     * returns its root view; a missing tab fails the test at once instead of failing later on a
     * null view.
     */
    static View me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeAccount) {
                return f.getView();
            }
        }
        throw new AssertionError("no account tab");
    }

    /**
     * The cast means id must name an EditText under root; any other view type throws
     * ClassCastException.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Waits, up to the harness timeout, for the latest toast to equal text; if it never does, the
     * catch repeats the check as assertEquals so the failure shows the expected and actual toast
     * rather than a bare timeout.
     */
    static void toastIs(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void passwordLoginShowsThePanel() {
        MainActivity main = accountTab();
        View me = me(main);
        // A fresh process starts logged out, so the not-logged-in panel must be the one showing.
        assertTrue(me.findViewById(R.id.ll_un_login).isShown());

        // Validation runs in order: the name is checked before the password, and the backend is
        // asked only once both are filled, so each step fills in one more field.
        type(me, R.id.et_name, "");
        click(me, R.id.btn_login);
        toastIs(str(R.string.emp_name));
        type(me, R.id.et_name, "13800000000");
        click(me, R.id.btn_login);
        toastIs(str(R.string.emp_pwd));
        type(me, R.id.et_pwd, "gold12345");
        click(me, R.id.btn_login);
        // The backend refuses the wrong password, and that refusal must leave the client logged
        // out.
        toastIs("Wrong phone number or password");
        assertFalse(UserPrefs.getInstance().isLoggedIn());

        EditText pwd = (EditText) me.findViewById(R.id.et_pwd);
        // Two clicks on cb_xs prove the toggle works both ways: first it reveals the text, then it
        // masks it again.
        click(me, R.id.cb_xs);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(me, R.id.cb_xs);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(me, R.id.et_pwd, "gold1234");
        click(me, R.id.btn_login);
        toastIs(str(R.string.login_success));
        assertTrue(me.findViewById(R.id.ll_login).isShown());
        // The panel must show the user's name and exactly the expiry that UserPrefs stored, so the
        // display and the saved session agree.
        String panel = texts(me);
        assertTrue(panel, panel.contains("Demo"));
        assertTrue(panel, panel.contains(UserPrefs.getInstance().getExpireTime()));
        // This user gets the normalvip badge, in contrast to the usernormal badge that user 2 gets
        // in the next test.
        assertEquals(R.drawable.normalvip, shadowOf(me.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        ImageView avatar = (ImageView) me.findViewById(R.id.iv_img_title);
        // The avatar loads asynchronously, so this waits rather than asserts; it passes once the
        // drawable is no longer the default placeholder.
        waitUntil(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.me_photodefault);
        // After a successful login the password field is cleared.
        assertEquals("", pwd.getText().toString());
        assertEquals(1, UserPrefs.getInstance().getId());
        // Besides the session, login records a push alias in the jpush shared preferences.
        assertEquals("goldrusher1", RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void panelRefreshesOnResumeAndLogoutEndsTheSession() {
        // loginAs saves the session before the activity exists, so the tab opens already logged
        // in; the token is kept so the test can later check that the backend dropped it.
        String token = loginAs("13900000000", "silver5678").getData().getToken();
        termsAccepted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectViewPosition", 3);
        // The controller is kept, unlike in accountTab, because the test has to pause and resume
        // the activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        View me = me(controller.get());
        // User 2 is not VIP, so the badge is usernormal and the VIP expiry row stays hidden.
        waitUntil(() -> texts(me).contains("Silver"));
        assertEquals(R.drawable.usernormal, shadowOf(me.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        assertFalse(me.findViewById(R.id.ll_yxsj).isShown());

        // The rename happens only in the backend store, so the new name can appear only if
        // resuming fetches the profile again.
        BackendServer.store().user(2).name = "Silver Two";
        controller.pause().resume();
        waitUntil(() -> texts(me).contains("Silver Two"));

        // Logout must clear the client flag and also remove the token from the backend's token
        // map.
        click(me, R.id.btn_unlogin);
        toastIs(str(R.string.logout_success));
        assertTrue(me.findViewById(R.id.ll_un_login).isShown());
        assertFalse(me.findViewById(R.id.ll_login).isShown());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertFalse(BackendServer.store().tokens.containsKey(token));
    }

    @Test
    public void loginReplyAfterTheScreenIsGoneIsDropped() {
        termsAccepted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectViewPosition", 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Gives the tab time to attach before its views are looked up.
        settle(200);
        View me = me(controller.get());
        type(me, R.id.et_name, "13800000000");
        type(me, R.id.et_pwd, "gold1234");
        // performClick is used without idling the looper, so the login reply is still pending when
        // the screen is left.
        me.findViewById(R.id.btn_login).performClick();
        SignUpAndPasswordTest.leaveBeforeTheReply(controller);
    }

    /** Signs in on a platform from the account tab; Facebook's sign-in screen answers through the host. */
    static void signIn(MainActivity main, int icon, boolean facebookCancels) {
        // Only Facebook opens a screen for result, and the host has to run it: it launches
        // FacebookActivity with the requested intent, then hands its result code and intent back
        // to main, or RESULT_CANCELED with no data when facebookCancels is set; settle(0) then
        // runs one idle pass.
        click(me(main), icon);
        if (icon == R.id.iv_facebook) {
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            FacebookActivity facebook = launch(FacebookActivity.class, request.intent);
            shadowOf(main).receiveResult(request.intent, facebookCancels ? Activity.RESULT_CANCELED : shadowOf(facebook).getResultCode(),
                    facebookCancels ? null : shadowOf(facebook).getResultIntent());
        }
        settle(0);
    }

    @Test
    public void linkedSocialAccountsLogIn() {
        MainActivity main = accountTab();
        // Each row pairs the platform name used in the system property with the key under which
        // the backend links accounts in user 2's social map; icons lines up with it by index.
        String[][] platforms = {{"WEIXIN", "1"}, {"QQ", "4"}, {"FACEBOOK", "16"}, {"SINA", "0"}};
        int[] icons = {R.id.iv_wechat, R.id.iv_qq, R.id.iv_facebook, R.id.iv_sina};
        for (int i = 0; i < icons.length; i++) {
            // Linking uid-i to user 2 and making the sign-in return that same uid means the login
            // must resolve to user 2.
            BackendServer.store().user(2).social.put(platforms[i][1], new String[]{"uid-" + i, "Silver"});
            System.setProperty("umeng.account." + platforms[i][0], "uid-" + i + "|Silver");
            signIn(main, icons[i], false);
            waitUntil(() -> UserPrefs.getInstance().isLoggedIn());
            assertEquals(platforms[i][0], 2, UserPrefs.getInstance().getId());
            assertTrue(me(main).findViewById(R.id.ll_login).isShown());
            // Logging out between rounds is needed; otherwise the next round's waitUntil on
            // isLoggedIn would pass at once.
            UserPrefs.getInstance().clearAll();
        }
    }

    @Test
    public void socialSignInFailedOrCancelledToasts() {
        MainActivity main = accountTab();
        // No SINA property is set, since the harness clears them all, so this sign-in fails.
        signIn(main, R.id.iv_sina, false);
        toastIs(str(R.string.socail_login_failed));
        System.setProperty("umeng.account.FACEBOOK", "fb-1|Fay");
        signIn(main, R.id.iv_facebook, true);
        toastIs(str(R.string.socail_login_cancel));
        // After the cancel, the last dialog shown, which is the sign-in's progress dialog, must no
        // longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void unknownSocialAccountBindsAPhoneAndLogsIn() {
        MainActivity main = accountTab();
        // No user has qq-9 linked, so the app asks for a phone number to bind instead of logging
        // in.
        System.setProperty("umeng.account.QQ", "qq-9|Qi");
        signIn(main, R.id.iv_qq, false);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        RegisterCodeActivity phoneScreen = follow(main, RegisterCodeActivity.class);
        assertTrue(texts(phoneScreen.getWindow().getDecorView()).contains(str(R.string.bdphone)));
        type(phoneScreen.getWindow().getDecorView(), R.id.et_phone, "13700000000");
        phoneScreen.findViewById(R.id.btn_fsyzm).performClick();
        // Sending the code needs a confirm dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> shadowOf(phoneScreen).peekNextStartedActivity() != null);
        assertEquals(2, BackendServer.store().codes.get("13700000000").type);

        RegisterActivity codeScreen = follow(phoneScreen, RegisterActivity.class);
        // BackendServer.lastCode supplies the code the backend issued for this phone.
        type(codeScreen.getWindow().getDecorView(), R.id.et_code, BackendServer.lastCode("13700000000"));
        codeScreen.findViewById(R.id.btn_tj).performClick();
        waitUntil(() -> shadowOf(codeScreen).peekNextStartedActivity() != null);
        // Finishing the binding returns to MainActivity with showUserWelfare set, finishes the
        // phone screen, logs in under the new phone and links the QQ uid to that user under key
        // "4".
        Intent next = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showUserWelfare", false));
        assertTrue(phoneScreen.isFinishing());
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        assertEquals("13700000000", UserPrefs.getInstance().getPhone());
        assertEquals("qq-9", BackendServer.store().user("13700000000").social.get("4")[0]);
    }
}
