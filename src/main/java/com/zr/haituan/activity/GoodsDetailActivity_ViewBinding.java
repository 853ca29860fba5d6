/*
 * Connects GoodsDetailActivity's three view fields to views found by id and routes taps on the
 * share icon to onViewClicked; unbind undoes both.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View goodsShareView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view is the root, so lookups search the whole window and need setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.goodsTab = Utils.findRequiredViewAsType(source, R.id.goods_tab, "field 'goodsTab'", SlidingTabLayout.class);
    target.goodsDisplay = Utils.findRequiredViewAsType(source, R.id.goods_display, "field 'goodsDisplay'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.goods_share, "field 'goodsShare' and method 'onViewClicked'");
    target.goodsShare = Utils.castView(view, R.id.goods_share, "field 'goodsShare'", ImageView.class);
    goodsShareView = view;
    // A debouncing listener drops rapid repeated taps, so the popup is not toggled twice by one
    // double tap.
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
    GoodsDetailActivity target = this.target;
    // A second unbind throws, and clearing the fields lets the activity drop its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsTab = null;
    target.goodsDisplay = null;
    target.goodsShare = null;

    goodsShareView.setOnClickListener(null);
    goodsShareView = null;
  }
}
