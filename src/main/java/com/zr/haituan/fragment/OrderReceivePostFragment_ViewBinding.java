/*
 * Binds the list, empty view, totals label and bottom bar of an OrderReceivePostFragment from a
 * root view and clears them on unbind. postBottom is looked up as a plain View, so any view type
 * at that id is accepted, while the other three must match their declared types.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class OrderReceivePostFragment_ViewBinding implements Unbinder {
  private OrderReceivePostFragment target;

  @UiThread
  public OrderReceivePostFragment_ViewBinding(OrderReceivePostFragment target, View source) {
    this.target = target;

    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.postTotal = Utils.findRequiredViewAsType(source, R.id.post_total, "field 'postTotal'", TextView.class);
    target.postBottom = Utils.findRequiredView(source, R.id.post_bottom, "field 'postBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReceivePostFragment target = this.target;
    // Throws on a second unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
    target.postTotal = null;
    target.postBottom = null;
  }
}
