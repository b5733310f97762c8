/*
 * Fills the tutorial screen's pager, close text and root layout fields from the source by id and
 * clears them again. findRequiredView insists each view exists and castView converts it to the
 * field's type; unbind nulls the same three fields.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class StuddyActivity$$ViewBinder<T extends StuddyActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.vp_studdy, "field 'mVpStuddy'");
        target.mVpStuddy = finder.castView(view, R.id.vp_studdy, "field 'mVpStuddy'");
        view = finder.findRequiredView(source, R.id.tv_close_studdy, "field 'mTvCloseStuddy'");
        target.mTvCloseStuddy = finder.castView(view, R.id.tv_close_studdy, "field 'mTvCloseStuddy'");
        view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
        target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    }

    @Override
    public void unbind(T target) {

        target.mVpStuddy = null;
        target.mTvCloseStuddy = null;
        target.rootview = null;
    }
}
