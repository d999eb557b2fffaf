/*
 * Shows a paged list of shop volume records for a date range, with a total amount above the list.
 * initData shows the "money" extra, sets the range to the 1st of the current month through today,
 * and requests page 1. Pull-to-refresh, load-more and the two date pickers all reach getData,
 * which sends mPage, a page size of 10 and the two date strings. On success the response's money
 * replaces the total, and the records replace or extend the adapter depending on mPage. mPage then
 * advances, and the no-data view follows the adapter's item count.
 */
package com.ixvera.haidaob.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.ShopVolumeAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.ShopVolumeBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.utils.UIUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MonthVolumeActivity extends BaseActivity {


    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_date_start)
    TextView mTvDateStart;
    @BindView(R.id.tv_date_end)
    TextView mTvDateEnd;
    @BindView(R.id.tv_shop_volume)
    TextView mTvShopVolume;
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private ShopVolumeAdapter commonAdapter;
    /**
     * This is the next page to request. It is reset to 1 before a fresh query and incremented
     * after each successful response.
     */
    private int mPage = 1;
    /**
     * month is 1-based, and it is set together with year and day once in initData.
     */
    private int month;
    private int year;
    private int day;
    /**
     * These strings are sent as query parameters and shown in the date views. startDate and
     * endDate hold the matching Date values that selectBirthday compares against.
     */
    private String startTime = "";
    private String endTime = "";
    private Date startDate;
    private Date endDate;
    /**
     * This holds the "money" extra, and it is shown only when non-empty.
     */
    private String monthMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("成交额");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_volume;
    }


    @Override
    protected void initData() {
        monthMoney = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(monthMoney)){
            mTvShopVolume.setText(monthMoney);
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January becomes 1 here.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The date strings must exist before getData, because the first request sends them.
        getCurrentTimeString();
        initRefreshLayout();
        getData(true, false);
        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new ShopVolumeAdapter(mContext);
        mRlvCommon.setAdapter(commonAdapter);
    }

    /**
     * Every branch starts the range on the 1st of the current month and ends it on today's day of
     * the month, so the first query covers the month so far. The branches differ only in how the
     * month part of the text is built.
     */
    private void getCurrentTimeString() {
        if (month == 2) {
            startTime = year + "-02" + "-01";
            endTime = year + "-02" + "-" + getNumString(day);
        } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            startTime = year + "-" + getNumString(month) + "-01";
            endTime = year + "-" + getNumString(month) + "-" + getNumString(day);
        } else {
            startTime = year + "-" + getNumString(month) + "-01";
            endTime = year + "-" + getNumString(month) + "-" + getNumString(day);
        }
        mTvDateStart.setText(startTime);
        mTvDateEnd.setText(endTime);
        // The parsed Dates must be updated whenever the strings change, because the picker's order
        // checks compare them.
        startDate = DateUtils.YmdToDate(startTime);
        endDate = DateUtils.YmdToDate(endTime);
    }


    /**
     * Both listeners pass isRefresh true and no dialog. Refresh resets to page 1, while load-more
     * keeps mPage, which the last success already moved to the next page.
     */
    private void initRefreshLayout() {
        // 刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // 加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }


    /**
     * 显示加载Dialog
     */
    private void setDialogShow(boolean showDialog) {
        // This only shows the dialog, and dismissing it is left to setDialogDismiss.
        if (showDialog)
            StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * 隐藏加载Dialog
     *
     * @param dismissDialog    是否隐藏加载dialog
     * @param dismissRefresh   是否结束刷新或加载
     * @param setNoImageIfNull 第一页时是否显示无数据视图
     */
    private void setDialogDismiss(boolean dismissDialog, boolean dismissRefresh, boolean setNoImageIfNull) {
        if (dismissDialog)
            StyledDialogUtils.getInstance().dismissLoading();
        // The indicator to finish depends on mPage: page 1 means a pull-to-refresh is running, and
        // any other page means a load-more.
        if (dismissRefresh) {
            if (mPage == 1)
                mRefreshLayout.finishRefresh();
            else
                mRefreshLayout.finishLoadMore();
        }
        // The no-data view is forced visible on errors only for page 1, so items already shown
        // stay on screen when a later page fails.
        if (setNoImageIfNull && mPage == 1) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据列表数据切换无数据视图
     */
    private void setDataChange() {
        // Visibility comes from the adapter's item count, not from the last response, so an empty
        // later page leaves earlier items visible.
        if (commonAdapter.getItemCount() > 0) {
            mLlytNoData.setVisibility(View.GONE);

        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isDialogShow controls the blocking loading dialog, and isRefresh controls whether the
     * refresh or load-more animation is ended afterwards.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_MONTH_AMOUNT)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .addParam("startTime", startTime)
                .addParam("endTime", endTime)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // This runs before mPage++, so setDialogDismiss still sees the page
                            // that was requested and finishes the matching indicator.
                            setDialogDismiss(isDialogShow, isRefresh, false);

                            if (!TextUtils.isEmpty(JSONUtils.getNoteJson(json, "money"))) {
                                mTvShopVolume.setText(JSONUtils.getNoteJson(json, "money"));
                            }
                            // The records are read from the "records" array inside the "page"
                            // object of the response.
                            List<ShopVolumeBean> shopBeans = JSONUtils.parserArray(JSONUtils.getNoteJson(json, "page"), "records", ShopVolumeBean.class);
                            // Fewer records than the page size of 10 marks the last page. For
                            // example, 7 records on page 2 turn off load-more until getList calls
                            // setNoMoreData(false).
                            if (shopBeans != null && shopBeans.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (shopBeans != null && shopBeans.size() >= 0) {
                                // Page 1 goes to refreshList and later pages go to appendToList.
                                if (mPage == 1)
                                    commonAdapter.refreshList(shopBeans);
                                else
                                    commonAdapter.appendToList(shopBeans);
                            }
                            // mPage advances even when shopBeans is null.
                            mPage++;
                            setDataChange();
                        } catch (Exception e) {
                            // Any exception from parsing or updating views is only printed, and
                            // mPage is not advanced if the exception came before that line.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // After an error or failure mPage stays the same, so the next load-more
                        // asks for the same page again.
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }


    // 选择时间 type：1起始时间 2截止时间
    private void selectBirthday(int type) {
        // type 1 edits the start of the range and type 2 edits the end. An accepted pick updates
        // the text view, the string and the Date together.
        TimePickerView pvTime = new TimePickerBuilder(mContext,
                (date, v) -> {
                    String dateString = DateUtils.dateToStrLong(date);
                    if (type == 1) {
                        // The order check is skipped when the picked string equals the other end,
                        // so a single-day range is accepted. Otherwise a start later than endDate
                        // is rejected with a toast and nothing changes.
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !dateString.equals(endTime)) {
                            if (date.getTime() > endDate.getTime()) {
                                toast("开始时间不能大于截止时间");
                                return;
                            }
                        }
                        mTvDateStart.setText(dateString);
                        startTime = dateString;
                        startDate = date;
                    } else {
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !dateString.equals(startTime)) {
                            // This mirrors the start check: an end earlier than startDate is
                            // refused, and the previous range stays in place.
                            if (startDate.getTime() > date.getTime()) {
                                toast("截止时间不能小于开始时间");
                                return;
                            }
                        }
                        mTvDateEnd.setText(dateString);
                        endTime = dateString;
                        endDate = date;
                    }
                    // Any accepted pick restarts the list from page 1 through getList.
                    getList();

                }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(UIUtils.getColor(R.color.white))//标题背景颜色
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))//确定按钮文字颜色
                .setCancelColor(UIUtils.getColor(R.color.color_999))//取消按钮文字颜色
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }

    @OnClick({R.id.tv_date_start, R.id.tv_date_end})
    public void onClick(View view) {
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_date_start:
                selectBirthday(1);
                break;
            case R.id.tv_date_end:
                selectBirthday(2);
                break;
        }
    }

    public void getList() {
        mPage = 1;
        // A short page turns load-more off, so it is turned back on here before a fresh query from
        // page 1. This query uses the dialog rather than the refresh animation.
        mRefreshLayout.setNoMoreData(false);
        getData(true, false);
    }

}
