/*
 * Holds a shop's id, name, boss name, mobile, area, address, customer source and purpose as
 * strings, all read through getters. Being Serializable, a whole instance can be put into an
 * Intent extra or a Bundle to reach another screen.
 */
package com.ixvera.haidaob.bean;

import java.io.Serializable;

/**
 * Shop details (userShopVo), handed to the edit screen.
 */
public class ShopData implements Serializable {
    private String id;
    private String shopName;
    private String bossName;
    private String mobile;
    private String areax;
    private String shopAddress;
    private String customerSource;
    /**
     * Defaults to "" rather than null.
     */
    private String purpose = "";

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getBossName() {
        return bossName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreax() {
        return areax;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public String getPurpose() {
        return purpose;
    }
}
