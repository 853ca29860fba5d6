/*
 * A single-choice list of areas: tapping a row selects it, and tapping the selected row again
 * clears the choice. The chosen id is kept in mSelectAreaId, where "-1" means nothing is selected.
 * convert highlights the row whose id equals it, and the getter and setter let callers read or
 * preset the choice.
 */
package com.zr.haituan.adapter;

import android.view.View;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Area;

import java.util.ArrayList;

public class FilterAreaAdapter extends BaseRefreshQuickAdapter<Area, BaseViewHolder> {

    private String mSelectAreaId = "-1";

    public FilterAreaAdapter() {
        super(R.layout.item_filter_area, new ArrayList<>());
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Area area) {
        baseViewHolder.setText(R.id.area, area.getAreaName());
        if (mSelectAreaId.equals(area.getAreaId())) {
            baseViewHolder.itemView.setSelected(true);
        } else {
            baseViewHolder.itemView.setSelected(false);
        }

        // Before the id changes, the row holding the old selection is refreshed so it redraws
        // unselected. The tapped row and position 0 are then refreshed as well.
        baseViewHolder.setOnClickListener(R.id.area, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    if (mSelectAreaId.equals(mData.get(i).getAreaId())) {
                        notifyItemChanged(i);
                        break;
                    }
                }

                // Comparing against the current id first turns a second tap on the same row into a
                // reset to "-1".
                if (mSelectAreaId.equals(area.getAreaId())) {
                    mSelectAreaId = "-1";
                } else {
                    mSelectAreaId = area.getAreaId();
                }
                notifyItemChanged(baseViewHolder.getAdapterPosition());
                notifyItemChanged(0);
            }
        });
    }

    public String getSelectAreaId() {
        return mSelectAreaId;
    }

    /**
     * Changes only the stored id. Rows pick it up the next time they are bound.
     */
    public void setSelectAreaId(String selectAreaId) {
        mSelectAreaId = selectAreaId;
    }
}
