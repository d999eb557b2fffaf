/*
 * Shows the title, content and start date of one backlog item fetched by an id from the launching
 * intent. initData stores the "id" extra and calls getDetail, which opens a loading dialog and
 * sends a GET request carrying that id. Each of the three callbacks dismisses the dialog first.
 * Success fills the three TextViews from the returned JSON, and the two failure paths only show a
 * toast.
 */
package com.ixvera.haidaob.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

public class BackLogDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Sent as the "id" request parameter. initData replaces it with the intent extra, which is
     * null when the extra is absent.
     */
    private String backLogId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_log_detail;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle("详情");

    }


    @Override
    protected void initData() {
        backLogId = getIntent().getStringExtra("id");
        getDetail();

    }


    private void getDetail() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_BACKLOG_DETAIL)
                .addParam("id", backLogId)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String dataJson, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                mTvTitle.setText(JSONUtils.getNoteJson(dataJson, "title"));
                mTvContent.setText(JSONUtils.getNoteJson(dataJson, "content"));
                // The start time is shown after a fixed label, joined as a plain string.
                mTvDate.setText("待办日期：" + JSONUtils.getNoteJson(dataJson, "startTime"));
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
