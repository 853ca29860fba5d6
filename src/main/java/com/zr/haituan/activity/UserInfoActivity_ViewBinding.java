/*
 * Connects UserInfoActivity's annotated fields to views in its layout and wires five clickable
 * rows to the activity's onViewClicked, then undoes both in unbind. The constructor looks up every
 * view by resource id and assigns it into the activity's fields. The row views are also kept in
 * this object's own fields, so unbind can detach their listeners after the activity's references
 * are cleared. Each binding can be unbound once.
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
import com.zr.haituan.view.EmptyView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the binding has already been
   * released.
   */
  private UserInfoActivity target;

  /**
   * Kept apart from target.userHeadll because unbind clears the activity's fields before it
   * removes this row's listener; the four row fields below follow the same rule.
   */
  private View userHeadllView;

  private View userNamellView;

  private View userSexllView;

  private View userBirthdayllView;

  private View userRealNamellView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the ids are only found if the activity's layout is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another class, so a layout change fails at binding instead of
    // leaving a null field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Lookup and cast are split here so the same raw View can also receive the click listener; the
    // description names both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.user_headll, "field 'userHeadll' and method 'onViewClicked'");
    target.userHeadll = Utils.castView(view, R.id.user_headll, "field 'userHeadll'", LinearLayout.class);
    userHeadllView = view;
    // The debouncing listener ignores further clicks until the main thread next runs its queue, so
    // a quick double tap on a row triggers its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five rows call the same method with the clicked view, so the activity must tell them
        // apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_namell, "field 'userNamell' and method 'onViewClicked'");
    target.userNamell = Utils.castView(view, R.id.user_namell, "field 'userNamell'", LinearLayout.class);
    userNamellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_sexll, "field 'userSexll' and method 'onViewClicked'");
    target.userSexll = Utils.castView(view, R.id.user_sexll, "field 'userSexll'", LinearLayout.class);
    userSexllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_birthdayll, "field 'userBirthdayll' and method 'onViewClicked'");
    target.userBirthdayll = Utils.castView(view, R.id.user_birthdayll, "field 'userBirthdayll'", LinearLayout.class);
    userBirthdayllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_realnamell, "field 'userRealNamell' and method 'onViewClicked'");
    target.userRealNamell = Utils.castView(view, R.id.user_realnamell, "field 'userRealNamell'", LinearLayout.class);
    userRealNamellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userRealName = Utils.findRequiredViewAsType(source, R.id.user_realname, "field 'userRealName'", TextView.class);
    target.userRealNamelabel = Utils.findRequiredViewAsType(source, R.id.user_realnamelabel, "field 'userRealNamelabel'", TextView.class);
    target.userInvite = Utils.findRequiredViewAsType(source, R.id.user_invite, "field 'userInvite'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.userHeadll = null;
    target.userHead = null;
    target.userName = null;
    target.userNamell = null;
    target.userSex = null;
    target.userSexll = null;
    target.userBirthday = null;
    target.userPhone = null;
    target.userBirthdayll = null;
    target.userRealNamell = null;
    target.userRealName = null;
    target.userRealNamelabel = null;
    target.userInvite = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they
    // captured from the final constructor parameter.
    userHeadllView.setOnClickListener(null);
    userHeadllView = null;
    userNamellView.setOnClickListener(null);
    userNamellView = null;
    userSexllView.setOnClickListener(null);
    userSexllView = null;
    userBirthdayllView.setOnClickListener(null);
    userBirthdayllView = null;
    userRealNamellView.setOnClickListener(null);
    userRealNamellView = null;
  }
}
