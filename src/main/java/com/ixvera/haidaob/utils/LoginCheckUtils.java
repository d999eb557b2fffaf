/*
 * Static helpers around the stored login state in MyApplication.mPreferenceProvider. A user counts
 * as logged in only when both uId and token are non-empty. saveLoginInfo writes fields from a
 * LoginBean, clearUserInfo resets them to empty strings, and showLoginDialog asks the user to log
 * in and opens LoginActivity on confirm.
 */
package com.ixvera.haidaob.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.bean.LoginBean;
import com.ixvera.haidaob.ui.login.LoginActivity;
import com.kongzue.dialog.v3.MessageDialog;

public class LoginCheckUtils {
    private static final String TAG = "LoginCheckUtils";

    /**
     * 检查用户是否登录
     */
    public static boolean checkUserIsLogin(Context mContext) {
        String uId = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();

        // Returns true only when both uId and token are non-empty. The context argument is not
        // read.
        return !(StringUtils.isEmpty(uId) || StringUtils.isEmpty(token));
    }

    /**
     * The callback fires only with false, after stored info is cleared. When both values are
     * present, nothing is called.
     */
    public static void checkUserIsLogin(Activity mActivity, CheckCallBack callBack) {
        String uId = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();
        if (StringUtils.isEmpty(uId) || StringUtils.isEmpty(token)) {
            clearUserInfo(mActivity);
            callBack.onCheckResult(false);
            showLoginDialog(mActivity, false);
        }
    }

    /**
     * mActivity must be an AppCompatActivity, or the cast throws. When isLogOut is true, stored
     * info is cleared only once the user confirms.
     */
    public static void showLoginDialog(Activity mActivity, boolean isLogOut) {
        MessageDialog.show((AppCompatActivity) mActivity, "温馨提示", "您还没有登录，请先登录！", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    if (isLogOut) {
                        clearUserInfo(mActivity);
                    }
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                    return false;
                }).show();
    }

    /**
     * Returns whether the user is logged in, and shows the login dialog when not.
     */
    public static boolean checkLoginShowDialog(Activity mActivity) {
        if (!checkUserIsLogin(mActivity)) {
            showLoginDialog(mActivity, false);
            return false;
        }
        return true;
    }

    /**
     * Concatenating with "" turns the non-string user fields into text before they are stored.
     */
    public static void saveLoginInfo(LoginBean mLoginBean) {
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setToken(mLoginBean.getToken());
        MyApplication.mPreferenceProvider.setMobile(mLoginBean.getUser().getMobile() + "");
        MyApplication.mPreferenceProvider.setUId(mLoginBean.getUser().getId() + "");
        MyApplication.mPreferenceProvider.setPhoto(mLoginBean.getUser().getAvatar() + "");
        MyApplication.mPreferenceProvider.setUserName(mLoginBean.getUser().getNickname() + "");
        MyApplication.mPreferenceProvider.setShopName(mLoginBean.getUser().getShopName());
        MyApplication.mPreferenceProvider.setQrCode(mLoginBean.getUser().getQrCode());
    }

    /**
     * 清除登陆信息
     */
    public static void clearUserInfo(Activity mActivity) {
        MyApplication.mPreferenceProvider.setIsLogin(false);
        MyApplication.mPreferenceProvider.setToken("");
        MyApplication.mPreferenceProvider.setUId("");
        MyApplication.mPreferenceProvider.setUserName("");
        MyApplication.mPreferenceProvider.setUserType("");
        MyApplication.mPreferenceProvider.setMobile("");
        MyApplication.mPreferenceProvider.setPhoto("");
        MyApplication.mPreferenceProvider.setShopId("");
        MyApplication.mPreferenceProvider.setShopName("");
        MyApplication.mPreferenceProvider.setIdNumber("");
        MyApplication.mPreferenceProvider.setRealName("");
        MyApplication.mPreferenceProvider.setIMUserName("");
        MyApplication.mPreferenceProvider.setQrCode("");

        clearAuthLogin(mActivity);
    }

    private static void clearAuthLogin(Activity mActivity) {
    }

    public static void updateUserInfo(LoginBean mLoginBean) {
    }

    /**
     * Receives the result of checkUserIsLogin(Activity, CheckCallBack).
     */
    public interface CheckCallBack {
        void onCheckResult(boolean result);
    }
}
