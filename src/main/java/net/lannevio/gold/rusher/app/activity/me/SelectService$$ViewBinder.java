/*
 * Attaches the six select-service views to the activity's fields by resource id, and unbind later
 * clears them. findRequiredView fails if an id is missing from the inflated layout. castView fails
 * if the view is a different widget type. The quoted field name appears only in those failure
 * messages. bind must run after the layout is set, because it looks the views up in the inflated
 * hierarchy.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class SelectService$$ViewBinder<T extends net.lannevio.gold.rusher.app.activity.me.SelectService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // the cast.
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_fwsm, "field 'tvFwsm'");
    target.tvFwsm = (TextView) finder.castView(view, R.id.tv_fwsm, "field 'tvFwsm'");
    view = finder.findRequiredView(source, R.id.lv_server, "field 'lvServer'");
    target.lvServer = (ListView) finder.castView(view, R.id.lv_server, "field 'lvServer'");
    view = finder.findRequiredView(source, R.id.btn_gmfw, "field 'btnGmfw'");
    target.btnGmfw = (Button) finder.castView(view, R.id.btn_gmfw, "field 'btnGmfw'");
    view = finder.findRequiredView(source, R.id.btn_canel, "field 'btnCanel'");
    target.btnCanel = (Button) finder.castView(view, R.id.btn_canel, "field 'btnCanel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the target from holding views after teardown; a field added
    // to bind needs a matching line here.
    target.flBack = null;
    target.tvTitle = null;
    target.tvFwsm = null;
    target.lvServer = null;
    target.btnGmfw = null;
    target.btnCanel = null;
  }
}
