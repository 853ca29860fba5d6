/*
 * Binds SelectImgShareActivity's title, image grid and share button, and routes share-button
 * clicks to onViewClicked. The routing goes through ButterKnife's DebouncingOnClickListener, so
 * rapid repeat taps are ignored. The button view is kept in imgShareView so unbind can detach its
 * listener as well as null the three fields. unbind throws if called twice.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class SelectImgShareActivity_ViewBinding implements Unbinder {
  private SelectImgShareActivity target;

  private View imgShareView;

  @UiThread
  public SelectImgShareActivity_ViewBinding(SelectImgShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImgShareActivity_ViewBinding(final SelectImgShareActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.imgDisplay = Utils.findRequiredViewAsType(source, R.id.img_display, "field 'imgDisplay'", RecyclerView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw View is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", TextView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectImgShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.imgDisplay = null;
    target.imgShare = null;

    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
