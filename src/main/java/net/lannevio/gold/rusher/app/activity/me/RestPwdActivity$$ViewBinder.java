/*
 * Wires RestPwdActivity's six @Bind fields to views found by id when ButterKnife.bind runs,
 * casting each view to the field's type. unbind nulls the same fields again.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class RestPwdActivity$$ViewBinder<T extends RestPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so the layout must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_newspwd, "field 'etNewspwd'");
    target.etNewspwd = finder.castView(view, R.id.et_newspwd, "field 'etNewspwd'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
  }

  @Override
  public void unbind(T target) {
    // After this the target's view fields are null, so code using them must run between bind and
    // unbind.
    target.flBack = null;
    target.tvTitle = null;
    target.etNewspwd = null;
    target.tvPwd = null;
    target.etPwd = null;
    target.btnSend = null;
  }
}
