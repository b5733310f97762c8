package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lannevio.gold.rusher.app.activity.setting.LanguageActivity;
import net.lannevio.gold.rusher.app.activity.setting.SettingActivity;
import net.lannevio.gold.rusher.app.activity.welcome.GuideActivity;
import net.lannevio.gold.rusher.app.activity.welcome.WelComeActivity;
import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.service.DownAPKService;
import net.lannevio.gold.rusher.app.service.WebSocketService;
import net.lannevio.gold.rusher.app.util.AppVersion;
import net.lannevio.gold.rusher.app.util.LanguageUtils;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Launch and the main shell: splash, guide, tabs, terms, version update, session and push socket. */
public class LaunchTest extends AppHarness {
    static final String DEVICE = "356938035643809";

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsGuideThenMainScreen() {
        // Home during the splash, then back to the app: it still routes on.
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().pause().stop().restart().start().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        GuideActivity guide = follow(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        settle(50);
        pageOnScreen(pager).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(PrefsUtil.getBoolean(app, "save_file", "GUIDE_KEY", true));
        follow(guide, MainActivity.class);

        splash = launch(WelComeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, follow(splash, MainActivity.class).getIntent().getIntExtra("selectViewPosition", -1));
    }

    @Test
    public void storedSessionOpensMainScreen() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        synchronized (store()) {
            store().user(1).name = "Goldie";
        }
        WelComeActivity splash = launch(WelComeActivity.class);
        waitUntil(splash::isFinishing);
        assertEquals("Goldie", UserPrefs.getInstance().getName());
        MainActivity main = follow(splash, MainActivity.class);
        waitUntil(() -> "goldrusher1".equals(alias()));
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("Past signals"));
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("VIP valid until"));
    }

    @Test
    public void staleOrUnansweredSessionCheckStillOpensMainScreen() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        BackendServer.stop();
        try {
            WelComeActivity splash = launch(WelComeActivity.class);
            waitUntil(splash::isFinishing);
            assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
            assertTrue(UserPrefs.getInstance().isLoggedIn());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            BackendServer.start();
        }

        synchronized (store()) {
            store().tokens.clear();
        }
        WelComeActivity splash = launch(WelComeActivity.class);
        waitUntil(splash::isFinishing);
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals("", UserPrefs.getInstance().getToken());
        assertEquals(0, follow(splash, MainActivity.class).getIntent().getIntExtra("selectViewPosition", -1));
    }

    @Test
    public void sessionCheckWithoutUserDataStillOpensMainScreen() {
        loginAs("13800000000", "gold1234");
        synchronized (store()) {
            WelComeActivity splash = launch(WelComeActivity.class);
            Handler replies = ReflectionHelpers.getField(splash, "handler");
            replies.obtainMessage(0, new com.google.gson.Gson().fromJson("{\"statusCode\":200}", UserData.class)).sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
            assertTrue(UserPrefs.getInstance().isLoggedIn());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mainShellTabsHelpAndSettings() {
        termsAccepted();
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("selectViewPosition", 3));
        ViewPager pager = main.findViewById(R.id.vp_main);
        TextView title = main.findViewById(R.id.tv_title);
        TabLayout tabs = main.findViewById(R.id.tabLayout_main);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("My account", title.getText().toString());
        assertEquals("Latest signal\nPast signals\nPerformance\nMy account\n", texts(tabs));

        tabs.getTabAt(2).select();
        assertEquals("Performance", title.getText().toString());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Latest signal", title.getText().toString());

        String help = app.getString(R.string.help_menu);
        assertFalse(texts(main.getWindow().getDecorView()).contains(help));
        main.findViewById(R.id.iv_help).performClick();
        assertTrue(texts(main.getWindow().getDecorView()).contains(help));
        settle(0);
        main.findViewById(R.id.iv_help).performClick();
        assertFalse(texts(main.getWindow().getDecorView()).contains(help));

        settle(0);
        main.findViewById(R.id.iv_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        shadowOf(main).receiveResult(settings, 10003, null);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("My account", title.getText().toString());
    }

    @Test
    public void termsDialogUntilAcceptedThenVersionCheck() throws Exception {
        store().version = 101;
        LanguageUtils.saveLanguageIndex(app, 0);
        MainActivity main = launch(MainActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        WebView web = terms.findViewById(R.id.webView);
        assertEquals("file:///android_asset/TermsConditions_SC_unLogo.html", shadowOf(web).getLastLoadedUrl());
        main.getAssets().open("TermsConditions_SC_unLogo.html").close();

        terms.findViewById(R.id.btn_no_ok).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && exit.findViewById(R.id.btn_guanbi) != null);
        exit.findViewById(R.id.btn_back).performClick();
        assertFalse(exit.isShowing());

        // the news reply has come (it checks no version while the terms are open)
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_price)).length() > 0);
        settle(300);
        assertTrue(terms.isShowing());
        assertFalse(PrefsUtil.getBoolean(app, "save_file", "is_agree_use_terms", false));
        terms.findViewById(R.id.btn_ok).performClick();
        assertFalse(terms.isShowing());
        assertTrue(PrefsUtil.getBoolean(app, "save_file", "is_agree_use_terms", false));
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_updown) != null);
    }

    @Test
    public void versionNameWithOneDotGivesFourDigits() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        assertEquals("1100", AppVersion.getVersionDigits(app.getPackageName()).toString());
    }

    @Test
    public void newerVersionDownloadsAndAsksToInstall() throws Exception {
        termsAccepted();
        store().version = 101;
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_updown) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btn_updown).performClick();
        assertFalse(update.isShowing());
        Intent download = shadowOf(main).getNextStartedService();
        while (!DownAPKService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(main).getNextStartedService();
        }
        assertEquals("http://backend.example:8080/files/gold_rusher-101.apk", download.getStringExtra("url"));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/gold_rusher.apk");
        apk.getParentFile().mkdirs(); // the device's download folder

        BackendServer.stop();
        try {
            Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
            waitUntil(() -> app.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            BackendServer.start();
        }

        Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(2);
            }
        }
        View progress = shadowOf(notifications).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app));
        assertTrue(((TextView) progress.findViewById(R.id.n_text)).getText().toString().matches("Progress: \\d+% "));

        waitUntil(() -> app.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK\u0003\u0004Gold Rusher stand-in APK 101"));
        assertFalse(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void staleSessionOnATabOpensExpiredDialog() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        synchronized (store()) {
            store().tokens.clear();
        }
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.d.c_2);
        Dialog offline = ShadowDialog.getLatestDialog();
        String shown = texts(offline.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.offline_notification)));
        clickText(offline.getWindow().getDecorView(), "OK");
        assertFalse(offline.isShowing());
        assertEquals("", UserPrefs.getInstance().getToken());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        waitUntil(() -> main.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void exitByTwoBackPressesOrTheExitDialog() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> WebSocketService.webSocketClient != null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertEquals(0, exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertNull(WebSocketService.webSocketClient);
        assertTrue(main.isFinishing());
        assertTrue(MyApplication.getInstance().activities.isEmpty());

        PrefsUtil.putBoolean(app, "save_file", "is_agree_use_terms", false);
        MainActivity again = launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no_ok).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(0, exitStatus(() -> exit.findViewById(R.id.btn_guanbi).performClick()));
        assertTrue(again.isFinishing());
        assertTrue(MyApplication.getInstance().activities.isEmpty());
    }

    @Test
    public void pushSocketFollowsNetworkSessionAndLanguage() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
        termsAccepted();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> socketOpen("", "en"));

        // the network goes and comes back: the service's receiver connects again
        Robolectric.buildService(WebSocketService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        BackendServer.stop();
        waitUntil(() -> WebSocketService.webSocketClient == null);
        BackendServer.start();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> socketOpen("", "en"));

        main.switchTab(3);
        ((EditText) main.findViewById(R.id.et_name)).setText("13900000000");
        ((EditText) main.findViewById(R.id.et_pwd)).setText("silver5678");
        main.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> UserPrefs.getInstance().isLoggedIn());
        String token = UserPrefs.getInstance().getToken();
        waitUntil(() -> socketOpen(token, "en"));
        settle(1000); // the old connection's close has come by now, and the new one stays
        assertTrue(socketOpen(token, "en") && WebSocketService.webSocketClient != null);
        assertEquals("goldrusher2", alias());

        main.findViewById(R.id.btn_unlogin).performClick();
        waitUntil(() -> socketOpen("", "en") && !socketOpen(token, "en"));

        LanguageActivity language = launch(LanguageActivity.class);
        language.findViewById(R.id.rb_jtzw).performClick();
        waitUntil(() -> socketOpen("", "sc") && !socketOpen("", "en"));
    }

    static Store store() {
        return BackendServer.store();
    }

    String alias() {
        return app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    static boolean socketOpen(String token, String lang) {
        for (Map<String, String> params : BackendServer.sockets()) {
            if (token.equals(params.get("token")) && DEVICE.equals(params.get("userUUID")) && lang.equals(params.get("lang"))) {
                return true;
            }
        }
        return false;
    }

    static View pageOnScreen(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** Runs an action that ends the process, with the exit stopped (it would end the test run); the status it asked for. */
    static int exitStatus(Runnable action) {
        final List<Integer> statuses = new ArrayList<>();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                statuses.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("no exit");
        } catch (SecurityException expected) {
            // the exit, stopped
        } finally {
            System.setSecurityManager(before);
        }
        return statuses.get(0);
    }
}
