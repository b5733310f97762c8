/*
 * Binds the buy-VIP detail screen's nine view fields by id and wires the back frame and the buy
 * button to the activity's click handler. bind looks up each view in source and casts it into the
 * matching field on target. The two clickable views also get a listener that forwards to
 * onViewClicked. unbind sets the same nine fields back to null.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

/**
 * The binder assigns the target's fields directly, so those fields must not be private and must
 * stay in this package, or this class no longer compiles.
 */
public class BuyVipDetailActivity$$ViewBinder<T extends BuyVipDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description names
    // the field in that error. A layout that drops any bound id therefore fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on back or buy reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_scf, "field 'tvScf'");
    target.tvScf = finder.castView(view, R.id.tv_scf, "field 'tvScf'");
    view = finder.findRequiredView(source, R.id.tv_dqdate, "field 'tv_dqdate'");
    target.tv_dqdate = finder.castView(view, R.id.tv_dqdate, "field 'tv_dqdate'");
    view = finder.findRequiredView(source, R.id.tv_dqrq, "field 'tv_dqrq'");
    target.tv_dqrq = finder.castView(view, R.id.tv_dqrq, "field 'tv_dqrq'");
    view = finder.findRequiredView(source, R.id.tv_scdate, "field 'tvScdate'");
    target.tvScdate = finder.castView(view, R.id.tv_scdate, "field 'tvScdate'");
    view = finder.findRequiredView(source, R.id.lv_server, "field 'lvServer'");
    target.lvServer = finder.castView(view, R.id.lv_server, "field 'lvServer'");
    view = finder.findRequiredView(source, R.id.btn_gmfw, "field 'btnGmfw' and method 'onViewClicked'");
    target.btnGmfw = finder.castView(view, R.id.btn_gmfw, "field 'btnGmfw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount_details, "field 'mTvDiscountDetails'");
    target.mTvDiscountDetails = finder.castView(view, R.id.tv_discount_details, "field 'mTvDiscountDetails'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the activity drop its view references once onDestroy calls
    // ButterKnife.unbind.
    target.flBack = null;
    target.tvTitle = null;
    target.tvScf = null;
    target.tv_dqdate = null;
    target.tv_dqrq = null;
    target.tvScdate = null;
    target.lvServer = null;
    target.btnGmfw = null;
    target.mTvDiscountDetails = null;
  }
}
