/*
 * Displays cart entries with product image, name, price, spec text and quantity, and reports
 * quantity button presses to a callback. Each row's CountEditText is capped at the product's stock
 * number and set to the current quantity. It then sends the cart id with a change of +1 or -1, not
 * the new total. The checkbox mirrors isSelect and reports child clicks, so selection is handled
 * outside the adapter.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.CartList;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.view.CountEditText;

import java.util.ArrayList;

public class CartAdapter extends BaseRefreshQuickAdapter<CartList, BaseViewHolder> {

    /**
     * May be null, in which case quantity presses are ignored.
     */
    private OnCountChangeCallback mCallback;

    public CartAdapter(OnCountChangeCallback callback) {
        super(R.layout.item_cart, new ArrayList<>());
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartList item) {
        ImageUtils.loadImage(helper.getView(R.id.cart_img), item.getProductInfo().getProductMainImg());
        helper.setText(R.id.cart_title, item.getProductInfo().getProductName())
                .setText(R.id.cart_price, String.format("￥%s", item.getProductInfo().getProductPrice()))
                .setText(R.id.cart_sku, TextUtils.isEmpty(item.getProductInfo().getSpecJson()) ? "暂无" : item.getProductInfo().getSpecJson());

        CheckBox check = helper.getView(R.id.cart_chk);
        check.setChecked(item.getIsSelect() == 1);

        helper.addOnClickListener(R.id.cart_chk);

        CountEditText countEt = helper.getView(R.id.cart_count);
        countEt.setMaxCount(item.getProductInfo().getStockNum());
        countEt.setCount(item.getProductNum());
        // A new listener is set on each bind with the current item captured. A recycled row
        // therefore reports the cart id of the item it shows now.
        countEt.setOnCountChangeListener(new CountEditText.onCountChangeListener() {
            @Override
            public void onCountAdd(int count) {
                if (mCallback != null) {
                    mCallback.onCountChange(item.getCartId(), 1);
                }
            }

            @Override
            public void onCountSub(int count) {
                if (mCallback != null) {
                    mCallback.onCountChange(item.getCartId(), -1);
                }
            }
        });
    }

    public interface OnCountChangeCallback {
        void onCountChange(String cartId, int change);
    }
}
