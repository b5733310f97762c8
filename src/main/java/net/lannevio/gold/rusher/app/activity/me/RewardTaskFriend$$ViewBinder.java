/*
 * Connects the RewardTaskFriend screen to its layout. bind looks up each of eight view ids in the
 * source, casts each view to its field's type and stores it in the matching field of the target.
 * unbind sets those same eight fields back to null. bind has to run on the inflated layout before
 * the activity uses any of these fields.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class RewardTaskFriend$$ViewBinder<T extends RewardTaskFriend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted field text names the field in the error raised when
    // the id is absent or the view cannot be cast.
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
    view = finder.findRequiredView(source, R.id.tv_recommended_content, "field 'mTvRecommendedContent'");
    target.mTvRecommendedContent = finder.castView(view, R.id.tv_recommended_content, "field 'mTvRecommendedContent'");
    view = finder.findRequiredView(source, R.id.llt_content, "field 'mLltContent'");
    target.mLltContent = finder.castView(view, R.id.llt_content, "field 'mLltContent'");
  }

  @Override public void unbind(T target) {
    // After unbind these fields are null, so view code that runs later must not touch them.
    target.flBack = null;
    target.tvTitle = null;
    target.llWetchat = null;
    target.llQq = null;
    target.llFacebook = null;
    target.llWebo = null;
    target.mTvRecommendedContent = null;
    target.mLltContent = null;
  }
}
