/*
 * Sets the tvServiceName and ivSelect fields of SelectHuoBiAdapter.ViewHolder from a row view and
 * nulls both on unbind. Each id is looked up as required and cast to its field's type, so the row
 * layout must contain both.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

/** ButterKnife view binder for SelectHuoBiAdapter.ViewHolder. */
public class SelectHuoBiAdapter$ViewHolder$$ViewBinder<T extends SelectHuoBiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
    target.tvServiceName = finder.castView(view, R.id.tv_service_name, "field 'tvServiceName'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
  }

  @Override public void unbind(T target) {
    target.tvServiceName = null;
    target.ivSelect = null;
  }
}
