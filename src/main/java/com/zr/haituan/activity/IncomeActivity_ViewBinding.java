/*
 * Wires IncomeActivity's eleven view fields to views found by id under a root view, and attaches
 * six click listeners that all forward to the single onViewClicked, which switches on the view id.
 * The six clickable views are also kept here so unbind can remove their listeners after clearing
 * the activity's fields.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to tell that it already ran.
   */
  private IncomeActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View recordView;
  private View withdrawView;
  private View allView;
  private View inView;
  private View expendView;
  private View frezonView;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // The decor view is the root, so setContentView must already have run for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type, naming the field in the message.
    target.mineProfit = Utils.findRequiredViewAsType(source, R.id.mine_profit, "field 'mineProfit'", TextView.class);
    target.mineIncomedetail = Utils.findRequiredViewAsType(source, R.id.mine_incomedetail, "field 'mineIncomedetail'", LinearLayout.class);
    target.mineAllincome = Utils.findRequiredViewAsType(source, R.id.mine_allincome, "field 'mineAllincome'", TextView.class);
    target.mineUnfreeze = Utils.findRequiredViewAsType(source, R.id.mine_unfreeze, "field 'mineUnfreeze'", TextView.class);
    // Lookup and cast are split so the same View can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.income_record, "field 'incomeRecord' and method 'onViewClicked'");
    target.incomeRecord = Utils.castView(view, R.id.income_record, "field 'incomeRecord'", TextView.class);
    recordView = view;
    // The debouncing listener ignores rapid repeated taps; this one and the five below all call
    // the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_withdraw, "field 'incomeWithdraw' and method 'onViewClicked'");
    target.incomeWithdraw = Utils.castView(view, R.id.income_withdraw, "field 'incomeWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_all, "field 'incomeAll' and method 'onViewClicked'");
    target.incomeAll = Utils.castView(view, R.id.income_all, "field 'incomeAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_in, "field 'incomeIn' and method 'onViewClicked'");
    target.incomeIn = Utils.castView(view, R.id.income_in, "field 'incomeIn'", TextView.class);
    inView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_expend, "field 'incomeExpend' and method 'onViewClicked'");
    target.incomeExpend = Utils.castView(view, R.id.income_expend, "field 'incomeExpend'", TextView.class);
    expendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_frezon, "field 'incomeFrezon' and method 'onViewClicked'");
    target.incomeFrezon = Utils.castView(view, R.id.income_frezon, "field 'incomeFrezon'", TextView.class);
    frezonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list takes no listener, so it has no matching view field here.
    target.incomeDisplay = Utils.findRequiredViewAsType(source, R.id.income_display, "field 'incomeDisplay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its views after unbinding.
    target.mineProfit = null;
    target.mineIncomedetail = null;
    target.mineAllincome = null;
    target.mineUnfreeze = null;
    target.incomeRecord = null;
    target.incomeWithdraw = null;
    target.incomeAll = null;
    target.incomeIn = null;
    target.incomeExpend = null;
    target.incomeFrezon = null;
    target.incomeDisplay = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // its captured target.
    recordView.setOnClickListener(null);
    recordView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    allView.setOnClickListener(null);
    allView = null;
    inView.setOnClickListener(null);
    inView = null;
    expendView.setOnClickListener(null);
    expendView = null;
    frezonView.setOnClickListener(null);
    frezonView = null;
  }
}
