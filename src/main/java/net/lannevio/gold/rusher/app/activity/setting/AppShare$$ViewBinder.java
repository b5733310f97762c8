/*
 * Binds the share screen's six views, the back control, the title and four platform buttons, into
 * the target activity's fields, and nulls them on unbind. Each id is looked up with
 * findRequiredView, which fails if the layout lacks it, and cast to the field's type. AppShare
 * registers itself as click listener on the four button fields once this binding has run.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class AppShare$$ViewBinder<T extends AppShare> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_wetchat, "field 'llWetchat'");
    target.llWetchat = finder.castView(view, R.id.ll_wetchat, "field 'llWetchat'");
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq'");
    target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
    view = finder.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook'");
    target.llFacebook = finder.castView(view, R.id.ll_facebook, "field 'llFacebook'");
    view = finder.findRequiredView(source, R.id.ll_webo, "field 'llWebo'");
    target.llWebo = finder.castView(view, R.id.ll_webo, "field 'llWebo'");
  }

  /**
   * Clears the same six fields bind filled; a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.flBack = null;
    target.tvTitle = null;
    target.llWetchat = null;
    target.llQq = null;
    target.llFacebook = null;
    target.llWebo = null;
  }
}
