/*
 * Butter Knife binding for AuthenticationActivity. The constructor looks up each view by id and
 * assigns it to the activity's field. It also gives the front image, back image and submit button
 * click listeners that forward to onViewClicked. unbind nulls the fields and removes those
 * listeners.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them.
   */
  private View view2131230780;

  private View view2131230778;

  private View view2131230779;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has another type, so
    // a layout change fails at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", ClearEditText.class);
    target.authId = Utils.findRequiredViewAsType(source, R.id.auth_id, "field 'authId'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.auth_front, "field 'authFront' and method 'onViewClicked'");
    target.authFront = Utils.castView(view, R.id.auth_front, "field 'authFront'", ImageView.class);
    view2131230780 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts a single picker or
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_bg, "field 'authBg' and method 'onViewClicked'");
    target.authBg = Utils.castView(view, R.id.auth_bg, "field 'authBg'", ImageView.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_commit, "field 'authCommit' and method 'onViewClicked'");
    target.authCommit = Utils.castView(view, R.id.auth_commit, "field 'authCommit'", AgilityStateButton.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws instead of failing silently, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.authName = null;
    target.authId = null;
    target.authFront = null;
    target.authBg = null;
    target.authCommit = null;
    target.emptyView = null;

    // Listeners are removed so the views no longer point back at the activity.
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
