/*
 * Shows a paged list of to-do items fetched from the server. It supports pull-to-refresh,
 * load-more, tapping an item to open its detail, child-click deletion, and a button that opens the
 * add screen. Every fetch goes through getData, which reads the shared page counter mPage,
 * replaces the list when it is 1 and appends otherwise, then advances the counter after each
 * parsed response. A pull-to-refresh or an isBackLogChange EventBus event resets mPage to 1 before
 * fetching, while load-more requests whatever page mPage already points to. The fragment registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.ixvera.haidaob.ui.backlog;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.haidaob.adapter.BackLogAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.LazyBaseFragments;
import com.ixvera.haidaob.bean.BackLogBean;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.pop.PopuCommonDialogUtils;
import com.ixvera.haidaob.ui.activity.AddBackLogActivity;
import com.ixvera.haidaob.ui.activity.BackLogDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BackLogFragment extends LazyBaseFragments {
    private static final String TAG = "BackLogFragment";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.right_save)
    TextView mTvRightSave;
    @BindView(R.id.view_top)
    View viewTop;
    private BackLogAdapter commonAdapter;
    /**
     * Next page to request, sent as pageNo; starts at 1 and is incremented only after a response
     * whose records parse, so it points one past the last page shown.
     */
    private int mPage = 1;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_tea, null);
        return mRootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Sizes the top spacer to the status bar height so the content starts below the bar.
        viewTop.getLayoutParams().height= StatusBarUtils.getStatusBarHeight(mContext);
        // Registered before the first fetch so a change event can trigger a reload at any point
        // while the fragment lives.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        // The first load passes isDialog true and isRefresh false: it shows the loading dialog,
        // and since no pull gesture started it, setDialogDismiss does not touch the refresh header
        // or footer.
        getData(true, false);
        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new BackLogAdapter(mContext);
        mRlvCommon.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<BackLogBean>() {
            @Override
            public void onItemClick(View view, int position, BackLogBean data) {
                Intent intent = new Intent(mContext, BackLogDetailActivity.class);
                // The detail screen gets only the item's id, under the key "id".
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, BackLogBean data) {

            }
        });
        commonAdapter.setOnItemChildClickListener(new AFinalRecyclerViewAdapter.OnItemChildClickListener<BackLogBean>() {
            @Override
            public void onItemChildClick(View view, int position, BackLogBean backLogBean) {
                // Any child click on a row goes through a confirmation before deletion; the
                // position is kept so the row can be removed once the server confirms.
                deleteBackLog(backLogBean, position);
            }
        });
        mTvRightSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here reloads the list on return; it reloads only through onMessageEvent
                // when an isBackLogChange event arrives.
                startActivity(new Intent(mContext, AddBackLogActivity.class));
            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the response replace the whole list instead of appending
            // to it.
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mPage is not reset, because it already points to the next unfetched page after the
            // last success.
            getData(false, true);
        });
    }

    /**
     * 设置加载对话框的显示
     *
     * @param showStatus 显示状态
     */
    private void setDialogShow(boolean showStatus) {
        // Callers pass false for refresh and load-more, because the refresh layout shows its own
        // animation.
        if (showStatus) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * 设置加载对话框的关闭
     *
     * @param dismissStatus  消除状态
     * @param refreshStatus  刷新状态
     * @param showNoDataView 显示NoData页面
     */
    private void setDialogDismiss(boolean dismissStatus, boolean refreshStatus, boolean showNoDataView) {
        if (dismissStatus) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (refreshStatus) {
            // Callers run this before onSuccess increments mPage, so it still holds the page just
            // requested: 1 means a refresh finished, and anything higher means a load-more
            // finished.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // 第一页加载失败时显示无数据页面
        if (showNoDataView) {
            // Only a failed first page shows the empty view; a failed load-more keeps the rows
            // already listed.
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDataChange() {
        // Decides from the adapter's count, so it reflects appends and deletions alike.
        if (commonAdapter.getItemCount() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isDialog, boolean isRefresh) {
        setDialogShow(isDialog);
        // Requests one page of 10 items; the size 10 is also the end-of-data threshold in
        // onSuccess.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_BACKLOG_SHOW)
                .addParam("pageNo", "" + mPage)
                .addParam("pageSize", "10")
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Runs before mPage++ below, which is what lets setDialogDismiss tell
                            // refresh from load-more.
                            setDialogDismiss(isDialog, isRefresh, false);
                            // The list is read from the "records" array inside the response data.
                            List<BackLogBean> records = JSONUtils.parserArray(data, "records", BackLogBean.class);
                            // A page shorter than 10 marks the end: for example, 7 records on page
                            // 3 disables further load-more. A full last page of 10 leaves
                            // load-more on, and the next, empty page then ends it.
                            if (records != null && records.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (records != null && records.size() >= 0) {
                                // Page 1 replaces the adapter contents; later pages are appended
                                // after the rows already shown.
                                if (mPage == 1) {
                                    commonAdapter.refreshList(records);
                                } else {
                                    commonAdapter.appendToList(records);
                                }
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Passing true lets a failed first page show the empty view.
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

    /**
     * 删除待办事项
     */

    private void deleteBackLog(final BackLogBean data, final int position) {
        // doWork runs only when the user confirms; doBack does nothing, so cancelling leaves the
        // item untouched.
        PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 26, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
            @Override
            public void doWork() {
                StyledDialogUtils.getInstance().loading(mContext);
                BaseOkHttpClient.newBuilder()
                        .url(NetUrlUtils.USER_DELETE_BACKLOG)
                        .addParam("id", data.getId())
                        .post()
                        .build()
                        .enqueue(mContext, new BaseCallBack<String>() {

                            @Override
                            public void onSuccess(String json, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                // The row is removed locally by its captured position only after
                                // the server accepts the delete; setDataChange then shows the
                                // empty view if that was the last row.
                                commonAdapter.deleteItem(position);
                                setDataChange();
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

            @Override
            public void doBack() {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Restarts from page 1 and clears the no-more-data flag that a short page may have set, so
        // load-more works again; then reloads with the loading dialog.
        if (event.type == Const.isBackLogChange) {
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
            getData(true, false);
        }
    }
}
