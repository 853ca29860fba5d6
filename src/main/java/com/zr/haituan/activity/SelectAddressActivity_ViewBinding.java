/*
 * Binds SelectAddressActivity's annotated fields to views found by ID in its layout. Clicks on the
 * add-address view go to the argument-free onViewClicked. unbind nulls those fields, detaches that
 * one listener and clears target, so calling it a second time throws IllegalStateException.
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
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View view2131230766;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ClearEditText.class);
    target.addressDisplay = Utils.findRequiredViewAsType(source, R.id.address_display, "field 'addressDisplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_new, "field 'addressNew' and method 'onViewClicked'");
    target.addressNew = Utils.castView(view, R.id.address_new, "field 'addressNew'", TextView.class);
    view2131230766 = view;
    // The clicked view is not passed on, because the target method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // target is cleared on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSearch = null;
    target.addressDisplay = null;
    target.addressNew = null;
    target.emptyView = null;

    // The listener is removed through the binder's own reference, because the activity's
    // addressNew field was nulled just above.
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
