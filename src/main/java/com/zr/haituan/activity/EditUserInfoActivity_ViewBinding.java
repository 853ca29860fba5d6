/*
 * Binds the edit-profile screen's title text, detail text box and submit button into the
 * activity's fields. It also routes clicks on the submit button and on the back control to the
 * activity's onViewClicked, passing the clicked view. The constructor looks up each view by id and
 * fails if one is absent or of the wrong type. unbind nulls those fields and detaches both
 * listeners, and may run only once.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View infoSubmitView;

  private View titleBackView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.infoDetail = Utils.findRequiredViewAsType(source, R.id.info_detail, "field 'infoDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_submit, "field 'infoSubmit' and method 'onViewClicked'");
    target.infoSubmit = Utils.castView(view, R.id.info_submit, "field 'infoSubmit'", AgilityStateButton.class);
    infoSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the one that
    // gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back control has no activity field, so titleBackView is the only handle kept for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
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
    EditUserInfoActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.infoDetail = null;
    target.infoSubmit = null;

    // Listeners are detached through the views saved here, because the activity's fields were
    // already nulled above.
    infoSubmitView.setOnClickListener(null);
    infoSubmitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
