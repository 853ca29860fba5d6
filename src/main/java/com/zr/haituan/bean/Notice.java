package com.zr.haituan.bean;

/**
 * 公告: a notice with an HTML body (index/findNotice).
 */
public class Notice {
    private String noticeDetail;//公告详情（html）

    public String getNoticeDetail() {
        return noticeDetail;
    }
}
