/*
 * Connects RegisterActivity's form fields to their layout views and sends clicks on the code, eye,
 * agreement and submit views to its onViewClicked. The constructor finds each view by resource ID
 * and keeps the four clickable views in fields so it can detach their listeners later. unbind can
 * run only once: it nulls the activity's fields, removes the four click listeners and drops its
 * own references.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;
import com.zr.haituan.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The four clickable views are kept here because unbind has to remove their listeners after the
   * activity's fields are nulled.
   */
  private View registerGetcodeView;

  private View registerDispswView;

  private View registerDocView;

  private View registerCommitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", ClearEditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", ClearEditText.class);
    // Clickable views are found as plain views first, so the same view can be stored, cast into
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onViewClicked'");
    target.registerGetcode = Utils.castView(view, R.id.register_getcode, "field 'registerGetcode'", TextView.class);
    registerGetcodeView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onViewClicked, which tells them apart by view ID.
        target.onViewClicked(clicked);
      }
    });
    target.registerInviteCode = Utils.findRequiredViewAsType(source, R.id.register_invitecode, "field 'registerInviteCode'", ClearEditText.class);
    target.registerPsw = Utils.findRequiredViewAsType(source, R.id.register_psw, "field 'registerPsw'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.register_dispsw, "field 'registerDispsw' and method 'onViewClicked'");
    target.registerDispsw = Utils.castView(view, R.id.register_dispsw, "field 'registerDispsw'", ImageView.class);
    registerDispswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_doc, "field 'registerDoc' and method 'onViewClicked'");
    target.registerDoc = Utils.castView(view, R.id.register_doc, "field 'registerDoc'", TextView.class);
    registerDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The check box and title get fields only, with no listener, because submit and initView read
    // them directly.
    target.registerChk = Utils.findRequiredViewAsType(source, R.id.register_chk, "field 'registerChk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_commit, "field 'registerCommit' and method 'onViewClicked'");
    target.registerCommit = Utils.castView(view, R.id.register_commit, "field 'registerCommit'", AgilityStateButton.class);
    registerCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhone = null;
    target.registerCode = null;
    target.registerGetcode = null;
    target.registerInviteCode = null;
    target.registerPsw = null;
    target.registerDispsw = null;
    target.registerDoc = null;
    target.registerChk = null;
    target.registerCommit = null;
    target.titleName = null;

    // Each stored view's listener is removed before the reference is dropped, so a later click
    // cannot reach the unbound activity.
    registerGetcodeView.setOnClickListener(null);
    registerGetcodeView = null;
    registerDispswView.setOnClickListener(null);
    registerDispswView = null;
    registerDocView.setOnClickListener(null);
    registerDocView = null;
    registerCommitView.setOnClickListener(null);
    registerCommitView = null;
  }
}
