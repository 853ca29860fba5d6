/*
 * Finds the list and the state view by ID under the source view, checks their types, and assigns
 * them to InfoCollectFragment. unbind nulls both fields.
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

public class InfoCollectFragment_ViewBinding implements Unbinder {
  private InfoCollectFragment target;

  @UiThread
  public InfoCollectFragment_ViewBinding(InfoCollectFragment target, View source) {
    this.target = target;

    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCollectFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
  }
}
