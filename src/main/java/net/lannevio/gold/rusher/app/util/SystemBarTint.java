/*
 * Draws coloured overlays behind translucent system bars by adding plain Views to the Activity's
 * decor view. The constructor decides which bars are translucent from the theme and the window
 * flags. It then builds a SystemBarConfig that measures bar sizes and placement, and adds an
 * overlay only for enabled bars; later setters change only those overlays. Both overlays start
 * hidden, so callers must call setStatusBarVisible or setNavBarVisible to show them.
 * SystemBarConfig also reports the insets content needs to stay clear of the bars.
 */
package net.lannevio.gold.rusher.app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTint {
    /**
     * Holds the qemu.hw.mainkeys system property, read once when the class loads. It stays null
     * below KitKat or when the reflective call fails, and checkNavBarPresent then relies on the
     * framework resource alone.
     */
    private static String emulatorMainKeysProp = null;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // android.os.SystemProperties is not public API, so get is located and invoked by
                // reflection; catching Throwable keeps any error from failing class loading.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                emulatorMainKeysProp = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable t) {
                emulatorMainKeysProp = null;
            }
        }
    }

    private final SystemBarConfig config;
    /**
     * ARGB colour given to both overlays as their background until a tint is set.
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    /**
     * The visible flags only record the last requested state; the enabled flags decide whether an
     * overlay view exists at all.
     */
    private boolean statusBarVisible;
    private boolean navBarVisible;
    private boolean statusBarEnabled;
    private boolean navBarEnabled;

    private View statusBarView;
    private View navBarView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The theme attributes give the initial enabled state: index 0 for status and 1 for
            // navigation, in the order of the array. The TypedArray is recycled even if reading
            // throws.
            TypedArray a = activity.obtainStyledAttributes(
                    new int[]{
                            android.R.attr.windowTranslucentStatus,
                            android.R.attr.windowTranslucentNavigation
                    });
            try {
                statusBarEnabled = a.getBoolean(0, false);
                navBarEnabled = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            // Window flags can only turn a bar on, never off, so a bar is enabled when either the
            // theme or the window asks for translucency.
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarEnabled = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarEnabled = true;
            }
        }

        config = new SystemBarConfig(activity, statusBarEnabled, navBarEnabled);
        // No navigation overlay is added when the config found no navigation bar, even if
        // translucent navigation was requested.
        if (!config.hasNavBar()) {
            navBarEnabled = false;
        }

        // The status overlay is added only after navBarEnabled has its final value, because its
        // right margin depends on it.
        if (statusBarEnabled) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (navBarEnabled) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
        // A bar that is not enabled never had its view created and the field stays null, so every
        // setter checks the enabled flag first and otherwise does nothing.
        if (statusBarEnabled) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarVisible(boolean visible) {
        navBarVisible = visible;
        if (navBarEnabled) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    public void setTintResource(int res) {
        setStatusBarResource(res);
        setNavBarResource(res);
    }

    public void setTintDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    public void setStatusBarColor(int color) {
        if (statusBarEnabled) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarResource(int res) {
        if (statusBarEnabled) {
            statusBarView.setBackgroundResource(res);
        }
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarEnabled) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        // setAlpha needs Honeycomb, so alpha changes are ignored on older versions.
        if (statusBarEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void setNavBarColor(int color) {
        if (navBarEnabled) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarResource(int res) {
        if (navBarEnabled) {
            navBarView.setBackgroundResource(res);
        }
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (navBarEnabled) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (navBarEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    public boolean isNavBarVisible() {
        return navBarVisible;
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // On a landscape phone the navigation bar sits on the right, so the status overlay stops
        // short of it by the navigation bar width.
        if (navBarEnabled && !config.isLargeScreen()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // Large screens and all portrait layouts get a full-width bar at the bottom using the
        // navigation bar height; otherwise a full-height bar goes on the right using the
        // navigation bar width.
        if (config.isLargeScreen()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Holds bar sizes and layout facts computed once from the Activity; every field is final, so
     * the values do not follow a later rotation.
     */
    public static class SystemBarConfig {
        private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
        private static final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = "navigation_bar_height_landscape";
        private static final String NAV_BAR_WIDTH_RES_NAME = "navigation_bar_width";
        private static final String SHOW_NAV_BAR_RES_NAME = "config_showNavigationBar";

        private final boolean isPortrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int mActionBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean hasNavBar;
        private final boolean statusBarEnabled;
        private final boolean navBarEnabled;

        private SystemBarConfig(Activity activity, boolean statusBarEnabled, boolean navBarEnabled) {
            Resources res = activity.getResources();

            isPortrait = res.getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = computeSmallestWidthDp(activity);
            statusBarHeight = getDimenPixelSize(res, STATUS_BAR_HEIGHT_RES_NAME);
            mActionBarHeight = computeActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);
            navBarWidth = computeNavBarWidth(activity);

            // A navigation bar counts as present only when a nonzero height was found, so a
            // missing dimension resource also means no navigation bar.
            hasNavBar = navBarHeight > 0;

            this.statusBarEnabled = statusBarEnabled;
            this.navBarEnabled = navBarEnabled;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeActionBarHeight(Context context) {
            int actionBarHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                // Resolves the theme's actionBarSize and converts it to pixels with the display
                // metrics; below Ice Cream Sandwich the height stays 0.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return actionBarHeight;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (checkNavBarPresent(context)) {
                    // Portrait and landscape use different platform dimensions for the navigation
                    // bar height.
                    String name = isPortrait ? NAV_BAR_HEIGHT_RES_NAME
                            : NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
                    return getDimenPixelSize(res, name);
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarWidth(Context context) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return checkNavBarPresent(context) ? getDimenPixelSize(res, NAV_BAR_WIDTH_RES_NAME) : 0;
            } else {
                return 0;
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean checkNavBarPresent(Context context) {
            Resources res = context.getResources();
            // When the framework bool config_showNavigationBar exists, its value decides. Without
            // it, a device with no permanent menu key is assumed to have a navigation bar.
            int id = res.getIdentifier(SHOW_NAV_BAR_RES_NAME, "bool", "android");
            if (id != 0) {
                boolean present = res.getBoolean(id);
                // emulators report the hardware-key setting via qemu.hw.mainkeys
                if ("1".equals(emulatorMainKeysProp)) {
                    present = false;
                } else if ("0".equals(emulatorMainKeysProp)) {
                    present = true;
                }

                return present;
            } else {
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimenPixelSize(Resources res, String name) {
            // Looks up a framework dimension by name and returns its pixel size, or 0 when the
            // platform does not define it.
            int resourceId = res.getIdentifier(name, "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
            return 0;
        }

        @SuppressLint("NewApi")
        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics measures the full display including system bar areas but needs Jelly
            // Bean; older versions fall back to getMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }

            // Converts both sides to dp and keeps the shorter one: 1080x1920 px at density 3 gives
            // 360x640 dp and a smallest width of 360.
            float widthDp = dm.widthPixels / dm.density;
            float heightDp = dm.heightPixels / dm.density;
            return Math.min(widthDp, heightDp);
        }

        public boolean isLargeScreen() {
            // True for any portrait layout, or when the shortest side is at least 600 dp. A 360 dp
            // phone therefore counts as large only in portrait, and this choice puts the
            // navigation overlay at the bottom rather than on the right.
            return smallestWidthDp >= 600f || isPortrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return mActionBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getTopInset(boolean withActionBar) {
            // Adds the status bar height only if status was enabled at construction, plus the
            // action bar height on request; a 72 px status bar and a 168 px action bar give 240.
            return (statusBarEnabled ? statusBarHeight : 0) + (withActionBar ? mActionBarHeight : 0);
        }

        public int getBottomInset() {
            // Bottom and right insets never both apply: the navigation bar height counts at the
            // bottom only on large screens, and its width counts on the right only otherwise.
            return (navBarEnabled && isLargeScreen()) ? navBarHeight : 0;
        }

        public int getRightInset() {
            return (navBarEnabled && !isLargeScreen()) ? navBarWidth : 0;
        }
    }
}
