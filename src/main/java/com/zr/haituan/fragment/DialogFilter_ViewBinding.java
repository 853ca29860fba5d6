/*
 * Binds the filter dialog's views into its fields and routes the reset and commit taps to
 * onViewClicked, then undoes all of it on unbind. The constructor needs the inflated filter layout
 * as source, and unbind may run only once per binding.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class DialogFilter_ViewBinding implements Unbinder {
  private DialogFilter target;

  private View filterResetClickView;
  private View filterCommitClickView;

  @UiThread
  public DialogFilter_ViewBinding(final DialogFilter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or the view has a
    // different type, so the layout and these fields must stay in step.
    target.filterArea = Utils.findRequiredViewAsType(source, R.id.filter_area, "field 'filterArea'", RecyclerView.class);
    target.filterMaterial = Utils.findRequiredViewAsType(source, R.id.filter_material, "field 'filterMaterial'", EditText.class);
    target.filterMinprice = Utils.findRequiredViewAsType(source, R.id.filter_minprice, "field 'filterMinprice'", EditText.class);
    target.filterMaxprice = Utils.findRequiredViewAsType(source, R.id.filter_maxprice, "field 'filterMaxprice'", EditText.class);
    target.filterClass = Utils.findRequiredViewAsType(source, R.id.filter_class, "field 'filterClass'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_reset, "field 'filterReset' and method 'onViewClicked'");
    target.filterReset = Utils.castView(view, R.id.filter_reset, "field 'filterReset'", TextView.class);
    filterResetClickView = view;
    // Both buttons share onViewClicked, which tells them apart by view id. The debouncing listener
    // drops taps that come right after one it has handled, so a quick double tap does not commit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_commit, "field 'filterCommit' and method 'onViewClicked'");
    target.filterCommit = Utils.castView(view, R.id.filter_commit, "field 'filterCommit'", TextView.class);
    filterCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFilter target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterArea = null;
    target.filterMaterial = null;
    target.filterMinprice = null;
    target.filterMaxprice = null;
    target.filterClass = null;
    target.filterReset = null;
    target.filterCommit = null;

    // The click views are kept separately so that their listeners, which hold the fragment, can be
    // removed here.
    filterResetClickView.setOnClickListener(null);
    filterResetClickView = null;
    filterCommitClickView.setOnClickListener(null);
    filterCommitClickView = null;
  }
}
