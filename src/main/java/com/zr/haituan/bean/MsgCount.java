/*
 * Carries three separate message counts (order, send and platform) as plain ints with getters and
 * setters; nothing here sums them, and a count never set reads as 0.
 */
package com.zr.haituan.bean;

public class MsgCount {
    private int orderMsgNum;
    private int sendMsgNum;
    private int platformMsgNum;

    public int getOrderMsgNum() {
        return orderMsgNum;
    }

    public void setOrderMsgNum(int orderMsgNum) {
        this.orderMsgNum = orderMsgNum;
    }

    public int getSendMsgNum() {
        return sendMsgNum;
    }

    public void setSendMsgNum(int sendMsgNum) {
        this.sendMsgNum = sendMsgNum;
    }

    public int getPlatformMsgNum() {
        return platformMsgNum;
    }

    public void setPlatformMsgNum(int platformMsgNum) {
        this.platformMsgNum = platformMsgNum;
    }
}
