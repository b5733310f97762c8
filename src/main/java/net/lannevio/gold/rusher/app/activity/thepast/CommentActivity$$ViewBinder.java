/*
 * Connects CommentActivity's layout to its fields and click handler. bind looks up each required
 * view in source by resource id, casts it to the field's declared type, stores it on target, and
 * wires seven views so that a click calls target.onViewClicked. unbind clears the same 25 fields
 * afterward. bind must run before the activity touches any of these fields, and CommentActivity
 * calls ButterKnife.bind right after setContentView for that reason.
 */
package net.lannevio.gold.rusher.app.activity.thepast;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

/**
 * The type parameter lets one binder serve CommentActivity or any subclass, because every
 * assignment goes through the activity's package-visible fields.
 */
public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, source is the activity itself. Each description string is used only in the
   * exception ButterKnife raises when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field and the listener, so the stored field and the click source
    // are the same view instance.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    // DebouncingOnClickListener turns clicking off after a click and turns it back on by posting
    // to the view, so a second tap before that post runs is dropped. Every listener here forwards
    // to the single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field binding: no listener is attached, and the error description names only the
    // field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    target.ivJdpc = finder.castView(finder.findRequiredView(source, R.id.iv_jdpc, "field 'ivJdpc'"), R.id.iv_jdpc, "field 'ivJdpc'");
    target.tvJdpc = finder.castView(finder.findRequiredView(source, R.id.tv_jdpc, "field 'tvJdpc'"), R.id.tv_jdpc, "field 'tvJdpc'");
    target.ivPc = finder.castView(finder.findRequiredView(source, R.id.iv_pc, "field 'ivPc'"), R.id.iv_pc, "field 'ivPc'");
    target.tvPic = finder.castView(finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
    target.tvJwone = finder.castView(finder.findRequiredView(source, R.id.tv_jwone, "field 'tvJwone'"), R.id.tv_jwone, "field 'tvJwone'");
    target.tvJwtwo = finder.castView(finder.findRequiredView(source, R.id.tv_jwtwo, "field 'tvJwtwo'"), R.id.tv_jwtwo, "field 'tvJwtwo'");
    target.tvDs = finder.castView(finder.findRequiredView(source, R.id.tv_ds, "field 'tvDs'"), R.id.tv_ds, "field 'tvDs'");
    target.tvCommentNumber = finder.castView(finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'"), R.id.tv_comment_number, "field 'tvCommentNumber'");
    view = finder.findRequiredView(source, R.id.ll_tab_comment, "field 'llTabComment' and method 'onViewClicked'");
    target.llTabComment = finder.castView(view, R.id.ll_tab_comment, "field 'llTabComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareNumber = finder.castView(finder.findRequiredView(source, R.id.tv_share_number, "field 'tvShareNumber'"), R.id.tv_share_number, "field 'tvShareNumber'");
    target.tvShare = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.ll_tab_share, "field 'llTabShare' and method 'onViewClicked'");
    target.llTabShare = finder.castView(view, R.id.ll_tab_share, "field 'llTabShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZanNumber = finder.castView(finder.findRequiredView(source, R.id.tv_zan_number, "field 'tvZanNumber'"), R.id.tv_zan_number, "field 'tvZanNumber'");
    target.tv_comment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'"), R.id.tv_comment, "field 'tv_comment'");
    target.tv_zan = finder.castView(finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'"), R.id.tv_zan, "field 'tv_zan'");
    view = finder.findRequiredView(source, R.id.ll_tab_zan, "field 'llTabZan' and method 'onViewClicked'");
    target.llTabZan = finder.castView(view, R.id.ll_tab_zan, "field 'llTabZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLeft is stored without castView because its field is declared as a plain View.
    target.viewLeft = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.vpComment = finder.castView(finder.findRequiredView(source, R.id.vp_comment, "field 'vpComment'"), R.id.vp_comment, "field 'vpComment'");
    view = finder.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onViewClicked'");
    target.llReview = finder.castView(view, R.id.ll_review, "field 'llReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shares, "field 'llShares' and method 'onViewClicked'");
    target.llShares = finder.castView(view, R.id.ll_shares, "field 'llShares'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ydz = finder.castView(finder.findRequiredView(source, R.id.tv_ydz, "field 'tv_ydz'"), R.id.tv_ydz, "field 'tv_ydz'");
    // ll_zan_hao has no field, so only its click is wired, and unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.ll_zan_hao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 25 bound fields so the activity drops its view references. The click listeners stay
   * set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.flBack = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivJdpc = null;
    target.tvJdpc = null;
    target.ivPc = null;
    target.tvPic = null;
    target.tvJwone = null;
    target.tvJwtwo = null;
    target.tvDs = null;
    target.tvCommentNumber = null;
    target.llTabComment = null;
    target.tvShareNumber = null;
    target.tvShare = null;
    target.llTabShare = null;
    target.tvZanNumber = null;
    target.tv_comment = null;
    target.tv_zan = null;
    target.llTabZan = null;
    target.viewLeft = null;
    target.vpComment = null;
    target.llReview = null;
    target.llShares = null;
    target.tv_ydz = null;
  }
}
