/*
 * Wires the views of RegisterNameActivity's layout into its seven @Bind fields and clears them
 * again. ButterKnife.bind in the activity's onCreate ends up in bind, which looks each id up in
 * the source and casts the view to the field's declared type. unbind sets the same seven fields
 * back to null, so the activity holds no views after it.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class RegisterNameActivity$$ViewBinder<T extends RegisterNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the layout the
    // activity set before binding. Every id listed here must therefore exist in that layout.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tv_remain_length, "field 'mTvRemainLength'");
    target.mTvRemainLength = finder.castView(view, R.id.tv_remain_length, "field 'mTvRemainLength'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so code that touches them must run between
    // bind and unbind.
    target.flBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etPwd = null;
    target.etEmail = null;
    target.btnNext = null;
    target.mTvRemainLength = null;
  }
}
