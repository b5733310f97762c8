// Stand-in for SlidingMenu (not served): holds the activity's content and a menu behind it; toggle() slides the content aside to show the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout above;
    private View menu;
    private int mode;
    private int touchModeAbove;
    private int behindOffset;
    private float fadeDegree;
    private OnOpenedListener onOpenedListener;
    private OnCloseListener onCloseListener;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The mode is stored but never read, so the menu always sits at the left edge, unlike
     * SlidingMenu, which also supports a right-side menu.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** The menu lies behind the content, hidden until toggle() opens it. */
    public void setMenu(int layoutResId) {
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setVisibility(GONE);
        addView(menu, 0);
    }

    /** Moves the activity's content views into this menu's content part and puts the menu in their place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored and only the content views are moved, while SlidingMenu can also
        // slide the whole window, action bar included.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    /** Opens the menu, leaving behindOffset of the content in view, or closes it. */
    public void toggle() {
        // Opens and closes at once, with no slide animation or dragging, unlike SlidingMenu.
        if (menu.getVisibility() == VISIBLE) {
            menu.setVisibility(GONE);
            above.setTranslationX(0);
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
        } else {
            LayoutParams params = (LayoutParams) menu.getLayoutParams();
            params.width = getWidth() - behindOffset;
            menu.setLayoutParams(params);
            menu.setVisibility(VISIBLE);
            above.setTranslationX(params.width);
            if (onOpenedListener != null) {
                onOpenedListener.onOpened();
            }
        }
    }
}
