/*
 * Sets the tvServiceName, tvServiceMoney and ivSelect fields of SelectServiceAdapter.ViewHolder
 * from a row view and nulls all three on unbind. Each id is looked up as required and cast to its
 * field's declared type, so the row layout must contain all three, or binding fails with an error
 * naming the quoted field.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

/** ButterKnife view binder for SelectServiceAdapter.ViewHolder. */
public class SelectServiceAdapter$ViewHolder$$ViewBinder<T extends SelectServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
    target.tvServiceName = finder.castView(view, R.id.tv_service_name, "field 'tvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_money, "field 'tvServiceMoney'");
    target.tvServiceMoney = finder.castView(view, R.id.tv_service_money, "field 'tvServiceMoney'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
  }

  @Override public void unbind(T target) {
    target.tvServiceName = null;
    target.tvServiceMoney = null;
    target.ivSelect = null;
  }
}
