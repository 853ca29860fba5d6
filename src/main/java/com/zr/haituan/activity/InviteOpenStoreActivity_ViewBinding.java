/*
 * Connects InviteOpenStoreActivity's annotated fields to their views and routes clicks on the two
 * copy buttons to onViewClicked. Every lookup is required and fails with a message naming the
 * field. unbind clears the fields and listeners and may be called only once.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class InviteOpenStoreActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private InviteOpenStoreActivity target;

  private View inviteCopyView;

  /**
   * Saved so unbind can detach this view's listener after the target's field is cleared.
   */
  private View inviteCopyDireView;

  @UiThread
  public InviteOpenStoreActivity_ViewBinding(InviteOpenStoreActivity target) {
    // Searches the whole window's view tree, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteOpenStoreActivity_ViewBinding(final InviteOpenStoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.inviteBg = Utils.findRequiredViewAsType(source, R.id.invite_bg, "field 'inviteBg'", ImageView.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    // The plain View is kept so it can serve as the cast field, the listener host and the saved
    // reference.
    view = Utils.findRequiredView(source, R.id.invite_copy, "field 'inviteCopy' and method 'onViewClicked'");
    target.inviteCopy = Utils.castView(view, R.id.invite_copy, "field 'inviteCopy'", TextView.class);
    inviteCopyView = view;
    // Debouncing suppresses a repeated click until the first has been handled, so onViewClicked
    // copies only once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteCodell = Utils.findRequiredViewAsType(source, R.id.invite_codell, "field 'inviteCodell'", LinearLayout.class);
    target.inviteDire = Utils.findRequiredViewAsType(source, R.id.invite_dire, "field 'inviteDire'", LinearLayout.class);
    target.inviteDireCode = Utils.findRequiredViewAsType(source, R.id.invite_direcode, "field 'inviteDireCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_copydire, "field 'inviteCopyDire' and method 'onViewClicked'");
    target.inviteCopyDire = Utils.castView(view, R.id.invite_copydire, "field 'inviteCopyDire'", TextView.class);
    inviteCopyDireView = view;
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
    InviteOpenStoreActivity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.inviteBg = null;
    target.inviteCode = null;
    target.inviteCopy = null;
    target.inviteCodell = null;
    target.inviteDire = null;
    target.inviteDireCode = null;
    target.inviteCopyDire = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    inviteCopyView.setOnClickListener(null);
    inviteCopyView = null;
    inviteCopyDireView.setOnClickListener(null);
    inviteCopyDireView = null;
  }
}
