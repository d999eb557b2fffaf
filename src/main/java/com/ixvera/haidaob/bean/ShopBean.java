/*
 * Holds a shop's id, name, purpose, mobile, creation time and address as strings. ManagerFragment
 * parses pages of these from the answer's "records" array and sends the name, id and address of a
 * tapped row in a Const.isShopChoose event.
 */
package com.ixvera.haidaob.bean;

/**
 * A shop row of the shop lists.
 */
public class ShopBean {
    private String id;
    private String shopName;
    private String purpose;
    private String mobile;
    private String createTime;
    private String shopAddress;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShopAddress() {
        return shopAddress;
    }
}
