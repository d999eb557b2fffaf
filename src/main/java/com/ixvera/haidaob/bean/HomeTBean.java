package com.ixvera.haidaob.bean;

import java.io.Serializable;

/**
 * A shop in the follow/visit lists (home, all follow, all visit); id is the shop id.
 */
public class HomeTBean implements Serializable {
    private String id;
    private String shopName;
    private String shopAddress;
    private String followCategory;

    public String getId() {
        return id;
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
}
