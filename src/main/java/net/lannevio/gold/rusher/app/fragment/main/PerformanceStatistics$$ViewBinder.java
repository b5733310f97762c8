/*
 * Binds the five annotated view fields of the statistics fragment from an inflated view and clears
 * them again. bind looks up each id as a required view, which fails if the id is missing, and
 * casts it to the field's type, passing the field name for the error message. unbind sets the same
 * fields to null so the fragment holds no views after its view is gone.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class PerformanceStatistics$$ViewBinder<T extends net.lannevio.gold.rusher.app.fragment.main.PerformanceStatistics> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profit_loss, "field 'mTvProfitLoss'");
    target.mTvProfitLoss = finder.castView(view, R.id.tv_profit_loss, "field 'mTvProfitLoss'");
    view = finder.findRequiredView(source, R.id.ns_date, "field 'nsDate'");
    target.nsDate = finder.castView(view, R.id.ns_date, "field 'nsDate'");
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart1, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.lv_tongji, "field 'lv_tongji'");
    target.lv_tongji = finder.castView(view, R.id.lv_tongji, "field 'lv_tongji'");
    view = finder.findRequiredView(source, R.id.tv_statistics, "field 'mTvStatistics'");
    target.mTvStatistics = finder.castView(view, R.id.tv_statistics, "field 'mTvStatistics'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added to bind needs a matching line
    // here.
    target.mTvProfitLoss = null;
    target.nsDate = null;
    target.mChart = null;
    target.lv_tongji = null;
    target.mTvStatistics = null;
  }
}
