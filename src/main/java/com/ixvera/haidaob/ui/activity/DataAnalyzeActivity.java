/*
 * Shows one shop's purchase orders for a single day, ten per page, with arrows to step one day
 * back or forward and a date picker. year, month and day hold the selected date.
 * getCurrentTimeString turns them into the label text and into startTime, which getData sends as
 * "buyTime" together with the shop id from the intent. Every date change goes through getList,
 * which restarts paging at page 1 and reloads with a loading dialog. Pull-to-refresh and load-more
 * reuse the same getData and its page bookkeeping.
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
import com.ixvera.haidaob.adapter.ShopOrderAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.OrderTBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.utils.UIUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class DataAnalyzeActivity extends BaseActivity {


    /**
     * Next page to request. It is advanced in getData's success callback only when a list is
     * parsed, and setDialogDismiss reads it to tell a refresh from a load-more.
     */
    private int mPage = 1;
    private ShopOrderAdapter commonAdapter;
    /**
     * Date string sent as buyTime. It is set by getCurrentTimeString or, after a pick, by the
     * picker's own formatted string.
     */
    private String startTime = "";
    private String shopId = "";


    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Selected date, with month from 1 to 12. The arrow handlers keep day within the month's
     * length.
     */
    private int year;
    private int month;
    private int day;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_analyze;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle("采购订单统计");

    }

    @Override
    protected void initData() {
        // shopId stays empty unless the intent carries a non-empty "id" extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            shopId = getIntent().getStringExtra("id");
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added to keep month in the 1 to 12 range the arrow
        // logic uses.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        getCurrentTimeString();


        initRefreshLayout();
        getData(true, false);

        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new ShopOrderAdapter(mContext);
        mRlvCommon.setAdapter(commonAdapter);

    }

    private void initRefreshLayout() {//刷新和加载的监听
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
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
     * Same rules as in the shop list: the dialog is closed if it was opened, and the refresh or
     * load-more is ended according to whether mPage is still 1. The empty view is shown on page-1
     * failures.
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
        // Only the error paths pass this. Success passes false and relies on setDataChange.
        boolean isShowNoData = true;
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_ORDER_BUY)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .addParam("buyTime", startTime)
                .addParam("id", shopId)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<OrderTBean> list = JSONUtils.parserArray(json, "records", OrderTBean.class);
                    if (list != null) {
                        // Fewer than 10 records marks the last page, which disables load-more
                        // until getList clears the flag.
                        if (list.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    if (list != null && list.size() >= 0) {
                        if (mPage == 1) {
                            commonAdapter.refreshList(list);
                        } else {
                            commonAdapter.appendToList(list);
                        }
                        // The page advances only when a list was parsed, so a null parse repeats
                        // the same page on the next load-more.
                        mPage++;
                    }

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

    @OnClick({R.id.iv_left, R.id.tv_month, R.id.iv_right})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_left) {
            // Stepping back from day 1 moves to the last day of the previous month, computed from
            // that month's length.
            if (day != 1) {
                day--;
            } else {
                month--;
                // January 1 rolls back to December 31 of the previous year; for example,
                // 2024-01-01 becomes 2023-12-31. A February target uses isLeapYear: from March 1
                // it lands on day 29 or 28.
                if (month == 0) {
                    year--;
                    month = 12;
                    day = 31;
                } else if (month == 2) {
                    if (isLeapYear(year)) {
                        day = 29;
                    } else {
                        day = 28;
                    }
                } else {
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                        day = 31;
                    } else {
                        day = 30;
                    }
                }
            }
            getCurrentTimeString();
            getList();
        } else if (i == R.id.iv_right) {
            // Forward step: on the month's last day (29 or 28 for February by isLeapYear, 31 or 30
            // otherwise) the day resets to 1 and the month advances. For example, a non-leap
            // February 28 becomes March 1.
            if (month == 2) {
                if (isLeapYear(year)) {
                    if (day == 29) {
                        day = 1;
                        month++;
                    } else {
                        day++;
                    }
                } else {
                    if (day == 28) {
                        day = 1;
                        month++;
                    } else {
                        day++;
                    }
                }
            } else {
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    if (day == 31) {
                        day = 1;
                        month++;
                    } else {
                        day++;
                    }
                } else {
                    if (day == 30) {
                        day = 1;
                        month++;
                    } else {
                        day++;
                    }
                }
            }
            // Only December 31 pushes month to 13, which wraps to January of the next year.
            if (month > 12) {
                month = 1;
                year++;
            }
            getCurrentTimeString();
            getList();
        } else if (i == R.id.tv_month) {
            selectBirthday();
        }
    }

    private void selectBirthday() {
        // The picker shows only year, month and day columns. Its callback updates all three date
        // fields so later arrow steps start from the picked day. It sets the label and startTime
        // from DateUtils.dateToStrLong rather than from getCurrentTimeString.
        new TimePickerBuilder(mContext, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            String dateString = DateUtils.dateToStrLong(date);
            mTvMonth.setText(dateString);
            startTime = dateString;
            getList();
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true)
                .build()
                .show();
    }

    private String getCurrentTimeString() {
        // Joins year, month and day with hyphens, passing month and day through getNumString, and
        // writes the result to both the label and startTime.
        String currentTime = year + "-" + getNumString(month) + "-" + getNumString(day);
        mTvMonth.setText(currentTime);
        startTime = currentTime;
        return currentTime;
    }

    /**
     * Every date change ends here: paging restarts and the no-more-data flag is cleared so the new
     * day's list can load further pages.
     */
    private void getList() {
        mPage = 1;
        mRefreshLayout.setNoMoreData(false);
        getData(true, false);
    }
}
