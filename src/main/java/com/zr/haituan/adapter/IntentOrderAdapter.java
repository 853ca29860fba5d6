/*
 * Binds IntentOrder rows with order number, time, product name, price, remark and quantity. The
 * follow-up button's tap goes to the adapter's child-click listener.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.IntentOrder;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class IntentOrderAdapter extends BaseRefreshQuickAdapter<IntentOrder, BaseViewHolder> {
    public IntentOrderAdapter() {
        super(R.layout.item_intentorder, new ArrayList<IntentOrder>());
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentOrder item) {
        helper.setText(R.id.order_num,String.format("订单号：%s",item.getIntentId()))
                .setText(R.id.order_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()))
                .setText(R.id.goods_title,item.getProductName())
                .setText(R.id.goods_price,"¥"+item.getProductPrice())
                .setText(R.id.goods_remark,item.getRemark())
                .setVisible(R.id.goods_remark,!TextUtils.isEmpty(item.getRemark()))
                ;
        ImageUtils.loadImage(helper.getView(R.id.goods_img), item.getProductMainImg());
        // The spec is appended to the quantity line only when it is non-empty.
        if(TextUtils.isEmpty(item.getSpecJson())){
            helper.setText(R.id.goods_count,String.format("数量:%s",item.getNum()));
        }else  helper.setText(R.id.goods_count,String.format("数量:%s 规格:%s",item.getNum(),item.getSpecJson()));
        helper.addOnClickListener(R.id.customer_follow);
    }
}
