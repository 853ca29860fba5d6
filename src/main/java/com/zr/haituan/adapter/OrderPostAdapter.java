/*
 * Shows order rows with optional checkboxes and tracks which order ids are selected. convert adds
 * up product quantities and joins product names for each row, and ticks the check view when
 * select-all is on or the row's id is in mSelect. changeSelectAll, changeSelect, changeAll and
 * clear change mSelect and the select-all flag, then rebind rows. addData adds incoming ids while
 * select-all is on. getSelectOrderId joins the selected ids with commas.
 */
package com.zr.haituan.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.bean.Order;
import com.zr.haituan.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderPostAdapter extends BaseRefreshQuickAdapter<Order, BaseViewHolder> {
    private boolean isSelectAll; //全选
    private boolean hasSelect=false;
    /**
     * Selected order ids in the order they were added; being a list, contains and remove scan it
     * linearly.
     */
    private ArrayList<String> mSelect = new ArrayList<>();
    SwipeRecyclerManagerImp swipeRecyclerManagerImp;

    public OrderPostAdapter(boolean isSelect) {
        super(R.layout.item_ordermini, new ArrayList<Order>());
        // hasSelect is fixed at construction, so every row of this adapter takes the same branch
        // when the check view is hidden.
        hasSelect = isSelect;
        swipeRecyclerManagerImp = new SwipeRecyclerManagerImp(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Order item) {
        // Total quantity across all products, e.g. two products with quantities 2 and 3 show "x5".
        int num = 0;
        for(int i=0;i<item.getProducts().size();i++) {
            num+=item.getProducts().get(i).getProductNum();
        }
        helper.addOnClickListener(R.id.delete);

        helper.setText(R.id.order_name, item.getUserName())
                .setText(R.id.order_receivename, String.format("%s-%s", item.getReceiver(), item.getPhone()))
                .setText(R.id.order_price, "¥"+item.getPayPrice())
                .setText(R.id.order_num,String.format("x%s",num));

        //商品名字
        StringBuilder goodsName = new StringBuilder();
        for(int i=0;i<item.getProducts().size();i++) {
            // The comma goes only between names: products A, B, C give "A,B,C".
            if (goodsName.length() == 0) {
                goodsName.append(item.getProducts().get(i).getProductName());
            } else {
                goodsName.append(",");
                goodsName.append(item.getProducts().get(i).getProductName());
            }
        }
        helper.setText(R.id.order_goods,goodsName.toString());
        //等级图标
        Utils.setLevelImg(helper.getView(R.id.order_level), item.getMemberType());

        TextView chk = helper.getView(R.id.order_chk);
        // A row is ticked by the global flag or by its own id.
        chk.setSelected(isSelectAll || mSelect.contains(item.getOrderId()));
        if (!hasSelect) {
            chk.setVisibility(View.GONE);
        }
    }

    //全选
    public void changeSelectAll() {
        // Clearing first means toggling off leaves nothing selected and toggling on rebuilds the
        // list from the current data without repeated ids.
        mSelect.clear();
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            for(int i=0;i<mData.size();i++) {
                mSelect.add(mData.get(i).getOrderId());
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public void addData(@NonNull Collection<? extends Order> newData) {
        // While select-all is on, the new ids are added before super.addData so the appended rows
        // bind ticked and appear in getSelect.
        if (isSelectAll) {
            for(int i=0;i<newData.size();i++) {
                // The cast requires newData to be a List; any other Collection throws
                // ClassCastException here.
                mSelect.add(((List<Order>)newData).get(i).getOrderId());
            }
        }
        super.addData(newData);
    }
    //改变选中
    public void changeSelect(int position) {
        // Toggle by id: a selected row is deselected, an unselected one is selected.
        if (mSelect.contains(mData.get(position).getOrderId())) {
            mSelect.remove(mData.get(position).getOrderId());
        }
        else {
            mSelect.add(mData.get(position).getOrderId());
        }
        // The flag follows the counts: with 3 rows, selecting the third id sets it true and
        // deselecting any one sets it false.
        if (mSelect.size()==mData.size()) {
            isSelectAll = true;
        }
        else
            isSelectAll = false;
        notifyItemChanged(position);
    }
    //获取选中
    public ArrayList<String> getSelect() {
        // Returns the adapter's own list, so changes made by the caller change the selection
        // state.
        return mSelect;
    }
    public void clear() {
        mSelect.clear();
        isSelectAll = false;
        notifyDataSetChanged();
    }
    public String getSelectOrderId() {
        // Ids "a" and "b" give "a,b"; an empty selection gives "".
        return TextUtils.join(",",mSelect);
    }
    public boolean getIsSelectAll() {
        return isSelectAll ;
    }
    public void changeAll() {
        // Selects every row if any is missing, otherwise empties the list. isSelectAll is not
        // touched, so getIsSelectAll keeps whatever the last changeSelect, changeSelectAll or
        // clear set.
        if (mSelect.size()<mData.size()) {
            mSelect.clear();
            for(int i=0;i<mData.size();i++)mSelect.add(mData.get(i).getOrderId());
        }
        else {
            mSelect.clear();
        }
        notifyDataSetChanged();
    }
}
