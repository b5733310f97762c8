/*
 * Looks up the guide ViewPager by id for GuideActivity's mVpGuide field on bind, failing if the
 * layout lacks vp_guide, and nulls the field on unbind.
 */
package net.lannevio.gold.rusher.app.activity.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_guide, "field 'mVpGuide'");
        target.mVpGuide = finder.castView(view, R.id.vp_guide, "field 'mVpGuide'");
    }

    @Override
    public void unbind(T target) {
        target.mVpGuide = null;
    }
}
