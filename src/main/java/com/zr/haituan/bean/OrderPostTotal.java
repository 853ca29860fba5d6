/*
 * Holds order totals (orderAmount as a double, three split amounts as Strings, and an order count)
 * read and written through plain accessors.
 */
package com.zr.haituan.bean;

public class OrderPostTotal {
    /**
     * Only this amount is numeric; the other three stay as text, so comparing or summing them
     * needs parsing first, and nothing here checks that they add up to it.
     */
    private double orderAmount;
    private String proxyAmount;
    private String directAmount;
    private String unionAmount;
    private int orderNum;

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getProxyAmount() {
        return proxyAmount;
    }

    public void setProxyAmount(String proxyAmount) {
        this.proxyAmount = proxyAmount;
    }

    public String getDirectAmount() {
        return directAmount;
    }

    public void setDirectAmount(String directAmount) {
        this.directAmount = directAmount;
    }

    public String getUnionAmount() {
        return unionAmount;
    }

    public void setUnionAmount(String unionAmount) {
        this.unionAmount = unionAmount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
