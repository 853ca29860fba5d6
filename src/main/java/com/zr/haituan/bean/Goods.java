/*
 * Holds one product's data for listing, detail and order screens: ids, name, prices, images,
 * description, stock and sales counts, specs as JSON text, a presale start time and sale flags. It
 * implements Serializable, so Java serialization writes all of its fields. Several fields change
 * meaning when the object stands for an order line, as their notes say.
 */
package com.zr.haituan.bean;

import java.io.Serializable;

public class Goods implements Serializable {
    /**
     * In an order this holds the order item id rather than the product id, so code must know which
     * context produced the object before using the value as a product key.
     */
    private String productMainId;//商品Id  （订单中为订单项目id）
    private String productName;//商品名称
    /**
     * Held as a double, so sums of prices can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. CartList keeps its own price as a String.
     */
    private double productPrice;//商品价格（订单中为下单价格）
    private String productCoverImg;//商品封面图
    private String productMainImg;//商品主图
    private String productDes;//商品详情内容
    private int stockNum;//库存数量
    private int evaNum;//评论数量
    /**
     * productNum and num both hold a quantity: the notes tie productNum to orders and num to
     * product detail, and nothing here keeps the two equal.
     */
    private int productNum;//订单中商品数量
    /**
     * Spec data is kept as raw JSON text, and this class never parses it.
     */
    private String specJson;//商品规格json
    private String collectId;//收藏id
    private String producingArea;//产地
    private int saleNum;//售卖数量

    private int num;//订单中商品数量(商品详情)

    private String material;//商品材质
    /**
     * Separate from productPrice; nothing here derives one price from the other.
     */
    private double wholesalePrice;//商品批发价

    /**
     * A long with no unit given here; it marks when presale starts and reads 0 when unset.
     */
    private long startTime;//预售开始时间
    /**
     * Both sale flags are bytes whose meaning is only described as can or cannot sell, and both
     * read 0 when unset.
     */
    private byte isSale;//是否可以销售
    private byte preSale;//是否可以预售

    public String getProductCoverImg() {
        return productCoverImg;
    }

    public void setProductCoverImg(String productCoverImg) {
        this.productCoverImg = productCoverImg;
    }

    public byte getPreSale() {
        return preSale;
    }

    public void setPreSale(byte preSale) {
        this.preSale = preSale;
    }

    public byte getIsSale() {
        return isSale;
    }

    public void setIsSale(byte isSale) {
        this.isSale = isSale;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getProducingArea() {
        return producingArea;
    }

    public void setProducingArea(String producingArea) {
        this.producingArea = producingArea;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getSpecJson() {
        return specJson;
    }

    public void setSpecJson(String specJson) {
        this.specJson = specJson;
    }

    public String getProductMainId() {
        return productMainId;
    }

    public void setProductMainId(String productMainId) {
        this.productMainId = productMainId;
    }

    public String getProductDes() {
        return productDes;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getEvaNum() {
        return evaNum;
    }

    public void setEvaNum(int evaNum) {
        this.evaNum = evaNum;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public void setProductMainImg(String productMainImg) {
        this.productMainImg = productMainImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }
}
