/*
 * Binds the remark field, the tips label and the two buttons of a RemarkDialog, routing both
 * button clicks to its onViewClicked. The clicked views are kept in fields of this binding, so
 * unbind can detach their listeners as well as null the dialog's references.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class RemarkDialog_ViewBinding implements Unbinder {
  private RemarkDialog target;

  /**
   * Held so unbind can remove the listener after the dialog's own field has been cleared.
   */
  private View cancleView;

  private View commitView;

  @UiThread
  public RemarkDialog_ViewBinding(final RemarkDialog target, View source) {
    this.target = target;

    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on cancel or
    // commit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.tips = null;
    target.cancle = null;
    target.commit = null;

    // Removing the listeners stops the views from referencing the dialog through this binding.
    cancleView.setOnClickListener(null);
    cancleView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
