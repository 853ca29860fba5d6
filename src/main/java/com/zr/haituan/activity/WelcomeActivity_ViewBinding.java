/*
 * Assigns WelcomeActivity's pager, next button and dot container from the layout by resource id,
 * and clears those fields again in unbind.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.AgilityViewPager;
import com.zr.haituan.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another class.
    target.loadingPager = Utils.findRequiredViewAsType(source, R.id.loading_pager, "field 'loadingPager'", AgilityViewPager.class);
    target.loadingNext = Utils.findRequiredViewAsType(source, R.id.loading_next, "field 'loadingNext'", TextView.class);
    target.loadingIndicatorImg = Utils.findRequiredViewAsType(source, R.id.loading_indicator_img, "field 'loadingIndicatorImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPager = null;
    target.loadingNext = null;
    target.loadingIndicatorImg = null;
  }
}
