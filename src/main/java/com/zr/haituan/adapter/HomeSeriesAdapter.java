/*
 * Binds Special items into series rows with title, description and banner image.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Special;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class HomeSeriesAdapter extends BaseRefreshQuickAdapter<Special, BaseViewHolder> {
    public HomeSeriesAdapter() {
        super(R.layout.item_series, new ArrayList<Special>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Special item) {
        // Both setText calls chain on the same helper, so title and description are set on one row
        // view.
        helper.setText(R.id.series_title,item.getSpecialName()).setText(R.id.series_des,item.getSpecialDes());
        ImageUtils.loadImage(helper.getView(R.id.series_img), item.getBanner());
    }
}
