/*
 * Binds TipsDialog's title, tips, cancel and commit TextViews from a source view with ButterKnife.
 * Clicks on the cancel and commit views both go to the dialog's one onViewClicked(View) handler,
 * which tells them apart by the view it is given. The binding keeps the dialog and both clickable
 * views so that unbind can clear them. unbind works once only: it nulls target and throws on a
 * second call.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  /**
   * Cancel view, kept so that unbind can detach its click listener.
   */
  private View view2131230887;

  private View view2131230888;

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogTips = Utils.findRequiredViewAsType(source, R.id.dialog_tips, "field 'dialogTips'", TextView.class);
    // Each findRequired call throws if the id is not in source, so the layout must contain all
    // four views.
    view = Utils.findRequiredView(source, R.id.dialog_cancle, "field 'dialogCancle' and method 'onViewClicked'");
    target.dialogCancle = Utils.castView(view, R.id.dialog_cancle, "field 'dialogCancle'", TextView.class);
    view2131230887 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // re-enable runs, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_commit, "field 'dialogCommit' and method 'onViewClicked'");
    target.dialogCommit = Utils.castView(view, R.id.dialog_commit, "field 'dialogCommit'", TextView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogTips = null;
    target.dialogCancle = null;
    target.dialogCommit = null;

    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
