/*
 * Sets ErrorWifiActivity's titleName from a view tree, by default the activity's decor view, and
 * clears it on unbind. A second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.haituan.R;

/**
 * Binds ErrorWifiActivity's title view.
 */
public class ErrorWifiActivity_ViewBinding implements Unbinder {
  private ErrorWifiActivity target;

  @UiThread
  public ErrorWifiActivity_ViewBinding(ErrorWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorWifiActivity_ViewBinding(ErrorWifiActivity target, View source) {
    this.target = target;

    // Throws when R.id.title_name is missing from the layout or is not a TextView.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
  }
}
