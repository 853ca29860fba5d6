/*
 * Carries two counters, orders and after-sale cases, as plain ints that read 0 when never set.
 */
package com.zr.haituan.bean;

/**
 * 购买信息数量
 */
public class BuyNum {

    private int orderNum;//订单数量
    private int saleNum;//售后数量

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }
}
