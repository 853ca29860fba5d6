package com.zr.haituan.bean;

/**
 * 规格组合: one combination of spec values (joined by "x") and the product it stands for
 * (element of Spec.specValsDatas).
 */
public class SpecData {
    private String specVals;//规格值组合，x分割
    private String productId;//商品id

    public String getSpecVals() {
        return specVals;
    }

    public String getProductId() {
        return productId;
    }
}
