/*
 * Connects SetPwdFragment to its layout. bind finds the new-password box, the confirm box and the
 * send button by id and stores them in the fragment's fields. It routes debounced button clicks to
 * the fragment's no-argument onViewClicked. unbind sets all three fields back to null.
 */
package net.lannevio.gold.rusher.app.fragment.setpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

public class SetPwdFragment$$ViewBinder<T extends net.lannevio.gold.rusher.app.fragment.setpwd.SetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mEtNewspwd = finder.castView(finder.findRequiredView(source, R.id.et_newspwd, "field 'mEtNewspwd'"), R.id.et_newspwd, "field 'mEtNewspwd'");
    target.mEtComfirmPwd = finder.castView(finder.findRequiredView(source, R.id.et_comfirm_pwd, "field 'mEtComfirmPwd'"), R.id.et_comfirm_pwd, "field 'mEtComfirmPwd'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener's view argument is dropped because the fragment's click method takes no
        // parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtNewspwd = null;
    target.mEtComfirmPwd = null;
    target.mBtnSend = null;
  }
}
