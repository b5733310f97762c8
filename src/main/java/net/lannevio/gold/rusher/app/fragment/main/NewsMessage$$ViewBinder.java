/*
 * Connects the views of the NewsMessage layout to that fragment's fields and click handler. bind
 * looks each id up under source, casts the view to the field's type and stores it. Four views
 * (iv_img, tv_price, iv_full_screen and llt_vip_news) also get a listener that forwards clicks to
 * target.onViewClicked. unbind only sets the fields back to null. NewsMessage reaches bind through
 * ButterKnife.bind in onCreateView and reaches unbind through ButterKnife.unbind in onDestroyView,
 * so the fields are usable only between those two calls.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.view.CenterTextView;

public class NewsMessage$$ViewBinder<T extends NewsMessage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing under source, and the quoted description
        // goes into its message. castView throws in the same way if the view is not of the field's
        // type. A layout that drops or retypes any of these ids therefore fails at bind time, not
        // later.
        view = finder.findRequiredView(source, R.id.tv_pl, "field 'mTvProfitLoss'");
        target.mTvProfitLoss = (TextView) finder.castView(view, R.id.tv_pl, "field 'mTvProfitLoss'");
        view = finder.findRequiredView(source, R.id.banner_news, "field 'mBannerNews'");
        target.mBannerNews = (Banner) finder.castView(view, R.id.banner_news, "field 'mBannerNews'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
        target.mIvImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'mIvImg'");
        // The debouncing listener collapses rapid repeated clicks into one. It passes the clicked
        // view on, so onViewClicked can tell the four views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_update_str, "field 'mTvUpdateStr'");
        target.mTvUpdateStr = (TextView) finder.castView(view, R.id.tv_update_str, "field 'mTvUpdateStr'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onViewClicked'");
        target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_update_time, "field 'mTvUpdateTime'");
        target.mTvUpdateTime = (TextView) finder.castView(view, R.id.tv_update_time, "field 'mTvUpdateTime'");
        view = finder.findRequiredView(source, R.id.tv_ykds, "field 'mTvYkds'");
        target.mTvYkds = (TextView) finder.castView(view, R.id.tv_ykds, "field 'mTvYkds'");
        view = finder.findRequiredView(source, R.id.tv_signal_details, "field 'mTvSignalDetails'");
        target.mTvSignalDetails = (CenterTextView) finder.castView(view, R.id.tv_signal_details, "field 'mTvSignalDetails'");
        view = finder.findRequiredView(source, R.id.llt_web_news, "field 'mlltWebNews'");
        target.mlltWebNews = (LinearLayout) finder.castView(view, R.id.llt_web_news, "field 'mlltWebNews'");
        view = finder.findRequiredView(source, R.id.tv_realtime_price, "field 'mTvRealTimePrice'");
        target.mTvRealTimePrice = (TextView) finder.castView(view, R.id.tv_realtime_price, "field 'mTvRealTimePrice'");
        view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen' and method 'onViewClicked'");
        target.mIvFullScreen = (ImageView) finder.castView(view, R.id.iv_full_screen, "field 'mIvFullScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_highPr, "field 'mTvHighPr'");
        target.mTvHighPr = (TextView) finder.castView(view, R.id.tv_highPr, "field 'mTvHighPr'");
        view = finder.findRequiredView(source, R.id.tv_lowPr, "field 'mTvLowPr'");
        target.mTvLowPr = (TextView) finder.castView(view, R.id.tv_lowPr, "field 'mTvLowPr'");
        // llt_vip_news is bound only for its click and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.llt_vip_news, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay on their views.
        target.mTvProfitLoss = null;
        target.mBannerNews = null;
        target.mIvImg = null;
        target.mTvUpdateStr = null;
        target.mTvPrice = null;
        target.mTvUpdateTime = null;
        target.mTvYkds = null;
        target.mTvSignalDetails = null;
        target.mlltWebNews = null;
        target.mTvRealTimePrice = null;
        target.mIvFullScreen = null;
        target.mTvHighPr = null;
        target.mTvLowPr = null;
    }
}
