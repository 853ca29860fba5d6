package com.zr.haituan.bean;

/**
 * 购买记录: one purchase of a product, shown on the product detail screen.
 */
public class BuyRecord {
    private String nickName;//用户昵称
    private String header;//用户头像
    private long createTime;//购买时间
    private int productNum;//购买数量

    public String getNickName() {
        return nickName;
    }

    public String getHeader() {
        return header;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getProductNum() {
        return productNum;
    }
}
