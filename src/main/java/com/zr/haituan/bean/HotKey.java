/*
 * Holds one hot search word with its key bId and an orderNo kept as a String, through plain
 * getters and setters.
 */
package com.zr.haituan.bean;

public class HotKey {
    private String bId;//主键
    private String word;
    private String orderNo;

    public String getbId() {
        return bId;
    }

    public void setbId(String bId) {
        this.bId = bId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
