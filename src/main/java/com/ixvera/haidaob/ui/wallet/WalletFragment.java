/*
 * Shows the wallet balance and a paged list of wallet records for one chosen month. initView
 * registers for EventBus events, sets the current year and month, asks for the balance and the
 * first page, and sets up pull-to-refresh. The month arrows, pull-to-refresh and a
 * withdraw-applied event all reset mPage to 1 and reload. Each reply either replaces or extends
 * the adapter's list and moves mPage forward. The EventBus registration in initView is paired with
 * the unregister in onDestroy.
 */
package com.ixvera.haidaob.ui.wallet;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.WalletRecordAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.LazyBaseFragments;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.bean.WalletRecordBean;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.ui.activity.WithdrawActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletFragment extends LazyBaseFragments implements View.OnClickListener {
    private static final String TAG = "WalletFragment";
    private LinearLayout llytNoData;
    private TextView tvBalance;
    private TextView tvMonth;
    private TextView tvCompanyName;
    private LinearLayout llytWithDraw;
    private RecyclerView rlvRecord;
    private SmartRefreshLayout smartRefreshLayout;
    public ClassicsHeader mClassicsHeader;
    private WalletRecordAdapter recordAdapter;
    /**
     * Next page number to request. It is reset to 1 whenever the list restarts, and set to page +
     * 1 after each successful reply.
     */
    private int mPage = 1;
    private View viewTop;
    private ImageView ivLeft;
    private ImageView ivRight;
    /**
     * Month is 1-based. Calendar.MONTH counts from 0, so 1 is added below. Together with year it
     * decides startTime.
     */
    private int month;
    private int year;
    /**
     * Query value for the record request. getCurrentTimeString rebuilds it on every month or year
     * change.
     */
    private String startTime = "";
    /**
     * Last money text from the balance reply, passed to the withdraw screen as the "money" extra.
     * It stays empty until that reply arrives.
     */
    private String balance = "";

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_service, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Registering here is what lets onMessageEvent receive events. The matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        llytNoData = mRootView.findViewById(R.id.llyt_no_data);
        tvBalance = mRootView.findViewById(R.id.tv_balance);
        tvMonth = mRootView.findViewById(R.id.tv_month);
        tvCompanyName = mRootView.findViewById(R.id.tv_company_name);
        tvCompanyName.setText(MyApplication.mPreferenceProvider.getShopName());
        llytWithDraw = mRootView.findViewById(R.id.llyt_withdraw);
        rlvRecord = mRootView.findViewById(R.id.rlv_record);
        smartRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        viewTop = mRootView.findViewById(R.id.view_top);
        ivLeft = mRootView.findViewById(R.id.iv_left);
        ivRight = mRootView.findViewById(R.id.iv_right);
        llytWithDraw.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
        // Must run before the first detail request, so startTime holds the current month instead
        // of "".
        getCurrentTimeString();



        getBalance();

        getUserMoneyDetail(true,false);

        // Sizes the top spacer to the status bar height so the content starts below the status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        mClassicsHeader = new ClassicsHeader(mContext);
        Date lastUpdate=new Date();
        // 7*24*3600*1000 = 604,800,000 ms, one week, which is below Integer.MAX_VALUE so the
        // product does not overflow. The header therefore shows a random last-update time within
        // the past week.
        int ageMillis = new Random().nextInt(7*24*3600*1000);
        lastUpdate.setTime(System.currentTimeMillis() - ageMillis);
        mClassicsHeader.setLastUpdateTime(lastUpdate);
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);

        initRefreshLayout();
    }

    /**
     * 获取当前年月
     */
    private String getCurrentTimeString() {
        // Writes the same "year-month" text to both startTime and tvMonth, so the label and the
        // request filter stay in step. Callers here ignore the return value.
        StringBuilder builder = new StringBuilder();
            builder.append(year).append("-").append(getNumString(month));
            startTime = builder.toString();
            tvMonth.setText(builder.toString());
        return builder.toString();
    }

    @Override
    public void initData() {
        // Runs in initData, so the adapter exists only after this step.
        rlvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new WalletRecordAdapter(mContext);
        rlvRecord.setAdapter(recordAdapter);
    }

    private void initRefreshLayout() {
        // Load-more is switched off, so in practice only the pull-down gesture starts a request
        // from this layout.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {

            // A refresh reloads both balance and page 1. isRefresh is true, so finishRefresh stops
            // the spinner when the reply or error arrives.
            getBalance();

            mPage = 1;
            getUserMoneyDetail(false,true);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getUserMoneyDetail(false,true));
    }

    /**
     * Shows the loading dialog only for requests started by the user, not for pull-to-refresh.
     */
    private void setDialogShow(boolean isDialog) {
        if (isDialog){
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Undoes only what the request started: the dialog when isDialog is true, the refresh spinner
     * when isRefresh is true.
     */
    private void setDialogDismiss(boolean isDialog, boolean isRefresh,boolean isError) {
        if (isDialog){
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Shows the empty placeholder when the adapter holds no rows, for example after page 1 of an
     * empty month.
     */
    private void setDataChange() {
        if (recordAdapter.getItemCount() > 0){
            llytNoData.setVisibility(View.GONE);
        }else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户金额账户详情
     */
    private void getUserMoneyDetail(boolean isDialog, boolean isRefresh){
        // Requests 10 records per page for the month in startTime.
        setDialogShow(isDialog);
        // The reply is placed by the page it answers, even if another request went out meanwhile.
        int page = mPage;
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_WALLET_DETAIL)
                .addParam("pageNo", mPage+"")
                .addParam("pageSize", "10")
                .addParam("startTime", startTime)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // Dismissing before parsing means the dialog and spinner stop even if
                            // parsing throws.
                            setDialogDismiss(isDialog,isRefresh,false);
                            List<WalletRecordBean> records = JSONUtils.parserArray(json, "records", WalletRecordBean.class);
                            if (records != null){
                                // A short page ends paging: for example, 7 records means no more
                                // data, while exactly 10 leaves paging open.
                                if (records.size() <10 ) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            if (records != null && records.size() >= 0){
                                // Page 1 replaces the whole list, which clears the previous
                                // month's rows. Later pages are appended.
                                if (page == 1){
                                    recordAdapter.refreshList(records);
                                }else {
                                    recordAdapter.appendToList(records);
                                }
                                // For example, a page 1 reply sets mPage to 2.
                                mPage = page + 1;

                            }
                            setDataChange();

                        }catch (Exception e){
                            // A parse failure is only printed, so the user sees no toast and the
                            // list keeps its previous contents.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The dialog and spinner are stopped before the server message is shown.
                        setDialogDismiss(isDialog,isRefresh,true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialog,isRefresh,true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void getBalance() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_WALLECT_BALANCE)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        // The "money" value is both shown and kept in balance for the withdraw
                        // screen.
                        tvBalance.setText(JSONUtils.getNoteJson(json, "money"));
                        balance = JSONUtils.getNoteJson(json, "money");

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The balance request opens no dialog itself. On failure it only calls
                        // dismissLoading and shows a toast, and leaves the refresh spinner to the
                        // detail request.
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the withdraw screen with the last balance received, which may still be empty.
            case R.id.llyt_withdraw://提现
                Intent intent=new Intent(mContext, WithdrawActivity.class);
                intent.putExtra("money",balance);
                startActivity(intent);
                break;
            case R.id.iv_left:
                // Stepping back from January wraps to December of the previous year.
                if (month == 1){
                    month = 12;
                    year--;
                }else {
                    month--;
                }
                getCurrentTimeString();
                getList();
                break;
            case R.id.iv_right:
                // Stepping forward from December wraps to January of the next year.
                if (month == 12){
                    month = 1;
                    year++;
                }else {
                    month++;
                }
                getCurrentTimeString();
                getList();
                break;
        }
    }

    /**
     * Restarts the list at page 1 for the new startTime, with the loading dialog shown.
     */
    private void getList() {
        mPage = 1;
        getUserMoneyDetail(true,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only withdraw-applied events are handled: they reload the balance and page 1 of the
        // shown month.
        if (messageEvent.type == Const.isWithdrawApply) {
            getBalance();
            mPage = 1;
            getUserMoneyDetail(true,false);
        }
    }
}
