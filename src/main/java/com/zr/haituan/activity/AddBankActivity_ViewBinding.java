/*
 * Binds AddBankActivity's title, bank label and two input fields, and routes clicks on the bank
 * row and the commit button to onViewClicked. The row and button views are kept in fields so
 * unbind can remove their listeners. unbind then nulls everything, and a second call throws
 * IllegalStateException.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

/**
 * Binds AddBankActivity's form views; the bank row and the commit button go to onViewClicked.
 */
public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View addbankBankllView;

  private View addbankCommitView;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.addbankBank = Utils.findRequiredViewAsType(source, R.id.addbank_bank, "field 'addbankBank'", TextView.class);
    target.addbankName = Utils.findRequiredViewAsType(source, R.id.addbank_name, "field 'addbankName'", EditText.class);
    target.addbankNum = Utils.findRequiredViewAsType(source, R.id.addbank_num, "field 'addbankNum'", EditText.class);
    // The method name in the description is what findRequiredView reports if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.addbank_bankll, "method 'onViewClicked'");
    addbankBankllView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next posted task
    // re-enables them. A quick double tap on commit therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addbank_commit, "method 'onViewClicked'");
    addbankCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.addbankBank = null;
    target.addbankName = null;
    target.addbankNum = null;

    // Listeners are removed before the fields are nulled, so the views stop holding this binding's
    // callbacks.
    addbankBankllView.setOnClickListener(null);
    addbankBankllView = null;
    addbankCommitView.setOnClickListener(null);
    addbankCommitView = null;
  }
}
