/*
 * Holds one plan's id, text, creation time and type flag as strings, read through getters.
 */
package com.ixvera.haidaob.bean;

/**
 * A plan; isType "1" = the current period's plan.
 */
public class PlanHistoryBean {
    private String id;
    private String content;
    private String createTime;
    /**
     * Defaults to "" rather than null.
     */
    private String isType = "";

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsType() {
        return isType;
    }
}
