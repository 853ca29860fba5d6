package com.zr.haituan.bean;

import java.util.List;

/**
 * 资讯: an article or notice. The detail (discover/findInfoDetail) also carries the HTML body,
 * the collect flag and the recommended articles.
 */
public class Info {
    private String infoId;//资讯id
    private String infoTitle;//资讯标题
    private String infoDes;//资讯简介
    private String infoImg;//资讯图片
    private String infoDetail;//资讯详情（html）
    private long createTime;//创建时间
    private int viewCount;//浏览次数
    private short isCollect;//是否收藏：0否，1是
    private List<Info> infoList;//推荐资讯

    public String getInfoId() {
        return infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoDes() {
        return infoDes;
    }

    public String getInfoImg() {
        return infoImg;
    }

    public String getInfoDetail() {
        return infoDetail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public short getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(short isCollect) {
        this.isCollect = isCollect;
    }

    public List<Info> getInfoList() {
        return infoList;
    }
}
