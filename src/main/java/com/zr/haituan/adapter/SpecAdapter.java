package com.zr.haituan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.zr.haituan.R;
import com.zr.haituan.bean.SpecValue;

import java.util.ArrayList;

/**
 * One row per spec group, its values as tags; the selected value of each group (SpecValue.selected)
 * is highlighted. A tap on a value that is not selected is reported to the callback, which decides
 * what becomes selected (it loads the matching product and hands the rows back).
 */
public class SpecAdapter extends BaseRefreshQuickAdapter<ArrayList<SpecValue>, BaseViewHolder> {

    private final OnSelectSpecCallback mCallback;

    public SpecAdapter(OnSelectSpecCallback callback) {
        super(R.layout.item_spec, new ArrayList<ArrayList<SpecValue>>());
        mCallback = callback;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArrayList<SpecValue> item) {
        FlexboxLayout values = helper.getView(R.id.spec_values);
        values.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < item.size(); i++) {
            final int index = i;
            final SpecValue value = item.get(i);
            TextView tag = (TextView) inflater.inflate(R.layout.item_specvalue, values, false);
            tag.setText(value.getSpecVal());
            tag.setSelected(value.isSelected());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupPos = helper.getAdapterPosition() - getHeaderLayoutCount();
                    if (!value.isSelected() && groupPos >= 0 && mCallback != null) {
                        mCallback.onSelectSpec(groupPos, index, value.getSpecVal());
                    }
                }
            });
            values.addView(tag);
        }
    }

    /**
     * Told which value of which group the user tapped.
     */
    public interface OnSelectSpecCallback {
        void onSelectSpec(int groupPos, int valueIndex, String value);
    }
}
