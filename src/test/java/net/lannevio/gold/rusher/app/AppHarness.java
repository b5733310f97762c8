/*
 * Base class that every Robolectric test here shares. Before each test it starts and resets
 * BackendServer, closes any open web socket, and uses reflection to reset the static singletons
 * that a real process restart would drop, so no state leaks from one test into the next. Requests
 * run on real threads while Robolectric's main looper runs only when idled, so waitUntil and
 * settle alternate idling with short sleeps; tests must use them after any action that sends a
 * request. The other helpers launch activities and follow the ones an activity started, log in
 * directly over HTTP, and read or click the visible text under a view.
 */
package net.lannevio.gold.rusher.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.service.WebSocketService;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.PrefsUtil;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.UserDataSaver;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.view.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests share: the backend stand-in, a fresh process state for each test (the statics a
 * device would lose with the process), and the host's part of running activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    @Before
    public void freshProcess() throws Exception {
        // Starts and then resets the backend, so data changed by an earlier test is gone.
        BackendServer.start();
        BackendServer.reset();
        // The socket is closed before the statics are cleared, so a client left connected by a
        // previous test cannot deliver messages into the new state.
        closeSocket();
        setStatic(WebSocketService.class, "reconnectEnabled", true);
        // With instance set to null, the next getInstance builds a new UserPrefs instead of
        // reusing the previous test's session.
        setStatic(UserPrefs.class, "instance", null);
        setStatic(ToastUtil.class, "toast", null);
        setStatic(LoadingDialog.class, "dialog", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // Re-enables ButterKnife's click debouncing, so a click left pending by the previous test
        // cannot make the next test's first click be ignored.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // Social sign-in has no account to return unless a test sets one of these properties.
        for (String platform : new String[]{"QQ", "WEIXIN", "SINA", "FACEBOOK"}) {
            System.clearProperty("umeng.account." + platform);
        }
        com.umeng.facebook.login.e.xn().xo();
    }

    @After
    public void closeSocket() {
        if (WebSocketService.webSocketClient != null) {
            WebSocketService.disconnectWebSocket();
        }
    }

    /**
     * getDeclaredField finds only fields declared on cls itself, not inherited ones; the null
     * target works because the field is static.
     */
    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (requests run on real threads meanwhile). */
    public static void waitUntil(BooleanSupplier condition) {
        // Deadline of 15 seconds. The condition is checked after every idle pass, and the 20 ms
        // sleep gives request threads time to reply and post to the looper.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper and the request threads settle for a while. */
    public static void settle(long millis) {
        // The condition depends only on time, so this always makes at least one idle pass;
        // settle(0) makes exactly one.
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The host's part: starts the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so calling follow again on the same activity
        // sees the next one; a null intent or the wrong class fails and names what was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    /** Logs in against the backend the way the login screens do, and keeps the session. */
    public static UserData loginAs(String phone, String password) {
        // Posts the same form the login screens send, with lang fixed to en, and parses the reply
        // with Gson; the logged-in flag and the saved user data are set separately, and both are
        // needed for the app to treat the session as active.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        params.put("lang", "en");
        UserData user = new com.google.gson.Gson().fromJson(HttpClient2.postForm(params, "http://backend.example:8080/gold-washing/login"), UserData.class);
        UserPrefs.getInstance().setLoggedIn(true);
        UserDataSaver.save(UserPrefs.getInstance(), user);
        return user;
    }

    /** MainActivity on the account tab, as the user reaches it, with the terms accepted. */
    public static MainActivity accountTab() {
        termsAccepted();
        // selectViewPosition 3 opens the account tab, and the 200 ms settle lets the tab's first
        // requests run.
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectViewPosition", 3));
        settle(200);
        return main;
    }

    /** Marks the terms as accepted, as the terms dialog does. */
    public static void termsAccepted() {
        // Tests call this before launching MainActivity; it stores the flag is_agree_use_terms in
        // the save_file preferences.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "save_file", "is_agree_use_terms", true);
    }

    /** The visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The showing dialog whose text holds this, or null. */
    public static Dialog shownWith(String text) {
        // The first showing dialog in ShadowDialog's list whose text contains the string wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Clicks the first shown view under root whose text is exactly this. */
    public static void clickText(View root, String text) {
        // The search is depth-first and takes the first exact match; buttons count too, because
        // they extend TextView.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view with text " + text);
        }
        click(view);
    }

    /** The text of a TextView on an activity's screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /** Clicks a view and lets the main looper run (ButterKnife's listeners take one click a frame). */
    public static void click(View view) {
        // One idle pass runs what the click posted, and it also lets the next ButterKnife click
        // through.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /**
     * isShown is false whenever an ancestor is hidden, so views in hidden subtrees are still
     * walked but never match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Hidden subtrees are skipped whole; empty texts add nothing, and each non-empty text ends
     * with a newline.
     */
    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the app's request tasks have finished and their replies have run on the main looper. */
    public static void repliesHandled() {
        // Waits until the app's thread pool has no active task and an empty queue, then idles once
        // more so the replies those tasks posted run on the main looper.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) MyApplication.getInstance().threadPool;
        waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
