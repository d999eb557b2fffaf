/*
 * Entry screen. initData checks LoginCheckUtils for a stored login and opens MainActivity at once
 * if there is one; otherwise it binds the form and waits for the button. login checks the inputs,
 * posts mobile and password to USER_LOGIN, saves the parsed LoginBean and opens MainActivity.
 * openMain finishes this screen in both paths.
 */
package com.ixvera.haidaob.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.MainActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.LoginBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.utils.LoginCheckUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * The launcher: goes straight to the tabs when a login is stored, else logs in with mobile and
 * password.
 */
public class LoginActivity extends BaseActivity {
    private EditText mEdtMobile;
    private EditText mEdtPassword;
    private Button mBtnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // A stored login skips the form entirely, so the view fields below stay unbound in that
        // case.
        if (LoginCheckUtils.checkUserIsLogin(this)) {
            openMain();
            return;
        }
        mEdtMobile = findViewById(R.id.edt_mobile);
        mEdtPassword = findViewById(R.id.edt_password);
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Checks run in order with both inputs trimmed: empty mobile, mobile format through
     * InputCheckUtil.checkPhoneNum, then empty password. The first failure toasts and sends
     * nothing.
     */
    private void login() {
        String mobile = mEdtMobile.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }
        // The loading dialog shown here is dismissed in each of the three callbacks, whichever one
        // runs.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_LOGIN)
                .addParam("mobile", mobile)
                .addParam("password", password)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The login is saved before openMain, so MainActivity and the token header of
                // later requests can rely on it.
                LoginBean bean = JSONUtils.jsonString2Bean(data, LoginBean.class);
                LoginCheckUtils.saveLoginInfo(bean);
                openMain();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Shows the server's msg, or the HTTP reason phrase when the answer was not an
                // envelope.
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // onFailure means no answer was read, so a fixed service-error text is shown
                // instead of a server message.
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Finishing this screen takes it off the back stack, so Back from MainActivity does not return
     * to the login form.
     */
    private void openMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
