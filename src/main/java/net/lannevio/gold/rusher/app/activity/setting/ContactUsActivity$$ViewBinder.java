/*
 * Binds the contact screen's twelve views into the target activity's fields and nulls all twelve
 * on unbind. Each id is found with findRequiredView, which fails when the layout lacks it, then
 * cast to the field's declared type. Only the back control and the two link views are given
 * behaviour by the activity; the other nine are bound, and the activity sets text only on the
 * title.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // tvWeb is bound as a plain label; the clickable web link is tvWeblink below.
    view = finder.findRequiredView(source, R.id.tv_web, "field 'tvWeb'");
    target.tvWeb = finder.castView(view, R.id.tv_web, "field 'tvWeb'");
    // The activity attaches its click handler to this view, opening the web address.
    view = finder.findRequiredView(source, R.id.tv_weblink, "field 'tvWeblink'");
    target.tvWeblink = finder.castView(view, R.id.tv_weblink, "field 'tvWeblink'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_facebook, "field 'tvFacebook'");
    target.tvFacebook = finder.castView(view, R.id.tv_facebook, "field 'tvFacebook'");
    // Second clickable view; the activity opens the facebook page from it.
    view = finder.findRequiredView(source, R.id.tv_facebooklink, "field 'tvFacebooklink'");
    target.tvFacebooklink = finder.castView(view, R.id.tv_facebooklink, "field 'tvFacebooklink'");
    view = finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    target.tvCustomerPhone = finder.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    view = finder.findRequiredView(source, R.id.tv_hongkong_phone, "field 'tvHongkongPhone'");
    target.tvHongkongPhone = finder.castView(view, R.id.tv_hongkong_phone, "field 'tvHongkongPhone'");
    view = finder.findRequiredView(source, R.id.tv_fax, "field 'tvFax'");
    target.tvFax = finder.castView(view, R.id.tv_fax, "field 'tvFax'");
    view = finder.findRequiredView(source, R.id.tv_hongkongfaxnum, "field 'tvHongkongfaxnum'");
    target.tvHongkongfaxnum = finder.castView(view, R.id.tv_hongkongfaxnum, "field 'tvHongkongfaxnum'");
  }

  /**
   * Clears the same twelve fields bind filled; a field added to bind must also be nulled here so
   * the activity drops the view after unbind.
   */
  @Override public void unbind(T target) {
    target.flBack = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvWeb = null;
    target.tvWeblink = null;
    target.tvEmail = null;
    target.tvFacebook = null;
    target.tvFacebooklink = null;
    target.tvCustomerPhone = null;
    target.tvHongkongPhone = null;
    target.tvFax = null;
    target.tvHongkongfaxnum = null;
  }
}
