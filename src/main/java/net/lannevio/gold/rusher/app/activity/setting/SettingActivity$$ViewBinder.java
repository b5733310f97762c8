/*
 * Fills the target screen's back, title and grid fields from the source and clears them again.
 * bind looks each id up with findRequiredView, which insists the view exists, then castView turns
 * it into the field's declared type; unbind sets the same three fields back to null.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.gv_setting, "field 'gvSetting'");
        target.gvSetting = finder.castView(view, R.id.gv_setting, "field 'gvSetting'");
    }

    @Override
    public void unbind(T target) {

        target.flBack = null;
        target.tvTitle = null;
        target.gvSetting = null;
    }
}
