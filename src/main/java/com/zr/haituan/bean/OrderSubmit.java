package com.zr.haituan.bean;

import java.util.List;

/**
 * 确认订单: what the order screen shows before an order is made (order/getMakeOrderInfo and
 * getMakeOrderInfoNow): the address it goes to, the lines, the goods total and the freight, with
 * one Freight entry per charged part.
 */
public class OrderSubmit {
    private Address defaultAddress;//收货地址
    private List<CartList> items;//商品列表
    private double totalPrice;//商品总价
    private double freight;//运费
    private List<Freight> freightList;//运费明细

    public Address getDefaultAddress() {
        return defaultAddress;
    }

    public List<CartList> getItems() {
        return items;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getFreight() {
        return freight;
    }

    public List<Freight> getFreightList() {
        return freightList;
    }

    /**
     * 运费明细: one charged freight and the short name it is shown under.
     */
    public static class Freight {
        private String shortName;//名称
        private double freight;//运费

        public String getShortName() {
            return shortName;
        }

        public double getFreight() {
            return freight;
        }
    }
}
