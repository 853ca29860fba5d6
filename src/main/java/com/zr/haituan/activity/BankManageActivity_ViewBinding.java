/*
 * Butter Knife binding for BankManageActivity. It assigns the title, the list and the add button
 * to the activity's fields, and forwards add-button clicks to onViewClicked(). unbind nulls the
 * fields and detaches the listener; a second call throws.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class BankManageActivity_ViewBinding implements Unbinder {
  private BankManageActivity target;

  /**
   * Kept so unbind can remove the add button's click listener.
   */
  private View view2131230784;

  @UiThread
  public BankManageActivity_ViewBinding(BankManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankManageActivity_ViewBinding(final BankManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.bankDisplay = Utils.findRequiredViewAsType(source, R.id.bank_display, "field 'bankDisplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bank_add, "field 'bankAdd' and method 'onViewClicked'");
    target.bankAdd = Utils.castView(view, R.id.bank_add, "field 'bankAdd'", TextView.class);
    view2131230784 = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens a single add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.bankDisplay = null;
    target.bankAdd = null;

    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
