/*
 * Binds Goods into search result rows showing title, price and wholesale price, with the main
 * image (not the cover) loaded at a size hint of 200.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

/**
 * No click listeners are registered, so taps are left to the base adapter's item handling.
 */
public class GoodsPubSearchAdapter extends BaseRefreshQuickAdapter<Goods, BaseViewHolder> {
    public GoodsPubSearchAdapter( ) {
        super(R.layout.item_union, new ArrayList<Goods>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.goods_title, item.getProductName())
                .setText(R.id.goods_price, String.valueOf(item.getProductPrice()))
                .setText(R.id.goods_wholesaleprice, String.valueOf(item.getWholesalePrice()));
        ImageUtils.loadImage(helper.getView(R.id.goods_img), item.getProductMainImg(),200);
    }
}
