/*
 * Wires ShowFragment's list, empty view and publish button into its fields. Clicks on the publish
 * button go to onViewClicked through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind reverses all of this and works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class ShowFragment_ViewBinding implements Unbinder {
  private ShowFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View showPublishView;

  @UiThread
  public ShowFragment_ViewBinding(final ShowFragment target, View source) {
    this.target = target;

    View view;
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    // Throws at bind time if the id is missing from the layout; the message names both the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.show_publish, "field 'showPublish' and method 'onViewClicked'");
    target.showPublish = Utils.castView(view, R.id.show_publish, "field 'showPublish'", TextView.class);
    showPublishView = view;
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
    ShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
    target.showPublish = null;

    showPublishView.setOnClickListener(null);
    showPublishView = null;
  }
}
