/*
 * Copies ShareBottomDialog's close and open views out of the inflated layout into the dialog's
 * fields on construction, and nulls those fields when unbind is called.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class ShareBottomDialog_ViewBinding implements Unbinder {
  private ShareBottomDialog target;

  @UiThread
  public ShareBottomDialog_ViewBinding(ShareBottomDialog target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent from the layout.
    target.shareClose = Utils.findRequiredViewAsType(source, R.id.share_close, "field 'shareClose'", ImageView.class);
    target.shareOpen = Utils.findRequiredView(source, R.id.share_open, "field 'shareOpen'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBottomDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareClose = null;
    target.shareOpen = null;
  }
}
