/*
 * Lists banks with name and logo, hiding the number field in the item layout.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Bank;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class SelectBankAdapter extends BaseRefreshQuickAdapter<Bank,BaseViewHolder> {
    public SelectBankAdapter() {
        super(R.layout.item_bank,new ArrayList<Bank>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Bank item) {
        helper.setText(R.id.bank_name,item.getBankName());
        // The number view is hidden on every bind, since this list shows only names and logos.
        helper.setVisible(R.id.bank_num,false);
        ImageUtils.loadImage(helper.getView(R.id.bank_img),item.getBankLogo());
    }
}
