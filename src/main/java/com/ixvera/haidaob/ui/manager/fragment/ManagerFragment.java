/*
 * Lists the rep's shops from USER_COMPANY_SHOP_LIST, 10 a page, filtered by the search box text.
 * getData sends mPage and the search text. Its callbacks finish the dialog or refresh spinner
 * through setDialogDismiss, replace or append the adapter rows, advance mPage and toggle the
 * no-data view. A search, a pull-down refresh, or a Const.isAddShop or Const.isShopEdit event
 * received over EventBus restarts at page 1; load-more asks for the current mPage. The fragment
 * registers on EventBus in initView and unregisters in onDestroy.
 */
package com.ixvera.haidaob.ui.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixvera.haidaob.base.LazyBaseFragments;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.bean.ShopBean;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.ui.activity.AddShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * All shops of the rep, 10 a page, searchable. When the host was started with isFromAdd = 1, a row
 * tap hands the shop back as a Const.isShopChoose event and closes the host.
 */
public class ManagerFragment extends LazyBaseFragments {
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.view_top)
    View viewTop;

    /**
     * Page number of the next request. It is set back to 1 by a refresh, a search or a shop event,
     * and it goes up by one after each successful answer.
     */
    private int mPage = 1;
    private ShopAdapter commonAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_manager, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives shop events
        // for as long as the fragment lives.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        // The answer is posted to the main looper and runs after initView returns, so
        // commonAdapter is set up by the time onSuccess uses it.
        getData(true, false);
        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new ShopAdapter(mContext);
        mRlvCommon.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ShopBean>() {
            @Override
            public void onItemClick(View v, int position, ShopBean bean) {
                // Only a pick for an add-record screen reacts to a row tap.
                if (mContext.getIntent().getIntExtra("isFromAdd", 0) == 1) {
                    MessageEvent event = new MessageEvent(Const.isShopChoose);
                    event.day = bean.getShopName();
                    event.time = bean.getId();
                    event.hour = bean.getShopAddress();
                    EventBus.getDefault().post(event);
                    // Closes the host activity right after posting, so the screen that subscribed
                    // gets the shop and comes back into view.
                    mContext.finish();
                }
            }

            @Override
            public void onItemLongClick(View v, int position, ShopBean bean) {

            }
        });
        // Example: an empty box toasts and sends nothing. The text "abc" resets to page 1, clears
        // the no-more-data state and reloads with a dialog. Both paths return false.
        mEditSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                    toast("请输入关键字");
                    return false;
                }
                mPage = 1;
                mRefreshLayout.setNoMoreData(false);
                getData(true, false);
            }
            return false;
        });
    }

    @Override
    public void initData() {

    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-down refresh starts again at page 1 and shows the spinner instead of a
            // dialog.
            mPage = 1;
            getData(false, true);
        });
        // Load-more asks for the current mPage, which the last successful answer already advanced.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * Runs before mPage++, so mPage still names the requested page.
     */
    private void setDialogDismiss(boolean isDialog, boolean isRefresh, boolean showNoData) {
        if (isDialog) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // mPage is still the requested page here, so 1 means the refresh spinner is running
            // and anything else means the load-more spinner.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // The empty view is forced on only when the first page fails; a failed later page keeps
        // the rows already shown.
        if (showNoData && mPage == 1) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setDataChange() {
        // Based on the adapter's row count after the update.
        mLlytNoData.setVisibility(commonAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * isDialog shows the loading dialog; isRefresh means a SmartRefreshLayout spinner is running
     * and must be finished. The current search text is sent on every call, including refresh and
     * load-more.
     */
    private void getData(boolean isDialog, boolean isRefresh) {
        if (isDialog) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_COMPANY_SHOP_LIST)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .addParam("searchName", mEditSearch.getText().toString())
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            setDialogDismiss(isDialog, isRefresh, false);
                            // Reads the "records" array inside the answer's data text.
                            List<ShopBean> list = JSONUtils.parserArray(json, "records", ShopBean.class);
                            if (list != null) {
                                // Example: 7 rows (fewer than the page size of 10) marks the end,
                                // so load-more stops until setNoMoreData(false) is called again by
                                // a search or a shop event.
                                if (list.size() < 10) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the rows and later pages append to them.
                                if (mPage == 1) {
                                    commonAdapter.refreshList(list);
                                } else {
                                    commonAdapter.appendToList(list);
                                }
                            }
                            // Goes up even when the list could not be read, so the next load-more
                            // asks for the following page.
                            mPage++;
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        setDialogDismiss(isDialog, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialog, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @OnClick(R.id.tv_add)
    void onViewClicked(View view) {
        // The new shop reaches this list through the Const.isAddShop event that onMessageEvent
        // handles.
        startActivity(new Intent(mContext, AddShopActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A new or edited shop reloads from page 1 with a dialog and the current search text;
        // other event types are ignored.
        if (event.type == Const.isAddShop || event.type == Const.isShopEdit) {
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
            getData(true, false);
        }
    }
}
