package net.lannevio.gold.rusher.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A ListView with pull-to-refresh and load-more. Its first row is the refresh header, so adapter
 * item i is list position i + 1. Pulling the header down past its full height and letting go
 * calls onRefresh; with load-more enabled, scrolling to the end or tapping the footer calls
 * onLoadMore. stopRefresh and stopLoadMore end the two states.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private XListViewListener listener;
    private LinearLayout header;
    private LinearLayout footer;
    private final int refreshHeight;
    private float lastY = -1;
    private boolean refreshing;
    private boolean pullLoadEnable;
    private boolean loading;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = row(context);
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        footer = row(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.getChildAt(0).setVisibility(GONE);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(new ProgressBar(context));
        return row;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.getChildAt(0).setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
    }

    private void setHeaderHeight(int height) {
        // The list keeps the header's view type in its layout params: change them, don't replace them.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        }
        params.height = Math.max(height, 0);
        header.setLayoutParams(params);
    }

    private int getHeaderHeight() {
        return header.getLayoutParams().height;
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = lastY == -1 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows half the finger's movement while the list is at its top.
                if (!refreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / 2));
                    setSelection(0);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= refreshHeight && listener != null) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
