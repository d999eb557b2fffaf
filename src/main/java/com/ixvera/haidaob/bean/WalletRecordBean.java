/*
 * Holds one withdrawal's amount, status and creation time as strings.
 */
package com.ixvera.haidaob.bean;

/**
 * A withdrawal record; status "0" pending, "1" refused, "2" approved.
 */
public class WalletRecordBean {
    private String money;
    /**
     * Defaults to "" rather than null.
     */
    private String status = "";
    private String createTime;

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
