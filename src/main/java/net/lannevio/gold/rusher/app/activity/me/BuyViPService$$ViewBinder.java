/*
 * Connects BuyViPService's annotated fields to the views in its layout. bind looks up each id in
 * source through the finder, casts the view into the matching field, and gives the back, buy and
 * promo code views debouncing click listeners that all call target.onViewClicked. unbind later
 * clears the same fields, so bind must run before any of those fields are read.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

public class BuyViPService$$ViewBinder<T extends BuyViPService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // the method in that failure. castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    // After each click it accepts, DebouncingOnClickListener ignores further clicks until a posted
    // reset runs. It then hands the clicked view to onViewClicked, which tells the three views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_promo_code, "field 'mBtnPromoCode' and method 'onViewClicked'");
    target.mBtnPromoCode = finder.castView(view, R.id.btn_promo_code, "field 'mBtnPromoCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_content, "field 'mLltContent'");
    target.mLltContent = finder.castView(view, R.id.llt_content, "field 'mLltContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the target keeps no view references after unbinding.
    target.flBack = null;
    target.tvTitle = null;
    target.tvScf = null;
    target.tv_dqdate = null;
    target.tv_dqrq = null;
    target.tvScdate = null;
    target.lvServer = null;
    target.btnGmfw = null;
    target.mBtnPromoCode = null;
    target.mLltContent = null;
  }
}
