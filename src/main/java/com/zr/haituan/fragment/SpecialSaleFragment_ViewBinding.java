/*
 * Binds the list and empty views of SpecialSaleFragment's layout into its fields and fails at bind
 * time if either id is missing or has the wrong type. unbind clears both fields. A second unbind
 * throws IllegalStateException, since the first one nulls target.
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

public class SpecialSaleFragment_ViewBinding implements Unbinder {
  private SpecialSaleFragment target;

  @UiThread
  public SpecialSaleFragment_ViewBinding(SpecialSaleFragment target, View source) {
    this.target = target;

    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
  }
}
