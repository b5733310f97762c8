package net.lannevio.gold.rusher.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import net.lannevio.gold.rusher.app.activity.welcome.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launch() throws Exception {
        ActivityController<WelComeActivity> c = Robolectric.buildActivity(WelComeActivity.class).setup();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Intent i = new Intent().setClassName("net.lannevio.gold.rusher.app", MainActivity.class.getName());
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class, i).setup();
        for (int k = 0; k < 20; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
        dump(m.get().getWindow().getDecorView(), "");
    }
    static void dump(View v, String ind) {
        if (v instanceof TextView && v.isShown()) System.out.println(ind + v.getClass().getSimpleName() + " " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
