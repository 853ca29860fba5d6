/*
 * Holds one user's identity verification record: name, verification state, ID number and the
 * values for the front and back ID photos. Each field is read and written through a plain getter
 * and setter with no checks.
 */
package com.zr.haituan.bean;

/**
 * 认证信息
 */
public class AuthInfo {

    private String userName;//用户名
    /**
     * This is a short with no range check, so any value the source sends is kept as is, and it
     * reads 0 until set.
     */
    private short verifyState;//认证状态
    private String certNo;//身份证号
    private String certFrontImg;//身份证前面照片
    private String certBackImg;//身份证后面照片

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public short getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(short verifyState) {
        this.verifyState = verifyState;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertFrontImg() {
        return certFrontImg;
    }

    public void setCertFrontImg(String certFrontImg) {
        this.certFrontImg = certFrontImg;
    }

    public String getCertBackImg() {
        return certBackImg;
    }

    public void setCertBackImg(String certBackImg) {
        this.certBackImg = certBackImg;
    }
}
