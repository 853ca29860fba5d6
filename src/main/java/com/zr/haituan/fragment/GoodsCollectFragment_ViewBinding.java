/*
 * Binds the pull-to-refresh list and the empty view of the collection fragment's layout to its
 * fields; both are required, so a missing id fails at bind time. unbind nulls both fields, and a
 * second unbind throws.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class GoodsCollectFragment_ViewBinding implements Unbinder {
  private GoodsCollectFragment target;

  @UiThread
  public GoodsCollectFragment_ViewBinding(GoodsCollectFragment target, View source) {
    this.target = target;

    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
  }
}
