/*
 * Groups the data a home screen is built from: recommended goods, circles with a separate circle
 * count, top ads, notices and specials, behind plain getters and setters with no logic of their
 * own.
 */
package com.zr.haituan.bean;

import java.util.List;

public class Home {

    private List<Goods> recommends;
    /**
     * Stored apart from circles and never derived from its size, so the count and the list length
     * can differ.
     */
    private int circleNum;
    private List<Circle> circles;

    private List<Ads> topAdvs;
    private List<Notice> notices;
    private List<Special> specs;

    public List<Goods> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<Goods> recommends) {
        this.recommends = recommends;
    }

    public int getCircleNum() {
        return circleNum;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public void setCircles(List<Circle> circles) {
        this.circles = circles;
    }

    public List<Ads> getTopAdvs() {
        return topAdvs;
    }

    public void setTopAdvs(List<Ads> topAdvs) {
        this.topAdvs = topAdvs;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    public List<Special> getSpecs() {
        return specs;
    }

    public void setSpecs(List<Special> specs) {
        this.specs = specs;
    }
}
