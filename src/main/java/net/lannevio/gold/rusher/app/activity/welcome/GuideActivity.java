/*
 * Runs the first-launch guide: five full-screen images in a ViewPager whose swipe sensitivity and
 * page-settle speed are changed through reflection on ViewPager's private fields. The page views
 * are built once in onCreate and shared with GuidePagerAdapter, which attaches and detaches the
 * same objects as pages come and go. Tapping the last page stores GUIDE_KEY as false, which
 * WelComeActivity reads to skip the guide later, and opens MainActivity. The screen is held in
 * portrait and reports pauses and resumes to Umeng analytics.
 */
package net.lannevio.gold.rusher.app.activity.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.lannevio.gold.rusher.app.MainActivity;
import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.util.BitmapUtil;
import net.lannevio.gold.rusher.app.util.PrefsUtil;

public class GuideActivity extends Activity {

    @Bind(R.id.vp_guide)
    ViewPager mVpGuide;

    /**
     * Holds one ImageView per entry of guideImageIds in the same order, so a page position equals
     * the array index.
     */
    private ArrayList<View> guideViews;
    /****************************滑动导航栏部分*************************************/
    int[] guideImageIds = {R.drawable.ydaoone, R.drawable.yindaotwo,R.drawable.yindaothree, R.drawable.yindaofour, R.drawable.yindaofive};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        guideViews = new ArrayList<>();
        /*************************滑动导航栏部分**************************************/
        for (int id : guideImageIds) {
            // Every bitmap is decoded up front and kept for the life of the activity, so each
            // added image raises memory use at once.
            ImageView iv = new ImageView(this);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            iv.setImageBitmap(BitmapUtil.readBitmap(this, id));
            guideViews.add(iv);
        }
/*************************导航栏控制滑动速度**************************************/
        try{
            // mTouchSlop is the drag distance ViewPager waits for before treating a touch as a
            // swipe; setting it to 10 pixels lets a short drag turn the page.
            Field touchSlopField=ViewPager.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            touchSlopField.setInt(mVpGuide, 10);

            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
          // Swapping in this scroller makes page settling use its own duration, and
          // setDuration(10) then cuts the settle animation from its 1500 ms default to 10 ms.
          ScrollDurationScroller scroller= new ScrollDurationScroller(mVpGuide.getContext(),
                    new AccelerateInterpolator());
            scrollerField.set(mVpGuide,scroller);
            scroller.setDuration(10);

        }catch(Exception e) {
            // If a field is absent or access fails, the error is only logged and the pager keeps
            // its stock touch slop and scroller.
            Log.e("GuideActivityException", "", e);
        }

        // slide guide
        mVpGuide.setAdapter(new GuidePagerAdapter(guideViews));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().activities.remove(this);

    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is requested only when the current request differs, so resuming in portrait
        // issues no new request.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        MobclickAgent.onResume(this);
    }

/****************************滑动导航栏的适配器**********************************/
    class GuidePagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public GuidePagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Returns 5 with the current five guide images.
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position));
            // if current is the last page, start button will be clickable
           if (position == 4) {
            // Position 4 is the last page only while guideImageIds has five entries; changing the
            // image count means changing this index too.
            views.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Storing false makes WelComeActivity's GUIDE_KEY check, whose default is
                    // true, send later launches straight to MainActivity.
                    PrefsUtil.putBoolean(GuideActivity.this, "save_file", "GUIDE_KEY", false);
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    intent.putExtra("selectViewPosition", 0);
                    startActivity(intent);

                }
            });
        }
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached, not discarded; instantiateItem re-adds the same object
            // when that page comes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == arg1;
        }
    }
/***************************************滑动速度******************************************/
class ScrollDurationScroller  extends Scroller {
    /**
     * Starts at 1500 ms and replaces whatever duration a caller passes to either startScroll
     * overload.
     */
    private int mDuration = 1500;
    public ScrollDurationScroller (Context context) {
        super(context);
    }
    public ScrollDurationScroller (Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
    public void setDuration(int duration) {
        mDuration = duration;
    }
}
}
