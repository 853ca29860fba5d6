/*
 * Finds IndexFragment's six views by ID under the source view, checks each against its field's
 * type, and assigns them to the fragment. No click listeners are set here; clicks are wired in
 * IndexFragment.initEvent. unbind nulls every field and may run only once.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;
import com.zr.haituan.view.IndicatorView;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class.
    // The description names the field in that error.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.homeClassIndicator = Utils.findRequiredViewAsType(source, R.id.home_class_indicator, "field 'homeClassIndicator'", IndicatorView.class);
    target.homeDisplay = Utils.findRequiredViewAsType(source, R.id.home_display, "field 'homeDisplay'", RecyclerView.class);
    target.homeData = Utils.findRequiredViewAsType(source, R.id.home_data, "field 'homeData'", NestedScrollView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.homeClassIndicator = null;
    target.homeDisplay = null;
    target.homeData = null;
    target.emptyview = null;
    target.refresh = null;
  }
}
