/*
 * Binds Info items into notice rows, reusing the goods title and sale views for the notice title
 * and description, and adds image and creation time.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Info;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class NoticeAdapter extends BaseRefreshQuickAdapter<Info, BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.item_notice, new ArrayList<Info>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Info item) {
       helper.setText(R.id.goods_title, item.getInfoTitle())
               .setText(R.id.goods_sale, item.getInfoDes());
        ImageUtils.loadImage(helper.getView(R.id.goods_img), item.getInfoImg());
        // The time uses the same millisecond formatter as InfoAdapter, so both lists show dates
        // alike.
        helper.setText(R.id.notice_time, DateTimeUtils.timestampMillsToNormaltime(item.getCreateTime()));
    }
}
