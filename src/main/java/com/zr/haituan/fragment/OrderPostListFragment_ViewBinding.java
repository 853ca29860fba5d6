/*
 * Binds the three views of OrderPostListFragment to its fields and clears them again. The
 * constructor looks each view up by id in the inflated layout and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws if an id is missing.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.tab.SegmentTabLayout;
import com.zr.haituan.R;

public class OrderPostListFragment_ViewBinding implements Unbinder {
  private OrderPostListFragment target;

  @UiThread
  public OrderPostListFragment_ViewBinding(OrderPostListFragment target, View source) {
    this.target = target;

    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", EditText.class);
    target.titleSearchFl = Utils.findRequiredViewAsType(source, R.id.title_searchfl, "field 'titleSearchFl'", FrameLayout.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPostListFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.titleSearchFl = null;
    target.orderTab = null;
  }
}
