package com.ixvera.haidaob.bean;

/**
 * A follow or visit record; img = comma-separated picture paths.
 */
public class FollowBean {
    private String content;
    private String createTime;
    private String img = "";

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImg() {
        return img;
    }
}
