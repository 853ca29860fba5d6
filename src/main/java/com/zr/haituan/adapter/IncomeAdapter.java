/*
 * Binds IncomeRecord rows showing description, formatted time and a signed points amount, coloured
 * by direction.
 */
package com.zr.haituan.adapter;

import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.IncomeRecord;
import com.zr.haituan.utils.DateTimeUtils;

import java.util.ArrayList;

public class IncomeAdapter extends BaseRefreshQuickAdapter<IncomeRecord, BaseViewHolder> {
    public IncomeAdapter() {
        super(R.layout.item_incomerecord, new ArrayList<IncomeRecord>());
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRecord item) {
        helper.setText(R.id.record_title,item.getDes())
                .setText(R.id.record_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()));
        TextView textView = helper.getView(R.id.record_money);
        // An inOutProp of 0 shows the amount in black with a minus sign. Any other value shows it
        // in the main colour with a plus sign, so a record with amount 50 and inOutProp 1 reads as
        // +50 points.
        if(item.getInOutProp()==0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
            textView.setText(String.format("-%s积分",item.getAmount()));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.main));
            textView.setText(String.format("+%s积分",item.getAmount()));
        }
    }
}
