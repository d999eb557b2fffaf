/*
 * Holds one sold goods line's name, price, count and picture as strings, read through getters.
 */
package com.ixvera.haidaob.bean;

/**
 * A goods line of the month sales volume.
 */
public class ShopVolumeBean {
    private String goodsName;
    private String price;
    private String num;
    private String goodsPicture;

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }
}
