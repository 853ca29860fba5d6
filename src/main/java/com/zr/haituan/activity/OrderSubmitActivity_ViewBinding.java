/*
 * Looks up each view field of OrderSubmitActivity in a source view, stores it on the activity, and
 * routes clicks on the add-address prompt, the address box and the submit button to onViewClicked.
 * unbind reverses this: it clears every field and click listener and forbids a second call. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target marks the binding as already
   * cleared.
   */
  private OrderSubmitActivity target;

  /**
   * The three clickable views are kept separately so that unbind can remove their listeners after
   * the activity fields are cleared.
   */
  private View orderNewaddView;

  private View orderAddrlView;

  private View orderCommitView;

  @UiThread
  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // findRequiredView throws when the id is absent from the source, so a layout missing any of
    // these ids stops binding at that view.
    view = Utils.findRequiredView(source, R.id.order_newadd, "field 'orderNewadd' and method 'onViewClicked'");
    target.orderNewadd = Utils.castView(view, R.id.order_newadd, "field 'orderNewadd'", TextView.class);
    orderNewaddView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking,
    // which drops a second tap that lands before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderAdd = Utils.findRequiredViewAsType(source, R.id.order_add, "field 'orderAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_addrl, "field 'orderAddrl' and method 'onViewClicked'");
    target.orderAddrl = Utils.castView(view, R.id.order_addrl, "field 'orderAddrl'", RelativeLayout.class);
    orderAddrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderGoods = Utils.findRequiredViewAsType(source, R.id.order_goods, "field 'orderGoods'", RecyclerView.class);
    target.orderGoodscount = Utils.findRequiredViewAsType(source, R.id.order_goodscount, "field 'orderGoodscount'", TextView.class);
    target.orderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'orderRemark'", EditText.class);
    target.orderFreightTips = Utils.findRequiredViewAsType(source, R.id.order_freighttips, "field 'orderFreightTips'", TextView.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPay'", TextView.class);
    target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_commit, "field 'orderCommit' and method 'onViewClicked'");
    target.orderCommit = Utils.castView(view, R.id.order_commit, "field 'orderCommit'", TextView.class);
    orderCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitActivity target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.orderNewadd = null;
    target.orderName = null;
    target.orderPhone = null;
    target.orderAdd = null;
    target.orderAddrl = null;
    target.orderGoods = null;
    target.orderGoodscount = null;
    target.orderRemark = null;
    target.orderFreightTips = null;
    target.orderPay = null;
    target.orderFreight = null;
    target.orderCommit = null;
    target.emptyView = null;

    // The listeners call into the activity through target, so they are removed to stop the views
    // from reaching it after unbinding.
    orderNewaddView.setOnClickListener(null);
    orderNewaddView = null;
    orderAddrlView.setOnClickListener(null);
    orderAddrlView = null;
    orderCommitView.setOnClickListener(null);
    orderCommitView = null;
  }
}
