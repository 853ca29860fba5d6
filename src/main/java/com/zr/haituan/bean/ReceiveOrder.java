package com.zr.haituan.bean;

/**
 * 交单批次: a batch of orders that one member hands on to their upline (orderBatch lists).
 * orderNum is text because it is shown as is.
 */
public class ReceiveOrder {
    private String batchId;//批次id
    private int batchState;//批次状态：0待收单，1已收单
    private long createTime;//交单时间
    private String fromUserId;//交单人id
    private String fromNickName;//交单人昵称
    private String fromUserHeader;//交单人头像
    private int fromMemberType;//交单人会员类型
    private String orderNum;//订单数量
    private double orderAmount;//订单金额
    private String remark;//备注

    public String getBatchId() {
        return batchId;
    }

    public int getBatchState() {
        return batchState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getFromUserHeader() {
        return fromUserHeader;
    }

    public int getFromMemberType() {
        return fromMemberType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getRemark() {
        return remark;
    }
}
