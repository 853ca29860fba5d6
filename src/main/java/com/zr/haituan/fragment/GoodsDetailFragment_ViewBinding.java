/*
 * Looks up every view the goods-detail fragment uses from a root view, stores each in the
 * fragment's matching field, and routes taps on eight of those views to the fragment's single
 * onViewClicked method. The constructor does all of the binding in one pass and keeps each clicked
 * view in a field of its own. unbind undoes that work: it clears the fragment's fields and then
 * detaches and drops the kept click views. Binding must run on the UI thread, and unbind can
 * succeed only once for each instance.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityWebView;
import com.agility.widget.tab.widget.MsgView;
import com.youth.banner.Banner;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

/**
 * Holds the fragment until unbind runs, plus the raw views that received click listeners, so those
 * listeners can be removed later.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already unbound"
   * marker.
   */
  private GoodsDetailFragment target;

  /**
   * This field and the seven after it each keep an untyped View that has a click listener, because
   * only unbind reads them, to call setOnClickListener(null).
   */
  private View view7f080115;

  private View view7f080108;

  private View view7f0800fa;

  private View view7f0800f4;

  private View view7f0800fd;

  private View view7f080102;

  private View view7f0800f9;

  private View view7f0800f3;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a click listener;
    // the untyped value is what gets stored for unbind.
    View view;
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", Banner.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsWholesalePrice = Utils.findRequiredViewAsType(source, R.id.goods_wholesaleprice, "field 'goodsWholesalePrice'", TextView.class);
    target.goodsSelect = Utils.findRequiredViewAsType(source, R.id.goods_select, "field 'goodsSelect'", TextView.class);
    // Fetched untyped first and cast afterwards, so the same object can be saved for listener
    // removal; the quoted description is only used in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.goods_selectll, "field 'goodsSelectll' and method 'onViewClicked'");
    target.goodsSelectll = Utils.castView(view, R.id.goods_selectll, "field 'goodsSelectll'", LinearLayout.class);
    view7f080115 = view;
    // Every listener here forwards the tapped view to the same target.onViewClicked, so the
    // fragment has to tell the eight views apart by id; the debouncing base class collapses rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_evanum, "field 'goodsEvanum' and method 'onViewClicked'");
    // Stored without castView, so this field takes any View, with no narrowing check.
    target.goodsEvanum = view;
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_buynum, "field 'goodsBuyNum' and method 'onViewClicked'");
    target.goodsBuyNum = Utils.castView(view, R.id.goods_buynum, "field 'goodsBuyNum'", TextView.class);
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsShow = Utils.findRequiredViewAsType(source, R.id.goods_show, "field 'goodsShow'", RecyclerView.class);
    target.goodsShowNone = Utils.findRequiredViewAsType(source, R.id.goods_shownone, "field 'goodsShowNone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_addshow, "field 'goodsAddShow' and method 'onViewClicked'");
    target.goodsAddShow = Utils.castView(view, R.id.goods_addshow, "field 'goodsAddShow'", TextView.class);
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsBuyRecord = Utils.findRequiredViewAsType(source, R.id.goods_buyrecord, "field 'goodsBuyRecord'", RecyclerView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", AgilityWebView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.goodsCartcount = Utils.findRequiredViewAsType(source, R.id.goods_cartcount, "field 'goodsCartcount'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.goods_cartfl, "field 'goodsCartfl' and method 'onViewClicked'");
    target.goodsCartfl = Utils.castView(view, R.id.goods_cartfl, "field 'goodsCartfl'", FrameLayout.class);
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsCollect = Utils.findRequiredViewAsType(source, R.id.goods_collect, "field 'goodsCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_collectfl, "field 'goodsCollectfl' and method 'onViewClicked'");
    target.goodsCollectfl = Utils.castView(view, R.id.goods_collectfl, "field 'goodsCollectfl'", FrameLayout.class);
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_buyime, "field 'goodsBuyime' and method 'onViewClicked'");
    target.goodsBuyime = Utils.castView(view, R.id.goods_buyime, "field 'goodsBuyime'", TextView.class);
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_add, "field 'goodsAdd' and method 'onViewClicked'");
    target.goodsAdd = Utils.castView(view, R.id.goods_add, "field 'goodsAdd'", TextView.class);
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsPresell = Utils.findRequiredViewAsType(source, R.id.goods_presell, "field 'goodsPresell'", TextView.class);
    target.goodsPresalell = Utils.findRequiredViewAsType(source, R.id.goods_presalell, "field 'goodsPresalell'", LinearLayout.class);
    target.goodsPresalellTime = Utils.findRequiredViewAsType(source, R.id.goods_presalelltime, "field 'goodsPresalellTime'", TextView.class);
    target.goodsStorage = Utils.findRequiredViewAsType(source, R.id.goods_storage, "field 'goodsStorage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the null check above and throws at once
    // instead of half-repeating the work.
    this.target = null;

    // Drops the fragment's references to views from the layout that was bound, so it does not hold
    // on to them after this unbinding.
    target.goodsBanner = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.goodsWholesalePrice = null;
    target.goodsSelect = null;
    target.goodsSelectll = null;
    target.goodsEvanum = null;
    target.goodsBuyNum = null;
    target.goodsShow = null;
    target.goodsShowNone = null;
    target.goodsAddShow = null;
    target.goodsBuyRecord = null;
    target.goodsDetail = null;
    target.emptyView = null;
    target.goodsCartcount = null;
    target.goodsCartfl = null;
    target.goodsCollect = null;
    target.goodsCollectfl = null;
    target.goodsBuyime = null;
    target.goodsAdd = null;
    target.goodsPresell = null;
    target.goodsPresalell = null;
    target.goodsPresalellTime = null;
    target.goodsStorage = null;

    // The anonymous listeners capture target, so each view kept a path back to the fragment;
    // clearing the listener and then the field breaks that link for all eight views.
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
