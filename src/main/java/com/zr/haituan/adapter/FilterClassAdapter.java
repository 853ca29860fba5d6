/*
 * A single-choice list of product categories that reuses the item_filter_area row layout and takes
 * its list from the caller. mSelectClassId holds the chosen category id, where "-1" means none.
 * Tapping a row selects it, tapping the selected row again clears it, and convert highlights the
 * row whose id matches.
 */
package com.zr.haituan.adapter;

import android.view.View;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Category;

import java.util.ArrayList;

public class FilterClassAdapter extends BaseRefreshQuickAdapter<Category, BaseViewHolder> {

    private String mSelectClassId = "-1";

    public FilterClassAdapter(ArrayList<Category> data) {
        super(R.layout.item_filter_area, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Category category) {
        baseViewHolder.setText(R.id.area, category.getProductClassName());
        if (mSelectClassId.equals(category.getProductClassId())) {
            baseViewHolder.itemView.setSelected(true);
        } else {
            baseViewHolder.itemView.setSelected(false);
        }

        baseViewHolder.setOnClickListener(R.id.area, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the row that carries the old id and refreshes it so its highlight is
                // cleared. Only the first match is refreshed, because the loop breaks there.
                for (int i = 0; i < mData.size(); i++) {
                    if (mSelectClassId.equals(mData.get(i).getProductClassId())) {
                        notifyItemChanged(i);
                        break;
                    }
                }

                if (mSelectClassId.equals(category.getProductClassId())) {
                    mSelectClassId = "-1";
                } else {
                    mSelectClassId = category.getProductClassId();
                }
                // getAdapterPosition gives the holder's current position rather than its position
                // at bind time, so the tapped row redraws even if the list has shifted. Position 0
                // is refreshed as well.
                notifyItemChanged(baseViewHolder.getAdapterPosition());
                notifyItemChanged(0);
            }
        });
    }

    public String getSelectClassId() {
        return mSelectClassId;
    }

    public void setSelectClassId(String selectClassId) {
        mSelectClassId = selectClassId;
    }
}
