/*
 * Wires RewardTask's six @Bind fields, including the image and the reward list, to views found by
 * id when ButterKnife.bind runs. unbind nulls them again.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class RewardTask$$ViewBinder<T extends RewardTask> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_reward_title, "field 'tvRewardTitle'");
    target.tvRewardTitle = finder.castView(view, R.id.tv_reward_title, "field 'tvRewardTitle'");
    view = finder.findRequiredView(source, R.id.tv_reward_content, "field 'tvRewardContent'");
    target.tvRewardContent = finder.castView(view, R.id.tv_reward_content, "field 'tvRewardContent'");
    // lvReward must be a ListView in the layout; castView fails with the quoted field name if the
    // id resolves to another view type.
    view = finder.findRequiredView(source, R.id.lv_reward, "field 'lvReward'");
    target.lvReward = finder.castView(view, R.id.lv_reward, "field 'lvReward'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field, so the activity stops referencing its views.
    target.flBack = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.tvRewardTitle = null;
    target.tvRewardContent = null;
    target.lvReward = null;
  }
}
