/*
 * Assigns AdActivity's title, EmptyView and AgilityWebView fields from a view tree and clears them
 * on unbind. The single-argument constructor uses the activity's decor view. unbind drops the
 * target first, so calling it twice throws IllegalStateException.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.AgilityWebView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

/**
 * Binds AdActivity's title, empty view and web view.
 */
public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    // Each lookup throws when the id is missing or the view is of another class, so
    // R.layout.activity_ad must contain all three views.
    target.adContent = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adContent'", AgilityWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.emptyView = null;
    target.adContent = null;
  }
}
