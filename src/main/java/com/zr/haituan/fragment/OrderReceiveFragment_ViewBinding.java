/*
 * Binds an OrderReceiveFragment's refresh layout, list and empty-state view to views found under a
 * given root, and clears those references on unbind. The constructor must run before the fragment
 * touches these fields, and each binding can be unbound only once.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class OrderReceiveFragment_ViewBinding implements Unbinder {
  private OrderReceiveFragment target;

  @UiThread
  public OrderReceiveFragment_ViewBinding(OrderReceiveFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReceiveFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.display = null;
    target.emptyView = null;
  }
}
