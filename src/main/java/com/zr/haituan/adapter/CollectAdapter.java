/*
 * Shows saved goods as rows with the title, the price prefixed by a currency sign, the description
 * and the main image.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class CollectAdapter extends BaseRefreshQuickAdapter<Goods, BaseViewHolder> {

    public CollectAdapter() {
        super(R.layout.item_collect, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.goods_title, item.getProductName())
                .setText(R.id.goods_price, "¥" + item.getProductPrice())
                .setText(R.id.goods_des, item.getProductDes());
        ImageUtils.loadImage(helper.getView(R.id.goods_img), item.getProductMainImg());

        // Deleting is done by the adapter's child-click listener, which receives this view's id.
        helper.addOnClickListener(R.id.goods_delete);
    }
}
