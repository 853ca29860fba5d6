package com.zr.haituan.bean;

/**
 * 银行卡. One bean for two lists: the user's cards (getCash/findUserBank, keyed by bId) and the
 * bank catalogue (keyed by bankId).
 */
public class Bank {
    private String bId;//用户银行卡id
    private String bankId;//银行id
    private String bankNo;//银行卡号
    private String bankName;//银行名称
    private String bankLogo;//银行logo

    public String getbId() {
        return bId;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }
}
