/*
 * Keeps process-wide state that is set up once in onCreate. This covers a static handle to the
 * single Application and a cached thread pool the screens submit request tasks to. It also holds
 * the registry of live activities, which BaseActivity fills and empties, and the language string
 * that each request body copies before being sent.
 */
package net.lannevio.gold.rusher.app;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.lannevio.gold.rusher.app.util.LanguageUtils;

/**
 * The application: the thread pool the request tasks run on, the list of open activities and the
 * request language ("sc", "tc" or "en").
 */
public class MyApplication extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static MyApplication instance;

    public ExecutorService threadPool = Executors.newCachedThreadPool();
    public List<Activity> activities = new ArrayList<>();
    /**
     * Held in memory only. setLang does not save it, so the next onCreate reloads it through
     * LanguageUtils.
     */
    private String lang;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The saved language (or the system's on first run); LanguageActivity changes it later.
        lang = LanguageUtils.getLanguageCode(this);
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivities() {
        // Loops over a copy so that removals from activities during the finish calls cannot break
        // the iteration. The list is emptied afterwards either way.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Finishes the open activities whose class has this simple name.
     */
    public void finishNamedActivity(String simpleName) {
        // Works on a copy because matching entries are removed inside the loop. Every activity
        // with a matching simple name is finished, not only the first.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
