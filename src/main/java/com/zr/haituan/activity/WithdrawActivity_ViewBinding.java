/*
 * Binds the withdraw screen's views to the fields of a WithdrawActivity and sends clicks on four
 * of them to its onViewClicked method. The constructor looks up each required view in the source
 * view and casts it to the field's type. It also keeps the four clickable views in fields of its
 * own, so that unbind can detach their listeners. unbind clears every bound field and listener,
 * and it may be called only once per binding.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, so a second call is treated as an
   * error.
   */
  private WithdrawActivity target;

  /**
   * The clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after it has cleared the activity's fields.
   */
  private View view2131231425;

  private View view2131231503;

  private View view2131231501;

  private View view2131231505;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set. Otherwise a required view is not found and the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The view is fetched as a plain View first, so the same instance can be cast into the field
    // and also given a click listener. The quoted text names the field and method in the error
    // raised when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_img_more, "field 'titleImgMore' and method 'onViewClicked'");
    target.titleImgMore = Utils.castView(view, R.id.title_img_more, "field 'titleImgMore'", ImageView.class);
    view2131231425 = view;
    // The debouncing listener drops further clicks until the current one has been handled. All
    // four clickable views forward to the same onViewClicked, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withdrawBank = Utils.findRequiredViewAsType(source, R.id.withdraw_bank, "field 'withdrawBank'", TextView.class);
    target.withdrawTips = Utils.findRequiredViewAsType(source, R.id.withdraw_tips, "field 'withdrawTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_bankll, "field 'withdrawBankll' and method 'onViewClicked'");
    target.withdrawBankll = Utils.castView(view, R.id.withdraw_bankll, "field 'withdrawBankll'", LinearLayout.class);
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdraw_all, "field 'withdrawAll' and method 'onViewClicked'");
    target.withdrawAll = Utils.castView(view, R.id.withdraw_all, "field 'withdrawAll'", TextView.class);
    view2131231501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withdrawRemain = Utils.findRequiredViewAsType(source, R.id.withdraw_remain, "field 'withdrawRemain'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
    target.withdrawCharge = Utils.findRequiredViewAsType(source, R.id.withdraw_charge, "field 'withdrawCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_commit, "field 'withdrawCommit' and method 'onViewClicked'");
    target.withdrawCommit = Utils.castView(view, R.id.withdraw_commit, "field 'withdrawCommit'", AgilityStateButton.class);
    view2131231505 = view;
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
    WithdrawActivity target = this.target;
    // target is set to null just below, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleImgMore = null;
    target.withdrawBank = null;
    target.withdrawTips = null;
    target.withdrawBankll = null;
    target.rechargeMoney = null;
    target.withdrawAll = null;
    target.withdrawRemain = null;
    target.emptyView = null;
    target.withdrawCharge = null;
    target.withdrawCommit = null;

    // Removing the listeners stops the anonymous click handlers, which capture the activity, from
    // keeping it reachable through these views.
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231501.setOnClickListener(null);
    view2131231501 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
  }
}
