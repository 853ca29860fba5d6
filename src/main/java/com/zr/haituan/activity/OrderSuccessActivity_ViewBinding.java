/*
 * Finds the title, total, order-list and home views in a source view, stores them on
 * OrderSuccessActivity, and sends clicks on the two buttons to onViewClicked. unbind clears those
 * fields and listeners and throws if called again. With the one-argument constructor the source is
 * the window's decor view, so the content view must be set first.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  /**
   * Held only so that unbind can detach their click listeners.
   */
  private View orderListView;

  private View orderHomeView;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.orderSubscription = Utils.findRequiredViewAsType(source, R.id.order_subscription, "field 'orderSubscription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_list, "field 'orderList' and method 'onViewClicked'");
    target.orderList = Utils.castView(view, R.id.order_list, "field 'orderList'", TextView.class);
    orderListView = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so one tap starts
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_home, "field 'orderHome' and method 'onViewClicked'");
    target.orderHome = Utils.castView(view, R.id.order_home, "field 'orderHome'", TextView.class);
    orderHomeView = view;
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
    OrderSuccessActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.orderSubscription = null;
    target.orderList = null;
    target.orderHome = null;

    orderListView.setOnClickListener(null);
    orderListView = null;
    orderHomeView.setOnClickListener(null);
    orderHomeView = null;
  }
}
