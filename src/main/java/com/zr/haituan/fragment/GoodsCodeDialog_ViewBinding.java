/*
 * Binds the dialog layout's title, image, code image, price, save button and code area to the
 * dialog's fields, and routes clicks on the save button to onViewClicked. Each lookup is required,
 * so binding fails with an exception if the layout lacks any of these ids. unbind clears the
 * fields and detaches the click listener.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityRatioImageView;
import com.zr.haituan.R;

public class GoodsCodeDialog_ViewBinding implements Unbinder {
  private GoodsCodeDialog target;

  /**
   * Holds the save button so that unbind can remove its click listener.
   */
  private View goodsSaveView;

  @UiThread
  public GoodsCodeDialog_ViewBinding(final GoodsCodeDialog target, View source) {
    this.target = target;

    View view;
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", AgilityRatioImageView.class);
    target.goodsCode = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'goodsCode'", ImageView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_save, "field 'goodsSave' and method 'onViewClicked'");
    target.goodsSave = Utils.castView(view, R.id.goods_save, "field 'goodsSave'", TextView.class);
    goodsSaveView = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.goodsCodeImg = Utils.findRequiredView(source, R.id.goods_codeimg, "field 'goodsCodeImg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCodeDialog target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsTitle = null;
    target.goodsImg = null;
    target.goodsCode = null;
    target.goodsPrice = null;
    target.goodsSave = null;
    target.goodsCodeImg = null;

    goodsSaveView.setOnClickListener(null);
    goodsSaveView = null;
  }
}
