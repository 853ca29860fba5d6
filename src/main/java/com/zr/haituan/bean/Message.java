package com.zr.haituan.bean;

/**
 * 消息: one message of the message list. msgType 0 has no detail view.
 */
public class Message {
    private String title;//消息标题
    private String content;//消息内容
    private long createTime;//消息时间
    private int msgType;//消息类型

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMsgType() {
        return msgType;
    }
}
