/*
 * Connects the views of the VIP purchase confirmation screen to the fields of BuyVipServiceNext
 * and sends clicks on four of them to that activity's onViewClicked. The activity calls
 * ButterKnife.bind right after setContentView, and that call runs bind here. Both bind and unbind
 * walk the same eleven fields.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

public class BuyVipServiceNext$$ViewBinder<T extends BuyVipServiceNext> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is fetched with findRequiredView, which fails at bind time with the given
   * description if the id is missing. So every id listed here must exist in the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    // Four views (fl_back, tv_hb, tv_fkfs and btn_ok) get a debouncing listener. Each listener
    // forwards to the single onViewClicked, which then switches on the view id. The debouncing
    // base guards against rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are only cast and stored. castView checks the view's runtime
    // type against the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_hbt, "field 'tvHbt'");
    target.tvHbt = finder.castView(view, R.id.tv_hbt, "field 'tvHbt'");
    view = finder.findRequiredView(source, R.id.tv_hb, "field 'tvHb' and method 'onViewClicked'");
    target.tvHb = finder.castView(view, R.id.tv_hb, "field 'tvHb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fyb, "field 'tvFyb'");
    target.tvFyb = finder.castView(view, R.id.tv_fyb, "field 'tvFyb'");
    view = finder.findRequiredView(source, R.id.tv_fy, "field 'tvFy'");
    target.tvFy = finder.castView(view, R.id.tv_fy, "field 'tvFy'");
    view = finder.findRequiredView(source, R.id.tv_ffb, "field 'tvFfb'");
    target.tvFfb = finder.castView(view, R.id.tv_ffb, "field 'tvFfb'");
    view = finder.findRequiredView(source, R.id.tv_fw, "field 'tvFw'");
    target.tvFw = finder.castView(view, R.id.tv_fw, "field 'tvFw'");
    view = finder.findRequiredView(source, R.id.tv_fkfst, "field 'tvFkfst'");
    target.tvFkfst = finder.castView(view, R.id.tv_fkfst, "field 'tvFkfst'");
    view = finder.findRequiredView(source, R.id.tv_fkfs, "field 'tvFkfs' and method 'onViewClicked'");
    target.tvFkfs = finder.castView(view, R.id.tv_fkfs, "field 'tvFkfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every bound field so the target stops holding views after release. The listeners set in
   * bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.flBack = null;
    target.tvTitle = null;
    target.tvHbt = null;
    target.tvHb = null;
    target.tvFyb = null;
    target.tvFy = null;
    target.tvFfb = null;
    target.tvFw = null;
    target.tvFkfst = null;
    target.tvFkfs = null;
    target.btnOk = null;
  }
}
