/*
 * Binds the refresh layout, list, search box and empty view of OrderPostOtherFragment to its
 * fields by id, and clears them in unbind. A missing id makes ButterKnife's findRequiredViewAsType
 * throw while the binding is made.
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
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

public class OrderPostOtherFragment_ViewBinding implements Unbinder {
  private OrderPostOtherFragment target;

  @UiThread
  public OrderPostOtherFragment_ViewBinding(OrderPostOtherFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", RecyclerView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ClearEditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPostOtherFragment target = this.target;
    // Guard against double unbinding: the target is dropped before the fields are nulled, so a
    // repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.display = null;
    target.titleSearch = null;
    target.emptyView = null;
  }
}
