/*
 * Binds the three views of the terms screen into TermsConditionActivity's package-private fields
 * and clears them again; bind must run before those fields are read.
 */
package net.lannevio.gold.rusher.app.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lannevio.gold.rusher.app.R;

public class TermsConditionActivity$$ViewBinder<T extends TermsConditionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout lacks the id, and the quoted field name goes into
        // that error message.
        view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references so the views can be released with the
        // layout.
        target.flBack = null;
        target.tvTitle = null;
        target.mWebView = null;
    }
}
