/*
 * Looks up the eight views of RegisterCodeActivity's layout by resource id, casts each one to its
 * field's type and stores it on the activity, and later sets those fields back to null.
 * ButterKnife.bind in RegisterCodeActivity.onCreate leads to bind, so the views are ready before
 * any listener there is attached.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class RegisterCodeActivity$$ViewBinder<T extends net.lannevio.gold.rusher.app.activity.me.RegisterCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable serves every lookup. The quoted field name goes into the error raised
    // when an id is missing from the layout or its view has another type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_area, "field 'mTvSelectArea'");
    target.mTvSelectArea = (TextView) finder.castView(view, R.id.tv_select_area, "field 'mTvSelectArea'");
    view = (View) finder.findRequiredView(source, R.id.tv_tmm, "field 'tvTmm'");
    target.tvTmm = (TextView) finder.castView(view, R.id.tv_tmm, "field 'tvTmm'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_tjm, "field 'tvTjm'");
    target.tvTjm = (TextView) finder.castView(view, R.id.tv_tjm, "field 'tvTjm'");
    view = (View) finder.findRequiredView(source, R.id.et_tjr, "field 'etTjr'");
    target.etTjr = (EditText) finder.castView(view, R.id.et_tjr, "field 'etTjr'");
    view = (View) finder.findRequiredView(source, R.id.btn_fsyzm, "field 'btnFsyzm'");
    target.btnFsyzm = (Button) finder.castView(view, R.id.btn_fsyzm, "field 'btnFsyzm'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any code that still touches these fields would fail, because each one is
    // set to null.
    target.flBack = null;
    target.tvTitle = null;
    target.mTvSelectArea = null;
    target.tvTmm = null;
    target.etPhone = null;
    target.tvTjm = null;
    target.etTjr = null;
    target.btnFsyzm = null;
  }

}
