package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertTrue;

import net.lannevio.gold.rusher.app.activity.welcome.WelComeActivity;

import org.junit.Test;

public class LaunchTest extends AppHarness {
    @Test
    public void storedSessionOpensMainScreen() {
        loginAs("13800000000", "gold1234");
        termsAccepted();
        WelComeActivity splash = launch(WelComeActivity.class);
        waitUntil(splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("Past signals"));
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("VIP valid until"));
    }
}
