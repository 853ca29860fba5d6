/*
 * Connects InfoDetailActivity's annotated fields to views found under a root view, and routes
 * clicks on the collect and "more" views to its onViewClicked. Construction looks up every view
 * and fails with a message naming the field if one is missing or of the wrong type. unbind
 * reverses this by clearing the fields and detaching both listeners, and may run only once.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityWebView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private InfoDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on it after the target's field is cleared.
   */
  private View infoCollectView;

  private View infoRecmoreView;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // Without an explicit root, the lookup searches the whole window, so it must run after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(final InfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'infoTitle'", TextView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", TextView.class);
    target.infoTime = Utils.findRequiredViewAsType(source, R.id.info_time, "field 'infoTime'", TextView.class);
    // Fetched as a plain View first so one reference serves as the cast field, the listener host
    // and the saved infoCollectView.
    view = Utils.findRequiredView(source, R.id.info_collect, "field 'infoCollect' and method 'onViewClicked'");
    target.infoCollect = Utils.castView(view, R.id.info_collect, "field 'infoCollect'", TextView.class);
    infoCollectView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoDetail = Utils.findRequiredViewAsType(source, R.id.info_detail, "field 'infoDetail'", AgilityWebView.class);
    target.infoRec = Utils.findRequiredViewAsType(source, R.id.info_rec, "field 'infoRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.info_recmore, "field 'infoRecmore' and method 'onViewClicked'");
    target.infoRecmore = Utils.castView(view, R.id.info_recmore, "field 'infoRecmore'", TextView.class);
    infoRecmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoRecImg = Utils.findRequiredViewAsType(source, R.id.info_recimg, "field 'infoRecImg'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.infoTitle = null;
    target.infoName = null;
    target.infoTime = null;
    target.infoCollect = null;
    target.infoDetail = null;
    target.infoRec = null;
    target.infoRecmore = null;
    target.infoRecImg = null;
    target.emptyView = null;

    // Listeners are detached through the saved views because the target's fields were already
    // nulled above.
    infoCollectView.setOnClickListener(null);
    infoCollectView = null;
    infoRecmoreView.setOnClickListener(null);
    infoRecmoreView = null;
  }
}
