/*
 * Wires OrderDetailActivity's view fields to views found under a root view, and sends clicks on
 * five of those views to the activity's onViewClicked. The constructor looks up each id with
 * ButterKnife's Utils, which fails at once if an id is absent or the view has the wrong type, so
 * the layout must contain every one of them. The five clickable views are also kept here, because
 * unbind needs them to detach the listeners after it has nulled the activity's own fields. A
 * binding is single-use: construct it once and call unbind once.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners; each anonymous listener captures the
   * activity, so the views would keep pointing at it while a listener stayed attached.
   */
  private View copyView;
  private View deleteView;
  private View cancleView;
  private View receiveView;
  private View contactView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole activity
   * window and the content view must already be set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order; the first missing or mistyped view throws, and the fields after it
   * stay unset.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.orderStatusimg = Utils.findRequiredViewAsType(source, R.id.order_statusimg, "field 'orderStatusimg'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderAdd = Utils.findRequiredViewAsType(source, R.id.order_add, "field 'orderAdd'", TextView.class);
    target.orderAddrl = Utils.findRequiredViewAsType(source, R.id.order_addrl, "field 'orderAddrl'", RelativeLayout.class);
    target.orderExpressname = Utils.findRequiredViewAsType(source, R.id.order_expressname, "field 'orderExpressname'", TextView.class);
    target.orderExpressnum = Utils.findRequiredViewAsType(source, R.id.order_expressnum, "field 'orderExpressnum'", TextView.class);
    target.orderLine = Utils.findRequiredViewAsType(source, R.id.order_line, "field 'orderLine'", LinearLayout.class);
    target.orderExpresscurrent = Utils.findRequiredViewAsType(source, R.id.order_expresscurrent, "field 'orderExpresscurrent'", TextView.class);
    target.orderExpresstime = Utils.findRequiredViewAsType(source, R.id.order_expresstime, "field 'orderExpresstime'", TextView.class);
    target.orderExpressll = Utils.findRequiredViewAsType(source, R.id.order_expressll, "field 'orderExpressll'", LinearLayout.class);
    target.orderReamrk = Utils.findRequiredViewAsType(source, R.id.order_reamrk, "field 'orderReamrk'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.orderSubscription = Utils.findRequiredViewAsType(source, R.id.order_subscription, "field 'orderSubscription'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    // One local is reused for each clickable view: it is fetched untyped, cast for the field,
    // stored for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.order_copy, "field 'orderCopy' and method 'onViewClicked'");
    target.orderCopy = Utils.castView(view, R.id.order_copy, "field 'orderCopy'", TextView.class);
    copyView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier debounced click
    // is still being handled, so a rapid double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked must
        // tell the sources apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.orderImgs = Utils.findRequiredViewAsType(source, R.id.order_imgs, "field 'orderImgs'", RecyclerView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_delete, "field 'orderDelete' and method 'onViewClicked'");
    target.orderDelete = Utils.castView(view, R.id.order_delete, "field 'orderDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancle, "field 'orderCancle' and method 'onViewClicked'");
    target.orderCancle = Utils.castView(view, R.id.order_cancle, "field 'orderCancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderGoods = Utils.findRequiredViewAsType(source, R.id.order_goods, "field 'orderGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_receive, "field 'orderReceive' and method 'onViewClicked'");
    target.orderReceive = Utils.castView(view, R.id.order_receive, "field 'orderReceive'", TextView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_contanct, "field 'orderContact' and method 'onViewClicked'");
    // This clickable view is cast to ImageView, while the other four are TextViews.
    target.orderContact = Utils.castView(view, R.id.order_contanct, "field 'orderContact'", ImageView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    // Bound as a plain View, so only its presence is checked and not its type.
    target.orderBottom = Utils.findRequiredView(source, R.id.order_bottom, "field 'orderBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so a second unbind finds null and
    // throws IllegalStateException instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds these views after
    // unbinding.
    target.titleName = null;
    target.orderStatusimg = null;
    target.orderStatus = null;
    target.orderName = null;
    target.orderPhone = null;
    target.orderAdd = null;
    target.orderAddrl = null;
    target.orderExpressname = null;
    target.orderExpressnum = null;
    target.orderLine = null;
    target.orderExpresscurrent = null;
    target.orderExpresstime = null;
    target.orderExpressll = null;
    target.orderReamrk = null;
    target.orderTotal = null;
    target.orderSubscription = null;
    target.orderPrice = null;
    target.orderNum = null;
    target.orderCopy = null;
    target.orderImgs = null;
    target.orderTime = null;
    target.orderDelete = null;
    target.orderCancle = null;
    target.orderGoods = null;
    target.orderReceive = null;
    target.orderContact = null;
    target.emptyView = null;
    target.orderBottom = null;

    // Each listener is detached before its view reference is dropped, so the views stop holding
    // listeners that capture the activity.
    copyView.setOnClickListener(null);
    copyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
