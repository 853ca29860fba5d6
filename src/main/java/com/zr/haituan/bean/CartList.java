/*
 * Describes one shopping cart row: its id, quantity, selection flag, an optional DIY note, a price
 * held as text, and the Goods record it points to, which is where the product details come from.
 */
package com.zr.haituan.bean;

public class CartList {
    private String cartId;//购物车id
    private int productNum;//购物车商品数量
    /**
     * Only 0 and 1 are described, but the setter accepts any short, and an unset row reads 0,
     * meaning not selected.
     */
    private short isSelect;//是否选中：0未选中，1选中
    private Goods productInfo;//商品基础数据
    private String diyContent;//DIY留言内容
    /**
     * Kept as a String, unlike the double price inside Goods, and nothing here converts one to the
     * other.
     */
    private String productPrice;//商品价格

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getDiyContent() {
        return diyContent;
    }

    public void setDiyContent(String diyContent) {
        this.diyContent = diyContent;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public short getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(short isSelect) {
        this.isSelect = isSelect;
    }

    public Goods getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(Goods productInfo) {
        this.productInfo = productInfo;
    }
}
