/*
 * Shows image URLs or paths as square thumbnails sized so four fit across the screen.
 */
package com.zr.haituan.adapter;

import android.widget.ImageView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.zr.haituan.R;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class OrderRemarkImgAdapter extends BaseRefreshQuickAdapter<String, BaseViewHolder> {

    public OrderRemarkImgAdapter( ) {
        super(R.layout.item_showimg, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView img = helper.getView(R.id.show_img);
        // On a 1080 px screen at 3x density, 50 dp is 150 px, so each side is (1080 - 150) / 4 =
        // 232 px; integer division drops any remainder.
        int imgWidth = (SizeUtils.getScreenWidth() - SizeUtils.dp2px(50))/4;
        // Width and height are written into the existing layout params before the image loads.
        img.getLayoutParams().width = imgWidth;
        img.getLayoutParams().height = imgWidth;
        ImageUtils.loadImage(img,item);
    }
}
