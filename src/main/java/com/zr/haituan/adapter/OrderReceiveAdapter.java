/*
 * Shows received orders in the shared receive-order layout. The constructor flag decides whether
 * the remark line is visible, and each order's batch state decides whether its commit button and
 * divider appear. Commit taps reach the caller through the base adapter's child-click handling,
 * registered with addOnClickListener.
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

public class OrderReceiveAdapter extends BaseRefreshQuickAdapter<ReceiveOrder, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime and applied to every row in convert.
     */
    private boolean showRemark = false;
    public OrderReceiveAdapter(boolean showRemark) {
        super(R.layout.item_orderreceive, new ArrayList<ReceiveOrder>());
        this.showRemark = showRemark;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReceiveOrder item) {

        helper.setText(R.id.order_name, item.getFromNickName())
                .setText(R.id.order_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()))
                .setText(R.id.order_remark,"备注："+(TextUtils.isEmpty(item.getRemark())?"暂无":item.getRemark()))
                .setText(R.id.order_num,item.getOrderNum());
        // The remark text is set even when hidden, so only visibility depends on the flag.
        helper.setVisible(R.id.order_remark,showRemark);
        helper.setText(R.id.order_price,"¥"+item.getOrderAmount());

        Utils.setLevelImg(helper.getView(R.id.order_level),item.getFromMemberType());

        ImageUtils.loadHeadImage(helper.getView(R.id.order_head),item.getFromUserHeader());

        helper.addOnClickListener(R.id.order_commit);
        // Both branches set visibility because rows are recycled: a view that showed the button
        // for a state-0 order must be hidden again when rebound to an order in any other state.
        if(item.getBatchState()==0) {
            helper.setVisible(R.id.order_commit,true);
            helper.setVisible(R.id.order_line,true);
        }
        else {
            helper.setVisible(R.id.order_line,false);
            helper.setVisible(R.id.order_commit,false);
        }
    }


}
