/*
 * Binds SearchPublishGoodsActivity's annotated fields to views found by ID in its layout, and
 * routes clicks on the cancel and "none" views to onViewClicked. Each required lookup throws if
 * its ID is absent or the view has the wrong type. The two clickable views are also kept in fields
 * of this binder, so unbind can detach their listeners after it has nulled the activity's fields.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

public class SearchPublishGoodsActivity_ViewBinding implements Unbinder {
  private SearchPublishGoodsActivity target;

  private View view2131231315;

  private View view2131231326;

  @UiThread
  public SearchPublishGoodsActivity_ViewBinding(SearchPublishGoodsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPublishGoodsActivity_ViewBinding(final SearchPublishGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchKeyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'searchKeyword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onViewClicked'");
    target.searchCancle = Utils.castView(view, R.id.search_cancle, "field 'searchCancle'", TextView.class);
    view2131231315 = view;
    // Both listeners pass the clicked view through, which lets onViewClicked tell cancel from
    // "none" by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
    view = Utils.findRequiredView(source, R.id.search_none, "field 'searchNone' and method 'onViewClicked'");
    target.searchNone = Utils.castView(view, R.id.search_none, "field 'searchNone'", TextView.class);
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPublishGoodsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyword = null;
    target.searchCancle = null;
    target.searchLine = null;
    target.searchNone = null;
    target.emptyView = null;
    target.display = null;

    // The listeners are removed through the binder's own view references, because the matching
    // activity fields were just set to null.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
  }
}
