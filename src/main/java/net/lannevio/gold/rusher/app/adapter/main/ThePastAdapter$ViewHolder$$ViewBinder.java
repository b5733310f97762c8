/*
 * Fills each view field of ThePastAdapter.ViewHolder from a row view and clears those fields again
 * on unbind. bind resolves eleven ids in turn, each by a required lookup followed by a cast to the
 * field's declared type, so the row layout must hold all eleven ids with matching view classes.
 * unbind nulls the same eleven fields.
 */
package net.lannevio.gold.rusher.app.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

/** ButterKnife view binder for ThePastAdapter.ViewHolder. */
public class ThePastAdapter$ViewHolder$$ViewBinder<T extends ThePastAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to the holder. Each quoted string names its field in the error
   * raised when that id is missing. The fields are set independently of one another, so their
   * order carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.iv_jdpc, "field 'ivJdpc'");
    target.ivJdpc = finder.castView(view, R.id.iv_jdpc, "field 'ivJdpc'");
    view = finder.findRequiredView(source, R.id.tv_jdpc, "field 'tvJdpc'");
    target.tvJdpc = finder.castView(view, R.id.tv_jdpc, "field 'tvJdpc'");
    view = finder.findRequiredView(source, R.id.iv_pc, "field 'ivPc'");
    target.ivPc = finder.castView(view, R.id.iv_pc, "field 'ivPc'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.tv_jwone, "field 'tvJwone'");
    target.tvJwone = finder.castView(view, R.id.tv_jwone, "field 'tvJwone'");
    view = finder.findRequiredView(source, R.id.tv_jwtwo, "field 'tvJwtwo'");
    target.tvJwtwo = finder.castView(view, R.id.tv_jwtwo, "field 'tvJwtwo'");
    view = finder.findRequiredView(source, R.id.tv_ds, "field 'tvDs'");
    target.tvDs = finder.castView(view, R.id.tv_ds, "field 'tvDs'");
    view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'unread_msg_number'");
    target.unread_msg_number = finder.castView(view, R.id.unread_msg_number, "field 'unread_msg_number'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
  }

  /**
   * After this the holder keeps no view references, so it must be bound again before any field is
   * read.
   */
  @Override public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivJdpc = null;
    target.tvJdpc = null;
    target.ivPc = null;
    target.tvPic = null;
    target.tvJwone = null;
    target.tvJwtwo = null;
    target.tvDs = null;
    target.unread_msg_number = null;
    target.rlMsg = null;
  }
}
