/*
 * Shows one kind of plan (week, month or quarter, chosen by type) as a paged list. A header row
 * holds the current plan, and history rows follow it. getData requests pages of 10 from the
 * server. The first page rebuilds the list and picks the current plan, and later pages are
 * appended. Pull-to-refresh, load-more and getList all go through getData, and mPage tracks the
 * next page to request. Header clicks open PlanDetailActivity to add or edit a plan, history
 * clicks open it to edit, and the delete icon asks for confirmation before the plan is deleted on
 * the server and removed from the list.
 */
package com.ixvera.haidaob.ui.plan;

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
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.LazyBaseFragments;
import com.ixvera.haidaob.bean.PlanHistoryBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.pop.PopuCommonDialogUtils;
import com.ixvera.haidaob.ui.activity.PlanDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

public class PlanIndexFragment extends LazyBaseFragments {

    private static final String TAG = "PlanIndexFragment";
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private SlimAdapter slimAdapter;
    /**
     * Sent as typeId and used to choose the header texts. It must be set through setType before
     * initView runs.
     */
    private int type = 1;
    /**
     * Next page to request. Each successful parse adds 1, and refresh and getList set it back to
     * 1.
     */
    private int mPage = 1;
    /**
     * Current plan shown in the header. It is non-null only while isAdd is false.
     */
    private PlanHistoryBean model;
    /**
     * Adapter data. When loaded, position 0 is the String header item, followed by PlanHistoryBean
     * history rows.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * Copy of datas taken before an append, used only to work out where the inserted rows start.
     */
    private List<Object> datasYuan = new ArrayList<>();
    private String lastTime = "";
    /**
     * True shows the fill-in prompt and opens PlanDetailActivity in add mode. It becomes false
     * once a current plan is found, and true again on each first-page load until one is found.
     */
    private boolean isAdd = true;
    private Intent intent = null;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_index_plan, null);
        return mRootView;
    }

    @Override
    public void initView() {
        initRefreshLayout();
        // First load shows the loading dialog but does not finish any refresh gesture.
        getData(true, false);
        mRlvCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // SlimAdapter picks the layout by item class. The String item uses the header layout, and
        // PlanHistoryBean items use the history row layout.
        slimAdapter = SlimAdapter.create()
                .register(R.layout.layout_plan_head, new SlimInjector<String>() {
                    @Override
                    public void onInject(String data, IViewInjector injector) {
                        injector.with(R.id.tv_plan, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                // Types other than 0, 1 and 2 leave the text unchanged. The same
                                // applies to the other two switches below.
                                switch (type) {
                                    case 0:
                                        view.setText("本周计划");
                                        break;
                                    case 1:
                                        view.setText("本月计划");
                                        break;
                                    case 2:
                                        view.setText("本季度计划");
                                        break;
                                }
                            }
                        });
                        injector.with(R.id.tv_plan_content, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                if (isAdd) {
                                    switch (type) {
                                        case 0:
                                            view.setText("请填写本周计划");
                                            break;
                                        case 1:
                                            view.setText("请填写本月计划");
                                            break;
                                        case 2:
                                            view.setText("请填写本季度计划");
                                            break;
                                    }
                                } else {
                                    // Safe to read model here because the first-page load sets
                                    // isAdd to false only together with a non-null model.
                                    view.setText(model.getContent());
                                }
                            }
                        });
                        injector.with(R.id.tv_history_text, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                switch (type) {
                                    case 0:
                                        view.setText("历史周计划");
                                        break;
                                    case 1:
                                        view.setText("历史月计划");
                                        break;
                                    case 2:
                                        view.setText("历史季度计划");
                                        break;
                                }
                            }
                        });
                        injector.clicked(R.id.llyt_top, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(mContext, PlanDetailActivity.class);
                                intent.putExtra("isAdd", isAdd);
                                intent.putExtra("type", type);
                                // In add mode, the detail screen gets an empty id. In edit mode,
                                // it gets the current plan's id.
                                if (isAdd) {
                                    intent.putExtra("id", "");
                                } else {
                                    intent.putExtra("id", model.getId());
                                }
                                startActivity(intent);
                            }
                        });
                    }
                })
                .register(R.layout.layout_plan_history_content  , new SlimInjector<PlanHistoryBean>() {
                    @Override
                    public void onInject(PlanHistoryBean data, IViewInjector injector) {
                        // Each history row shows its creation time and content. Its delete icon
                        // and its body behave differently.
                        injector.text(R.id.tv_date, data.getCreateTime());
                        injector.text(R.id.tv_plan_content, data.getContent());
                        injector.clicked(R.id.iv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletePlan(data);
                            }
                        });
                        injector.clicked(R.id.llyt_top, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening a history row always uses edit mode for that row's id.
                                intent = new Intent(mContext, PlanDetailActivity.class);
                                intent.putExtra("isAdd", false);
                                intent.putExtra("type", type);
                                intent.putExtra("id",  data.getId());
                                startActivity(intent);
                            }
                        });
                    }
                })
                .attachTo(mRlvCommon);
        // The list may still be empty here; the first getData response fills it.
        slimAdapter.updateData(datas)
                .notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    /**
     * Both gestures pass isRefresh true, so setDialogDismiss can finish the right gesture by
     * checking whether mPage is 1.
     */
    private void initRefreshLayout() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down starts again from page 1. Load-more uses mPage, which the last successful
            // load already moved forward.
            mPage = 1;
            getData(false, true);
        });
        //上拉加载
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
     * Called before mPage++, so mPage still equals the page just requested. For example, after the
     * first load mPage is 2, so the next load-more requests page 2 and ends with finishLoadMore.
     */
    private void setDialogDismiss(boolean isLoading, boolean isRefresh, boolean isNoData) {
        if (isLoading) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (1 == mPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // The empty view is shown on a failure only when the first page failed. A failed later
        // page keeps the rows already shown.
        if (isNoData) {
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDataChange() {
        // The header always takes one position, so a count of 1 (header only) or 0 (nothing loaded
        // yet) counts as empty.
        if (slimAdapter.getItemCount() > 1) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isLoading, boolean isRefresh) {
        //获取数据
        setDialogShow(isLoading);
        // GET request for one page of plans of this type, with a fixed page size of 10.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USET_PLAN_WEEK_MONTH)
                .addParam("typeId",type + "")
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onError(int requestCode, String msg) {
                        setDialogDismiss(isLoading, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // Dismissing happens before parsing, so the dialog and the gesture are
                            // finished even if parsing throws below.
                            setDialogDismiss(isLoading, isRefresh, false);
                            List<PlanHistoryBean> records = JSONUtils.parserArray(json, "records", PlanHistoryBean.class);
                            // A short page means the server has no more. For example, 7 records
                            // disables load-more until getList clears the flag.
                            if (records != null && records.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // size() >= 0 holds for any list, so this branch runs whenever records
                            // is non-null.
                            if (records != null && records.size() >= 0) {
                                if (mPage == 1) {
                                    datas.clear();
                                    // The String "1" is the header placeholder. Its value is never
                                    // shown; only its type selects the header layout.
                                    datas.add("1");
                                    datas.addAll(records);
                                    // Back to the prompt until a current plan is found again.
                                    isAdd = true;
                                    model = null;
                                    // If the first record has isType "1", it becomes the current
                                    // plan. It is then removed from the history rows, so it
                                    // appears only in the header.
                                    if(records.size() > 0){
                                        if (records.get(0).getIsType().equals("1")){
                                            isAdd = false;
                                            model = records.get(0);
                                        }
                                        datas.remove(model);
                                    }
                                    // A full redraw is used because the header and every row may
                                    // have changed.
                                    slimAdapter.notifyDataSetChanged();
                                } else {
                                    // Appended rows start at the old size. For example, 11 rows
                                    // plus 10 new records inserts 10 rows from position 11.
                                    datasYuan.clear();
                                    datasYuan.addAll(datas);
                                    datas.addAll(records);
                                    slimAdapter.notifyItemRangeInserted(datasYuan.size(), datas.size() - datasYuan.size());
                                }
                                // mPage is advanced only after a parse succeeds, so a failed or
                                // thrown page is requested again next time.
                                mPage++;
                            }
                            // Updates the empty view after either branch.
                            setDataChange();
                        } catch (Exception e) {
                            // A parse error leaves datas and mPage unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isLoading, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }


    /**
     * Asks for confirmation first. Only doWork, which runs on confirm, sends the delete request;
     * doBack does nothing.
     */
    private void deletePlan(PlanHistoryBean plan) {
        PopuCommonDialogUtils.getInstance()
                .getCommonDialog(mContext, 26, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        StyledDialogUtils.getInstance().loading(mContext);
                        BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.USER_DELETE_PLAN)
                                .addParam("id", plan.getId())
                                .post()
                                .build()
                                .enqueue(mContext, new BaseCallBack<String>() {

                                    @Override
                                    public void onSuccess(String json, String msg) {
                                        StyledDialogUtils.getInstance().dismissLoading();
                                        // Finds the row by equality with the clicked bean. The
                                        // row's position already counts the header at position 0.
                                        int index = datas.indexOf(plan);
                                        datas.remove(index);
                                        slimAdapter.notifyItemRemoved(index);
                                        // Rebinds the rows that moved up. For example, deleting
                                        // index 3 leaves 7 items, so positions 3 to 6 (4 rows) are
                                        // refreshed.
                                        slimAdapter.notifyItemRangeChanged(index, datas.size() - index);
                                    }

                                    @Override
                                    public void onError(int requestCode, String msg) {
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

    /**
     * PlanFragment calls this before the page is attached, so the first request already uses the
     * right typeId.
     */
    public void setType(int type){
        this.type = type;
    }

    /**
     * Reloads from page 1 with the loading dialog and without finishing a refresh gesture.
     * PlanFragment calls it when a plan-change event arrives.
     */
    public void getList(){
        mPage = 1;
        // Clears the no-more-data flag that a short page may have set, so load-more works again
        // after the reload.
        mRefreshLayout.setNoMoreData(false);
        getData(true,false);
    }
}
