/*
 * Lists shops ten per page in a pull-to-refresh list, filtered by the text in the search box and,
 * when the launching intent carries a non-zero "type" extra, by that type. initData loads page 1
 * with a loading dialog. Pull-to-refresh restarts at page 1, load-more requests the current mPage,
 * and the search key resets paging and reloads. getData's callbacks share mPage with these
 * triggers: a successful response replaces or appends adapter rows depending on whether mPage is
 * 1, then advances mPage. Failures only end the dialog or gesture, show the empty view on page 1
 * and show a toast.
 */
package com.ixvera.haidaob.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.haidaob.adapter.ShopAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.ShopBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CurrentShopActivity extends BaseActivity {


    /**
     * Next page to request, starting at 1. It is advanced only in getData's success callback, so
     * it also tells setDialogDismiss whether a refresh or a load-more is finishing.
     */
    private int mPage = 1;
    private ShopAdapter commonAdapter;
    /**
     * 0 means no type filter; any other value is sent as the "type" parameter.
     */
    private int type = 0;
    private String keywords;


    @BindView(R.id.rl_search_back)
    RelativeLayout mRlSearchBack;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        type = getIntent().getIntExtra("type", 0);

        initRefreshLayout();
        getData(true, false);

        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new ShopAdapter(mContext);
        mRlvCommon.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ShopBean>() {
            @Override
            public void onItemClick(View v, int position, ShopBean bean) {


            }

            @Override
            public void onItemLongClick(View v, int position, ShopBean bean) {

            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action triggers a search. Any other action falls through and
                // returns false without doing anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) mEditSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //进行搜索
                    if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                        toast("请输入关键字");
                        // An empty box stops here with a toast and sends no request.
                        return false;
                    }
                    keywords = mEditSearch.getText().toString();
                    // Paging restarts and the no-more-data flag set by a short earlier page is
                    // cleared; otherwise load-more would stay disabled for the new results.
                    mPage = 1;
                    mRefreshLayout.setNoMoreData(false);
                    getData(true, false);
                }
                return false;
            }
        });
    }

    private void initRefreshLayout() {//刷新和加载的监听
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refresh restarts at page 1. Load-more below keeps mPage, which already points at the
            // next page after the last success.
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes the dialog if getData opened one, ends the matching pull gesture, and on request
     * shows the empty view. mPage is still 1 while the first page's callback runs, so a first-page
     * refresh calls finishRefresh and later pages call finishLoadMore.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isShowNoData) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isShowNoData) {
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDataChange() {
        if (commonAdapter.getItemCount() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // Only the error paths pass this. Success passes false and lets setDataChange decide.
        boolean isShowNoData = true;
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.CHECK_SHOP_FOR_TYPE)

                .addParam("pageNo", mPage + "")

                .addParam("pageSize", "10")

                .addParam("searchName", "".equals(mEditSearch.getText().toString()) ? "" : mEditSearch.getText().toString());

        if (type != 0) {

            builder.addParam("type", type + "");

        }


        builder.get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<ShopBean> list = JSONUtils.parserArray(json, "records", ShopBean.class);
                    if (list != null) {
                        // A page shorter than the page size of 10 is taken as the last one; for
                        // example, 7 records stops further load-more.
                        if (list.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Any non-null list, even an empty one, is applied, so an empty first page
                    // clears the rows.
                    if (list != null && list.size() >= 0) {
                        if (mPage == 1) {
                            commonAdapter.refreshList(list);
                        } else {
                            commonAdapter.appendToList(list);
                        }
                    }
                    // Advanced after every successful response, whether or not records were
                    // parsed.
                    mPage++;
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, isShowNoData);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, isShowNoData);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Only the back area is bound, and it behaves like the system back key.
     */
    @OnClick({R.id.rl_search_back})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_search_back) {
            onBackPressed();
        }
    }
}
