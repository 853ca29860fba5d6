/*
 * Shows each bank card as a row with the bank name, the logo, and the card number passed through
 * Utils.encryptionAndFormatBankCard before display.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Bank;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.utils.Utils;

import java.util.ArrayList;

public class BankManageAdapter extends BaseRefreshQuickAdapter<Bank, BaseViewHolder> {

    SwipeRecyclerManagerImp swipeRecyclerManagerImp = new SwipeRecyclerManagerImp(this);

    public BankManageAdapter() {
        super(R.layout.item_bankmanage, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Bank item) {
        helper.setText(R.id.bank_name, item.getBankName())
                .setText(R.id.bank_num, Utils.encryptionAndFormatBankCard(item.getBankNo()));

        ImageUtils.loadImage(helper.getView(R.id.bank_img), item.getBankLogo());

        // Only the delete view reports child clicks. Removing the card is left to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.bank_delete);
    }
}
