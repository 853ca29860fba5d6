/*
 * Binds the views of a new-customer layout to fields of a NewCustomerActivity and sends clicks on
 * five of them to its single onViewClicked handler. The constructor looks up each view by id under
 * the source view, casts it to the field's type and stores it on the target. The five clickable
 * views are also kept in this object so their listeners can be removed later. unbind may run once,
 * after construction, and reverses the binding by nulling the target's fields and detaching those
 * listeners.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;

public class NewCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private NewCustomerActivity target;

  /**
   * These clickable views are held here only so unbind can clear their listeners, because the
   * target's own fields are nulled before that step.
   */
  private View loginCommitView;
  private View customerHeaderView;
  private View customerAreallView;
  private View customerTypellView;
  private View customerCatellView;

  @UiThread
  public NewCustomerActivity_ViewBinding(NewCustomerActivity target) {
    // The window's decor view is used as the root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCustomerActivity_ViewBinding(final NewCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type. A layout change therefore fails at bind time instead of leaving a null field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", EditText.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", EditText.class);
    target.customerRemark = Utils.findRequiredViewAsType(source, R.id.customer_remark, "field 'customerRemark'", EditText.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field and kept in a local, so the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.login_commit, "field 'loginCommit' and method 'onViewClicked'");
    target.loginCommit = Utils.castView(view, R.id.login_commit, "field 'loginCommit'", AgilityStateButton.class);
    loginCommitView = view;
    // All five listeners forward to the same onViewClicked, which has to tell the sources apart by
    // the clicked view. The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_header, "field 'customerHeader' and method 'onViewClicked'");
    target.customerHeader = Utils.castView(view, R.id.customer_header, "field 'customerHeader'", ImageView.class);
    customerHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerArea = Utils.findRequiredViewAsType(source, R.id.customer_area, "field 'customerArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_areall, "field 'customerAreall' and method 'onViewClicked'");
    target.customerAreall = Utils.castView(view, R.id.customer_areall, "field 'customerAreall'", LinearLayout.class);
    customerAreallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customerAddress'", EditText.class);
    target.customerType = Utils.findRequiredViewAsType(source, R.id.customer_type, "field 'customerType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_typell, "field 'customerTypell' and method 'onViewClicked'");
    target.customerTypell = Utils.castView(view, R.id.customer_typell, "field 'customerTypell'", LinearLayout.class);
    customerTypellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerCate = Utils.findRequiredViewAsType(source, R.id.customer_cate, "field 'customerCate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_catell, "field 'customerCatell' and method 'onViewClicked'");
    target.customerCatell = Utils.castView(view, R.id.customer_catell, "field 'customerCatell'", LinearLayout.class);
    customerCatellView = view;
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
    NewCustomerActivity target = this.target;
    // Because this null check runs first, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.customerName = null;
    target.customerPhone = null;
    target.customerRemark = null;
    target.loginCommit = null;
    target.customerHeader = null;
    target.customerArea = null;
    target.customerAreall = null;
    target.customerAddress = null;
    target.customerType = null;
    target.customerTypell = null;
    target.customerCate = null;
    target.customerCatell = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer refer to it.
    loginCommitView.setOnClickListener(null);
    loginCommitView = null;
    customerHeaderView.setOnClickListener(null);
    customerHeaderView = null;
    customerAreallView.setOnClickListener(null);
    customerAreallView = null;
    customerTypellView.setOnClickListener(null);
    customerTypellView = null;
    customerCatellView.setOnClickListener(null);
    customerCatellView = null;
  }
}
