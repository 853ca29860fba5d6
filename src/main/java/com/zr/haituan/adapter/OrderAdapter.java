/*
 * Binds each Order into a card with its number, status, product count, paid amount and receiver.
 * It then shows either a single product block or a horizontal strip of product images. Finally it
 * sets which action buttons appear from the order and commit states. Multi-product rows host a
 * nested RecyclerView driven by OrderGoodsImgAdapter, created once per row view and refilled on
 * rebind. Clicks on cancel, delete and receive go to the adapter's child-click listener.
 */
package com.zr.haituan.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.utils.SizeUtils;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.bean.Order;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class OrderAdapter extends BaseRefreshQuickAdapter<Order, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.item_order, new ArrayList<Order>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.order_num, String.format("订单号：%s", item.getOrderId()))
                .setText(R.id.order_status, item.getOrderStateName())
                .setText(R.id.order_count, String.format("共%s件商品", item.getProducts().size()))
                .setText(R.id.order_realpay, "¥" + item.getPayPrice())
                .setText(R.id.order_receiver,String.format("收货人：%s",item.getReceiver()));
        // Exactly one product uses the single block; zero or several products use the image strip.
        if (item.getProducts().size() == 1) {
            helper.setVisible(R.id.order_onegoods, true);
            helper.setVisible(R.id.order_goods, false);
            helper.setText(R.id.order_title, item.getProducts().get(0).getProductName());
            // An empty spec shows a fixed placeholder text in its place.
            helper.setText(R.id.order_rule, String.format("规格：%s", TextUtils.isEmpty(item.getProducts().get(0).getSpecJson()) ? "暂无" : item.getProducts().get(0).getSpecJson()));
            helper.setText(R.id.order_price, "¥" + item.getProducts().get(0).getProductPrice());
            helper.setText(R.id.order_productnum, String.format("x%s", item.getProducts().get(0).getProductNum()));
            ImageUtils.loadImage(helper.getView(R.id.order_img), item.getProducts().get(0).getProductMainImg());

        } else {
            helper.setVisible(R.id.order_onegoods, false);
            helper.setVisible(R.id.order_goods, true);
            RecyclerView imgRv = helper.getView(R.id.order_goods);
            // A missing layout manager marks a row view bound for the first time. Setting up only
            // then keeps recycled rows from stacking another spacing decoration on each bind.
            if (imgRv.getLayoutManager() == null) {
                OrderGoodsImgAdapter goodsImgAdapter = new OrderGoodsImgAdapter(item.getProducts());
                imgRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                imgRv.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
                imgRv.setAdapter(goodsImgAdapter);
            } else {
                OrderGoodsImgAdapter imgAdapter = (OrderGoodsImgAdapter) imgRv.getAdapter();
                // A recycled row reuses its nested adapter and just swaps in this order's
                // products.
                imgAdapter.replaceAll(item.getProducts());
            }
        }
        // Every action is hidden first because rows are recycled; the state branches below then
        // turn on only what applies. States other than 20, 30, 40 and 50 keep all actions hidden
        // and leave the status colour unchanged.
        helper.setVisible(R.id.order_cancle,false);
        helper.setVisible(R.id.order_delete,false);
        helper.setVisible(R.id.order_receive,false);
        helper.setVisible(R.id.order_bottom,false);
        helper.addOnClickListener(R.id.order_cancle);
        helper.addOnClickListener(R.id.order_delete);
        helper.addOnClickListener(R.id.order_receive);

        if(item.getOrderState()==20) {
            helper.setVisible(R.id.order_bottom,false);
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.red_f54860));
        }else if (item.getOrderState() == 30) {
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.red_f54860));
            helper.setVisible(R.id.order_bottom,true);
            helper.setVisible(R.id.order_delete,false);
            helper.setVisible(R.id.order_receive,true);
        } else if (item.getOrderState() == 40) {
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.txt_grey));
            helper.setVisible(R.id.order_bottom,true);
            helper.setVisible(R.id.order_delete,true);
            helper.setVisible(R.id.order_receive,false);
        } else if (item.getOrderState() == 50) {
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.txt_grey));
            helper.setVisible(R.id.order_bottom,true);
            helper.setVisible(R.id.order_delete,true);
            helper.setVisible(R.id.order_receive,false);
        }

        // This is checked last, so it can override the branches above: state 20 with commit state
        // 0 ends with the bottom bar shown and only cancel visible.
        if (item.getCommitState()==0&&item.getOrderState()!=50){
            helper.setVisible(R.id.order_bottom,true);
            helper.setVisible(R.id.order_cancle,true);
        }
    }
}
