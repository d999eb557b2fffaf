/*
 * Lets the user create a to-do entry with a title, content and a day, and sends it to the server.
 * A tap on the date row opens a picker for the day only, and its result fills both the visible
 * label and startTime. A tap on submit checks the fields, then posts all three values. On success
 * a change event goes out over EventBus so other screens can refresh, and the screen closes; on
 * any error a toast is shown and the form stays as it was.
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

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.utils.UIUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AddBackLogActivity extends BaseActivity {


    @BindView(R.id.edt_title)
    EditText mEdtTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.llyt_du)
    LinearLayout mLlytDu;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.btn_sumit)
    Button mBtnSumit;
    /**
     * The formatted day from the picker, sent as the startTime parameter. It stays empty until a
     * day is chosen.
     */
    private String startTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("新增待办事项");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_back_log;
    }


    /**
     * One handler serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.btn_sumit, R.id.llyt_du})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sumit:
                if (TextUtils.isEmpty(mEdtTitle.getText().toString())) {
                    toast("请输入待办事项标题");
                    return;
                }
                if (TextUtils.isEmpty(mEdtContent.getText().toString())) {
                    toast("请输入待办事项内容");
                    return;
                }
                // The date counts as missing only while the label still shows this exact
                // placeholder text, so the check relies on the layout's first text being the same
                // string.
                if (mTvDate.getText().toString().equals("请选择意日期")) {
                    toast("请选择日期");
                    return;
                }
                addBackLog();
                break;
            case R.id.llyt_du:
                selectBirthday();
                break;
        }
    }

    private void addBackLog() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // The fields are read again when the request is built, so the request carries the values
        // that just passed the checks.
        builder.url(NetUrlUtils.USER_ADD_BACKLOG)
                .addParam("title", mEdtTitle.getText().toString())
                .addParam("startTime", startTime)
                .addParam("content", mEdtContent.getText().toString());

        // The loading dialog opened above is closed in each of the three outcomes. Only success
        // finishes the screen; an error leaves the form filled so the user can retry.
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(message);
                EventBus.getDefault().post(new MessageEvent(Const.isBackLogChange));
                finish();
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


    /**
     * 选择日期
     */


    private void selectBirthday() {
        // The callback runs when the user confirms. The same string goes to the label and to
        // startTime, so they always agree. setType turns on year, month and day and turns off
        // hour, minute and second, so only a calendar day can be picked.
        TimePickerView pickerView = new TimePickerBuilder(mContext, (date, v) -> {
            startTime = DateUtils.dateToStrLong(date);
            mTvDate.setText(startTime);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true)
                .build();
        pickerView.show();
    }
}
