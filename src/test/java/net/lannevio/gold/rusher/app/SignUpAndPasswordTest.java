/*
 * Exercises registration, the area-code picker, forgotten and first-time passwords, and changing a
 * password, each as a chain of screens followed one to the next. Validation is checked by tapping
 * submit with bad input and matching the toast, so the order of checks inside each screen is
 * itself under test. Verification codes are read back through BackendServer.lastCode, and the main
 * looper is idled forward to run out the 60-second resend countdowns. leaveBeforeTheReply covers
 * late replies: a request is started, the screen is torn down, and only then is the reply handled,
 * so a late reply must not throw.
 */
package net.lannevio.gold.rusher.app;

import static net.lannevio.gold.rusher.app.AccountTest.click;
import static net.lannevio.gold.rusher.app.AccountTest.str;
import static net.lannevio.gold.rusher.app.AccountTest.toastIs;
import static net.lannevio.gold.rusher.app.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import java.time.Duration;

import net.lannevio.gold.rusher.app.activity.me.BuyViPService;
import net.lannevio.gold.rusher.app.activity.me.ChangePwd;
import net.lannevio.gold.rusher.app.activity.me.ForgetPassword;
import net.lannevio.gold.rusher.app.activity.me.RestPwdActivity;
import net.lannevio.gold.rusher.app.activity.me.SetPwdActivity;
import net.lannevio.gold.rusher.app.activity.me.RegisterActivity;
import net.lannevio.gold.rusher.app.activity.me.RegisterCodeActivity;
import net.lannevio.gold.rusher.app.activity.me.RegisterNameActivity;
import net.lannevio.gold.rusher.app.activity.me.SelectAreaActivity;
import net.lannevio.gold.rusher.app.activity.me.SelectService;
import net.lannevio.gold.rusher.app.entity.AreaCodeEntity;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignUpAndPasswordTest extends AppHarness {

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the list row that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be on screen; the first match wins,
        // and when none matches the error lists the whole list text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The user leaves the screen while its request runs, and the reply arrives after that. */
    static void leaveBeforeTheReply(ActivityController<?> screen) {
        // finish comes first so the activity is already finishing when the lifecycle is driven to
        // destroy; replies are handled only after that.
        screen.get().finish();
        screen.pause().stop().destroy();
        repliesHandled();
    }

    static void search(SelectAreaActivity picker, String text, String shows) {
        ((EditText) picker.findViewById(R.id.edt_search_area)).setText(text);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rcl_area);
        try {
            // The list text is polled until it matches; if the wait fails, assertEquals repeats
            // the comparison so the failure shows both texts.
            waitUntil(() -> texts(list).equals(shows));
        } catch (AssertionError e) {
            assertEquals(shows, texts(list));
        }
    }

    @Test
    public void areaPickerGroupsSearchesAndReturnsTheTappedArea() {
        SelectAreaActivity picker = launch(SelectAreaActivity.class);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rcl_area);
        // settle lets the list fill before its opening text is checked: a Common group with four
        // entries comes first.
        settle(100);
        assertTrue(texts(list).startsWith("Common\nChina   +86\nMacao   +853\nTaiwan   +886\nHong Kong   +852\n"));
        // Search matches names and codes, and each hit appears under its letter header; Hong Kong
        // shows twice, in Common and under H.
        search(picker, "Emir", "U\nUnited Arab Emirates   +971\n");
        search(picker, "994", "A\nAzerbaijan   +994\n");
        search(picker, "Hong", "Common\nHong Kong   +852\nH\nHong Kong   +852\n");
        // Tapping the first Hong Kong row finishes the picker with an AreaCodeEntity under
        // select_area_info.
        tapRow(list, "Hong Kong");
        assertTrue(picker.isFinishing());
        AreaCodeEntity area = shadowOf(picker).getResultIntent().getParcelableExtra("select_area_info");
        assertEquals("852", area.getAreaCode());
        assertEquals("Hong Kong", area.getAreaName());
    }

    @Test
    public void registerSendsACodeCreatesTheAccountAndLogsIn() {
        MainActivity main = accountTab();
        click(AccountTest.me(main), R.id.btn_register);
        RegisterCodeActivity phoneScreen = follow(main, RegisterCodeActivity.class);
        assertTrue(texts(root(phoneScreen)).contains(str(R.string.zcyzh)));
        // Sending a code with no phone entered is refused with the emp_name toast.
        phoneScreen.findViewById(R.id.btn_fsyzm).performClick();
        toastIs(str(R.string.emp_name));

        phoneScreen.findViewById(R.id.tv_select_area).performClick();
        // The picker is started for a result; the test launches it from that intent and replays
        // its result back, so the code screen shows the chosen area.
        ShadowActivity.IntentForResult pick = shadowOf(phoneScreen).getNextStartedActivityForResult();
        SelectAreaActivity picker = launch(SelectAreaActivity.class, pick.intent);
        search(picker, "Hong", "Common\nHong Kong   +852\nH\nHong Kong   +852\n");
        tapRow((RecyclerView) picker.findViewById(R.id.rcl_area), "Hong Kong");
        shadowOf(phoneScreen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(texts(root(phoneScreen)).contains("+852  Hong Kong"));

        type(root(phoneScreen), R.id.et_phone, "13700000000");
        type(root(phoneScreen), R.id.et_tjr, "GR0001");
        // Both phone and referral code are filled; the confirmation dialog's btn_ok sends the
        // code, and the next screen must be RegisterActivity.
        phoneScreen.findViewById(R.id.btn_fsyzm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> shadowOf(phoneScreen).peekNextStartedActivity().getComponent().getClassName()
                .equals(RegisterActivity.class.getName()));
        // Captured before the resend so that a wrong code differing from it can be typed.
        String firstCode = BackendServer.lastCode("13700000000");

        RegisterActivity codeScreen = follow(phoneScreen, RegisterActivity.class);
        TextView countdown = (TextView) codeScreen.findViewById(R.id.tv_countdown);
        View resend = codeScreen.findViewById(R.id.btn_fsyzm);
        // The countdown starts at 60 and may already read 59; resend stays unclickable while it
        // runs.
        assertTrue(countdown.getText().toString().matches("\\((59|60)s\\)"));
        assertFalse(resend.isClickable());
        codeScreen.findViewById(R.id.btn_tj).performClick();
        toastIs(str(R.string.emp_code));
        // Any six digits other than the real code make a wrong code: 000001 when the real code is
        // 000000, otherwise 000000.
        type(root(codeScreen), R.id.et_code, firstCode.equals("000000") ? "000001" : "000000");
        codeScreen.findViewById(R.id.btn_tj).performClick();
        toastIs("Wrong or expired verification code");
        // Idling the main looper 60 seconds runs the countdown out, so resend becomes clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isClickable());
        resend.performClick();
        toastIs("Verification code sent");
        assertTrue(countdown.isShown());
        // The resent code replaces the first, so the fresh one is read back before submitting.
        String code = BackendServer.lastCode("13700000000");
        type(root(codeScreen), R.id.et_code, code);
        codeScreen.findViewById(R.id.btn_tj).performClick();
        waitUntil(codeScreen::isFinishing);

        RegisterNameActivity nameScreen = follow(codeScreen, RegisterNameActivity.class);
        View next = nameScreen.findViewById(R.id.btn_next);
        next.performClick();
        toastIs(str(R.string.username_empty));
        // The name field caps input at 16 characters: 20 letters are cut to the first 16.
        type(root(nameScreen), R.id.et_name, "abcdefghijklmnopqrst");
        assertEquals("abcdefghijklmnop", ((EditText) nameScreen.findViewById(R.id.et_name)).getText().toString());
        // The counter shows what is left of 16: after 16 letters it reads 0/16, and for six
        // letters plus one CJK character it reads 8/16, so that character counts as two.
        assertTrue(texts(root(nameScreen)).contains("0/16"));
        type(root(nameScreen), R.id.et_name, "Newbie\u91d1");
        assertTrue(texts(root(nameScreen)).contains("8/16"));
        next.performClick();
        // The password is checked next, empty and then too short for the format, and only then the
        // email.
        toastIs(str(R.string.emp_pwd));
        type(root(nameScreen), R.id.et_pwd, "new123");
        next.performClick();
        toastIs(str(R.string.pwd_formart));
        type(root(nameScreen), R.id.et_pwd, "new12345");
        next.performClick();
        toastIs(str(R.string.email_error));
        type(root(nameScreen), R.id.et_email, "newbie@mail.example");
        next.performClick();
        waitUntil(nameScreen::isFinishing);
        // The account must be created in the store with the typed name and the referral code from
        // the first screen.
        Store.User user = BackendServer.store().user("13700000000");
        assertEquals("Newbie\u91d1", user.name);
        assertEquals("GR0001", user.referrer);

        SelectService plans = follow(nameScreen, SelectService.class);
        // After registration the client is logged in as the new user and the plan list loads, with
        // no password kept under save_file.
        waitUntil(() -> UserPrefs.getInstance().isLoggedIn() && texts(root(plans)).contains("1-year VIP"));
        assertEquals("", PrefsUtil.getString(plans, "save_file", "pwd"));
        assertEquals(user.id, UserPrefs.getInstance().getId());
        // Buy opens BuyViPService; cancel goes to main with showUserWelfare set.
        plans.findViewById(R.id.btn_gmfw).performClick();
        assertEquals(BuyViPService.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
        plans.findViewById(R.id.btn_canel).performClick();
        assertTrue(follow(plans, MainActivity.class).getIntent().getBooleanExtra("showUserWelfare", false));
    }

    @Test
    public void codeScreenLeftBeforeTheResendReplyStaysClosed() {
        // Starts the code screen directly with the phone and a getCodeString extra holding the
        // request JSON, so resend can be reached without the earlier screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", "13700000000")
                .putExtra("getCodeString", "{\"acct\":\"13700000000\",\"acctType\":0,\"type\":0,\"areaCode\":\"86\",\"lang\":\"en\"}");
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        // Runs the countdown out so resend is clickable, then leaves before its reply; the test
        // passes when the late reply is handled without throwing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.get().findViewById(R.id.btn_fsyzm).performClick();
        leaveBeforeTheReply(screen);
    }

    /** Logs in on the account tab's form; true when the login succeeded. */
    static boolean formLogin(MainActivity main, String phone, String pwd) {
        View me = AccountTest.me(main);
        type(me, R.id.et_name, phone);
        type(me, R.id.et_pwd, pwd);
        // Toasts are reset so the wait sees only this attempt's toast; the outcome is read from
        // the session, not the toast.
        ShadowToast.reset();
        click(me, R.id.btn_login);
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        return UserPrefs.getInstance().isLoggedIn();
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        MainActivity main = accountTab();
        click(AccountTest.me(main), R.id.btn_fg_pwd);
        ForgetPassword phoneScreen = follow(main, ForgetPassword.class);
        phoneScreen.findViewById(R.id.btn_send_code).performClick();
        toastIs(str(R.string.emp_name));
        type(root(phoneScreen), R.id.et_phone_num, "13900000000");
        phoneScreen.findViewById(R.id.btn_send_code).performClick();
        waitUntil(phoneScreen::isFinishing);
        // The stored code for this number has type 1, unlike the type 0 in the registration JSON
        // above.
        assertEquals(1, BackendServer.store().codes.get("13900000000").type);

        RegisterActivity codeScreen = follow(phoneScreen, RegisterActivity.class);
        // The same RegisterActivity serves both flows; here it shows the czmm string.
        assertTrue(texts(root(codeScreen)).contains(str(R.string.czmm)));
        type(root(codeScreen), R.id.et_code, BackendServer.lastCode("13900000000"));
        codeScreen.findViewById(R.id.btn_tj).performClick();
        waitUntil(codeScreen::isFinishing);

        RestPwdActivity resetScreen = follow(codeScreen, RestPwdActivity.class);
        View send = resetScreen.findViewById(R.id.btn_send);
        // Empty fields fail the format check first, then a mismatch is refused, and a matching
        // pair is saved and finishes the screen.
        send.performClick();
        toastIs(str(R.string.pwd_formart));
        type(root(resetScreen), R.id.et_newspwd, "silver99");
        type(root(resetScreen), R.id.et_pwd, "silver98");
        send.performClick();
        toastIs(str(R.string.dy_pwd));
        type(root(resetScreen), R.id.et_pwd, "silver99");
        send.performClick();
        toastIs("Password saved");
        assertTrue(resetScreen.isFinishing());

        // The old password must now be refused and the new one accepted through the form.
        assertFalse(formLogin(main, "13900000000", "silver5678"));
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertTrue(formLogin(main, "13900000000", "silver99"));
    }

    @Test
    public void passwordIsSetForAnAccountWithoutOne() {
        loginAs("13900000000", "silver5678");
        // Clearing user 2's hash leaves the account without a password, so getIfSetPwd reads 0 and
        // the tab offers to set one.
        BackendServer.store().user(2).hash = null;
        MainActivity main = accountTab();
        waitUntil(() -> UserPrefs.getInstance().getIfSetPwd() == 0 && AccountTest.me(main).findViewById(R.id.ll_login).isShown());
        click(AccountTest.me(main), R.id.llt_remand_pwd);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()), texts(ask.getWindow().getDecorView()).contains(str(R.string.is_set_pwd)));
        clickText(ask.getWindow().getDecorView(), str(R.string.confirm));
        SetPwdActivity screen = follow(main, SetPwdActivity.class);

        // The code step and the password step replace each other inside SetPwdActivity, so the
        // test waits for the next step's views to exist rather than for a new activity.
        click(root(screen), R.id.btn_send_code);
        toastIs(str(R.string.emp_name));
        type(root(screen), R.id.et_phone_num, "13900000000");
        click(root(screen), R.id.btn_send_code);
        waitUntil(() -> screen.findViewById(R.id.btn_submit) != null);
        settle(100);
        // After sending, submit is clickable while btn_send_again stays locked by the countdown.
        assertTrue(screen.findViewById(R.id.btn_submit).isClickable());
        assertFalse(screen.findViewById(R.id.btn_send_again).isClickable());
        click(root(screen), R.id.btn_submit);
        toastIs(str(R.string.emp_code));
        // No dialog may be left showing after the empty-code toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String code = BackendServer.lastCode("13900000000");
        type(root(screen), R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(root(screen), R.id.btn_submit);
        toastIs("Wrong or expired verification code");
        type(root(screen), R.id.et_code, code);
        click(root(screen), R.id.btn_submit);
        waitUntil(() -> screen.findViewById(R.id.et_comfirm_pwd) != null);
        // The code screen's countdown goes on ticking after it is swapped out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        click(root(screen), R.id.btn_send);
        // The password step checks in order: empty, mismatch with the confirmation, letters only,
        // then success, which sends the user to main page 3.
        toastIs(str(R.string.emp_pwd));
        type(root(screen), R.id.et_newspwd, "silver99");
        click(root(screen), R.id.btn_send);
        toastIs(str(R.string.dy_pwd));
        type(root(screen), R.id.et_newspwd, "silversilver");
        type(root(screen), R.id.et_comfirm_pwd, "silversilver");
        click(root(screen), R.id.btn_send);
        toastIs("at least 8 letters and digits");
        type(root(screen), R.id.et_newspwd, "silver99");
        type(root(screen), R.id.et_comfirm_pwd, "silver99");
        click(root(screen), R.id.btn_send);
        toastIs(str(R.string.set_pwd_succee));
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(3, back.getIntExtra("selectViewPosition", 0));
        // Logging in with the new password must return user id 2.
        assertEquals(2, loginAs("13900000000", "silver99").getData().getId());
    }

    @Test
    public void passwordIsSetForTheNumberTheCodeWasSentTo() {
        loginAs("13900000000", "silver5678");
        SetPwdActivity screen = launch(SetPwdActivity.class);
        // The code goes to a different number than the logged-in one; the password must be set for
        // the number that received the code, so its later login returns id 1.
        type(root(screen), R.id.et_phone_num, "13800000000");
        click(root(screen), R.id.btn_send_code);
        waitUntil(() -> screen.findViewById(R.id.btn_submit) != null);
        type(root(screen), R.id.et_code, BackendServer.lastCode("13800000000"));
        click(root(screen), R.id.btn_submit);
        waitUntil(() -> screen.findViewById(R.id.et_comfirm_pwd) != null);
        type(root(screen), R.id.et_newspwd, "gold9999");
        type(root(screen), R.id.et_comfirm_pwd, "gold9999");
        click(root(screen), R.id.btn_send);
        toastIs(str(R.string.set_pwd_succee));
        assertEquals(1, loginAs("13800000000", "gold9999").getData().getId());
    }

    @Test
    public void setPasswordLeftBeforeANetworkErrorStaysClosed() {
        loginAs("13900000000", "silver5678");
        ActivityController<SetPwdActivity> screen = Robolectric.buildActivity(SetPwdActivity.class).setup();
        type(root(screen.get()), R.id.et_phone_num, "13900000000");
        // With the backend stopped the send fails only after the screen is gone, yet the net_error
        // toast must still appear; finally restarts the backend.
        BackendServer.stop();
        try {
            screen.get().findViewById(R.id.btn_send_code).performClick();
            leaveBeforeTheReply(screen);
            toastIs(str(R.string.net_error));
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void codeStepLeftBeforeTheResendReplyStaysClosed() {
        loginAs("13900000000", "silver5678");
        ActivityController<SetPwdActivity> screen = Robolectric.buildActivity(SetPwdActivity.class).setup();
        type(root(screen.get()), R.id.et_phone_num, "13900000000");
        click(root(screen.get()), R.id.btn_send_code);
        // Waits for the code step, then runs the countdown out so btn_send_again becomes
        // clickable.
        waitUntil(() -> screen.get().findViewById(R.id.btn_send_again) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.get().findViewById(R.id.btn_send_again).performClick();
        leaveBeforeTheReply(screen);
    }

    @Test
    public void changePasswordChecksInOrderThenEndsTheSession() {
        loginAs("13800000000", "gold1234");
        MainActivity main = accountTab();
        waitUntil(() -> AccountTest.me(main).findViewById(R.id.ll_login).isShown());
        click(AccountTest.me(main), R.id.llt_remand_pwd);
        ChangePwd screen = follow(main, ChangePwd.class);
        // Each row holds old, new and confirm input plus the expected toast; rows run in order on
        // one screen: empty old, empty new, short old, empty confirm, new equal to old, mismatch,
        // no digits, wrong old password, then success.
        String[][] steps = {
                {"", "", "", str(R.string.old_pwd_emp)},
                {"gold1234", "", "", str(R.string.new_pwd_emp)},
                {"gold123", "gold5678", "", str(R.string.pwd_formart)},
                {"gold1234", "gold5678", "", str(R.string.confirm_new_pwd)},
                {"gold1234", "gold1234", "gold1234", str(R.string.new_old_pwd_canot_equals)},
                {"gold1234", "gold5678", "gold5679", str(R.string.dy_pwd)},
                {"gold1234", "goldgold", "goldgold", "at least 8 letters and digits"},
                {"gold9999", "gold5678", "gold5678", "Wrong phone number or password"},
                {"gold1234", "gold5678", "gold5678", str(R.string.change_pwd_success)}};
        for (String[] step : steps) {
            type(root(screen), R.id.et_oldpwd, step[0]);
            type(root(screen), R.id.et_newspwd, step[1]);
            type(root(screen), R.id.et_pwd, step[2]);
            screen.findViewById(R.id.btn_send).performClick();
            toastIs(step[3]);
        }
        // Success must finish the screen and end the session with a blank token, after which the
        // new password logs in.
        assertTrue(screen.isFinishing());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals("", UserPrefs.getInstance().getToken());
        assertTrue(formLogin(main, "13800000000", "gold5678"));
    }

    @Test
    public void changePasswordLeftBeforeAStaleSessionReplyShowsNoDialog() {
        loginAs("13800000000", "gold1234");
        // Clearing tokens makes the change request get a stale-session reply, which arrives only
        // after the screen is destroyed and must open no dialog.
        BackendServer.store().tokens.clear();
        ActivityController<ChangePwd> screen = Robolectric.buildActivity(ChangePwd.class).setup();
        type(root(screen.get()), R.id.et_oldpwd, "gold1234");
        type(root(screen.get()), R.id.et_newspwd, "gold5678");
        type(root(screen.get()), R.id.et_pwd, "gold5678");
        screen.get().findViewById(R.id.btn_send).performClick();
        leaveBeforeTheReply(screen);
        assertNull(shownWith("Your session has expired"));
    }
}
