/*
 * Connects OrderPostFragment's view fields to the views found under the given root, and forwards
 * clicks on the select-all box, the commit button and both filter frames to its onViewClicked. The
 * constructor does all lookups at once. unbind reverses them: it clears every field and removes
 * the four click listeners, after which the binding cannot be used again.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

public class OrderPostFragment_ViewBinding implements Unbinder {
  private OrderPostFragment target;

  /**
   * Holds the post_all view so unbind can remove its listener; the next three fields do the same
   * for post_commit, filter_datefl and filter_levelfl.
   */
  private View view2131231244;

  private View view2131231246;

  private View view2131230938;

  private View view2131230940;

  @UiThread
  public OrderPostFragment_ViewBinding(final OrderPostFragment target, View source) {
    // Kept so that unbind can clear the fragment's fields later.
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.postTotal = Utils.findRequiredViewAsType(source, R.id.post_total, "field 'postTotal'", TextView.class);
    // A view that also takes clicks is found once, cast into its field, kept in a field of its own
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.post_all, "field 'postAll' and method 'onViewClicked'");
    target.postAll = Utils.castView(view, R.id.post_all, "field 'postAll'", CheckBox.class);
    view2131231244 = view;
    // The debouncing listener filters rapid repeat clicks and forwards the rest to onViewClicked,
    // which tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartPricelabel = Utils.findRequiredViewAsType(source, R.id.cart_pricelabel, "field 'cartPricelabel'", TextView.class);
    target.postPrice = Utils.findRequiredViewAsType(source, R.id.post_price, "field 'postPrice'", TextView.class);
    target.postSelectnum = Utils.findRequiredViewAsType(source, R.id.post_selectnum, "field 'postSelectnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_commit, "field 'postCommit' and method 'onViewClicked'");
    target.postCommit = Utils.castView(view, R.id.post_commit, "field 'postCommit'", TextView.class);
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_datefl, "field 'filterDateFl' and method 'onViewClicked'");
    target.filterDateFl = Utils.castView(view, R.id.filter_datefl, "field 'filterDateFl'", FrameLayout.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterDate = Utils.findRequiredViewAsType(source, R.id.filter_date, "field 'filterDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_levelfl, "field 'filterLevelFl' and method 'onViewClicked'");
    target.filterLevelFl = Utils.castView(view, R.id.filter_levelfl, "field 'filterLevelFl'", FrameLayout.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterLevel = Utils.findRequiredViewAsType(source, R.id.filter_level, "field 'filterLevel'", TextView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPostFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment holds no views after its view is destroyed.
    target.refresh = null;
    target.display = null;
    target.emptyView = null;
    target.postTotal = null;
    target.postAll = null;
    target.cartPricelabel = null;
    target.postPrice = null;
    target.postSelectnum = null;
    target.postCommit = null;
    target.filterDateFl = null;
    target.filterDate = null;
    target.filterLevelFl = null;
    target.filterLevel = null;
    target.titleSearch = null;

    // The listeners are detached as well, so the views stop referencing the fragment.
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
