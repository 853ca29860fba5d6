/*
 * Binds an order's Goods into detail rows with name, price in yuan, main image, and a quantity
 * line that includes the spec when present.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class OrderDetailGoodsAdapter extends BaseRefreshQuickAdapter<Goods, BaseViewHolder> {
    public OrderDetailGoodsAdapter() {
        super(R.layout.item_ordergoods, new ArrayList<Goods>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.goods_title,item.getProductName())
                .setText(R.id.goods_price,String.format("￥%s",item.getProductPrice()));
        ImageUtils.loadImage(helper.getView(R.id.goods_img),item.getProductMainImg());
        TextView tv  =helper.getView(R.id.goods_count);
        // A null or empty spec drops the spec part, so the line reads only the quantity.
        if(TextUtils.isEmpty(item.getSpecJson())){
            tv.setText(String.format("数量:%s",item.getProductNum()));
        }else tv.setText(String.format("数量:%s 规格:%s",item.getProductNum(),item.getSpecJson()));
    }
}
