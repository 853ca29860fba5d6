package com.zr.haituan.bean;

import java.util.List;

/**
 * 订单: one order in the order lists and in a batch. products holds its order lines.
 */
public class Order {
    private String orderId;//订单id
    private int orderState;//订单状态：20待发货，30待收货，40、50已完成
    private String orderStateName;//订单状态名称
    private int commitState;//交单状态：0未交单
    private double payPrice;//实付金额
    private String receiver;//收货人
    private String phone;//收货人手机号
    private String userName;//下单用户
    private int memberType;//下单用户会员类型
    private List<Goods> products;//订单商品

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

    public double getPayPrice() {
        return payPrice;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public int getMemberType() {
        return memberType;
    }

    public List<Goods> getProducts() {
        return products;
    }
}
