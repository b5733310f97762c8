/*
 * Fills the three view fields of a SettingAdapter.SettingHolder from a row view, and clears them
 * again. bind looks up each id in the source view through ButterKnife's Finder and casts the
 * result to the field's type. unbind nulls the same fields so the holder no longer references the
 * views.
 */
package net.lannevio.gold.rusher.app.adapter.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class SettingAdapter$SettingHolder$$ViewBinder<T extends SettingAdapter.SettingHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so all
        // three ids must exist in the row layout.
        view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
        target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
        view = finder.findRequiredView(source, R.id.ll_seting_item, "field 'llSetingItem'");
        target.llSetingItem = finder.castView(view, R.id.ll_seting_item, "field 'llSetingItem'");
    }

    @Override
    public void unbind(T target) {
        target.ivSetting = null;
        target.tvSetting = null;
        target.llSetingItem = null;
    }
}
