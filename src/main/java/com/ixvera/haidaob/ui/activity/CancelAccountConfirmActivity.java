/*
 * Final step of the cancellation flow. It asks once more in a confirmation dialog and, on OK,
 * posts the reason id and text from the reason page to the cancellation endpoint. On success it
 * opens the result page in its pending state, broadcasts event 66 so the earlier pages close, and
 * finishes itself. On failure it only shows a toast and stays open, so the user can try again.
 */
package com.ixvera.haidaob.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CancelAccountConfirmActivity extends BaseActivity {

    /**
     * Reason id and cause text from the intent extras "id" and "cause"; either is null if the
     * starting intent lacks it.
     */
    private String id, cause;

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        cause = getIntent().getStringExtra("cause");
        initTitle("注销账号");
    }
    @OnClick({R.id.tv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                // The cast requires the hosting context to be an AppCompatActivity. The request is
                // sent only from the OK button's listener.
                MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "请再次确认，你已了解注销风险，并要继续执行该操作", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Sends the fields read in initData, so the values are those the
                                // page was started with.
                                submit(id, cause);
                                return false;
                            }
                        });
                break;
        }
    }

    /**
     * Sends the reason id as "cancelType" and the reason text as "cancelCause".
     */
    private void submit(String cancelType, String cancelCause) {
        // enqueue runs the request asynchronously. The three callbacks below split the outcome
        // into success, onError with a code and message, and a transport failure with its
        // IOException.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SUBMIT_CANCEL_ACCOUNT)
                .addParam("cancelType", cancelType)
                .addParam("cancelCause", cancelCause)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.show(CancelAccountConfirmActivity.this, "提交成功");
                // The result page shows the request under review (type 1). Type 66 makes the
                // reason page and the first page finish too, so the whole flow closes together.
                startActivity(new Intent(mContext, CancellationSuccessActivity.class).putExtra("type", 1));
                EventBus.getDefault().post(new MessageEvent(66));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // Server errors show the returned message, and network failures the service error.
                ToastUtils.show(CancelAccountConfirmActivity.this, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(CancelAccountConfirmActivity.this, getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account_confirm;
    }
}
