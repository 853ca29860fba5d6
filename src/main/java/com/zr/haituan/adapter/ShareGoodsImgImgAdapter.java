package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Grid of image URLs (a product's images), each with a check mark; {@link #changeSelect(int)}
 * toggles a cell and {@link #getSelectImg()} gives the selected URLs in grid order. Nothing starts
 * selected.
 */
public class ShareGoodsImgImgAdapter extends BaseRefreshQuickAdapter<String, BaseViewHolder> {

    private final TreeSet<Integer> mSelected = new TreeSet<>();

    public ShareGoodsImgImgAdapter(List<String> data) {
        super(R.layout.item_shareimg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageUtils.loadImage(helper.getView(R.id.share_img), item);
        helper.getView(R.id.share_chk).setSelected(mSelected.contains(helper.getLayoutPosition() - getHeaderLayoutCount()));
    }

    /**
     * Selects the image at this position, or unselects it when it was selected.
     */
    public void changeSelect(int pos) {
        if (pos < 0 || pos >= mData.size()) {
            return;
        }
        if (!mSelected.remove(pos)) {
            mSelected.add(pos);
        }
        notifyItemChanged(pos + getHeaderLayoutCount());
    }

    public List<String> getSelectImg() {
        List<String> urls = new ArrayList<>();
        for (Integer pos : mSelected) {
            urls.add(mData.get(pos));
        }
        return urls;
    }
}
