/*
 * Lists purchase records, each showing the buyer's nickname, the creation time formatted by
 * DateTimeUtils.formatTimeYMDHM, the buyer's head image and a styled product count.
 */
package com.zr.haituan.adapter;

import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.haituan.R;
import com.zr.haituan.bean.BuyRecord;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class BuyRecordAdapter extends BaseRefreshQuickAdapter<BuyRecord, BaseViewHolder> {

    public BuyRecordAdapter() {
        super(R.layout.item_buyrecord, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecord item) {
        helper.setText(R.id.record_name, item.getNickName())
                .setText(R.id.record_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()));
        ImageUtils.loadHeadImage(helper.getView(R.id.record_head), item.getHeader());
        TextView count = helper.getView(R.id.record_num);
        // Builds a spanned string in which only the count digits take the main color, while the
        // unit character after them keeps the view's own color. For a count of 3, the row shows a
        // main-colored 3 followed by the unit.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(String.valueOf(item.getProductNum())).setForegroundColor(mContext.getResources().getColor(R.color.main))
                .append("件");
        count.setText(spanUtils.create());
    }
}
