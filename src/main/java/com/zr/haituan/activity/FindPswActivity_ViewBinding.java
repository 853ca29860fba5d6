/*
 * Looks up the password-reset screen's six views by id and casts each to its field's type. Clicks
 * on the get-code text, the eye icon and the commit button all go to onViewClicked with the
 * clicked view, which branches on its id. Those three views are also kept here so unbind can
 * detach their listeners after nulling the activity's fields. unbind throws if it is called a
 * second time.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;

public class FindPswActivity_ViewBinding implements Unbinder {
  private FindPswActivity target;

  private View findGetCodeView;

  private View findDispswView;

  private View findCommitView;

  @UiThread
  public FindPswActivity_ViewBinding(FindPswActivity target) {
    // Searches from the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
    this.target = target;

    View view;
    target.findPhone = Utils.findRequiredViewAsType(source, R.id.find_phone, "field 'findPhone'", EditText.class);
    // Views that are both fields and click targets are found once, cast into the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.find_get_code, "field 'findGetCode' and method 'onViewClicked'");
    target.findGetCode = Utils.castView(view, R.id.find_get_code, "field 'findGetCode'", TextView.class);
    findGetCodeView = view;
    // Each of the three listeners forwards the view it receives, so the activity can tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findCode = Utils.findRequiredViewAsType(source, R.id.find_code, "field 'findCode'", EditText.class);
    target.findNew = Utils.findRequiredViewAsType(source, R.id.find_new, "field 'findNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_dispsw, "field 'findDispsw' and method 'onViewClicked'");
    target.findDispsw = Utils.castView(view, R.id.find_dispsw, "field 'findDispsw'", ImageView.class);
    findDispswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_commit, "field 'findCommit' and method 'onViewClicked'");
    target.findCommit = Utils.castView(view, R.id.find_commit, "field 'findCommit'", AgilityStateButton.class);
    findCommitView = view;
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
    FindPswActivity target = this.target;
    // A second unbind throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findPhone = null;
    target.findGetCode = null;
    target.findCode = null;
    target.findNew = null;
    target.findDispsw = null;
    target.findCommit = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled just
    // above.
    findGetCodeView.setOnClickListener(null);
    findGetCodeView = null;
    findDispswView.setOnClickListener(null);
    findDispswView = null;
    findCommitView.setOnClickListener(null);
    findCommitView = null;
  }
}
