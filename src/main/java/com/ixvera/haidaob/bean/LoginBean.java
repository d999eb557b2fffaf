/*
 * Carries the login answer's token and a nested UserBean with the user's id, mobile, avatar,
 * nickname, shop name and qrCode. LoginActivity builds it from the answer's data text with
 * JSONUtils.jsonString2Bean and hands it to LoginCheckUtils.saveLoginInfo.
 */
package com.ixvera.haidaob.bean;

/**
 * Login answer: the token and the user.
 */
public class LoginBean {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * User part of the login answer, reached through getUser; it has getters and no setters.
     */
    public static class UserBean {
        private String id;
        private String mobile;
        private String avatar;
        private String nickname;
        private String shopName;
        private String qrCode;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShopName() {
            return shopName;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
