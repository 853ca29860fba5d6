/*
 * Binds Info items into news rows with title, formatted creation time, view count and image. A
 * delete button is shown or hidden by a flag fixed at construction.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Info;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class InfoAdapter extends BaseRefreshQuickAdapter<Info, BaseViewHolder> {
    /**
     * This is set only in the constructor, so one adapter instance shows delete on every row or on
     * none.
     */
    private boolean hasDelete=false;
    public InfoAdapter(boolean hasDelete) {
        super(R.layout.item_news, new ArrayList<Info>());
        this.hasDelete=hasDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, Info item) {
        helper.setText(R.id.news_title, item.getInfoTitle())
                .setText(R.id.news_time, DateTimeUtils.timestampMillsToNormaltime(item.getCreateTime()))
                .setText(R.id.news_num,String.format("%s人看过",item.getViewCount()));
        ImageUtils.loadImage(helper.getView(R.id.news_img), item.getInfoImg());
        helper.setVisible(R.id.news_delete,hasDelete);
        // The click is registered even when the button is hidden; a hidden view receives no taps.
        helper.addOnClickListener(R.id.news_delete);
    }
}
