/*
 * Lists dict entries by their value name and marks the one whose dict value equals the value fixed
 * at construction.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.CustomerCat;

import java.util.ArrayList;

/**
 * Customer type / category rows; the row whose dict value is the current one is marked.
 */
public class SelectTypeAdapter extends BaseRefreshQuickAdapter<CustomerCat, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. An empty or null value marks no row.
     */
    private final String mCurrentDictValue;

    public SelectTypeAdapter(String currentDictValue) {
        super(R.layout.item_selecttype, new ArrayList<CustomerCat>());
        mCurrentDictValue = currentDictValue;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerCat item) {
        boolean current = !TextUtils.isEmpty(mCurrentDictValue)
                && TextUtils.equals(mCurrentDictValue, item.getDictValue());
        helper.setText(R.id.type_name, item.getDictValueName())
                .setVisible(R.id.type_select, current);
        // The name view's selected state follows the mark, so a selector in the layout can restyle
        // it.
        helper.getView(R.id.type_name).setSelected(current);
    }
}
