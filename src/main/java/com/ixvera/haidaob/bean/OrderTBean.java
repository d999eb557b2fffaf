/*
 * Holds one order's id, number, goods count and paid money as strings, plus its product lines as
 * ProductBean items reached through getList.
 */
package com.ixvera.haidaob.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase order of a shop with its products (list).
 */
public class OrderTBean {
    private String id;
    private String orderNo;
    private String goodsNum;
    private String payMoney;
    /**
     * Starts as an empty list rather than null.
     */
    private List<ProductBean> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public List<ProductBean> getList() {
        return list;
    }
}
