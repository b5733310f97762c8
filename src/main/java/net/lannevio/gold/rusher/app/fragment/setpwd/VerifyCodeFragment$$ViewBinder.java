/*
 * Connects VerifyCodeFragment to its layout. bind finds the code box, the submit and send-again
 * buttons, the countdown text and the DottedLineView by id, and stores them in the fragment's
 * fields. Debounced clicks from both buttons go to onViewClicked with the clicked view, so the
 * fragment can switch on its id. unbind sets all five fields to null; the fragment cancels its
 * countdown just before calling unbind, because the timer's callbacks use these fields.
 */
package net.lannevio.gold.rusher.app.fragment.setpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.view.DottedLineView;

public class VerifyCodeFragment$$ViewBinder<T extends net.lannevio.gold.rusher.app.fragment.setpwd.VerifyCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mEtCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'"), R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view variable is reused; the submit button's listener is already attached before the
    // variable is overwritten with the send-again button.
    view = finder.findRequiredView(source, R.id.btn_send_again, "field 'mBtnSendAgain' and method 'onViewClicked'");
    target.mBtnSendAgain = finder.castView(view, R.id.btn_send_again, "field 'mBtnSendAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountdown = finder.castView(finder.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountdown'"), R.id.tv_countdown, "field 'mTvCountdown'");
    // castView checks that the view found is a DottedLineView before assigning it, and reports the
    // field name if it is not.
    target.mDottedLine = finder.castView(finder.findRequiredView(source, R.id.dotted_line, "field 'mDottedLine'"), R.id.dotted_line, "field 'mDottedLine'");
  }

  @Override
  public void unbind(T target) {
    target.mEtCode = null;
    target.mBtnSubmit = null;
    target.mBtnSendAgain = null;
    target.mTvCountdown = null;
    target.mDottedLine = null;
  }
}
