package com.zr.haituan.bean;

/**
 * 文档: an HTML document from common/free/findDoc.
 */
public class Document {
    private String content;//文档内容（html）

    public String getContent() {
        return content;
    }
}
