/*
 * Links the name and value text views of a StatistcsAdapter.ViewHolder to a row view, and releases
 * them. bind requires both ids in the layout and casts each view it finds to TextView. unbind sets
 * both fields to null.
 */
package net.lannevio.gold.rusher.app.adapter.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class StatistcsAdapter$ViewHolder$$ViewBinder<T extends StatistcsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_dsname, "field 'tvDsname'");
        target.tvDsname = finder.castView(view, R.id.tv_dsname, "field 'tvDsname'");
        view = finder.findRequiredView(source, R.id.tv_dspoint, "field 'tvDspoint'");
        target.tvDspoint = finder.castView(view, R.id.tv_dspoint, "field 'tvDspoint'");
    }

    @Override
    public void unbind(T target) {
        target.tvDsname = null;
        target.tvDspoint = null;
    }
}
