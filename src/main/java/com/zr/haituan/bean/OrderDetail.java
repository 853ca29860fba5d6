/*
 * Carries one order's detail as getter-only fields. These are the receiver and address, the buyer
 * message, the images, the order lines, and the money figures for the goods total, freight and
 * amount paid.
 */
package com.zr.haituan.bean;

import java.util.List;

/**
 * 订单详情 (order/findOrderDetail). orderImgs is a comma-separated list of image URLs.
 */
public class OrderDetail {
    private String orderId;//订单id
    private int orderState;//订单状态：20待发货，30待收货，40、50已完成
    private String orderStateName;//订单状态名称
    private int commitState;//交单状态：0未交单
    private String receiver;//收货人
    private String phone;//收货人手机号
    private String mergerAddress;//省市区
    private String address;//详细地址
    private String userMsg;//买家留言
    private String orderImgs;//订单图片，逗号分割
    /**
     * Each line uses the same Goods bean as Order.products.
     */
    private List<Goods> products;//订单商品
    private double orderPrice;//商品金额
    private double freight;//运费
    private double payPrice;//实付金额
    private long createTime;//下单时间

    public String getOrderId() {
        return orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public int getCommitState() {
        return commitState;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getMergerAddress() {
        return mergerAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getUserMsg() {
        return userMsg;
    }

    /**
     * Returned unsplit, so callers split it on commas. A caller should handle null, and also an
     * empty string, which "".split(",") turns into one empty entry rather than none.
     */
    public String getOrderImgs() {
        return orderImgs;
    }

    public List<Goods> getProducts() {
        return products;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getFreight() {
        return freight;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public long getCreateTime() {
        return createTime;
    }
}
