/*
 * Connects LoginActivity to its inflated layout: each required view is looked up by id under a
 * root view, cast to its field type and assigned to the activity. The five clickable views also
 * get a DebouncingOnClickListener that forwards to onViewClicked, and each is kept in a field of
 * its own. unbind reverses all of this and may be called only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners; each field holds the view
   * found for one onViewClicked id.
   */
  private View view2131231110;

  private View view2131231105;

  private View view2131231104;

  private View view2131231103;

  private View view2131231109;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView fails if
    // the view is not of the field's type, so a layout missing any of these ids fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.login_typenormal, "field 'loginTypenormal' and method 'onViewClicked'");
    target.loginTypenormal = Utils.castView(view, R.id.login_typenormal, "field 'loginTypenormal'", TextView.class);
    view2131231110 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPsw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'loginPsw'", EditText.class);
    target.loginPswll = Utils.findRequiredViewAsType(source, R.id.login_pswll, "field 'loginPswll'", LinearLayout.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_getcode, "field 'loginGetcode' and method 'onViewClicked'");
    target.loginGetcode = Utils.castView(view, R.id.login_getcode, "field 'loginGetcode'", TextView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpsw, "field 'loginForgetPsw' and method 'onViewClicked'");
    target.loginForgetPsw = Utils.castView(view, R.id.login_forgetpsw, "field 'loginForgetPsw'", TextView.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodell = Utils.findRequiredViewAsType(source, R.id.login_codell, "field 'loginCodell'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_commit, "field 'loginCommit' and method 'onViewClicked'");
    target.loginCommit = Utils.castView(view, R.id.login_commit, "field 'loginCommit'", AgilityStateButton.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    view2131231109 = view;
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
    LoginActivity target = this.target;
    // Because target is nulled next, any later call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.loginTypenormal = null;
    target.loginAccount = null;
    target.loginPhone = null;
    target.loginPsw = null;
    target.loginPswll = null;
    target.loginCode = null;
    target.loginGetcode = null;
    target.loginForgetPsw = null;
    target.loginCodell = null;
    target.loginCommit = null;
    target.loginRegister = null;

    // Removing each listener breaks the link from that view back to the activity through the
    // captured target.
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
  }
}
