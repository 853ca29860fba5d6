package com.zr.haituan.bean;

/**
 * 专题: a home page series with its banner.
 */
public class Special {
    private String specialName;//专题名称
    private String specialDes;//专题描述
    private String banner;//专题图片

    public String getSpecialName() {
        return specialName;
    }

    public String getSpecialDes() {
        return specialDes;
    }

    public String getBanner() {
        return banner;
    }
}
