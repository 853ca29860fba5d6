/*
 * Binds ReceiveUserActivity's search box, list and empty view by resource ID when it is
 * constructed, and sets those fields back to null in unbind.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

public class ReceiveUserActivity_ViewBinding implements Unbinder {
  private ReceiveUserActivity target;

  @UiThread
  public ReceiveUserActivity_ViewBinding(ReceiveUserActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveUserActivity_ViewBinding(ReceiveUserActivity target, View source) {
    this.target = target;

    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ClearEditText.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveUserActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above catches any repeat call.
    this.target = null;

    target.titleSearch = null;
    target.display = null;
    target.emptyView = null;
  }
}
