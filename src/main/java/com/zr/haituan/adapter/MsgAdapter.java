/*
 * Binds Message rows with title, content and time, and shows a detail marker for every message
 * type except 0.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Message;
import com.zr.haituan.utils.DateTimeUtils;

import java.util.ArrayList;

public class MsgAdapter extends BaseRefreshQuickAdapter<Message, BaseViewHolder> {
    public MsgAdapter() {
        super(R.layout.item_message, new ArrayList<Message>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.msg_title,item.getTitle())
                .setText(R.id.msg_content,item.getContent())
                .setText(R.id.msg_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()));
        // Both branches set visibility, so recycled rows never keep the previous message's marker.
        if (item.getMsgType()==0){
            helper.setVisible(R.id.msg_detail,false);
        }else  helper.setVisible(R.id.msg_detail,true);
    }
}
