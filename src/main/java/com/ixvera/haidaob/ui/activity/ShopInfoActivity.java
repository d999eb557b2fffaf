/*
 * Shows one shop's details and a paged list of its follow records for a chosen day. The shop id
 * comes from the launching intent. getShopInfo fills the header labels and keeps the parsed
 * ShopData for editing, while getFollowData requests records for startTime, ten per page. The day
 * held in year, month and day is stepped back or forward by the arrow views or picked from a date
 * dialog, and each change resets paging through getList. Pull-to-refresh reloads both requests,
 * and an EventBus edit event reloads the header.
 */
package com.ixvera.haidaob.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.ixvera.haidaob.adapter.HomeNewAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.HomeTBean;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.bean.ShopData;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.pop.PopupWindowCommonBottomUtils;
import com.ixvera.haidaob.utils.UIUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopInfoActivity extends BaseActivity {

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
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.right_title)
    TextView tvRightTitle;

    /**
     * Next page to request; it starts at 1, is reset to 1 for a new day or a refresh, and rises by
     * one after each parsed response.
     */
    private int mPage = 1;
    private HomeNewAdapter commonAdapter;
    /**
     * Selected day, with month counted 1 to 12 rather than Calendar's 0 to 11;
     * getCurrentTimeString rebuilds startTime from these three fields.
     */
    private int month;
    private int year;
    private int day;
    private String shopId = "";
    private String startTime = "";
    /**
     * Mobile number from the last shop response; the phone click does nothing while it is empty.
     */
    private String phone = "";
    @BindView(R.id.tv_boss_name)
    TextView mTvBossName;
    @BindView(R.id.tv_boss_phone)
    TextView mTvBossPhone;
    @BindView(R.id.tv_shop_location)
    TextView mTvShopLocation;
    @BindView(R.id.tv_day_amount)
    TextView mTvDayAmount;
    @BindView(R.id.tv_month_amount)
    TextView mTvMonthAmount;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_resource)
    TextView mTvResource;
    @BindView(R.id.rlv_record)
    RecyclerView mRlvRecord;
    @BindView(R.id.tv_text_du)
    TextView mTvTextDu;

    /**
     * Stays null until the first shop response is parsed, and the edit action is ignored until
     * then.
     */
    ShopData shopData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so edit events reach onMessageEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        initTitle("店铺信息");

    }

    @Override
    protected void initData() {
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setTextColor(getResources().getColor(R.color.color_333));
        tvRightTitle.setText("编辑");
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopData==null) {
                    return;
                }
                // The edit screen receives the whole loaded ShopData under the key bean, with
                // isEdit set to true.
                Intent intent = new Intent(mContext, AddShopActivity.class);
                intent.putExtra("isEdit", true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", shopData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to match the 1 to 12 range the
        // day-stepping code uses.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Must run before getFollowData, because it sets the startTime parameter that request
        // sends.
        getCurrentTimeString();
        shopId = getIntent().getStringExtra("id");
        getShopInfo();
        getFollowData(true,false);
        initRefreshLayout();
        mRlvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new HomeNewAdapter(mContext);
        mRlvRecord.setAdapter(commonAdapter);
    }

    /**
     * Requests one page of follow records for shopId and startTime. isDialogShow decides whether a
     * blocking loading dialog is shown and later dismissed. isRefresh decides whether the refresh
     * layout's refresh or load-more indicator is finished when the response arrives.
     */
    private void getFollowData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_FOLLOW_RECORD_SHOP)
                .addParam("id", shopId)
                .addParam("startTime", startTime)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                try {
                    // Runs before the mPage++ below, so setDialogDismiss still sees the requested
                    // page and finishes the refresh for page 1 or the load-more otherwise.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<HomeTBean> result = JSONUtils.parserArray(responseBody, "records", HomeTBean.class);
                    // A page shorter than the page size of 10 means there are no more records, so
                    // further load-more is disabled; for example, 7 records on page 2 ends paging.
                    if (result!=null&&result.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (result!=null&&result.size() >= 0) {
                        // Page 1 replaces the adapter contents so a new day does not show the old
                        // day's records; later pages are appended.
                        if (mPage == 1) {
                            commonAdapter.refreshList(result);
                        } else {
                            commonAdapter.appendToList(result);
                        }
                        mPage++;
                    }
                    // Toggles the empty-state view from the adapter's total count, not from this
                    // page alone.
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {

                // On error the page number stays the same, so a failed first page shows the
                // empty-state view.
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

    /**
     * Fetches the shop record. The header fields are read from the userShopVo node, while the day
     * and month amounts come from the top level of the response.
     */
    private void getShopInfo() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_SHOP_INFORMATION)
                .addParam("id", shopId)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                String shopJson = JSONUtils.getNoteJson(responseBody, "userShopVo");
                shopData = JSONUtils.jsonString2Bean(shopJson,ShopData.class);
                phone = shopData.getMobile();
              mTvShopName.setText(JSONUtils.getNoteJson(shopJson,"shopName"));
                mTvBossName.setText(JSONUtils.getNoteJson(shopJson,"bossName"));
                mTvBossPhone.setText(JSONUtils.getNoteJson(shopJson,"mobile"));

                // Location text is the areax value followed directly by shopAddress, with no
                // separator.
                mTvShopLocation.setText(JSONUtils.getNoteJson(shopJson,"areax")+JSONUtils.getNoteJson(shopJson,"shopAddress"));
                String purpose = JSONUtils.getNoteJson(shopJson,"purpose");
                // Purpose codes 0 to 3 each pick one of four fixed labels; an empty or any other
                // value leaves the label as it was.
                if (!TextUtils.isEmpty(purpose)) {
                    switch (purpose) {
                        case "0":
                            mTvTextDu.setText("一般客户");
                            break;
                        case "1":
                            mTvTextDu.setText("重点客户");
                            break;
                        case "2":
                            mTvTextDu.setText("有效客户");
                            break;
                        case "3":
                            mTvTextDu.setText("无效客户");
                            break;
                    }
                }
                mTvResource.setText(JSONUtils.getNoteJson(shopJson,"customerSource"));
                mTvDayAmount.setText(JSONUtils.getNoteJson(responseBody,"b1DayMoney"));
                mTvMonthAmount.setText(JSONUtils.getNoteJson(responseBody,"b1MonthMoney"));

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
     * Pull-to-refresh starts over at page 1 and reloads both the header and the records. Load-more
     * asks for the current mPage, which the last successful response has already advanced.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getShopInfo();
            getFollowData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getFollowData(false, true);
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes whatever feedback the request opened. With isError on page 1 the empty-state view is
     * shown, since there is no list to keep; errors on later pages leave the loaded records
     * visible.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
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
        if (isError && mPage == 1) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setDataChange() {
        if (commonAdapter.getItemCount() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the query date as year, month and day joined by dashes, with month and day passed
     * through getNumString, and shows the same text in the date label.
     */
    private String getCurrentTimeString() {
        String dateString = year + "-" + getNumString(month) + "-" + getNumString(day);
        startTime = dateString;
        mTvMonth.setText(dateString);
        return dateString;
    }

    /**
     * Starts a fresh listing for a new day: it goes back to page 1, re-enables load-more after an
     * earlier no-more-data state, and shows a loading dialog.
     */
    private void getList() {
        mPage = 1;
        mRefreshLayout.setNoMoreData(false);
        getFollowData(true,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @OnClick({R.id.iv_left, R.id.tv_month, R.id.iv_right,R.id.tv_detail, R.id.tv_boss_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Stepping back from day 1 moves to the last day of the previous month: month 3
                // day 1 becomes month 2 day 29 in a leap year or day 28 otherwise, and month 1 day
                // 1 becomes month 12 day 31 of the previous year.
                if (day == 1) {
                    month--;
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
                    } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                        day = 31;
                    } else {
                        day = 30;
                    }
                } else {
                    day--;
                }

                // Both arrow cases rebuild startTime and then reload page 1 for the new day.
                getCurrentTimeString();
                getList();
                break;
            case R.id.iv_right:
                // Stepping forward checks the current month's length: day 28 of month 2 in a
                // non-leap year becomes month 3 day 1, and day 30 of month 4 becomes month 5 day
                // 1; otherwise the day rises by one.
                if (month == 2) {
                    if (isLeapYear(year)) {
                        if (day == 29) {
                            month++;
                            day = 1;
                        } else {
                            day++;
                        }
                    } else {
                        if (day == 28) {
                            month++;
                            day = 1;
                        } else {
                            day++;
                        }
                    }
                } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    if (day == 31) {
                        month++;
                        day = 1;
                    } else {
                        day++;
                    }
                } else {
                    if (day == 30) {
                        month++;
                        day = 1;
                    } else {
                        day++;
                    }
                }
                // roll over into the next year after December 31
                if (month > 12) {
                    month = 1;
                    year++;
                }
                getCurrentTimeString();
                getList();
                break;
            case R.id.tv_month:
                selectBirthday();
                break;
            case R.id.tv_detail:
                // The analysis screen receives only the shop id.
                Intent intent = new Intent(mContext, DataAnalyzeActivity.class);
                intent.putExtra("id",shopId);
                startActivity(intent);
                break;
            case R.id.tv_boss_phone:
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // The popup shows the number. Its confirm callback ignores the chosen position and
                // dials phone directly with ACTION_CALL through a tel: URI.
                PopupWindowCommonBottomUtils.getInstance().getCommonDialog(mContext, 4, phone, new PopupWindowCommonBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int pos) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
        }
    }

    //选择开始日期
    private void selectBirthday() {
        // The picker shows only year, month and day columns. On confirm, the chosen date replaces
        // the stepping fields so the arrows continue from it, and startTime is set from
        // DateUtils.dateToStrLong rather than getCurrentTimeString before page 1 is reloaded.
        TimePickerBuilder timerBuilder = new TimePickerBuilder(mContext, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            String dateString = DateUtils.dateToStrLong(date);
            mTvMonth.setText(dateString);
            startTime = dateString;
            getList();

        });
        timerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true).build().show();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only edit events trigger a reload, and only of the header; the record list is left as it
        // is.
        if (messageEvent.type == Const.isShopEdit) {
           getShopInfo();
        }
    }
}
