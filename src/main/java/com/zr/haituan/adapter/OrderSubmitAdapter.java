/*
 * Lists cart lines on the order confirmation step and builds the comma-joined cart id string for
 * that order.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.CartList;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class OrderSubmitAdapter extends BaseRefreshQuickAdapter<CartList,BaseViewHolder> {
    public OrderSubmitAdapter() {
        super(R.layout.item_ordersubmit, new ArrayList<CartList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CartList item) {
        // The cart line's own price is used when present; a null or empty one falls back to the
        // product's price.
        helper.setText(R.id.cart_title,item.getProductInfo().getProductName())
                .setText(R.id.cart_price,String.format("￥%s",TextUtils.isEmpty(item.getProductPrice())?item.getProductInfo().getProductPrice():item.getProductPrice()))
                .setText(R.id.cart_sku,item.getProductInfo().getSpecJson())
                .setText(R.id.cart_count,String.format("x%s",item.getProductNum()));

        ImageUtils.loadImage(helper.getView(R.id.cart_img),item.getProductInfo().getProductMainImg());
    }

    public String getCartParams() {
        StringBuilder params = new StringBuilder();
        for(int i=0;i<mData.size();i++) {
            CartList data = mData.get(i);
            // The comma goes only between ids: cart ids 7 and 9 give "7,9", and an empty list
            // gives "".
            if (params.length()==0) params.append(data.getCartId());
            else{
                params.append(",");
                params.append(data.getCartId());
            }
        }
        return params.toString();
    }
}
