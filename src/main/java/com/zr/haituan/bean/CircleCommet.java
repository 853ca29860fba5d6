package com.zr.haituan.bean;

/**
 * 军团留言: one comment under a post (element of Circle.circleDynamics).
 */
public class CircleCommet {
    private String userName;//用户名称
    private long createTime;//留言时间
    private String dynamicContent;//留言内容
    private String header;//用户头像

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getHeader() {
        return header;
    }
}
