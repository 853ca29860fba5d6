/*
 * Holds one product's detail data (names, prices kept as strings, stock, images, spec text, review
 * figures, a timed sale window, a collect flag and nested lists) and lets it travel between
 * Android components as a Parcelable. Plain getters and setters fill and read the fields.
 * writeToParcel and the Parcel constructor form a pair that must stay in step, because values are
 * read back by position in exactly the order they were written. CREATOR is the hook the platform
 * calls to rebuild an instance, and it hands the Parcel straight to that constructor.
 */
package com.zr.haituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetail implements Parcelable {

    /**
     * This field and the next eight, through circles, are never written by writeToParcel, so an
     * instance rebuilt from a Parcel holds 0 or null in them whatever the sender had.
     */
    private byte preSale;//是否预售
    private int circleNum;//帖子数量
    private int orderNum;//订单数量
    private String wholesalePrice;//批发价格
    private int saleNum;//销量
    private String material;//材料
    private String producingArea;//产地
    private List<BuyRecord> buyRecords;
    private List<Circle> circles;//圈子列表
    /**
     * Unlike the fields above, this flag is parceled, as the last byte; isCollect and getCollect
     * both read it.
     */
    private boolean collect;
    private String productId;//商品id

    private String productName;//商品名称

    private String productDes;//商品描述

    private String productPrice;//商品价格

    private String productMainId;//商品所绑定的主商品

    private String spec;//规格选项

    private String specJson;

    private int stockNum;//库存

    private String productImgs;//商品图片

    private String productMainImg;//商品主图

    private List<Goods> recommendList;//商品推荐列表

    private int evaNum;//商品评论数

    private String goodEvaRate;//商品好评率

    private long startTime;//开始抢购时间(时间戳)

    private long endTime;//结束抢购时间(时间戳)

    private long countDown;//抢购倒计时

    public byte getPreSale() {
        return preSale;
    }

    public void setPreSale(byte preSale) {
        this.preSale = preSale;
    }

    public int getCircleNum() {
        return circleNum;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public List<BuyRecord> getBuyRecords() {
        return buyRecords;
    }

    public void setBuyRecords(List<BuyRecord> buyRecords) {
        this.buyRecords = buyRecords;
    }

    public String getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getProducingArea() {
        return producingArea;
    }

    public void setProducingArea(String producingArea) {
        this.producingArea = producingArea;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public void setCircles(List<Circle> circles) {
        this.circles = circles;
    }

    /**
     * Returns the same field as getCollect, so a setCollect call shows through either name.
     */
    public boolean isCollect() {
        return collect;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDes() {
        return productDes;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductMainId() {
        return productMainId;
    }

    public void setProductMainId(String productMainId) {
        this.productMainId = productMainId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecJson() {
        return specJson;
    }

    public void setSpecJson(String specJson) {
        this.specJson = specJson;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getProductImgs() {
        return productImgs;
    }

    public void setProductImgs(String productImgs) {
        this.productImgs = productImgs;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public void setProductMainImg(String productMainImg) {
        this.productMainImg = productMainImg;
    }

    public List<Goods> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<Goods> recommendList) {
        this.recommendList = recommendList;
    }

    public int getEvaNum() {
        return evaNum;
    }

    public void setEvaNum(int evaNum) {
        this.evaNum = evaNum;
    }

    public String getGoodEvaRate() {
        return goodEvaRate;
    }

    public void setGoodEvaRate(String goodEvaRate) {
        this.goodEvaRate = goodEvaRate;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors; every parceled field is a
        // string, a number or a list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes by position only: the Parcel constructor must read the same types in this same
        // order, so adding or moving a field means changing both methods at the same spot, or
        // every later read picks up the wrong bytes.
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productDes);
        dest.writeString(this.productPrice);
        dest.writeString(this.productMainId);
        dest.writeString(this.spec);
        dest.writeString(this.specJson);
        dest.writeInt(this.stockNum);
        dest.writeString(this.productImgs);
        dest.writeString(this.productMainImg);
        // writeList stores each element through Parcel.writeValue, so Goods must be a type Parcel
        // can write; the reading side passes Goods' class loader to rebuild the elements.
        dest.writeList(this.recommendList);
        dest.writeInt(this.evaNum);
        dest.writeString(this.goodEvaRate);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.countDown);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader maps any
        // nonzero byte back to true.
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
    }

    public GoodsDetail() {
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel; any field not written there
     * stays at its Java default.
     */
    protected GoodsDetail(Parcel in) {
        this.productId = in.readString();
        this.productName = in.readString();
        this.productDes = in.readString();
        this.productPrice = in.readString();
        this.productMainId = in.readString();
        this.spec = in.readString();
        this.specJson = in.readString();
        this.stockNum = in.readInt();
        this.productImgs = in.readString();
        this.productMainImg = in.readString();
        // readList adds into an existing list rather than returning one, so a fresh ArrayList is
        // made first; Goods' class loader lets the elements be resolved.
        this.recommendList = new ArrayList<Goods>();
        in.readList(this.recommendList, Goods.class.getClassLoader());
        this.evaNum = in.readInt();
        this.goodEvaRate = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.countDown = in.readLong();
        this.collect = in.readByte() != 0;
    }

    /**
     * The platform looks this static field up by name when unparceling; createFromParcel delegates
     * to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<GoodsDetail> CREATOR = new Parcelable.Creator<GoodsDetail>() {
        @Override
        public GoodsDetail createFromParcel(Parcel source) {
            return new GoodsDetail(source);
        }

        @Override
        public GoodsDetail[] newArray(int size) {
            return new GoodsDetail[size];
        }
    };
}
