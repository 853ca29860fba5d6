package com.zr.haituan.bean;

/**
 * 上传文件: the stored name of an uploaded image (common/addImgs), sent back as an image field.
 */
public class UploadFile {
    private String fullName;//文件名

    public String getFullName() {
        return fullName;
    }
}
