/*
 * Fills the six view fields of the notification settings screen from the source and clears them
 * again. Each view is looked up by id with findRequiredView and then cast by castView to the
 * field's declared type, including the progress bar and the radio group with its two buttons;
 * unbind nulls all six.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class SignalNotificationActivity$$ViewBinder<T extends SignalNotificationActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // rbKftz and rbGbtz are bound separately from their group rgTz, so the screen can check a
        // single button while it listens on the group.
        view = finder.findRequiredView(source, R.id.rb_kftz, "field 'rbKftz'");
        target.rbKftz = finder.castView(view, R.id.rb_kftz, "field 'rbKftz'");
        view = finder.findRequiredView(source, R.id.rb_gbtz, "field 'rbGbtz'");
        target.rbGbtz = finder.castView(view, R.id.rb_gbtz, "field 'rbGbtz'");
        view = finder.findRequiredView(source, R.id.rg_tz, "field 'rgTz'");
        target.rgTz = finder.castView(view, R.id.rg_tz, "field 'rgTz'");
        view = finder.findRequiredView(source, R.id.pb_singal, "field 'mPbSingal'");
        target.mPbSingal = finder.castView(view, R.id.pb_singal, "field 'mPbSingal'");
    }

    @Override
    public void unbind(T target) {

        target.flBack = null;
        target.tvTitle = null;
        target.rbKftz = null;
        target.rbGbtz = null;
        target.rgTz = null;
        target.mPbSingal = null;
    }
}
