/*
 * Binds SearchActivity's views by id and attaches click listeners to the cancel and delete views,
 * both forwarding to onViewClicked. unbind reverses this by nulling every bound field and
 * detaching both listeners. A missing required view makes the ButterKnife lookup fail at bind
 * time.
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

import com.agility.adapter.PulltoRefreshView;
import com.google.android.flexbox.FlexboxLayout;
import com.zr.haituan.R;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SearchActivity target;

  /**
   * Keeps the cancel view so unbind can remove its listener.
   */
  private View view2131231315;

  /**
   * Keeps the delete view so unbind can remove its listener.
   */
  private View view2131231317;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchKeyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'searchKeyword'", ClearEditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onViewClicked'");
    target.searchCancle = Utils.castView(view, R.id.search_cancle, "field 'searchCancle'", TextView.class);
    view2131231315 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'searchHot'", FlexboxLayout.class);
    target.keyLi = Utils.findRequiredViewAsType(source, R.id.key_li, "field 'keyLi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'searchDelete' and method 'onViewClicked'");
    target.searchDelete = Utils.castView(view, R.id.search_delete, "field 'searchDelete'", TextView.class);
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.searchTop = Utils.findRequiredView(source, R.id.search_top, "field 'searchTop'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.searchHistoryll = Utils.findRequiredViewAsType(source, R.id.search_historyll, "field 'searchHistoryll'", LinearLayout.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyword = null;
    target.searchCancle = null;
    target.searchHot = null;
    target.keyLi = null;
    target.searchDelete = null;
    target.searchTop = null;
    target.emptyView = null;
    target.display = null;
    target.searchHistoryll = null;
    target.searchHistory = null;

    // Detaches the listeners so the views no longer call back into the activity.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
  }
}
