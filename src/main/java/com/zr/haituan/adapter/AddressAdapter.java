/*
 * Renders each address as a list row with the receiver, the phone number, and the merged region
 * name joined directly to the street address. The row also marks whether the address is the
 * default.
 */
package com.zr.haituan.adapter;

import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Address;

import java.util.ArrayList;

public class AddressAdapter extends BaseRefreshQuickAdapter<Address, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_address, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.address_name, item.getReceiver())
                .setText(R.id.address_phone, item.getPhone())
                .setText(R.id.address_detail, item.getMergerName() + item.getAddress());
        TextView check = helper.getView(R.id.address_chk);
        // Only an isDefault value of exactly 1 selects the check view. Any other value leaves it
        // unselected.
        check.setSelected(item.getIsDefault() == 1);

        // These three child views report their clicks to the adapter's child-click listener, which
        // does the actual select, edit and delete.
        helper.addOnClickListener(R.id.address_chk);
        helper.addOnClickListener(R.id.address_edit);
        helper.addOnClickListener(R.id.address_delete);
    }
}
