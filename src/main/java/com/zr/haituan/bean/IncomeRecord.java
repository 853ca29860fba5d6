package com.zr.haituan.bean;

/**
 * 收支记录: one wallet entry. inOutProp 0 is an expense, anything else an income.
 */
public class IncomeRecord {
    private String des;//描述
    private long createTime;//时间
    private int inOutProp;//收支类型：0支出，1收入
    private double amount;//金额

    public String getDes() {
        return des;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getInOutProp() {
        return inOutProp;
    }

    public double getAmount() {
        return amount;
    }
}
