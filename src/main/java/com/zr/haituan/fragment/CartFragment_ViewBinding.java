/*
 * Wires the cart fragment's views for ButterKnife. The constructor looks up each required view in
 * the inflated layout, casts it and stores it in the fragment's package-visible fields. It also
 * routes clicks on the title text, the select-all box and the bottom button to the fragment's
 * onViewClicked. unbind undoes all of this, so the fragment holds no views after its view is
 * destroyed.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CartFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View titleTxtMoreView;
  private View cartAllView;
  private View cartCommitView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_txt_more, "field 'titleTxtMore' and method 'onViewClicked'");
    target.titleTxtMore = Utils.castView(view, R.id.title_txt_more, "field 'titleTxtMore'", TextView.class);
    titleTxtMoreView = view;
    // A debouncing listener, so a quick burst of clicks does not reach onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cartDisplay = Utils.findRequiredViewAsType(source, R.id.cart_display, "field 'cartDisplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cart_all, "field 'cartAll' and method 'onViewClicked'");
    target.cartAll = Utils.castView(view, R.id.cart_all, "field 'cartAll'", CheckBox.class);
    cartAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cartPricelabel = Utils.findRequiredViewAsType(source, R.id.cart_pricelabel, "field 'cartPricelabel'", TextView.class);
    target.cartPrice = Utils.findRequiredViewAsType(source, R.id.cart_price, "field 'cartPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_commit, "field 'cartCommit' and method 'onViewClicked'");
    target.cartCommit = Utils.castView(view, R.id.cart_commit, "field 'cartCommit'", TextView.class);
    cartCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.titleTxtMore = null;
    target.cartDisplay = null;
    target.cartAll = null;
    target.cartPricelabel = null;
    target.cartPrice = null;
    target.cartCommit = null;
    target.refresh = null;
    target.emptyView = null;

    // Listeners are detached so these views no longer reach the fragment through the anonymous
    // click classes.
    titleTxtMoreView.setOnClickListener(null);
    titleTxtMoreView = null;
    cartAllView.setOnClickListener(null);
    cartAllView = null;
    cartCommitView.setOnClickListener(null);
    cartCommitView = null;
  }
}
