/*
 * Screens extending this class are in MyApplication's activity list from onCreate until onDestroy.
 * They reapply the stored language to their resources when created and on every resume.
 */
package net.lannevio.gold.rusher.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.util.LanguageUtils;

/**
 * Base of the app's screens: registers with MyApplication while alive and applies the saved
 * language to the resources.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate and before a subclass calls setContentView, so the
        // subclass's layout inflates in the stored language.
        LanguageUtils.setLanguage(getResources(), LanguageUtils.getLanguageCode(this));
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on resume so that a screen returning to the front picks up a language changed
        // while it was in the background.
        LanguageUtils.setLanguage(getResources(), LanguageUtils.getLanguageCode(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().activities.remove(this);
    }
}
