/*
 * Shows one shop's follow-up records as a paged list: a header row with the shop's name, address
 * and follow category, then one row per record with its text, date and images. initData reads the
 * shop id and summary bean from the Intent, seeds the list with a header placeholder and requests
 * page one. Pull-to-refresh, load-more and an EventBus notice after a record is added all call
 * getData again. datas is shared by the adapter and the network callback, and mPage decides
 * whether a response replaces the list or is appended to it.
 */
package com.ixvera.haidaob.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.FollowBean;
import com.ixvera.haidaob.bean.HomeTBean;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.utils.CommonUtil;
import com.ixvera.haidaob.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 跟进详情
 */

public class FollowDetailActivity extends BaseActivity {

    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_add)
    TextView mTvAdd; //跟进

    /**
     * Picks a layout by item type: the String item gets the header layout and each FollowBean gets
     * a record row.
     */
    private SlimAdapter slimAdapter;
    /**
     * Backing list for the adapter; index 0 always holds the String placeholder that draws the
     * header, so the record count is size minus one.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * Copy of datas taken just before an append, used only to work out where the new rows start
     * and how many there are.
     */
    private List<Object> datasYuan = new ArrayList<>();
    /**
     * Next page to request; 1 means the next response replaces the list, and each parsed response
     * moves it forward by one.
     */
    private int mPage = 1;
    private String shopId = "";
    /**
     * Shop summary passed as a Serializable extra; the header row and the add button read its
     * name, address and category, so it must be present in the Intent.
     */
    private HomeTBean model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so onMessageEvent can fire for the whole life of
        // the screen.
        EventBus.getDefault().register(this);
        initTitle("跟进记录");
    }

    @Override
    protected void initData() {
        shopId = getIntent().getStringExtra("id");
        model = (HomeTBean) getIntent().getSerializableExtra("bean");
        // Placeholder that makes the adapter draw the header before any record arrives; the header
        // injector never reads its value.
        datas.add("1");
        initRefreshLayout();
        // The first load shows the loading dialog and does not finish the refresh header
        // (isRefresh is false).
        getData(true, false);
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddFollowRecordActivity.class);
                // This screen does not wait for a result; it reloads through onMessageEvent.
                intent.putExtra("isFromDetail", true);
                intent.putExtra("id", shopId);
                intent.putExtra("name", model.getShopName());
                intent.putExtra("address", model.getShopAddress());
                startActivity(intent);
            }
        });
        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        slimAdapter = SlimAdapter.create()
                .register(R.layout.layout_follow_head, new SlimInjector<String>() {
                    @Override
                    public void onInject(String data, IViewInjector injector) {
                        injector.text(R.id.tv_shop_name, model.getShopName());
                        injector.text(R.id.tv_shop_address, model.getShopAddress());
                        injector.text(R.id.tv_type, "跟进分类");
                        injector.with(R.id.tv_type_name, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                if (!TextUtils.isEmpty(model.getFollowCategory())) {
                                    // Category codes "0" to "3" map to fixed labels; a non-empty
                                    // code outside that range matches no case and leaves the
                                    // view's text unchanged.
                                    switch (model.getFollowCategory()){
                                        case "0":
                                            view.setText("一般客户");
                                            break;
                                        case "1":
                                            view.setText("重点客户");
                                            break;
                                        case "2":
                                            view.setText("有效客户");
                                            break;
                                        case "3":
                                            view.setText("无效客户");
                                            break;
                                    }
                                }else {
                                    view.setText("");
                                }
                            }
                        });
                    }
                })
                .register(R.layout.item_follow, new SlimInjector<FollowBean>() {
                    @Override
                    public void onInject(FollowBean data, IViewInjector injector) {
                        injector.text(R.id.tv_content, data.getContent());
                        injector.text(R.id.tv_date, data.getCreateTime());
                        injector.with(R.id.llyt_image, new IViewInjector.Action<LinearLayout>() {
                            @Override
                            public void action(LinearLayout view) {
                                //添加图片
                                view.removeAllViews();
                                // Views are cleared just above so a recycled row keeps no images
                                // from its previous record; with an empty img string the container
                                // stays empty.
                                if (data.getImg().isEmpty()) {
                                    return;
                                } else {
                                    List<String> imgs = new ArrayList<>();
                                    // img holds comma-separated paths, e.g. "a.jpg,b.jpg" gives
                                    // two ImageViews in that order, each loaded from the URL
                                    // CommonUtil.getUrl builds from its path.
                                    String[] split = data.getImg().split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        imgs.add(split[i]);
                                    }
                                    for (int i = 0; i < imgs.size(); i++) {
                                        // Added to the row at once with default size and resized
                                        // only when its bitmap arrives, so the row grows as the
                                        // images load.
                                        ImageView v = new ImageView(mContext);
                                        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // Copy of i that the Glide callback can capture.
                                        int finalI = i;
                                        Glide.with(mContext).asBitmap().load(CommonUtil.getUrl(imgs.get(i)))
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                        float width = (float) bitmap.getWidth();
                                                        float height = (float) bitmap.getHeight();
                                                        // Keeps the aspect ratio at full width less 56dp: at
                                                        // density 3 on a 1080px screen the width is 1080 -
                                                        // 168 = 912px, and an 800×600 bitmap (rate 1.333)
                                                        // gets a height of 684px.
                                                        float rate = width / height;
                                                        int inwidth = new DensityUtils(mContext).getScreenWidth() - DensityUtil.dip2px(mContext, 56);
                                                        int inheight = (int) (inwidth / rate);
                                                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(inwidth, inheight);
                                                        if (finalI == 0) {
                                                            linearParams.setMargins(0, 0, 0, 0);
                                                        } else {
                                                            linearParams.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
                                                        }
                                                        linearParams.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
                                                        v.setLayoutParams(linearParams);
                                                        v.setImageBitmap(bitmap);
                                                    }
                                                });
                                        view.addView(v);
                                    }
                                }
                            }
                        });
                    }
                })
                .attachTo(mRlvCommon);
        slimAdapter.updateData(datas).notifyDataSetChanged();
    }

    //刷新
    private void initRefreshLayout() {
        // Resets to page 1 so the response replaces the list; no loading dialog, because the
        // refresh header already shows progress.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Keeps mPage, which already points at the page after the last one loaded.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    //进度条的隐藏显示
    private void setDialogShow(boolean isDialogShow) {
        // Only shows the dialog; setDialogDismiss hides it under the same flag.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    //结束刷新
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isEmptyView) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // mPage still holds the requested page here, because it is advanced only after
            // parsing, so page 1 means a refresh has ended and any other value a load-more.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

        // The empty view is forced only when page 1 fails; a failed load-more keeps the rows
        // already shown.
        if (isEmptyView) {
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    //展示数据
    private void setDataChange() {
        // More than one item means at least one record besides the header placeholder.
        if (slimAdapter.getItemCount() > 1) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    //获取数据
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // Asks for one page of 10 records for this shop, numbered by mPage.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_FALLOW_RECORD_DISPLAY)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .addParam("id", shopId)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    // Records are read from the "records" array of the response data.
                    List<FollowBean> temp = JSONUtils.parserArray(data, "records", FollowBean.class);
                    // A page shorter than 10 is taken as the last one and load-more is turned off;
                    // a full page of exactly 10 leaves it on, so the next request may return no
                    // records.
                    if (temp != null && temp.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (null != temp && temp.size() >= 0) {
                        // Page 1 rebuilds the list with the header placeholder first; later pages
                        // are appended after the existing rows.
                        if (mPage == 1) {
                            datas.clear();
                            datas.add("1");
                            datas.addAll(temp);
                            slimAdapter.notifyDataSetChanged();
                        } else {
                            datasYuan.clear();
                            // The old size gives the insert position: e.g. 11 items (header plus
                            // 10) and 10 new records notify 10 rows inserted at position 11.
                            datasYuan.addAll(datas);
                            datas.addAll(temp);
                            slimAdapter.notifyItemRangeInserted(datasYuan.size(), datas.size() - datasYuan.size());
                        }
                        // Advances only after a parsed response, so a failed request retries the
                        // same page.
                        mPage++;
                    }
                    // Also runs when temp is null, showing the empty view if only the header
                    // remains.
                    setDataChange();
                } catch (Exception e) {
                    // Parse or UI errors are only logged; the dialog and refresh state were
                    // already finished at the top of the try.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both failure paths pass isEmptyView true, so a failed first page shows the empty
                // view.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this registered would keep the destroyed activity as an EventBus subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Goes back to page 1 and turns load-more back on, since an earlier short page may have
        // marked the list as complete; this reload shows the loading dialog instead of the refresh
        // header.
        if (event.type == Const.isAddFollow) {
            //添加跟进记录收到通知
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
            getData(true, false);
        }
    }
}
