/*
 * Binds each MemberInfo of a team list into an item_teammember row. The head image is loaded
 * through ImageUtils, and the nickname and masked phone are set through the holder's chained
 * setText calls.
 */
package com.zr.haituan.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.utils.Utils;

import java.util.ArrayList;

/**
 * Team member rows: head, nickname and the phone number with its middle digits masked.
 */
public class TeamMemberAdapter extends BaseRefreshQuickAdapter<MemberInfo, BaseViewHolder> {

    public TeamMemberAdapter() {
        // Starts from an empty list, so no rows show until data is given to the adapter.
        super(R.layout.item_teammember, new ArrayList<MemberInfo>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        ImageUtils.loadHeadImage(helper.getView(R.id.member_head), item.getHeader());
        // A null or empty phone is shown as "" rather than passed to encryptionPhone, so a reused
        // row still has its old number cleared.
        String phone = item.getPhone();
        helper.setText(R.id.member_name, item.getNickName())
                .setText(R.id.member_phone, TextUtils.isEmpty(phone) ? "" : Utils.encryptionPhone(phone));
    }
}
