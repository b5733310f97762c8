/*
 * Connects ChangePwd's ten view fields to the views of its inflated layout and releases them
 * again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. The quoted text names the field in the error raised when
 * a required view is absent. unbind sets the same ten fields back to null, so it belongs after
 * bind, once the views are no longer needed.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class ChangePwd$$ViewBinder<T extends ChangePwd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_oldepwd, "field 'tvOldepwd'");
    target.tvOldepwd = finder.castView(view, R.id.tv_oldepwd, "field 'tvOldepwd'");
    view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'etOldpwd'");
    target.etOldpwd = finder.castView(view, R.id.et_oldpwd, "field 'etOldpwd'");
    view = finder.findRequiredView(source, R.id.tv_newspwd, "field 'tvNewspwd'");
    target.tvNewspwd = finder.castView(view, R.id.tv_newspwd, "field 'tvNewspwd'");
    view = finder.findRequiredView(source, R.id.et_newspwd, "field 'etNewspwd'");
    target.etNewspwd = finder.castView(view, R.id.et_newspwd, "field 'etNewspwd'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // The llt_order_pwd view is stored in rlOrderPwd, which ChangePwd declares as a LinearLayout,
    // so the cast has to match that type.
    view = finder.findRequiredView(source, R.id.llt_order_pwd, "field 'rlOrderPwd'");
    target.rlOrderPwd = finder.castView(view, R.id.llt_order_pwd, "field 'rlOrderPwd'");
  }

  @Override
  public void unbind(T target) {
    target.flBack = null;
    target.tvTitle = null;
    target.tvOldepwd = null;
    target.etOldpwd = null;
    target.tvNewspwd = null;
    target.etNewspwd = null;
    target.tvPwd = null;
    target.etPwd = null;
    target.btnSend = null;
    target.rlOrderPwd = null;
  }
}
