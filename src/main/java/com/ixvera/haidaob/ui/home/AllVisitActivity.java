/*
 * Shows a paged list of visit records fetched from the server, filtered by search text, a customer
 * type picked from a drop-down, a district picked in a city picker, and a start/end date range.
 * Every filter change resets mPage to 1, clears the no-more-data flag and calls getData. getData
 * builds the query from the current filter fields, then either replaces the adapter's list (page
 * 1) or appends to it, and advances mPage. Pull-to-refresh restarts at page 1, while load-more
 * requests whatever page mPage holds. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and in between an add-visit message reloads page 1.
 */
package com.ixvera.haidaob.ui.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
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

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.HomeOldAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.HomeTBean;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.bean.TypeStringBean;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.utils.UIUtils;
import com.ixvera.haidaob.widget.DropPopWindowT;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllVisitActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rlyt_type)
    RelativeLayout mRlytType;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.rlyt_area)
    RelativeLayout mRlytArea;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rlyt_time)
    RelativeLayout mRlytTime;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.tv_date_start)
    TextView mTvDateStart;
    @BindView(R.id.tv_date_end)
    TextView mTvDateEnd;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;

    private HomeOldAdapter commonAdapter;
    private DropPopWindowT dropPopWindowType;
    /**
     * Next page to request. It starts at 1 and grows by one after each parsed response, so once
     * page 1 has loaded it holds 2, which is what load-more asks for next.
     */
    private int mPage = 1;
    private List<HomeTBean> mList = new ArrayList<>();
    private List<HomeTBean> mListYuan = new ArrayList<>();
    private String keywords = "";
    private String typeName = "";
    /**
     * Sent as cateId when non-empty. An empty value means no type filter.
     */
    private String typeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_visit;
    }

    /**
     * Filled by setTypeData with entries whose ids are the strings "0" to "3". The popup adapter
     * and its click handler share this list, and the handler clears every entry's check flag
     * before marking the tapped one.
     */
    private List<TypeStringBean> typeBeans = new ArrayList<>();
    /**
     * area, startTime and endTime are each left out of the request while empty, so an empty value
     * means that filter is off.
     */
    private String area = "";
    private String startTime = "";
    private String endTime = "";

    private Intent intent = null;

    @Override
    protected void initData() {
        // The city picker is built off the main thread. mCityPicker stays null until loadCityData
        // has assigned it; a tap on the area filter before that builds it on the main thread.
        new Thread() {
            @Override
            public void run() {
                loadCityData();
            }
        }.start();

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key acts. Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEditSearch
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // With an empty box the user is prompted and nothing is sent. Otherwise paging
                    // restarts at 1 and the no-more-data flag is cleared so load-more works again
                    // after the new results.
                    if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                        toast("请输入关键字");
                    } else {
                        keywords = mEditSearch.getText().toString();
                        mPage = 1;
                        mRefreshLayout.setNoMoreData(false);
                        getData(true, false);
                    }
                }
                return false;
            }
        });
        initRefreshLayout();
        getData(true, false);
        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new HomeOldAdapter(mContext);
        mRlvCommon.setAdapter(commonAdapter);
    }

    /**
     * Both gestures pass isLoading false, so no dialog is shown, and isRefresh true, so
     * setDialogDismiss stops the matching animation. Refresh resets mPage first, while load-more
     * keeps it.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isLoading) {
        if (isLoading) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Picks finishRefresh or finishLoadMore from mPage at response time. On success this runs
     * before mPage++, so a page-1 request ends the refresh and any later page ends the load-more.
     * isShowEmptyView is passed true only from the error paths, and shows the empty view only when
     * the failed request was for page 1.
     */
    private void setDialogDismiss(boolean isLoading, boolean isRefresh, boolean isShowEmptyView) {
        if (isLoading) {
            StyledDialogUtils.getInstance().dismissLoading();
        }

        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isShowEmptyView && mPage == 1) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after the adapter list changes, so the empty view follows the real item count rather
     * than the size of the last page.
     */
    private void setDataChange() {
        if (commonAdapter.getItemCount() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求列表数据
     */
    private void getData(boolean isLoading, boolean isRefresh) {
        // The search text is read straight from the edit box, not from keywords. Text typed but
        // never submitted is therefore still sent with any later refresh or filter request.
        // pageSize is fixed at 10, which is the size the short-page check in onSuccess compares
        // against.
        setDialogShow(isLoading);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ALL_VISIT)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10");
        if (!TextUtils.isEmpty(mEditSearch.getText().toString())) {
            builder.addParam("searchName", mEditSearch.getText().toString());
        }

        if (!TextUtils.isEmpty(startTime)) {
            builder.addParam("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            builder.addParam("endTime", endTime);
        }
        if (!TextUtils.isEmpty(typeId)) {
            builder.addParam("cateId", typeId);
        }
        if (!TextUtils.isEmpty(area)) {
            builder.addParam("areax", area);
        }
        builder.get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Runs before parsing, so the dialog and refresh animation end even if
                            // parsing throws below.
                            setDialogDismiss(isLoading, isRefresh, false);
                            List<HomeTBean> beans = JSONUtils.parserArray(data, "records", HomeTBean.class);
                            // A page shorter than pageSize is taken as the last one. For example,
                            // 7 records disables further load-more until page 1 is loaded again.
                            if (beans != null && beans.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // mPage advances only when records were parsed. A null result keeps
                            // the same page number, so the next load-more asks for it again.
                            if (beans != null && beans.size() >= 0) {
                                if (mPage == 1) {
                                    commonAdapter.refreshList(beans);
                                } else {
                                    commonAdapter.appendToList(beans);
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
                        // A server error shows the server's message, while a network failure below
                        // shows a fixed string. Both may show the empty view when page 1 was
                        // requested.
                        setDialogDismiss(isLoading, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isLoading, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @OnClick({R.id.rl_search_back, R.id.rlyt_type, R.id.rlyt_area, R.id.rlyt_time, R.id.tv_date_start, R.id.tv_date_end, R.id.tv_choose,R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_back://返回
                onBackPressed();
                break;
            case R.id.rlyt_area://地区
                if (mCityPicker == null) {
                    loadCityData();
                }
                mCityPicker.showCityPicker();
                break;
            case R.id.rlyt_time://时间
                // Cycles 1→2 with no animation, then alternates 2→3 (arrow rotates 0→180) and 3→2
                // (back to 0). For example, three taps give states 2, 3, 2, and only the second
                // and third taps rotate the arrow. This row sends no request.
                if (downType == 1) {
                    downType = 2;
                } else if (downType == 2) {
                    downType = 3;
                    setAnimationShow(0, 180);
                } else if (downType == 3) {
                    downType = 2;
                    setAnimationShow(180, 0);
                }
                break;
            case R.id.rlyt_type://类型选择

                // The existing popup is reused, and dismissed on a second tap, only when it exists
                // and typeBeans is filled. Otherwise typeBeans is filled and a popup is built.
                // Note that showDropType always creates a new window.
                if (dropPopWindowType != null && !typeBeans.isEmpty()) {
                    if (dropPopWindowType.isShowing()) {
                        dropPopWindowType.dismiss();
                    } else {
                        showDropType();
                    }
                } else {
                    setTypeData();
                    showDropType();
                }
                break;
            case R.id.tv_date_start://开始时间
                selectBirthday(1);
                break;
            case R.id.tv_date_end://结束时间
                selectBirthday(2);
                break;
            case R.id.tv_choose:
                // At least one bound is required. Dates are compared only when both are set. Each
                // Date is assigned together with its string in selectBirthday, so both are
                // non-null here. For example, a start after the end shows a message and sends
                // nothing.
                if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    toast("请选择要查询的时间");
                    return;
                } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && startDate.getTime() > endDate.getTime()) {
                    toast("开始时间不能大于截止时间");
                    return;
                }
                mPage = 1;
                mRefreshLayout.setNoMoreData(false);
                getData(true, false);
                break;
            case R.id.tv_add:
                startActivity(new Intent(mContext, AddVisitActivity.class));
                break;
        }
    }

    /**
     * Written by the background thread started in initData and read on the main thread in onClick.
     * volatile makes the finished picker visible across the two.
     */
    private volatile CityPickerView mCityPicker;

    private void loadCityData() {
        CityPickerView picker = new CityPickerView();
        picker.init(mContext);
        CityConfig config = new CityConfig.Builder()
                .title("请选择地区")
                .province("")
                .city("")
                .district("")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .cancelTextColor("#999999")
                .confirTextColor("#333333")
                .titleBackgroundColor("#FFFFFF")
                .build();
        picker.setConfig(config);
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The district name alone becomes the filter and is sent as areax. Province and
                // city are not sent.
                mTvArea.setText(district.getName());
                area = district.getName();
                mPage = 1;
                mRefreshLayout.setNoMoreData(false);
                getData(true, false);
            }
        });
        // Published only once built whole, so the main thread never sees it half set up.
        mCityPicker = picker;
    }

    private Date startDate, endDate;

    /**
     * Only the year, month and day columns are enabled in the picker. The chosen date is stored
     * three ways: as text, as the filter string, and as a Date for the start/end check in
     * tv_choose. Picking a date does not fetch anything; tv_choose does.
     */
    private void selectBirthday(final int type) {
        // type 1 sets the start bound; any other value sets the end bound.
        TimePickerBuilder builder = new TimePickerBuilder(mContext, (date, v) -> {
            String time = DateUtils.dateToStrLong(date);
            if (type == 1) {//开始时间
                this.startDate = date;
                mTvDateStart.setText(time);
                startTime = time;
            } else {
                this.endDate = date;
                mTvDateEnd.setText(time);
                endTime = time;
            }
        });
        builder.setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true)
                .build()
                .show();
    }

    /**
     * Arrow state for the time row, advanced only in onClick.
     */
    private int downType = 1;

    /**
     * 执行动画
     */
    public void setAnimationShow(float start, float end) {
        // Turns the time-row arrow between the given angles over 300 ms, slowing toward the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvTime, "rotation", start, end);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Appends four entries, with the loop index as each id, so typeId is one of "0" to "3".
     */
    private void setTypeData() {
        for (int i = 0; i < 4; i++) {
            TypeStringBean bean = new TypeStringBean();
            if (i == 0) {
                bean.setName("一般客户");
                bean.setId(i + "");
            } else if (i == 1) {
                bean.setName("重点客户");
                bean.setId(i + "");
            } else if (i == 2) {
                bean.setName("有效客户");
                bean.setId(i + "");
            } else if (i == 3) {
                bean.setName("无效客户");
                bean.setId(i + "");
            }

            typeBeans.add(bean);
        }
    }

    private SlimAdapter adapterOne = null;

    /**
     * 筛选 类型
     */
    private void showDropType() {
        // Builds the popup with mIvType passed to DropPopWindowT and shows it below mViewTop.
        // afterInitView binds typeBeans into a SlimAdapter on the popup's list.
        dropPopWindowType = new DropPopWindowT(mContext, R.layout.pop_layout_area, mIvType) {
            @Override
            public void afterInitView(View popupView) {
                RecyclerView mPopRecy = popupView.findViewById(R.id.pop_container);
                mPopRecy.setLayoutManager(new LinearLayoutManager(mContext));
                adapterOne = SlimAdapter.create()
                        .register(R.layout.item_type_mid, new SlimInjector<TypeStringBean>() {
                            @Override
                            public void onInject(TypeStringBean data, IViewInjector injector) {
                                injector.text(R.id.tv_type, data.getName());
                                injector.clicked(R.id.tv_type, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the type that is already checked does nothing
                                        // and leaves the popup open. Otherwise only the tapped
                                        // entry stays checked.
                                        if (data.isCheck()) {
                                            return;
                                        }
                                        for (TypeStringBean bean : typeBeans) {
                                            bean.setCheck(false);
                                        }
                                        data.setCheck(true);

                                        adapterOne.notifyDataSetChanged();
                                        mTvType.setText(data.getName());
                                        typeName = data.getName();
                                        typeId = data.getId();
                                        // The reload is posted 100 ms later on the window's decor
                                        // view, so the dismiss() below runs before the request
                                        // starts.
                                        getWindow().getDecorView().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPage = 1;
                                                mRefreshLayout.setNoMoreData(false);
                                                getData(true, false);
                                            }
                                        }, 100);
                                        dismiss();
                                    }
                                });

                                injector.with(R.id.tv_type, new IViewInjector.Action<TextView>() {
                                    @Override
                                    public void action(TextView view) {
                                        // The checked entry gets the highlight color and the rest
                                        // get the normal text color. The colors are recomputed on
                                        // every notifyDataSetChanged.
                                        if (data.isCheck()) {
                                            view.setTextColor(mContext.getResources().getColor(R.color.color_FA5C37));
                                        } else {
                                            view.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                        }
                                    }
                                });

                            }
                        })
                        .attachTo(mPopRecy);

                adapterOne.updateData(typeBeans).notifyDataSetChanged();
            }
        };
        dropPopWindowType.showAsDropDown(mViewTop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        intent = null;
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only messages whose type equals Const.isAddVisit reload the list from page 1. Other
        // messages are ignored.
        if (event.type == Const.isAddVisit) {//重新加载数据
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
            getData(true, false);
        }
    }
}
