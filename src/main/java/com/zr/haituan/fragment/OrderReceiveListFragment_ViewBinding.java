/*
 * Looks up the search box and the segmented tab bar of an OrderReceiveListFragment under the given
 * root view, assigns them to its fields and nulls them on unbind. A missing id or a wrong view
 * type makes the lookup throw at bind time instead of failing later.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.tab.SegmentTabLayout;
import com.zr.haituan.R;
import com.zr.haituan.view.ClearEditText;

public class OrderReceiveListFragment_ViewBinding implements Unbinder {
  private OrderReceiveListFragment target;

  @UiThread
  public OrderReceiveListFragment_ViewBinding(OrderReceiveListFragment target, View source) {
    this.target = target;

    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ClearEditText.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReceiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.orderTab = null;
  }
}
