/*
 * Binds the language screen's back control, title, three radio buttons and their radio group into
 * the target activity's fields, and nulls all six on unbind. Each id is found with
 * findRequiredView, which fails when the layout lacks it, then cast to the field's type. The
 * activity selects buttons through the group by their ids, so both must come from the same layout.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rb_ftzw, "field 'rbFtzw'");
    target.rbFtzw = finder.castView(view, R.id.rb_ftzw, "field 'rbFtzw'");
    view = finder.findRequiredView(source, R.id.rb_jtzw, "field 'rbJtzw'");
    target.rbJtzw = finder.castView(view, R.id.rb_jtzw, "field 'rbJtzw'");
    view = finder.findRequiredView(source, R.id.rb_english, "field 'rbEnglish'");
    target.rbEnglish = finder.castView(view, R.id.rb_english, "field 'rbEnglish'");
    // The group whose check-change listener applies the language; it is bound last but order has
    // no effect here.
    view = finder.findRequiredView(source, R.id.rg_language, "field 'rgLanguage'");
    target.rgLanguage = finder.castView(view, R.id.rg_language, "field 'rgLanguage'");
  }

  /**
   * Clears the same six fields bind filled.
   */
  @Override public void unbind(T target) {
    target.flBack = null;
    target.tvTitle = null;
    target.rbFtzw = null;
    target.rbJtzw = null;
    target.rbEnglish = null;
    target.rgLanguage = null;
  }
}
