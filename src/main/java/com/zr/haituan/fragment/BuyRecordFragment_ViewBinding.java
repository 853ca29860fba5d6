/*
 * Built by ButterKnife.bind in BuyRecordFragment.inflaterView, it looks up both views in the
 * inflated layout and sets the fragment's fields, and unbind sets them back to null.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

/**
 * Binds BuyRecordFragment's empty view and list.
 */
public class BuyRecordFragment_ViewBinding implements Unbinder {
  private BuyRecordFragment target;

  @UiThread
  public BuyRecordFragment_ViewBinding(BuyRecordFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in its
    // message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordFragment target = this.target;
    // Clearing target makes a second unbind throw, so unbind may run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.display = null;
  }
}
