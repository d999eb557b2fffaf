/*
 * Reads and writes the logged-in user's fields as strings under fixed keys in one private
 * preferences file, plus a boolean login flag. The string fields go through the two private
 * helpers below. Several fields are only written here and never read back.
 */
package com.ixvera.haidaob.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored login and user fields, kept in the app's SharedPreferences.
 */
public class PreferenceProvider {
    private final SharedPreferences preferences;

    public PreferenceProvider(Context context) {
        preferences = context.getSharedPreferences("haidaob_user", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A key that was never written reads as an empty string.
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The login flag is stored as a boolean, unlike every other field, so it does not go through
     * put.
     */
    public void setIsLogin(boolean isLogin) { preferences.edit().putBoolean("isLogin", isLogin).apply(); }
    public String getToken() { return get("token"); }
    public void setToken(String token) { put("token", token); }
    public String getUId() { return get("uId"); }
    public void setUId(String uId) { put("uId", uId); }
    public void setMobile(String mobile) { put("mobile", mobile); }
    public void setPhoto(String photo) { put("photo", photo); }
    public void setUserName(String userName) { put("userName", userName); }
    public void setUserType(String userType) { put("userType", userType); }
    public String getShopName() { return get("shopName"); }
    public void setShopName(String shopName) { put("shopName", shopName); }
    public String getQrCode() { return get("qrCode"); }
    public void setQrCode(String qrCode) { put("qrCode", qrCode); }
    public void setShopId(String shopId) { put("shopId", shopId); }
    public void setIdNumber(String idNumber) { put("idNumber", idNumber); }
    public void setRealName(String realName) { put("realName", realName); }
    public void setIMUserName(String imUserName) { put("imUserName", imUserName); }
}
