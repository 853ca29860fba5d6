/*
 * Holds twelve int counters in four groups of three (order, service, commit and receive), each
 * with a plain getter and setter. Every counter starts at 0, and nothing here checks ranges,
 * rejects negative values or ties one group to another, so any totals must be worked out by the
 * caller.
 */
package com.zr.haituan.bean;

public class OrderHome {
    /**
     * Order group: waiting, delivered and done counts, each stored on its own.
     */
    private int orderWaitNum;
    private int orderDeliveredNum;
    private int orderDoneNum;

    /**
     * Service group: waiting, in-progress and done counts.
     */
    private int serviceWaitNum;
    private int serviceDoingNum;
    private int serviceDoneNum;

    /**
     * Commit group: the three counts are independent, so nothing forces them to add up to any
     * total.
     */
    private int commitWaitNum;
    private int commitWaitGetNum;
    private int commitDoneNum;

    /**
     * Receive group: waiting, done and uncommitted counts.
     */
    private int receiveWaitingNum;
    private int receiveDoneNum;
    private int receiveUnCommitNum;

    /**
     * The accessors start with the receive group, so their order does not follow the field order
     * above.
     */
    public int getReceiveWaitingNum() {
        return receiveWaitingNum;
    }

    public void setReceiveWaitingNum(int receiveWaitingNum) {
        this.receiveWaitingNum = receiveWaitingNum;
    }

    public int getReceiveDoneNum() {
        return receiveDoneNum;
    }

    public void setReceiveDoneNum(int receiveDoneNum) {
        this.receiveDoneNum = receiveDoneNum;
    }

    public int getReceiveUnCommitNum() {
        return receiveUnCommitNum;
    }

    public void setReceiveUnCommitNum(int receiveUnCommitNum) {
        this.receiveUnCommitNum = receiveUnCommitNum;
    }

    public int getCommitWaitNum() {
        return commitWaitNum;
    }

    public void setCommitWaitNum(int commitWaitNum) {
        this.commitWaitNum = commitWaitNum;
    }

    public int getCommitWaitGetNum() {
        return commitWaitGetNum;
    }

    public void setCommitWaitGetNum(int commitWaitGetNum) {
        this.commitWaitGetNum = commitWaitGetNum;
    }

    public int getCommitDoneNum() {
        return commitDoneNum;
    }

    public void setCommitDoneNum(int commitDoneNum) {
        this.commitDoneNum = commitDoneNum;
    }

    public int getOrderWaitNum() {
        return orderWaitNum;
    }

    public void setOrderWaitNum(int orderWaitNum) {
        this.orderWaitNum = orderWaitNum;
    }

    public int getOrderDeliveredNum() {
        return orderDeliveredNum;
    }

    public void setOrderDeliveredNum(int orderDeliveredNum) {
        this.orderDeliveredNum = orderDeliveredNum;
    }

    public int getOrderDoneNum() {
        return orderDoneNum;
    }

    public void setOrderDoneNum(int orderDoneNum) {
        this.orderDoneNum = orderDoneNum;
    }

    public int getServiceWaitNum() {
        return serviceWaitNum;
    }

    public void setServiceWaitNum(int serviceWaitNum) {
        this.serviceWaitNum = serviceWaitNum;
    }

    public int getServiceDoingNum() {
        return serviceDoingNum;
    }

    public void setServiceDoingNum(int serviceDoingNum) {
        this.serviceDoingNum = serviceDoingNum;
    }

    public int getServiceDoneNum() {
        return serviceDoneNum;
    }

    public void setServiceDoneNum(int serviceDoneNum) {
        this.serviceDoneNum = serviceDoneNum;
    }
}
