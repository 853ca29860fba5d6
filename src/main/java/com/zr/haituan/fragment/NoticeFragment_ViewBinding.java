/*
 * Finds the list and the state view in an inflated root and writes them into a NoticeFragment's
 * fields; unbind nulls them and refuses to run twice.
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

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  /**
   * A missing id or a wrong view class makes this throw IllegalStateException instead of leaving a
   * field null.
   */
  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
  }
}
