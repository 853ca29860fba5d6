/*
 * Fills a customer card with the avatar, name, category, type, creation time, phone, and area name
 * joined to the address. Four action labels show their count in parentheses only when that count
 * is positive. Two badges show unread counts only when the count is above zero. The category chip
 * gets a colored background chosen by category name. Five action views report child clicks, and
 * the actions themselves are left to the adapter's listener.
 */
package com.zr.haituan.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Customer;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class CustomerAdapter extends BaseRefreshQuickAdapter<Customer, BaseViewHolder> {

    public CustomerAdapter() {
        super(R.layout.item_customer, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer item) {
        ImageUtils.loadRoundHeadImage(helper.getView(R.id.customer_header), item.getHeader());
        helper.setText(R.id.customer_name, item.getCustomerName())
                .setText(R.id.customer_cat, item.getCustCateName())
                .setText(R.id.customer_type, item.getCustTypeName())
                .setText(R.id.customer_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()))
                .setText(R.id.customer_phone, item.getPhone())
                .setText(R.id.customer_address, item.getAreaName() + item.getAddress());

        // With a log count of 5, the label reads its base text followed by (5). With 0 or a
        // negative count, only the base text is shown.
        if (item.getLogNum() > 0) {
            helper.setText(R.id.customer_view, String.format("浏览(%s)", item.getLogNum()));
        } else {
            helper.setText(R.id.customer_view, "浏览");
        }
        // Visibility is set in both branches because rows are recycled. Otherwise a badge left
        // visible by an earlier customer would show a stale number.
        if (item.getUnLogNum() > 0) {
            helper.setVisible(R.id.customer_viewnew, true);
            helper.setText(R.id.customer_viewnew, String.valueOf(item.getUnLogNum()));
        } else {
            helper.setVisible(R.id.customer_viewnew, false);
        }

        if (item.getTraceNum() > 0) {
            helper.setText(R.id.customer_follow, String.format("跟进记录(%s)", item.getTraceNum()));
        } else {
            helper.setText(R.id.customer_follow, "跟进记录");
        }

        if (item.getTradeNum() > 0) {
            helper.setText(R.id.customer_data, String.format("交易数据(%s)", item.getTradeNum()));
        } else {
            helper.setText(R.id.customer_data, "交易数据");
        }

        if (item.getMsgNum() > 0) {
            helper.setText(R.id.customer_feedback, String.format("留言(%s)", item.getMsgNum()));
        } else {
            helper.setText(R.id.customer_feedback, "留言");
        }

        if (item.getSendUnMsgNum() > 0) {
            helper.setVisible(R.id.customer_feedbacknew, true);
            helper.setText(R.id.customer_feedbacknew, String.valueOf(item.getSendUnMsgNum()));
        } else {
            helper.setVisible(R.id.customer_feedbacknew, false);
        }

        helper.addOnClickListener(R.id.customer_follow)
                .addOnClickListener(R.id.customer_view)
                .addOnClickListener(R.id.customer_data)
                .addOnClickListener(R.id.customer_feedback)
                .addOnClickListener(R.id.customer_call);

        // Three known category names map to the red, orange and green circle shapes. Any other
        // name falls back to the main-color shape, so customerCat always holds a drawable after
        // the switch.
        Drawable customerCat = null;
        switch (item.getCustCateName()) {
            case Customer.CATE_PROSPECTIVE:
                customerCat = mContext.getResources().getDrawable(R.drawable.shape_red_circle_btn);
                break;
            case Customer.CATE_PUBLIC:
                customerCat = mContext.getResources().getDrawable(R.drawable.shape_orange_circle_btn);
                break;
            case Customer.CATE_DEAL:
                customerCat = mContext.getResources().getDrawable(R.drawable.shape_green_circle_btn);
                break;
            default:
                customerCat = mContext.getResources().getDrawable(R.drawable.shape_main_circle_btn);
                break;
        }

        customerCat.setBounds(0, 0, customerCat.getMinimumWidth(), customerCat.getMinimumHeight());
        // setBackground exists only from API 16 (Jelly Bean) onward, so older devices use the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            helper.getView(R.id.customer_cat).setBackground(customerCat);
        } else {
            helper.getView(R.id.customer_cat).setBackgroundDrawable(customerCat);
        }
    }
}
