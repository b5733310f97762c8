/*
 * Connects SendCodeFragment to its inflated layout. bind looks up the area label, the phone box
 * and the send button by id and stores them in the fragment's fields. It also routes clicks on the
 * label and the button to the fragment's onViewClicked, passing the clicked view so the fragment
 * can switch on its id. unbind clears the same three fields, so the fragment keeps no views once
 * its layout is gone.
 */
package net.lannevio.gold.rusher.app.fragment.setpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

public class SendCodeFragment$$ViewBinder<T extends net.lannevio.gold.rusher.app.fragment.setpwd.SendCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife puts in the error it raises if this id is absent
    // from the layout, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_select_area, "field 'mTvSelectArea' and method 'onViewClicked'");
    target.mTvSelectArea = finder.castView(view, R.id.tv_select_area, "field 'mTvSelectArea'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhoneNum = finder.castView(finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'"), R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = finder.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvSelectArea = null;
    target.mEtPhoneNum = null;
    target.mBtnSendCode = null;
  }
}
