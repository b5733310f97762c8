/*
 * Drives the settings screen through Robolectric: each test opens it from the main screen's gear,
 * taps one grid cell by position and checks the screen, dialog, toast, intent or backend state
 * that follows. The settings helper builds the shared start (optional login, accepted terms,
 * MainActivity launched) and keeps the main activity in a field so a test can later feed a result
 * back to it. tapItem and open depend on grid positions 0 through 7 mapping to fixed entries, so
 * reordering the grid breaks these tests. Backend state lives in BackendServer.store(), which some
 * tests change before tapping.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.BackendServer;

import net.lannevio.gold.rusher.app.activity.setting.AboutUsActivity;
import net.lannevio.gold.rusher.app.activity.setting.AppShare;
import net.lannevio.gold.rusher.app.activity.setting.ContactUsActivity;
import net.lannevio.gold.rusher.app.activity.setting.LanguageActivity;
import net.lannevio.gold.rusher.app.activity.setting.SettingActivity;
import net.lannevio.gold.rusher.app.activity.setting.SignalNotificationActivity;
import net.lannevio.gold.rusher.app.activity.setting.StuddyActivity;
import net.lannevio.gold.rusher.app.activity.setting.TermsConditionActivity;
import net.lannevio.gold.rusher.app.service.DownAPKService;
import net.lannevio.gold.rusher.app.util.LanguageUtils;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends AppHarness {

    /**
     * Set anew by each settings() call; the logged-out test reads it afterwards to replay the
     * settings result into the screen that started settings for a result.
     */
    MainActivity main;

    /** Opens the settings from the main screen's gear; the window gains focus as on a device. */
    SettingActivity settings(boolean loggedIn) {
        // Only logged-in runs sign in, so the logged-out variants open settings with no session.
        if (loggedIn) {
            loginAs("13800000000", "gold1234");
        }
        termsAccepted();
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.iv_setting));
        SettingActivity settings = follow(main, SettingActivity.class);
        // Dispatched on the decor view so every view in the hierarchy receives the focus change,
        // not just the activity.
        settings.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        return settings;
    }

    /**
     * Builds the cell through the adapter instead of reading an attached child, so it works
     * whether or not the grid has laid out; the position also serves as the item id.
     */
    static void tapItem(SettingActivity settings, int position) {
        GridView grid = settings.findViewById(R.id.gv_setting);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Taps the cell, then follows the activity the settings screen started and checks it has class
     * screen; generic so each test gets the typed activity back.
     */
    static <T extends Activity> T open(SettingActivity settings, int position, Class<T> screen) {
        tapItem(settings, position);
        return follow(settings, screen);
    }

    @Test
    public void languageRestartsMainInThatLanguageAndRequestsCarryIt() {
        // Position 0 is the language entry, and the English button must start checked.
        LanguageActivity language = open(settings(true), 0, LanguageActivity.class);
        assertTrue(((RadioButton) language.findViewById(R.id.rb_english)).isChecked());
        // Picking rb_jtzw must finish the language screen and restart main with exactly these
        // three flags OR-ed together; any extra or missing flag fails the equality.
        click(language.findViewById(R.id.rb_jtzw));
        assertTrue(language.isFinishing());
        Intent restart = shadowOf(language).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // The restarted main screen must show its title in the new language, and the application
        // must report the lang code sc.
        MainActivity chinese = follow(language, MainActivity.class);
        assertEquals("最新信号", text(chinese, R.id.tv_title));
        assertEquals("sc", MyApplication.getInstance().getLang());
        // Reuses PastSignalsTest helpers to open the past tab and read tv_jdpc from the second
        // row, showing that data fetched after the switch arrives in the new language too.
        XListView list = PastSignalsTest.pastTab(chinese);
        assertEquals("平空仓", PastSignalsTest.text(PastSignalsTest.row(list, 1), R.id.tv_jdpc));
    }

    @Test
    public void signalNotificationsLoadAndSave() {
        // Position 1 opens signal notifications; rg_tz only shows once the stored setting has
        // loaded, hence the wait before reading the radio buttons.
        SignalNotificationActivity screen = open(settings(true), 1, SignalNotificationActivity.class);
        waitUntil(() -> screen.findViewById(R.id.rg_tz).isShown());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_kftz)).isChecked());
        // Choosing rb_gbtz saves through the backend; the wait polls the store until user 1's
        // msgOn turns false, and the choice must then still be checked.
        click(screen.findViewById(R.id.rb_gbtz));
        waitUntil(() -> !BackendServer.store().user(1).msgOn);
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_gbtz)).isChecked());
    }

    @Test
    public void signalNotificationsLoggedOutOfferLoginOnTheAccountTab() {
        SettingActivity settings = settings(false);
        // Captures the for-result intent main used to open settings, so the settings result can be
        // replayed into main afterwards.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        tapItem(settings, 1);
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(prompt).contains("Please log in first"));
        clickText(prompt, "Confirm");
        assertTrue(settings.isFinishing());
        // Settings must finish with result code 10003; replaying that code into main must switch
        // vp_main to page 3.
        assertEquals(10003, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(request, 10003, null);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void signalNotificationsWithStaleSessionOpenSessionExpiredDialog() {
        SettingActivity settings = settings(true);
        // Clearing the store's tokens leaves the client's saved token unknown to the backend, so
        // the next request is answered as an expired session.
        BackendServer.store().tokens.clear();
        SignalNotificationActivity screen = open(settings, 1, SignalNotificationActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your session has expired"));
        // Confirming the dialog must start MainActivity on page 3 through selectViewPosition and
        // blank the saved token.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("selectViewPosition", 0));
        assertEquals("", UserPrefs.getInstance().getToken());
    }

    @Test
    public void signalNotificationsStaleReplyAfterLeavingShowsNoDialog() {
        // Opens the screen directly, without the settings screen, with a session already made
        // stale.
        loginAs("13800000000", "gold1234");
        BackendServer.store().tokens.clear();
        SignalNotificationActivity screen;
        // The launch and back press happen while this thread holds the store's monitor, so a
        // backend that locks the store cannot reply until the screen has been left.
        synchronized (BackendServer.store()) {
            screen = launch(SignalNotificationActivity.class);
            click(screen.findViewById(R.id.fl_back));
        }
        // After the late reply is processed, the private offlineDialog, read by reflection, must
        // not be showing.
        repliesHandled();
        assertFalse(((Dialog) ReflectionHelpers.getField(screen, "offlineDialog")).isShowing());
    }

    @Test
    public void studyGuidePagesAndCloses() {
        // Position 2 opens the guide without login; it has six pages, and close finishes it from
        // the last page.
        StuddyActivity study = open(settings(false), 2, StuddyActivity.class);
        ViewPager pages = study.findViewById(R.id.vp_studdy);
        assertEquals(6, pages.getAdapter().getCount());
        pages.setCurrentItem(5);
        assertEquals(5, pages.getCurrentItem());
        click(study.findViewById(R.id.tv_close_studdy));
        assertTrue(study.isFinishing());
    }

    @Test
    public void aboutShowsTheInstalledVersionName() {
        AboutUsActivity about = open(settings(false), 3, AboutUsActivity.class);
        // The about text must end with the installed version name.
        assertTrue(text(about, R.id.tv_content).endsWith("Version: 1.0.0"));
    }

    @Test
    public void contactLinksOpenViewIntents() {
        // Each link must start an ACTION_VIEW intent whose data is the expected address.
        ContactUsActivity contact = open(settings(false), 4, ContactUsActivity.class);
        click(contact.findViewById(R.id.tv_weblink));
        Intent web = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.company.example", web.getDataString());
        click(contact.findViewById(R.id.tv_facebooklink));
        assertEquals("https://www.facebook.com/examplecompany", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void termsShowTheAssetOfTheCurrentLanguage() {
        // Saving language index 1 before the screen opens must make the web view load the terms
        // asset whose name ends in _TC.
        LanguageUtils.saveLanguageIndex(RuntimeEnvironment.getApplication(), 1);
        TermsConditionActivity terms = open(settings(false), 5, TermsConditionActivity.class);
        WebView page = terms.findViewById(R.id.webView);
        assertEquals("file:///android_asset/TermsConditions_TC.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewerVersion() {
        SettingActivity settings = settings(false);
        // Position 6 checks for updates; with the store's starting version the answer is the
        // up-to-date toast.
        tapItem(settings, 6);
        waitUntil(() -> "You already have the latest version.".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the store's version to 101 makes the second check open the dialog holding
        // btn_updown.
        BackendServer.store().version = 101;
        tapItem(settings, 6);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_updown) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_updown));
        // Other services may have been started earlier in the test, so started services are
        // drained until the DownAPKService intent appears; if none does, getNextStartedService
        // returns null and the loop fails with a NullPointerException.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!DownAPKService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The download intent carries the apk address built from version 101, and the version
        // itself as a string.
        assertEquals("http://backend.example:8080/files/gold_rusher-101.apk", download.getStringExtra("url"));
        assertEquals("101", download.getStringExtra("version"));
    }

    @Test
    public void shareTheAppOpensAppShare() {
        SettingActivity settings = settings(false);
        // Position 7 is share; only the class of the started activity is checked, and it is never
        // launched here.
        tapItem(settings, 7);
        assertEquals(AppShare.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
