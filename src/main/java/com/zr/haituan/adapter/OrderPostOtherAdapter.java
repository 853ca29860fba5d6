/*
 * Shows received orders with the sender's name, avatar, level icon, creation time, remark, order
 * number and amount. It uses the same item layout as OrderReceiveAdapter but always hides the
 * commit button and its divider line.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.ReceiveOrder;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.utils.Utils;

import java.util.ArrayList;

public class OrderPostOtherAdapter extends BaseRefreshQuickAdapter<ReceiveOrder, BaseViewHolder> {
    public OrderPostOtherAdapter() {
        super(R.layout.item_orderreceive, new ArrayList<ReceiveOrder>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReceiveOrder item) {

        // TextUtils.isEmpty covers both null and "", so either shows the fixed placeholder after
        // the remark label.
        helper.setText(R.id.order_name, item.getFromNickName())
                .setText(R.id.order_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()))
                .setText(R.id.order_remark,"备注："+(TextUtils.isEmpty(item.getRemark())?"暂无":item.getRemark()))
                .setText(R.id.order_num,item.getOrderNum());
        helper.setText(R.id.order_price,"¥"+item.getOrderAmount());

        Utils.setLevelImg(helper.getView(R.id.order_level),item.getFromMemberType());

        ImageUtils.loadHeadImage(helper.getView(R.id.order_head),item.getFromUserHeader());

        // The listener is registered, but the button is hidden two lines later in every row, so it
        // cannot be tapped here.
        helper.addOnClickListener(R.id.order_commit);
        helper.setVisible(R.id.order_line,false);
        helper.setVisible(R.id.order_commit,false);
    }


}
