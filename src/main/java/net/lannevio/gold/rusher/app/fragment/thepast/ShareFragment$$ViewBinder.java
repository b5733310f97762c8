/*
 * Puts the list view with id lv_comment from the bound source into the ShareFragment target's
 * lvComment field in bind, and sets it back to null in unbind; findRequiredView fails if the view
 * is absent.
 */
package net.lannevio.gold.rusher.app.fragment.thepast;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.view.XListView;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
  }

  @Override public void unbind(T target) {
    target.lvComment = null;
  }
}
