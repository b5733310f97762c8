/*
 * Binds the back button, title and content container of the set-password screen to the activity's
 * fields, and unbind clears them. Clicks on the back button go through a debouncing listener to
 * onViewClicked, so rapid repeat taps do not each call finish.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

public class SetPwdActivity$$ViewBinder<T extends net.lannevio.gold.rusher.app.activity.me.SetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onViewClicked'");
    target.mFlBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'mFlBack'");
    // The listener is attached to the looked-up view itself, the same object stored in mFlBack,
    // and calls target.onViewClicked().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.llt_content, "field 'mLltContent'");
    target.mLltContent = (LinearLayout) finder.castView(view, R.id.llt_content, "field 'mLltContent'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listener stays on the view.
    target.mFlBack = null;
    target.mTvTitle = null;
    target.mLltContent = null;
  }
}
