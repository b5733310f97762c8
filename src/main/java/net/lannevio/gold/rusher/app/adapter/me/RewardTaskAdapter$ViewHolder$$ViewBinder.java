/*
 * Sets the ivImg, tvTaskTitle and tvTaskContent fields of RewardTaskAdapter.ViewHolder from a row
 * view and nulls them on unbind. Each id is required and cast to its field's type, so the row
 * layout must contain all three. A missing one raises an error naming the quoted field.
 */
package net.lannevio.gold.rusher.app.adapter.me;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

/** ButterKnife view binder for RewardTaskAdapter.ViewHolder. */
public class RewardTaskAdapter$ViewHolder$$ViewBinder<T extends RewardTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_task_title, "field 'tvTaskTitle'");
    target.tvTaskTitle = finder.castView(view, R.id.tv_task_title, "field 'tvTaskTitle'");
    view = finder.findRequiredView(source, R.id.tv_task_content, "field 'tvTaskContent'");
    target.tvTaskContent = finder.castView(view, R.id.tv_task_content, "field 'tvTaskContent'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvTaskTitle = null;
    target.tvTaskContent = null;
  }
}
