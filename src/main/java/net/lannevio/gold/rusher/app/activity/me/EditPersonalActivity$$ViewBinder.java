/*
 * Copies the views of the profile-editing layout into the target activity's fields, and later
 * clears those fields. bind looks up sixteen view ids in source through the finder and casts each
 * view to its field's type. unbind sets the same sixteen fields back to null. Both methods must
 * match the activity's @Bind fields one for one, so adding or removing a bound view means changing
 * both.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class EditPersonalActivity$$ViewBinder<T extends EditPersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field costs two finder calls: findRequiredView gets the view for the id, and castView
   * narrows it to the declared field type. The quoted field name is the text ButterKnife puts in
   * its error if the id is missing from source or the view has a different type. The local view
   * variable is reused for every pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    // The assignment compiles against the field's own type, here FrameLayout. A layout whose view
    // under fl_back has another class fails when bind runs, not at a later use.
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_img_title, "field 'ivImgTitle'");
    target.ivImgTitle = finder.castView(view, R.id.iv_img_title, "field 'ivImgTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName'");
    target.rlUserName = finder.castView(view, R.id.rl_user_name, "field 'rlUserName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.rl_user_email, "field 'rlUserEmail'");
    target.rlUserEmail = finder.castView(view, R.id.rl_user_email, "field 'rlUserEmail'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.rl_user_qq, "field 'rlUserQq'");
    target.rlUserQq = finder.castView(view, R.id.rl_user_qq, "field 'rlUserQq'");
    view = finder.findRequiredView(source, R.id.tv_wetchat, "field 'tvWetchat'");
    target.tvWetchat = finder.castView(view, R.id.tv_wetchat, "field 'tvWetchat'");
    view = finder.findRequiredView(source, R.id.rl_user_wetchat, "field 'rlUserWetchat'");
    target.rlUserWetchat = finder.castView(view, R.id.rl_user_wetchat, "field 'rlUserWetchat'");
    view = finder.findRequiredView(source, R.id.tv_webo, "field 'tvWebo'");
    target.tvWebo = finder.castView(view, R.id.tv_webo, "field 'tvWebo'");
    view = finder.findRequiredView(source, R.id.rl_user_webo, "field 'rlUserWebo'");
    target.rlUserWebo = finder.castView(view, R.id.rl_user_webo, "field 'rlUserWebo'");
    view = finder.findRequiredView(source, R.id.tv_fac, "field 'tvFac'");
    target.tvFac = finder.castView(view, R.id.tv_fac, "field 'tvFac'");
    view = finder.findRequiredView(source, R.id.rl_user_fac, "field 'rlUserFac'");
    target.rlUserFac = finder.castView(view, R.id.rl_user_fac, "field 'rlUserFac'");
  }

  /**
   * This leaves the activity holding no view references after unbind. Any field added to bind
   * needs a matching null assignment here, or that view stays referenced.
   */
  @Override public void unbind(T target) {
    target.flBack = null;
    target.tvTitle = null;
    target.ivImgTitle = null;
    target.tvName = null;
    target.rlUserName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.rlUserEmail = null;
    target.tvQq = null;
    target.rlUserQq = null;
    target.tvWetchat = null;
    target.rlUserWetchat = null;
    target.tvWebo = null;
    target.rlUserWebo = null;
    target.tvFac = null;
    target.rlUserFac = null;
  }
}
