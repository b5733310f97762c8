/*
 * Walks the app from WelComeActivity through at most ten hops, acting as the system that starts
 * each activity requested. Each hop advances the main looper by 1600 ms so delayed transitions
 * fire, and settles 1500 ms of real time so request threads can reply. On the guide it moves to
 * page 4 and clicks every child with a listener, then prints the class of each activity started,
 * the text of the screen it ends on, and stops the backend.
 */
package net.lannevio.gold.rusher.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import backend.BackendServer;

import java.time.Duration;

import net.lannevio.gold.rusher.app.activity.welcome.GuideActivity;
import net.lannevio.gold.rusher.app.activity.welcome.WelComeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (not a test): with the backend stand-in running, Robolectric plays the device. It
 * launches the launcher activity and then each activity the app asks for, as the system would;
 * on the guide it pages to the end and taps, as a user does. It prints what the screen it lands
 * on shows. Run: mvn -o -q -B test -Dtest=AppStart
 */
public class AppStart extends AppHarness {

    @Test
    public void run() throws Exception {
        Activity current = launch(WelComeActivity.class);
        for (int step = 0; step < 10; step++) {
            // idleFor moves the looper's clock forward, so postDelayed timers run; settle gives
            // request threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            settle(1500);
            // A guide that is already finishing has moved on by itself and needs no taps.
            if (current instanceof GuideActivity && !current.isFinishing()) {
                System.out.println("[start] the user pages through the guide and taps its last page");
                ViewPager pager = current.findViewById(R.id.vp_guide);
                // Jumps to item 4 without animation; the idle pass then lays the page out, so its
                // children exist before they are clicked.
                pager.setCurrentItem(4, false);
                shadowOf(Looper.getMainLooper()).idle();
                // Which child is the visible page isn't tracked, so every child that has a click
                // listener is tapped.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) {
                        pager.getChildAt(i).performClick();
                    }
                }
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // If nothing further was started, current is the screen the app settles on.
            if (next == null) {
                break;
            }
            System.out.println("[start] " + next.getComponent().getShortClassName());
            // The activity class is loaded by the name in the intent's component; asSubclass
            // throws if that class is not an Activity.
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("[start] the screen shows:\n" + texts(current.getWindow().getDecorView()));
        BackendServer.stop();
    }
}
