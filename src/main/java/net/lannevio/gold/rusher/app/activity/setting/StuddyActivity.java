/*
 * Shows six full-screen tutorial images in a swipeable pager with a close button. onCreate applies
 * the saved language before inflating and registers the screen in the app's activity list, which
 * onDestroy removes it from. It also makes the status bar see-through and decodes one ImageView
 * per drawable. It then changes private ViewPager settings through reflection before setting the
 * adapter. SlowScroller replaces the pager's scroller and plays each page scroll with its own
 * fixed duration. onResume keeps the screen in portrait and reports to MobclickAgent.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.util.BitmapUtil;
import net.lannevio.gold.rusher.app.util.LanguageUtils;

public class StuddyActivity extends Activity {


    @Bind(R.id.rootview)
    FrameLayout rootview;
    @Bind(R.id.vp_studdy)
    ViewPager mVpStuddy;
    @Bind(R.id.tv_close_studdy)
    TextView mTvCloseStuddy;


    private ArrayList<View> guideViews;
    /**
     * Page order follows this array, and its length of six is what GuidePagerAdapter.getCount
     * returns.
     */
    int[] guideImages = {R.drawable.jxone, R.drawable.jxtwo, R.drawable.jxthree, R.drawable.jxfour, R.drawable.jxfive, R.drawable.jxsix};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before setContentView, so the inflated layout picks up
        // strings in that language.
        super.onCreate(savedInstanceState);
        //初始化多语言
        LanguageUtils.setLanguage(getResources(),LanguageUtils.getLanguageCode(this));
        setContentView(R.layout.activity_studdy);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        //初始化状态栏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //适配状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On LOLLIPOP and later the first child of the content view stops fitting system
            // windows, so the layout extends under the transparent status bar; a missing child is
            // skipped.
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        } else {
            //全屏布局
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        guideViews = new ArrayList<>();
        // Every image is decoded up front and kept in guideViews for the life of the screen; the
        // adapter only adds and removes these same views.
        for (int image : guideImages) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(BitmapUtil.readBitmap(StuddyActivity.this, image));
            guideViews.add(imageView);
        }

        try {
            // Relies on ViewPager's private field names. If either lookup fails, the exception is
            // caught and logged and the pager keeps its defaults from that point on, though a
            // touch slop already set stays at 10 pixels.
            Field touchSlopField = ViewPager.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            touchSlopField.setInt(mVpStuddy, 10);//mTouchSlop为自己设置的值

            //改变滑动速度
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Interpolator sInterpolator = new AccelerateInterpolator();
            SlowScroller scroller = new SlowScroller(mVpStuddy.getContext(), sInterpolator);
            scrollerField.set(mVpStuddy, scroller);
            // Set after the scroller is installed: SlowScroller ignores durations passed by the
            // pager, so each page scroll takes 10 ms instead of its default 1500.
            scroller.setDuration(10);
        } catch (Exception e) {
            Log.e("GuideActivityException", "", e);
        }
        mVpStuddy.setAdapter(new GuidePagerAdapter(guideViews));


        mTvCloseStuddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StuddyActivity.this.finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests portrait only when it is not already requested, avoiding a redundant call on
        // every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the app's list does not keep a finished screen.
        MyApplication.getInstance().activities.remove(this);
    }

    class GuidePagerAdapter extends PagerAdapter {

        private ArrayList<View> pages;

        public GuidePagerAdapter(ArrayList<View> pages) {
            this.pages = pages;

        }

        @Override
        public int getCount() {
            return pages.size();
        }

        /**
         * Adds the prebuilt view for this position and returns that same view as the page key,
         * which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view does not discard it; the list still holds it for when the page
            // comes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 设置viewpager的滑动速度
     */
    class SlowScroller extends Scroller {

        /**
         * Scroll time in milliseconds used by both startScroll overloads; 1500 unless setDuration
         * changes it.
         */
        private int mDuration = 1500;

        public SlowScroller(Context context) {
            super(context);
        }

        public SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is dropped in favour of mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public int getScrollDuration() {
            return mDuration;
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }
    }
}
