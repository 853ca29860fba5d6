/*
 * Models one customer record for a customer list: identity, contact details and region, a public
 * or private type, a category, counters for trace, intent and deal records, activity and message
 * counts, and the creation time. It can pass between Android components as a Parcelable.
 * writeToParcel and the protected constructor move eighteen fields in one shared order of string,
 * int and long values. The user id and the activity and message counters are not part of that
 * order.
 */
package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户
 */
public class Customer implements Parcelable {


    /**
     * Labels for the four customer categories, held as public constants; nothing in this class
     * maps them to the numeric custCate or to custCateName.
     */
    public static final String CATE_PUBLIC = "公海客户";
    public static final String CATE_PROSPECTIVE = "准客户";
    public static final String CATE_WILLING = "意向客户";
    public static final String CATE_DEAL = "成交客户";

    private String userId;    //用户id
    private String customerId;//客户id
    private String customerName;//客户姓名
    private String phone;//用户手机号
    private String header;//用户头像
    private String areaName;//用户所在区域
    private String address;//用户详细地址
    /**
     * Only 0 (private) and 1 (public pool) are described. custTypeName holds a text form
     * separately, and the two are set independently, so nothing here keeps them in agreement.
     */
    private int custType;//用户公海私有 ：0私有  1:公海
    private String custTypeName;//公海私有名字
    /**
     * A numeric category paired with custCateName; as with custType, the code and the name are
     * separate fields, each set on its own.
     */
    private int custCate;//客户分类
    private String custCateName;//客户分类名称
    /**
     * Region ids for province, city and area are stored as strings next to the readable areaName,
     * and they are the last three values in the parcel, after createTime.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String companyId;//品牌
    /**
     * The trace, intent and deal counters are plain ints that read 0 until set, with no check
     * against negative values.
     */
    private int traceNum;//跟踪记录数量
    private int opinonNum;//意向记录数量
    private int tradeNum;//成交记录数量
    private long createTime;//客户创建时间
    /**
     * None of these four counters is parceled, so a Customer rebuilt through CREATOR reads them
     * all as 0, and it has a null userId as well.
     */
    private int logNum; // 报名活动数量
    private int unLogNum; // 未报名活动数量
    private int msgNum; // 发过消息的次数
    private int sendUnMsgNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLogNum() {
        return logNum;
    }

    public void setLogNum(int logNum) {
        this.logNum = logNum;
    }

    public int getUnLogNum() {
        return unLogNum;
    }

    public void setUnLogNum(int unLogNum) {
        this.unLogNum = unLogNum;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getSendUnMsgNum() {
        return sendUnMsgNum;
    }

    public void setSendUnMsgNum(int sendUnMsgNum) {
        this.sendUnMsgNum = sendUnMsgNum;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getCustType() {
        return custType;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public int getCustCate() {
        return custCate;
    }

    public void setCustCate(int custCate) {
        this.custCate = custCate;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustTypeName() {
        return custTypeName;
    }

    public void setCustTypeName(String custTypeName) {
        this.custTypeName = custTypeName;
    }

    public String getCustCateName() {
        return custCateName;
    }

    public void setCustCateName(String custCateName) {
        this.custCateName = custCateName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getOpinonNum() {
        return opinonNum;
    }

    public void setOpinonNum(int opinonNum) {
        this.opinonNum = opinonNum;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public int getTraceNum() {
        return traceNum;
    }

    public void setTraceNum(int traceNum) {
        this.traceNum = traceNum;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first write is customerId, not userId, because userId is never parceled; the
        // constructor's reads follow this exact sequence.
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.phone);
        dest.writeString(this.header);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        // custType and custCate are written as ints between their name strings, so the reader must
        // call readInt and readString at the same points.
        dest.writeInt(this.custType);
        dest.writeString(this.custTypeName);
        dest.writeInt(this.custCate);
        dest.writeString(this.custCateName);
        dest.writeString(this.companyId);
        dest.writeInt(this.traceNum);
        dest.writeInt(this.opinonNum);
        dest.writeInt(this.tradeNum);
        dest.writeLong(this.createTime);
        // The region ids come after createTime; any field added to the parcel must go in at the
        // same position on both the write side and the read side.
        dest.writeString(this.provinceId);
        dest.writeString(this.cityId);
        dest.writeString(this.areaId);
    }

    public Customer() {
    }

    /**
     * Reached through CREATOR. Each read takes the next value written, so one read missing or
     * added shifts every later field; skipping the phone read, for example, would put the header
     * into phone.
     */
    protected Customer(Parcel in) {
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.phone = in.readString();
        this.header = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.custType = in.readInt();
        this.custTypeName = in.readString();
        this.custCate = in.readInt();
        this.custCateName = in.readString();
        this.companyId = in.readString();
        this.traceNum = in.readInt();
        this.opinonNum = in.readInt();
        this.tradeNum = in.readInt();
        this.createTime = in.readLong();
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.areaId = in.readString();
    }

    /**
     * Android finds this static field to rebuild Customer objects; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
