/*
 * Binds the fragment's single list field to the view with id lv_past in bind and nulls it in
 * unbind, so the fragment holds no list reference after its view is destroyed.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class ThePastMessage$$ViewBinder<T extends net.lannevio.gold.rusher.app.fragment.main.ThePastMessage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_past, "field 'mXlvThePast'");
    target.mXlvThePast = finder.castView(view, R.id.lv_past, "field 'mXlvThePast'");
  }

  @Override
  public void unbind(T target) {
    target.mXlvThePast = null;
  }
}
