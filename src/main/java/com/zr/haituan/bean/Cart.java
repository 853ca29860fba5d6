package com.zr.haituan.bean;

import java.util.List;

/**
 * 购物车: the cart lines and their total price (cart/cartList).
 */
public class Cart {
    private List<CartList> items;//购物车列表
    private double totalPrice;//选中商品总价

    public List<CartList> getItems() {
        return items;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
