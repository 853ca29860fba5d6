/*
 * Shows full order cards: header fields, then either an inline block for one product or a
 * horizontal nested list of product images for other counts. The nested RecyclerView is set up
 * once per view and afterwards only has its data replaced. The status text colour is picked from
 * the order state code.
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

public class OrderReceiveDetailAdapter extends BaseRefreshQuickAdapter<Order, BaseViewHolder> {
    public OrderReceiveDetailAdapter() {
        super(R.layout.item_order, new ArrayList<Order>());
    }

    @Override
    protected void convert(BaseViewHolder helper,Order item) {

        // The count is the number of product lines, not summed quantities: lines with quantities 3
        // and 1 show 共2件商品.
        helper.setText(R.id.order_num,String.format("订单号：%s",item.getOrderId()))
                .setText(R.id.order_status,item.getOrderStateName())
                .setText(R.id.order_count,String.format("共%s件商品",item.getProducts().size()))
                .setText(R.id.order_realpay,"¥"+item.getPayPrice())
                .setText(R.id.order_receiver,String.format("收货人：%s",item.getReceiver()));

        // Exactly one product uses the inline block; zero or several go to the nested list, so an
        // empty product list shows an empty strip.
        if(item.getProducts().size()==1) {
            helper.setVisible(R.id.order_onegoods, true);
            helper.setVisible(R.id.order_goods,false);
            helper.setText(R.id.order_title, item.getProducts().get(0).getProductName());
            helper.setText(R.id.order_rule,String.format("规格：%s",TextUtils.isEmpty(item.getProducts().get(0).getSpecJson())?"暂无":item.getProducts().get(0).getSpecJson()));
            helper.setText(R.id.order_price, "¥" + item.getProducts().get(0).getProductPrice());
            helper.setText(R.id.order_productnum,String.format("x%s",item.getProducts().get(0).getProductNum()));
            ImageUtils.loadImage(helper.getView(R.id.order_img), item.getProducts().get(0).getProductMainImg());
        }
        else {
            helper.setVisible(R.id.order_onegoods, false);
            helper.setVisible(R.id.order_goods,true);
            RecyclerView recyclerView = helper.getView(R.id.order_goods);
            // A null layout manager marks a view never set up. Doing the setup only then keeps a
            // rebound view from stacking another SpaceItemDecoration each time.
            if (recyclerView.getLayoutManager() == null) {
                OrderGoodsImgAdapter adapter = new OrderGoodsImgAdapter(item.getProducts());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
                recyclerView.setAdapter(adapter);
            }
            else {
                // This cast relies on the branch above having given this view an
                // OrderGoodsImgAdapter.
                OrderGoodsImgAdapter adapter = (OrderGoodsImgAdapter) recyclerView.getAdapter();
                adapter.replaceAll(item.getProducts());
            }
        }
        // The bottom area is hidden on every row.
        helper.setVisible(R.id.order_bottom,false);
        // States 20 and 30 get red and 40 gets grey; any other state leaves the colour the view
        // already had.
        if (item.getOrderState()==20 || item.getOrderState()==30) helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.red_f54860));
        else if (item.getOrderState()==40) helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.txt_grey));
    }
}
