/*
 * Shows a paged list of follow-up records fetched from the server, filtered by search text, a
 * start and end date, a customer category and a district. Each filter change (search key, the date
 * confirm button, a category pick, a district pick, or an add-follow event from EventBus) resets
 * mPage to 1, clears the no-more-data flag and calls getData. getData rebuilds the query from the
 * current filter fields and either replaces or appends the adapter's rows. Pull-to-refresh and
 * load-more reuse getData with mPage as the page cursor, which each successful response advances
 * by one. The city picker is built on a background thread and read by click handling on the main
 * thread through the volatile mCityPicker.
 */
package com.ixvera.haidaob.ui.home;

import android.content.Context;
import android.content.Intent;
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

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.HomeNewAdapter;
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

/**
 * 全部跟进记录
 */
public class AllFollowActivity extends BaseActivity {
    @BindView(R.id.rl_search_back)
    RelativeLayout mRlSearchBack;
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
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_date_start)
    TextView mTvDateStart;
    @BindView(R.id.tv_date_end)
    TextView mTvDateEnd;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    /**
     * Next page to request, where 1 means the response replaces the list and higher values append.
     * getData increments it after each successful parse, so once page 1 has loaded it holds 2 for
     * the next load-more.
     */
    private int mPage = 1;
    private List<HomeTBean> mList = new ArrayList<>();
    private List<HomeTBean> mListYuan = new ArrayList<>();
    private HomeNewAdapter commonAdapter;
    private String typeName = "";
    /**
     * Id of the chosen category, sent as cateId only when non-empty; empty means no category
     * filter.
     */
    private String typeId = "";
    private DropPopWindowT dropPopWindowType;
    /**
     * Category options shown in the drop-down, filled by setTypeData and shared with the popup's
     * adapter, whose click handler moves the isCheck flag across this list.
     */
    private List<TypeStringBean> typeBeans = new ArrayList<>();
    /**
     * volatile so that a picker assigned by the background loader is seen by the main thread's
     * null check in onClick.
     */
    private volatile CityPickerView mCityPicker;
    /**
     * Name of the selected district, sent as areax only when non-empty.
     */
    private String area = "";
    private String keywords = "";
    /**
     * Start and end strings come from DateUtils.dateToStrLong and are sent only when non-empty; an
     * empty value leaves that side of the range open.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Kept alongside the strings so the confirm button can compare the two bounds by their
     * millisecond values.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Adapter of the most recent category popup, replaced each time showDropType builds a popup.
     */
    private SlimAdapter adapterOne = null;

    /**
     * Registration here pairs with the unregister in onDestroy; without it onMessageEvent would
     * never receive add-follow events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_follow;
    }

    /**
     * Wires the search box and the refresh callbacks, starts the first page load with the loading
     * dialog, then attaches the list adapter.
     */
    @Override
    protected void initData() {
        // City data is prepared off the main thread; mCityPicker stays null until loadCityData
        // assigns it, and a tap on the area filter before that builds it on the main thread.
        new Thread() {
            public void run() {
                loadCityData();
            }
        }

                .start();
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty box shows a prompt and
                // leaves the current list as it is; returning false keeps the editor's default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEditSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法管理类
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//强制关闭输入法软键盘
                    if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                        toast("请输入关键字");
                        return false;
                    }
                    keywords = mEditSearch.getText().toString();
                    // A new keyword starts again from page 1 and re-enables load-more, which an
                    // earlier short page may have switched off.
                    mPage = 1;
                    mRefreshLayout.setNoMoreData(false);
                    getData(true, false);
                }
                return false;
            }
        });
        initRefreshLayout();
        // The first load shows the blocking dialog and is not tied to the refresh layout's
        // spinners.
        getData(true, false);
        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new HomeNewAdapter(mContext);
        mRlvCommon.setAdapter(commonAdapter);
    }

    /**
     * Both gestures call getData without the dialog and with isRefresh true, so setDialogDismiss
     * stops the matching spinner. Refresh resets to page 1, while load-more requests the current
     * mPage, which is already the next page.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新时mPage设为1
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * 处理dialog显示
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /***
     * 处理dialog 隐藏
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
        if (isShowNoData && mPage == 1) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the empty view from the adapter's row count after a successful response, so an empty
     * first page shows it and any non-empty list hides it.
     */
    private void setDataChange() {
        if (commonAdapter.getItemCount() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获得跟进记录列表数据
     *
     * @param isDialogShow 是否显示加载进度条
     * @param isRefresh    下拉刷新、加载更多
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_ALL_FALLOW)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10");
        // The box is read directly, so text typed without pressing search still filters the next
        // refresh or page.
        if (!TextUtils.isEmpty(mEditSearch.getText().toString())) {
            builder.addParam("searchName", mEditSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startTime)) {
            builder.addParam("startTime", startTime);
        }
        if (!TextUtils.isEmpty( endTime)) {
            builder.addParam("endTime", endTime);
        }
        if (!TextUtils.isEmpty( typeId)) {
            builder.addParam("cateId", typeId);
        }
        if (!TextUtils.isEmpty(area)) {
            builder.addParam("areax", area);
        }

        builder.get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String data, String message) {
                                try {
                                    setDialogDismiss(isDialogShow, isRefresh, false);
                                    // Parses the records array inside the response data into
                                    // beans.
                                    List<HomeTBean> beans = JSONUtils.parserArray(data, "records", HomeTBean.class);
                                    // A page shorter than pageSize is treated as the last one.
                                    // With 7 records the footer switches to no-more-data; with
                                    // exactly 10 load-more stays enabled, so one more request may
                                    // come back empty.
                                    if (beans != null && beans.size() < 10) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    if (beans != null && beans.size() >= 0) {
                                        // Page 1 replaces the rows, as after a new filter or a
                                        // pull-down, and later pages append. mPage then points at
                                        // the next page to request.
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
                            public void onError(int errorCode, String msg) {
                                // Shows the server's message and, for a page-1 request, the empty
                                // view.
                                setDialogDismiss(isDialogShow, isRefresh, true);
                                toast(msg);
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure shows a generic error toast, plus the empty
                                // view when the request was for page 1.
                                setDialogDismiss(isDialogShow, isRefresh, true);
                                toast(getString(R.string.toast_service_error));
                            }
                        }
                );
    }

    /**
     * Opens a year-month-day picker. Index 1 writes the chosen date into the start fields and any
     * other value writes the end fields. Picking a date only stores it; the query runs when the
     * confirm button is pressed.
     */
    private void selectBirthday(int index) {
        TimePickerBuilder pvTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            String time = DateUtils.dateToStrLong(date);
            if (index == 1) {
                startDate = date;
                mTvDateStart.setText(time);
                startTime = time;
            } else {
                endDate = date;
                mTvDateEnd.setText(time);
                endTime = time;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true);

        pvTime.build().show();
    }

    @OnClick({R.id.tv_choose,
            R.id.rl_search_back,
            R.id.tv_add,
            R.id.tv_date_start,
            R.id.tv_date_end,
            R.id.rlyt_area,
            R.id.rlyt_type})
    public void onClick(View view) {
        // Single handler for every bound click, dispatched by view id.
        switch (view.getId()) {
            case R.id.rl_search_back:
                onBackPressed();
                break;
            case R.id.rlyt_area:
                // Builds the picker on the main thread when the background loader has not assigned
                // it yet, so mCityPicker is non-null before it is shown.
                if (mCityPicker == null) {
                    loadCityData();
                }
                mCityPicker.showCityPicker();
                break;
            case R.id.rlyt_type:
                // On the first tap no popup exists, so the four categories are added and a popup
                // is built. Later taps dismiss the open popup, or build a fresh one over the same
                // typeBeans when it is closed.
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
            case R.id.tv_add:
                Intent intent = new Intent(mContext, AddFollowRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_choose:
                // At least one bound must be set, and when both are set the start may not be later
                // than the end. Example: a start a day after the end shows a toast and sends no
                // request; a start alone is allowed.
                if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    toast("请选择要查询的时间");
                    return;
                } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    if (startDate.getTime() > endDate.getTime()) {
                        toast("开始时间不能大于截止时间");
                        return;
                    }
                }
                mPage = 1;
                mRefreshLayout.setNoMoreData(false);
                getData(true, false);
                break;
            case R.id.tv_date_start:
                // The date labels only open the picker: 1 selects the start side, 2 the end side.
                selectBirthday(1);
                break;
            case R.id.tv_date_end:
                selectBirthday(2);
                break;
        }
    }

    /**
     * 加载城市数据
     */
    private void loadCityData() {
        CityPickerView picker = new CityPickerView();
        //预先加载仿iOS滚轮实现的全部数据
        picker.init(mContext);

        //自定义展示条目
        CityConfig cityConfig = new CityConfig.Builder().title("请选择地区")
                .province("").city("").district("")//设置省份、地级市、县级市、地区
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否可以循环滚动
                .cancelTextColor("#999999")
                .confirTextColor("#333333")
                .titleBackgroundColor("#FFFFFF")
                .build();
        //设置自定义属性
        picker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Only the district name is kept; the province and city are not used, so the
                // filter sent is the district name alone.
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

    /**
     * Adds four category entries to typeBeans, each id being the loop index as text, "0" to "3".
     * It appends without clearing the list first.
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

    /**
     * Builds a new drop-down, passing mIvType to DropPopWindowT, and fills its RecyclerView with
     * typeBeans through a SlimAdapter. It shows the drop-down below mViewTop and stores it in
     * dropPopWindowType for the toggle in onClick.
     */
    private void showDropType() {
        DropPopWindowT popWindowT = new DropPopWindowT(mContext, R.layout.pop_layout_area, mIvType) {
            @Override
            public void afterInitView(View view) {
                RecyclerView rlvy = view.findViewById(R.id.pop_container);
                rlvy.setLayoutManager(new LinearLayoutManager(mContext));
                adapterOne = SlimAdapter.create()
                        .register(R.layout.item_type_mid, new SlimInjector<TypeStringBean>() {
                            @Override
                            public void onInject(TypeStringBean data, IViewInjector injector) {
                                injector.text(R.id.tv_type, data.getName());
                                injector.clicked(R.id.tv_type, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the current choice does nothing. Otherwise the
                                        // flag is cleared on all entries and set on this one, so
                                        // exactly one entry is checked, and the rows are redrawn.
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
                                        // The page-1 reload is posted 100 ms ahead on the window's
                                        // decor view, so the dismiss() below runs first.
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
                                        // The checked entry is drawn in the highlight color and
                                        // the others in the normal text color; this runs again on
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
                        .attachTo(rlvy);
                adapterOne.updateData(typeBeans).notifyDataSetChanged();
            }
        };
        dropPopWindowType = popWindowT;
        popWindowT.showAsDropDown(mViewTop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads page 1 with the current filters when an event of type Const.isAddFollow arrives, so
     * newly added records appear; other event types are ignored.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.isAddFollow) {
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
            getData(true, false);

        }

    }
}
