/*
 * Connects CartActivity's bound fields and its onViewClicked handler to views in the layout for
 * ButterKnife. The two-argument constructor looks up each view by id and fails with a message
 * naming the field if the view is missing or has the wrong type. It also gives three of them
 * debouncing click listeners that forward to onViewClicked. unbind clears the fields and listeners
 * and may run only once.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private CartActivity target;

  /**
   * Held so unbind can detach the click listener of the title_txt_more view.
   */
  private View view2131231432;

  /**
   * Held so unbind can detach the click listener of the cart_all view.
   */
  private View view2131230815;

  /**
   * Held so unbind can detach the click listener of the cart_commit view.
   */
  private View view2131230817;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Looked up once, then both cast into the field and given the click listener, which is why the
    // error text names the field and the method.
    view = Utils.findRequiredView(source, R.id.title_txt_more, "field 'titleTxtMore' and method 'onViewClicked'");
    target.titleTxtMore = Utils.castView(view, R.id.title_txt_more, "field 'titleTxtMore'", TextView.class);
    view2131231432 = view;
    // DebouncingOnClickListener ignores a second click that follows the first too closely, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartDisplay = Utils.findRequiredViewAsType(source, R.id.cart_display, "field 'cartDisplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cart_all, "field 'cartAll' and method 'onViewClicked'");
    target.cartAll = Utils.castView(view, R.id.cart_all, "field 'cartAll'", CheckBox.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartPricelabel = Utils.findRequiredViewAsType(source, R.id.cart_pricelabel, "field 'cartPricelabel'", TextView.class);
    target.cartPrice = Utils.findRequiredViewAsType(source, R.id.cart_price, "field 'cartPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_commit, "field 'cartCommit' and method 'onViewClicked'");
    target.cartCommit = Utils.castView(view, R.id.cart_commit, "field 'cartCommit'", TextView.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // A second call fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleTxtMore = null;
    target.cartDisplay = null;
    target.cartAll = null;
    target.cartPricelabel = null;
    target.cartPrice = null;
    target.cartCommit = null;
    target.refresh = null;
    target.emptyView = null;

    // Listeners are removed along with the field references, so the views no longer hold the
    // activity through these anonymous listeners.
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
