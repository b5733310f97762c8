/*
 * Connects EditBindEmailActivity's four view fields to its layout and routes clicks on the back
 * frame and the confirm button to onViewClicked. Each required view is found by id in source and
 * cast to its field's type. The same view is then given a DebouncingOnClickListener that forwards
 * the clicked view, so onViewClicked tells the two apart by id. unbind clears the four fields but
 * leaves the listeners on the views.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

public class EditBindEmailActivity$$ViewBinder<T extends EditBindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onViewClicked'");
    target.mFlBack = finder.castView(view, R.id.fl_back, "field 'mFlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_email_number, "field 'mEtEmailNumber'");
    target.mEtEmailNumber = finder.castView(view, R.id.et_email_number, "field 'mEtEmailNumber'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFlBack = null;
    target.mTvTitle = null;
    target.mEtEmailNumber = null;
    target.mBtConfirm = null;
  }
}
