/*
 * Lists areas and marks the one whose id equals the current selection id; binding that row also
 * records its position. No click handling is set here, so callers change the id and refresh the
 * list themselves.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Area;

import java.util.ArrayList;

public class SelectAreaAdapter extends BaseRefreshQuickAdapter<Area,BaseViewHolder> {
    private String mCurrentSelectId = "";
    /**
     * Stays -1 until a matching row is bound, and changes only when one binds, so after
     * setCurrentSelectId it can still hold the old row's position until the new row is drawn.
     */
    private int mCurrentSelectPosition = -1;
    public SelectAreaAdapter(String currentId) {
        super(R.layout.item_area,new ArrayList<Area>());
        this.mCurrentSelectId = currentId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Area item) {
        TextView tvName = baseViewHolder.getView(R.id.area_name);
        ImageView imgSelect = baseViewHolder.getView(R.id.area_select);
        tvName.setText(item.getName());
        // TextUtils.equals treats two nulls as equal, so a null current id marks areas whose id is
        // null.
        if(TextUtils.equals(mCurrentSelectId,item.getAreaId())) {
            tvName.setSelected(true);
            mCurrentSelectPosition = baseViewHolder.getLayoutPosition();
            imgSelect.setVisibility(View.VISIBLE);
        }
        else {
            tvName.setSelected(false);
            imgSelect.setVisibility(View.GONE);
        }
    }

    public String getCurrentSelectId() {
        return mCurrentSelectId;
    }

    public void setCurrentSelectId(String mCurrentSelectId) {
        // Does not rebind rows; callers must notify the adapter to show the new selection.
        this.mCurrentSelectId = mCurrentSelectId;
    }

    public int getCurrentSelectPosition() {
        return mCurrentSelectPosition;
    }

    public void setCurrentSelectPosition(int mCurrentSelectPosition) {
        this.mCurrentSelectPosition = mCurrentSelectPosition;
    }
}
