/*
 * Connects NewAddressActivity to its layout. The constructor looks up seven views by id under the
 * root, assigns them to the activity's fields, and routes clicks on the area row and the commit
 * button to onViewClicked. unbind() nulls those fields and detaches both click listeners; a second
 * call throws IllegalStateException.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  /**
   * Held so unbind() can remove the listeners from the same two views.
   */
  private View addressAreallView;
  private View addressCommitView;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", EditText.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", EditText.class);
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", TextView.class);
    View view;
    // findRequiredView fails if the id is absent, and castView then checks that the view really is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.address_areall, "field 'addressAreall' and method 'onViewClicked'");
    target.addressAreall = Utils.castView(view, R.id.address_areall, "field 'addressAreall'", LinearLayout.class);
    addressAreallView = view;
    // Butterknife's debouncing listener drops a click that comes right after another, so a double
    // tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_commit, "field 'addressCommit' and method 'onViewClicked'");
    target.addressCommit = Utils.castView(view, R.id.address_commit, "field 'addressCommit'", AgilityStateButton.class);
    addressCommitView = view;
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
    NewAddressActivity target = this.target;
    // Reading and clearing target first makes any later unbind() fail here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressArea = null;
    target.addressAreall = null;
    target.addressDetail = null;
    target.addressCommit = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    addressAreallView.setOnClickListener(null);
    addressAreallView = null;
    addressCommitView.setOnClickListener(null);
    addressCommitView = null;
  }
}
