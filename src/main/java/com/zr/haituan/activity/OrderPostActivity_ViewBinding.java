/*
 * Binds OrderPostActivity's search box, tab strip and pager by id under a root view, and clears
 * them on unbind. A missing id or a view of the wrong type makes the constructor throw. A second
 * unbind throws because target is already null.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;

public class OrderPostActivity_ViewBinding implements Unbinder {
  private OrderPostActivity target;

  /**
   * Uses the decor view as the root, so the lookups cover the whole activity window.
   */
  @UiThread
  public OrderPostActivity_ViewBinding(OrderPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPostActivity_ViewBinding(OrderPostActivity target, View source) {
    this.target = target;

    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", EditText.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", SlidingTabLayout.class);
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be nulled first, which turns any later unbind into an
    // IllegalStateException.
    OrderPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.orderTab = null;
    target.orderPager = null;
  }
}
