/*
 * Lists products with name, main image and sales count, e.g. a product with num 12 shows "销售12件".
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class ProductStatisticsAdapter extends BaseRefreshQuickAdapter<Goods,BaseViewHolder> {
    public ProductStatisticsAdapter() {
        super(R.layout.item_productstatistics,new ArrayList<Goods>());
    }
    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.product_title,item.getProductName()).setText(R.id.product_sale,String.format("销售%s件",item.getNum()));
        ImageUtils.loadImage(helper.getView(R.id.product_img),item.getProductMainImg());
    }
}
