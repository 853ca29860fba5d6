/*
 * Binds the five views of SettingActivity to its fields and sends clicks on the four clickable
 * ones to its onViewClicked(View). The clicked view is passed along so the handler can switch on
 * its id. Each click listener is a DebouncingOnClickListener, so rapid repeat taps are ignored.
 * Each clickable view is also kept in its own field so unbind can remove its listener. unbind then
 * nulls every field and throws if called a second time.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View settingBindView;
  private View settingFeedbackView;
  private View settingAboutView;
  private View loginCommitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is looked up as a plain View, cast into the
    // activity field, stored for unbind, then given its listener.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_bind, "field 'settingBind' and method 'onViewClicked'");
    target.settingBind = Utils.castView(view, R.id.setting_bind, "field 'settingBind'", LinearLayout.class);
    settingBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so all four listeners call the same handler and differ only by
        // the view they pass.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "field 'settingFeeddback' and method 'onViewClicked'");
    // Writes to the field spelled settingFeeddback, matching the activity's declaration.
    target.settingFeeddback = Utils.castView(view, R.id.setting_feedback, "field 'settingFeeddback'", TextView.class);
    settingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onViewClicked'");
    target.settingAbout = Utils.castView(view, R.id.setting_about, "field 'settingAbout'", TextView.class);
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_commit, "field 'loginCommit' and method 'onViewClicked'");
    target.loginCommit = Utils.castView(view, R.id.login_commit, "field 'loginCommit'", TextView.class);
    loginCommitView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps means any later unbind call throws at the check
    // above.
    this.target = null;

    target.titleName = null;
    target.settingBind = null;
    target.settingFeeddback = null;
    target.settingAbout = null;
    target.loginCommit = null;

    // Listeners are removed before the references are dropped; each anonymous listener holds the
    // activity, so the views no longer reach it once detached.
    settingBindView.setOnClickListener(null);
    settingBindView = null;
    settingFeedbackView.setOnClickListener(null);
    settingFeedbackView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    loginCommitView.setOnClickListener(null);
    loginCommitView = null;
  }
}
