/*
 * A ListView for use inside another scrolling container: it sizes itself to show every row and
 * never intercepts touches meant for its children.
 */
package net.lannevio.gold.rusher.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class CustomScrollListView extends ListView {

    public CustomScrollListView(Context context) {
        super(context);
    }

    public CustomScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使其一次显示完整元素的目的
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Integer.MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's two mode
        // bits. With AT_MOST, ListView measures all rows and takes their total height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

    /**
     * 不拦截子View的触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return false;

    }

}
