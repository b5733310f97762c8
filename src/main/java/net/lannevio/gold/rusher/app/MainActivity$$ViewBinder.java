/*
 * Connects MainActivity's annotated fields and click handler to the views of its inflated layout.
 * bind looks up each of the six views by id, casts it to the field's type and stores it, and gives
 * the help and setting icons a listener that calls onViewClicked; unbind later clears the same six
 * fields.
 */
package net.lannevio.gold.rusher.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in the error, so a layout missing any of these six ids stops binding.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack'");
    target.mFlBack = finder.castView(view, R.id.fl_back, "field 'mFlBack'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'mIvHelp' and method 'onViewClicked'");
    target.mIvHelp = finder.castView(view, R.id.iv_help, "field 'mIvHelp'");
    // Both icons share onViewClicked, which tells them apart by view id; the debouncing base class
    // ignores a repeat tap that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout_main, "field 'mTabLayoutMain'");
    target.mTabLayoutMain = finder.castView(view, R.id.tabLayout_main, "field 'mTabLayoutMain'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.vp_main, "field 'mVpMain'");
  }

  @Override
  public void unbind(T target) {
    target.mFlBack = null;
    target.mIvHelp = null;
    target.mTvTitle = null;
    target.mIvSetting = null;
    target.mTabLayoutMain = null;
    target.mVpMain = null;
  }
}
