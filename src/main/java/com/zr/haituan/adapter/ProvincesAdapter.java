/*
 * Lists provinces, or city and area entries, chosen by the constructor flag that picks the layout,
 * and highlights one selected Area. A row tap calls select, which records the item, passes it and
 * its position to the listener, and rebinds all rows so only that row stays selected.
 */
package com.zr.haituan.adapter;

import android.view.View;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Area;

import java.util.ArrayList;

public class ProvincesAdapter extends BaseRefreshQuickAdapter<Area,BaseViewHolder> {
    private Area mSelectArea;
    private OnAreaSelectListener onAreaSelectListener;
    public void setOnAreaSelectListener(OnAreaSelectListener onAreaSelectListener) {
        this.onAreaSelectListener = onAreaSelectListener;
    }

    public ProvincesAdapter(boolean isProvince) {
        super(isProvince?R.layout.item_province:R.layout.item_city_area,new ArrayList<Area>());
    }

    public void select(int position) {
        mSelectArea = getItem(position);
        if(onAreaSelectListener!=null)
            onAreaSelectListener.OnAreaSelect(mSelectArea,position);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Area item) {
        // Compared by reference, so after the data is replaced with new objects no row is
        // highlighted until select runs again.
        baseViewHolder.getView(R.id.item).setSelected(item==mSelectArea);
        baseViewHolder.setText(R.id.item,item.getName());
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows rows shifted by earlier changes.
                select(baseViewHolder.getAdapterPosition());
            }
        });
    }

    public interface OnAreaSelectListener {
        void OnAreaSelect(Area city, int position);
    }
}
