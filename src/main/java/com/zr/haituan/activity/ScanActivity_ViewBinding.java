/*
 * Sets ScanActivity's title TextView and ZBarScannerView from a view tree, the decor view by
 * default, and nulls both on unbind. A second unbind throws IllegalStateException.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.haituan.R;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Binds ScanActivity's title and scanner views.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The scan_display view must be a ZBarScannerView or a subclass of it. Any other class in the
    // layout makes this lookup throw, naming the scanDisplay field.
    target.scanDisplay = Utils.findRequiredViewAsType(source, R.id.scan_display, "field 'scanDisplay'", ZBarScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.scanDisplay = null;
  }
}
