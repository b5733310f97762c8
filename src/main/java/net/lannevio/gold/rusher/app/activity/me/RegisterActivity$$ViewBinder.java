/*
 * Looks up the seven views of RegisterActivity's layout by resource id, casts each one to the type
 * of its matching field and stores it on the activity, and later clears those fields again.
 * ButterKnife.bind in RegisterActivity.onCreate leads to bind, and ButterKnife.unbind in onDestroy
 * leads to unbind, so the fields hold views only between those two calls.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.view.DottedLineView;

public class RegisterActivity$$ViewBinder<T extends net.lannevio.gold.rusher.app.activity.me.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines finds a view, then casts
    // it, and the quoted text names the field in the error raised when the id is missing or the
    // view has another type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_tj, "field 'btnTj'");
    target.btnTj = (Button) finder.castView(view, R.id.btn_tj, "field 'btnTj'");
    view = (View) finder.findRequiredView(source, R.id.btn_fsyzm, "field 'btnFsyzm'");
    target.btnFsyzm = (Button) finder.castView(view, R.id.btn_fsyzm, "field 'btnFsyzm'");
    view = (View) finder.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountdown'");
    target.mTvCountdown = (TextView) finder.castView(view, R.id.tv_countdown, "field 'mTvCountdown'");
    view = (View) finder.findRequiredView(source, R.id.dotted_line, "field 'mDottedLine'");
    target.mDottedLine = (DottedLineView) finder.castView(view, R.id.dotted_line, "field 'mDottedLine'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field becomes null here, which is why RegisterActivity cancels its countdown,
    // whose callbacks touch these views, before calling unbind.
    target.flBack = null;
    target.tvTitle = null;
    target.etCode = null;
    target.btnTj = null;
    target.btnFsyzm = null;
    target.mTvCountdown = null;
    target.mDottedLine = null;
  }

}
