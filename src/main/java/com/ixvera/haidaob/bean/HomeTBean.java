package com.ixvera.haidaob.bean;

import java.io.Serializable;

/**
 * A follow or visit record of a shop in the record lists (home, all follow, all visit).
 */
public class HomeTBean implements Serializable {
    private String shopId;
    private String shopName;
    private String shopAddress;
    private String followCategory;
    private String createTime;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getFollowCategory() {
        return followCategory;
    }

    public String getCreateTime() {
        return createTime;
    }
}
