/*
 * Lists comments on a post, each showing the commenter's name, the creation time converted from
 * milliseconds by DateTimeUtils.timestampMillsToNormaltime, the comment text and the head image.
 * No child clicks are registered, so the rows only display data.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.CircleCommet;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class DynamicEvaAdapter extends BaseRefreshQuickAdapter<CircleCommet, BaseViewHolder> {

    public DynamicEvaAdapter() {
        super(R.layout.item_dynamiceva, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCommet item) {
        helper.setText(R.id.eva_name, item.getUserName())
                .setText(R.id.eva_time, DateTimeUtils.timestampMillsToNormaltime(item.getCreateTime()))
                .setText(R.id.eva_content, item.getDynamicContent());
        ImageUtils.loadHeadImage(helper.getView(R.id.eva_head), item.getHeader());
    }
}
