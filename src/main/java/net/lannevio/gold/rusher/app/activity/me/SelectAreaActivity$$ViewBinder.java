/*
 * Connects SelectAreaActivity to its layout. bind fills the title, search field and area list
 * fields from their required view ids, and makes the fl_back view call onViewClicked through a
 * debouncing click listener. unbind nulls the three fields but leaves the click listener on
 * fl_back in place.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lannevio.gold.rusher.app.R;

public class SelectAreaActivity$$ViewBinder<T extends SelectAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edt_search_area, "field 'mEdtSearchArea'");
    target.mEdtSearchArea = finder.castView(view, R.id.edt_search_area, "field 'mEdtSearchArea'");
    view = finder.findRequiredView(source, R.id.rcl_area, "field 'mRclArea'");
    target.mRclArea = finder.castView(view, R.id.rcl_area, "field 'mRclArea'");
    // fl_back is looked up only to attach the listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mEdtSearchArea = null;
    target.mRclArea = null;
  }
}
