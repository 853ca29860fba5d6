/*
 * Connects HomeFragment's annotated fields to views found by ID under the source view, and sends
 * clicks on the message, search and cart views to onViewClicked. Those three clickable views are
 * also kept in this object's own fields, so unbind can remove their listeners after the fragment's
 * fields are nulled. unbind may run only once on each instance.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.agility.widget.tab.widget.MsgView;
import com.zr.haituan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View homeMsgView;
  private View homeSearchView;
  private View homeCartView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'homeMsg' and method 'onViewClicked'");
    target.homeMsg = Utils.castView(view, R.id.home_msg, "field 'homeMsg'", ImageView.class);
    homeMsgView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", TextView.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cart, "field 'homeCart' and method 'onViewClicked'");
    target.homeCart = Utils.castView(view, R.id.home_cart, "field 'homeCart'", FrameLayout.class);
    homeCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so only the fragment's field is set and no separate
    // reference is kept here.
    target.homeCartCount = Utils.findRequiredViewAsType(source, R.id.home_cartcount, "field 'homeCartCount'", MsgView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", SlidingTabLayout.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'homePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMsg = null;
    target.homeSearch = null;
    target.homeCart = null;
    target.homeCartCount = null;
    target.homeTab = null;
    target.homePager = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listeners that call onViewClicked.
    homeMsgView.setOnClickListener(null);
    homeMsgView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    homeCartView.setOnClickListener(null);
    homeCartView = null;
  }
}
