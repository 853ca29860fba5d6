/*
 * Binds Goods into product cards whose layout and buy or presale controls depend on a type fixed
 * at construction. convert fills in the title, both prices, a sales line that varies by member
 * type, and the cover image. It then decides whether the buy button or the presale date is shown.
 */
package com.zr.haituan.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseRefreshQuickAdapter<Goods, BaseViewHolder> {
    private int type;

    public GoodsListAdapter(int type) {
        // Type 0 gets the item_indexgoods layout, and every other value shares item_goods.
        super(type == 0 ? R.layout.item_indexgoods : R.layout.item_goods, new ArrayList<Goods>());
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.goods_title, item.getProductName())
                .setText(R.id.goods_price, String.valueOf(item.getProductPrice()))
                .setText(R.id.goods_wholesaleprice, String.valueOf(item.getWholesalePrice()));
        // Member type 1 sees only the sold count; any other member type also sees the stock count.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 1) {
            helper.setText(R.id.goods_sale, String.format("已售 %s件", item.getSaleNum()));
        } else {
            helper.setText(R.id.goods_sale, String.format("已售 %s件/库存 %s件", item.getSaleNum(), item.getStockNum()));
        }
        // The buy button's click goes to the adapter's child-click listener, so the host screen
        // handles purchase.
        helper.addOnClickListener(R.id.goods_buy);
        ImageUtils.loadImage(helper.getView(R.id.goods_img), item.getProductCoverImg(), 700);
        // Type 0 leaves buy and presale visibility to this check's skip; type 2 shows the presale
        // date instead of the buy button, and every other type shows the buy button.
        if (type != 0) {
            if (type == 2) {
                helper.setVisible(R.id.goods_buy, false);
                helper.setVisible(R.id.goods_presell, true);
                helper.setText(R.id.goods_presell, String.format("预售时间：%s", DateTimeUtils.formatTimeChineseMD(item.getStartTime())));
            } else {
                helper.setVisible(R.id.goods_buy, true);
                helper.setVisible(R.id.goods_presell, false);
            }
        }
        // This runs after the type check, so an item with preSale 1 shows its presale date in
        // place of the buy button under any type.
        if (item.getPreSale() == 1) {
            helper.setVisible(R.id.goods_buy, false);
            helper.setVisible(R.id.goods_presell, true);
            helper.setText(R.id.goods_presell, String.format("预售时间：%s", DateTimeUtils.formatTimeChineseMD(item.getStartTime())));
        }
    }
}
