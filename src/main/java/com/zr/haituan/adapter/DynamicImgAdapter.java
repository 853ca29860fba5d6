/*
 * Shows post images at full screen width and sets each row's height to keep the image's aspect
 * ratio before loading it.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.zr.haituan.R;
import com.zr.haituan.bean.CircleImage;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class DynamicImgAdapter extends BaseRefreshQuickAdapter<CircleImage, BaseViewHolder> {

    public DynamicImgAdapter() {
        super(R.layout.item_dynamicimg, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleImage item) {
        // A zero width skips resizing to avoid dividing by zero. For example, a 540 by 300 image
        // on a 1080-pixel-wide screen gets height 1080 / 540 * 300 = 600.
        if (item.getImgWidth() != 0) {
            float scaledHeight = (float) SizeUtils.getScreenWidth() / item.getImgWidth() * item.getImgHeight();
            helper.getView(R.id.dynamic_img).getLayoutParams().height = (int) scaledHeight;
        }
        ImageUtils.loadImage(helper.getView(R.id.dynamic_img), item.getImgUrl());
    }
}
