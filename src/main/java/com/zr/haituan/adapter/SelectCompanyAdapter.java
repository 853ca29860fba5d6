/*
 * Lists companies by name and shows a select mark on the row whose id equals the current company
 * id from AppDataUtils.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Company;
import com.zr.haituan.utils.AppDataUtils;

import java.util.List;

/**
 * Company rows; the user's current company is marked.
 */
public class SelectCompanyAdapter extends BaseRefreshQuickAdapter<Company, BaseViewHolder> {

    public SelectCompanyAdapter(List<Company> data) {
        super(R.layout.item_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Company item) {
        // Read for every bound row, so a change of company shows once the list is redrawn. An
        // empty or null current id marks no row.
        String current = AppDataUtils.getInstance().getCurrentCompanyId();
        helper.setText(R.id.company_name, item.getCompanyName())
                .setVisible(R.id.company_select, !TextUtils.isEmpty(current)
                        && TextUtils.equals(current, item.getCompanyId()));
    }
}
