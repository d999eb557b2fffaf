package com.ixvera.haidaob.bean;

/**
 * Home banner picture (path or URL).
 */
public class BannerBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
