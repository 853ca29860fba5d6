/*
 * Read-only holder for one intent order row. Every field has a getter and no setter, and nothing
 * here checks or converts the values.
 */
package com.zr.haituan.bean;

/**
 * 意向订单: one intent order row.
 */
public class IntentOrder {
    private String intentId;//意向订单id
    private long createTime;//创建时间
    private String productName;//商品名称
    private double productPrice;//商品价格
    private String productMainImg;//商品主图
    private String remark;//备注
    /**
     * Kept as the plain string it arrives as; no parsing into spec values happens here.
     */
    private String specJson;//商品规格
    private int num;//数量

    public String getIntentId() {
        return intentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpecJson() {
        return specJson;
    }

    public int getNum() {
        return num;
    }
}
