/*
 * Binds the title text and the EmptyView of ProgressActivity from a source view, which is the
 * window's decor view by default, and clears both fields on unbind. It has no click handlers, so
 * unbind only nulls the fields. A second call throws because the target is already null.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class ProgressActivity_ViewBinding implements Unbinder {
  private ProgressActivity target;

  @UiThread
  public ProgressActivity_ViewBinding(ProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressActivity_ViewBinding(ProgressActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the source view.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.emptyView = null;
  }
}
