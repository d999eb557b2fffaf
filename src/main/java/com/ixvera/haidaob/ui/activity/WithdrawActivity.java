/*
 * Lets the user apply to withdraw from a balance passed in by the caller. onCreate turns the
 * intent's "money" extra into balance and shows it. The "all" control copies balance into the
 * amount field. The submit button checks that the field is not empty and not above balance, and
 * only then does withdraw post the amount. On success, an EventBus message announces the
 * application and a dialog opens whose confirm action closes the screen.
 */
package com.ixvera.haidaob.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.pop.PopuWithdrawDialogUtils;
import com.ixvera.haidaob.utils.MyWatcher;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 提现
 */
public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.tv_type_show)
    TextView mTvTypeShow;
    @BindView(R.id.edt_input_money)
    EditText mEdtInputMoney;
    @BindView(R.id.tv_balance_type)
    TextView mTvBalanceType;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_all_type)
    TextView mTvAllType;
    @BindView(R.id.llyt_exchange_draw)
    LinearLayout mLlytExchangeDraw;
    @BindView(R.id.btn_choose_subit)
    Button mBtnChooseSubit;

    /**
     * Raw "money" extra, which may be null or empty, and in that case balance stays 0.
     */
    private String money = "";
    /**
     * Upper limit for the entered amount, checked when the user submits.
     */
    private double balance = 0D;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("提现");
        money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            // Parsed as a double, so "100" becomes 100.0 and is shown as "100.0" on the next line.
            balance = Double.valueOf(money);
        }
        mTvBalance.setText(balance + "");

        mEdtInputMoney.addTextChangedListener(new MyWatcher(8, 2));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_all_type, R.id.btn_choose_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_type: {
                // With a zero balance, the field is left as it is and a toast reports that the
                // balance is too low.
                if (balance > 0) {
                    mEdtInputMoney.setText("" + balance);
                } else {
                    toast("余额不足");
                }
                break;
            }
            case R.id.btn_choose_subit: {
                if (TextUtils.isEmpty(mEdtInputMoney.getText().toString())) {
                    toast("请输入提现金额");
                    return;
                }
                // Compared as doubles, so entering 50 against a balance of 40.0 is rejected before
                // any request is sent.
                if (Double.valueOf(mEdtInputMoney.getText().toString()) > balance) {
                    toast("余额不足");
                    return;
                }
                withdraw();
                break;
            }
        }
    }

    private void withdraw() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_WITHDRAW_APPLY)
                .addParam("withdrawalAmountNum", mEdtInputMoney.getText().toString())
                .addParam("type", "2")
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Listeners on EventBus receive Const.isWithdrawApply only after the server has
                // accepted the request.
                EventBus.getDefault().post(new MessageEvent(Const.isWithdrawApply));
                PopuWithdrawDialogUtils.getInstance().getCommonDialog(mContext, new PopuWithdrawDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        finish();
                    }

                    @Override
                    public void doBack() {

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
