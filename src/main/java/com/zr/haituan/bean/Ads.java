package com.zr.haituan.bean;

/**
 * 广告: a home banner entry from common/findAdvs. advType picks what a tap opens:
 * 1 a product (bizId is its id), 3 an article (bizId is its id), anything else the ad page.
 */
public class Ads {
    private String advId;//广告id
    private int advType;//广告类型：1商品，3资讯，其它为广告页
    private String advTitle;//广告标题
    private String bizId;//关联业务id
    private String advImg;//广告图片
    private String advContent;//广告内容（html），广告页显示

    public String getAdvId() {
        return advId;
    }

    public int getAdvType() {
        return advType;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public String getBizId() {
        return bizId;
    }

    public String getAdvImg() {
        return advImg;
    }

    public String getAdvContent() {
        return advContent;
    }
}
