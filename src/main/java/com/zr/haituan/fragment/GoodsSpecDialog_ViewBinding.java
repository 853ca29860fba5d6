/*
 * Binds the spec dialog's nine view fields from its root view and sends taps on the close, buy-now
 * and add-to-cart views to the dialog's onViewClicked. The constructor binds everything in one
 * pass and keeps the three clicked views; unbind clears the dialog's fields and then detaches and
 * drops those listeners. A second unbind call throws, because the target is cleared first.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;
import com.zr.haituan.view.CountEditText;

/**
 * Keeps the dialog and the three clickable views between binding and unbinding.
 */
public class GoodsSpecDialog_ViewBinding implements Unbinder {
  private GoodsSpecDialog target;

  /**
   * This and the next two fields each hold a view with a click listener, kept so unbind can remove
   * it.
   */
  private View view7f0800fe;

  private View view7f0800f7;

  private View view7f0800f8;

  @UiThread
  public GoodsSpecDialog_ViewBinding(final GoodsSpecDialog target, View source) {
    this.target = target;

    View view;
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsSelect = Utils.findRequiredViewAsType(source, R.id.goods_select, "field 'goodsSelect'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    // A missing or wrongly typed view throws here, and the quoted description only appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.goods_close, "field 'goodsClose' and method 'onViewClicked'");
    target.goodsClose = Utils.castView(view, R.id.goods_close, "field 'goodsClose'", ImageView.class);
    view7f0800fe = view;
    // All three listeners forward the tapped view to the single onViewClicked method, which picks
    // its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", CountEditText.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goods_buyIme, "field 'goodsBuyIme' and method 'onViewClicked'");
    target.goodsBuyIme = Utils.castView(view, R.id.goods_buyIme, "field 'goodsBuyIme'", TextView.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_buycart, "field 'goodsBuycart' and method 'onViewClicked'");
    target.goodsBuycart = Utils.castView(view, R.id.goods_buycart, "field 'goodsBuycart'", TextView.class);
    view7f0800f8 = view;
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
    GoodsSpecDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsTitle = null;
    target.goodsSelect = null;
    target.goodsPrice = null;
    target.goodsClose = null;
    target.goodsCount = null;
    target.goodsSpec = null;
    target.goodsBuyIme = null;
    target.goodsBuycart = null;

    // The listeners capture the dialog, so removing them keeps the detached views from holding a
    // reference to it.
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
