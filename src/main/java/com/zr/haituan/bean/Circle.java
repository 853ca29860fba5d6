/*
 * Models one post in a group (军团): its title, place and coordinates, counters, author details,
 * style, area and origin data, plus nested lists of comments and images. It can pass between
 * Android components as a Parcelable. writeToParcel writes a fixed sequence of fields and the
 * protected constructor reads the same sequence back, so the two must always change together. The
 * images travel as a typed list built by the CircleImage creator.
 */
package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 军团
 */
public class Circle implements Parcelable {

    private String circleId;//军团id
    private String circleTitle;//军团标题
    private String circleAddress;//军团地点
    /**
     * Latitude and longitude are raw doubles with no range check, and they pass through the parcel
     * at full precision with writeDouble and readDouble.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private int praiseNum;//点赞数量
    private int commentNum;//评论数量
    /**
     * Only 0 and 1 are described; any other int passes through unchanged.
     */
    private int circleType;//军团类型： 0普通军团，1市场军团
    private String createUser;//创建人id
    private int viewCount;//浏览次数
    /**
     * Held as a long and parceled with writeLong; no unit is converted here, so the value stays
     * exactly as the source sent it.
     */
    private long createTime;//创建时间
    private String circleContent;//军团内容
    private String companyId;//所属品牌
    private String bizId;//经营模式ID
    /**
     * Several ids can share this one String, separated by commas; nothing here splits them, so
     * callers must split on the comma themselves.
     */
    private String styleId;//风格多个用逗号分割
    private String styleName;//风格名称
    private String userName;//用户名称
    private String header;//头像
    private short gender;//性别  0 女，1 男
    private short isPraise;//是否点过赞   0 未点赞 1 已点赞
    private short isOfficial;//是否官方账号   0否，1是
    private short memberType;//VIP标识    0否，1是
    private double acreage;//面积
    private String producingArea;//产地
    /**
     * Not written to the parcel, so a Circle rebuilt through CREATOR reads 0 here.
     */
    private int shareNum;//分享数

    /**
     * Also left out of the parcel, so a rebuilt Circle has this list null even when the sender had
     * comments.
     */
    private List<CircleCommet> circleDynamics;//留言列表

    /**
     * Elements must be CircleImage objects, because the reader rebuilds them with
     * CircleImage.CREATOR and writeTypedList writes each one in its own parcel form.
     */
    private List<CircleImage> circleImgs;//图片

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public short getMemberType() {
        return memberType;
    }

    public void setMemberType(short memberType) {
        this.memberType = memberType;
    }

    public short getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(short isOfficial) {
        this.isOfficial = isOfficial;
    }

    public String getCircleTitle() {
        return circleTitle;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }

    public double getAcreage() {
        return acreage;
    }

    public void setAcreage(double acreage) {
        this.acreage = acreage;
    }

    public String getProducingArea() {
        return producingArea;
    }

    public void setProducingArea(String producingArea) {
        this.producingArea = producingArea;
    }

    public List<CircleCommet> getCircleDynamics() {
        return circleDynamics;
    }

    public void setCircleDynamics(List<CircleCommet> circleDynamics) {
        this.circleDynamics = circleDynamics;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleAddress() {
        return circleAddress;
    }

    public void setCircleAddress(String circleAddress) {
        this.circleAddress = circleAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCircleContent() {
        return circleContent;
    }

    public void setCircleContent(String circleContent) {
        this.circleContent = circleContent;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public short getGender() {
        return gender;
    }

    public void setGender(short gender) {
        this.gender = gender;
    }

    public short getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(short isPraise) {
        this.isPraise = isPraise;
    }

    public List<CircleImage> getCircleImgs() {
        return circleImgs;
    }

    public void setCircleImgs(List<CircleImage> circleImgs) {
        this.circleImgs = circleImgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // circleTitle goes first, ahead of circleId and out of field order; the constructor reads
        // in this same order, and reordering one side alone shifts every later value.
        dest.writeString(this.circleTitle);
        dest.writeString(this.circleId);
        dest.writeString(this.circleAddress);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.circleType);
        dest.writeString(this.createUser);
        dest.writeInt(this.viewCount);
        dest.writeLong(this.createTime);
        dest.writeString(this.circleContent);
        dest.writeString(this.companyId);
        dest.writeString(this.bizId);
        dest.writeString(this.styleId);
        dest.writeString(this.styleName);
        dest.writeString(this.userName);
        dest.writeDouble(this.acreage);
        dest.writeString(this.header);
        // gender, isPraise, isOfficial and memberType go out as ints because Parcel has no short
        // method; the constructor casts them back to short, which keeps the value because each
        // began as a short.
        dest.writeInt(this.gender);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.isOfficial);
        dest.writeInt(this.memberType);
        dest.writeString(this.producingArea);
        // Written last, after producingArea; a null list is written as a marker that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.circleImgs);
    }

    public Circle() {
    }

    /**
     * Reached only through CREATOR.createFromParcel. Each read takes the next value in the order
     * writeToParcel wrote it, so the types must line up as well; reading an int where a double was
     * written would misread every field after it.
     */
    protected Circle(Parcel in) {
        this.circleTitle = in.readString();
        this.circleId = in.readString();
        this.circleAddress = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.praiseNum = in.readInt();
        this.commentNum = in.readInt();
        this.circleType = in.readInt();
        this.createUser = in.readString();
        this.viewCount = in.readInt();
        this.createTime = in.readLong();
        this.circleContent = in.readString();
        this.companyId = in.readString();
        this.bizId = in.readString();
        this.styleId = in.readString();
        this.styleName = in.readString();
        this.userName = in.readString();
        this.acreage = in.readDouble();
        this.header = in.readString();
        this.gender = (short) in.readInt();
        this.isPraise = (short) in.readInt();
        this.isOfficial = (short) in.readInt();
        this.memberType = (short) in.readInt();
        this.producingArea = in.readString();
        // Pairs with writeTypedList; the CircleImage creator builds each element of the new list.
        this.circleImgs = in.createTypedArrayList(CircleImage.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild Circle objects; newArray only makes an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<Circle> CREATOR = new Parcelable.Creator<Circle>() {
        @Override
        public Circle createFromParcel(Parcel source) {
            return new Circle(source);
        }

        @Override
        public Circle[] newArray(int size) {
            return new Circle[size];
        }
    };
}
