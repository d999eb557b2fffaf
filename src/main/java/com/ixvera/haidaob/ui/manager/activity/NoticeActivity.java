/*
 * initData sets up a list whose rows are plain strings shown in item_notice, then getData loads
 * HOME_NOTICE_DATA once with a loading dialog. On success the data text is parsed as a string list
 * and becomes the rows, and the no-data view shows when that list is empty. On an error or failure
 * the no-data view shows and a toast explains why.
 */
package com.ixvera.haidaob.ui.manager.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The messages of HOME_NOTICE_DATA (a JSON array of texts), or an empty view.
 */
public class NoticeActivity extends BaseActivity {
    private RecyclerView mRlvCommon;
    private LinearLayout mLlytNoData;
    private SlimAdapter slimAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initData() {
        initTitle("消息");
        mRlvCommon = findViewById(R.id.rlv_common);
        mLlytNoData = findViewById(R.id.llyt_no_data);
        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        // Registers String as the row type, so each item is one message text put into tv_desc.
        slimAdapter = SlimAdapter.create()
                .register(R.layout.item_notice, new SlimInjector<String>() {
                    @Override
                    public void onInject(String data, IViewInjector injector) {
                        injector.text(R.id.tv_desc, data);
                    }
                })
                .attachTo(mRlvCommon);
        getData();
    }

    /**
     * GET with no params; the loading dialog is dismissed in every callback.
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_NOTICE_DATA).get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The data text is read as a JSON array of strings.
                List<String> list = JSONUtils.jsonString2Beans(data, String.class);
                if (list == null) {
                    // A null parse result becomes an empty list, so the adapter gets a list and
                    // the empty view is shown.
                    list = new ArrayList<>();
                }
                slimAdapter.updateData(list).notifyDataSetChanged();
                mLlytNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The rows are left as they were and the empty view is shown over the list.
                mLlytNoData.setVisibility(View.VISIBLE);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                mLlytNoData.setVisibility(View.VISIBLE);
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
