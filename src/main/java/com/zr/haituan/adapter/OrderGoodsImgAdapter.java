/*
 * Shows product main images in the horizontal strip that OrderAdapter builds for orders with
 * several products.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.utils.ImageUtils;

import java.util.List;

public class OrderGoodsImgAdapter extends BaseRefreshQuickAdapter<Goods, BaseViewHolder> {
    public OrderGoodsImgAdapter(List<Goods> mData) {
        // The given list is passed straight to the base adapter as its data; OrderAdapter later
        // refreshes it through replaceAll.
        super(R.layout.item_ordergoodsimg, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageUtils.loadImage(helper.getView(R.id.goods_img),item.getProductMainImg());
    }
}
