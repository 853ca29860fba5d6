/*
 * Binds Special items into home rows. Each row has a banner sized to a third of the usable screen
 * width and a label with the special's name. The banner tap goes to the adapter's child-click
 * listener.
 */
package com.zr.haituan.adapter;

import android.widget.ImageView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.zr.haituan.R;
import com.zr.haituan.bean.Special;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class HomeAdapter extends BaseRefreshQuickAdapter<Special, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.item_home, new ArrayList<Special>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Special item) {
        ImageView newbanner = helper.getView(R.id.home_newbanner);
        // Height comes from screen width minus 20dp, divided by 3: on a 1080px screen at density 3
        // that is (1080 - 60) / 3 = 340px. It is set before the image load starts.
        newbanner.getLayoutParams().height = (SizeUtils.getScreenWidth()-SizeUtils.dp2px(20)) / 3;
        ImageUtils.loadImage(helper.getView(R.id.home_newbanner), item.getBanner());
        helper.setText(R.id.home_label, item.getSpecialName());
        helper.addOnClickListener(R.id.home_newbanner);
    }
}
