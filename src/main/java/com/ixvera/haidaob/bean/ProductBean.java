/*
 * Holds one ordered product's picture, goods name, SKU name, price and count as strings;
 * OrderTBean.getList returns a list of these.
 */
package com.ixvera.haidaob.bean;

/**
 * A product line of an order.
 */
public class ProductBean {
    private String goodsPicture;
    private String goodsName;
    private String skuName;
    private String price;
    private String num;

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }
}
