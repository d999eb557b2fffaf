/*
 * Displays one shop's follow-up records as a refreshable, pageable list. initData reads the shop
 * id and a HomeTBean from the intent and seeds the shared datas list with a String placeholder. It
 * then attaches a SlimAdapter that renders String items with the header layout and FollowBean
 * items with the record layout. getData requests page mPage; on success it either replaces datas
 * (page 1, re-adding the placeholder) or appends to it, then advances mPage. Pull-to-refresh
 * resets mPage to 1 before fetching, while load-more requests whatever page mPage already points
 * at; each response finishes the refresh widget and toggles the empty-state view.
 */
package com.ixvera.haidaob.ui.home;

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

/**
 * Shows the visit records of one shop: a header row built from the "bean" extra, then pages of
 * 10 records loaded from the server.
 */
public class VisitDetailActivity extends BaseActivity {
    /**
     * Sent as the "id" query parameter of every page request; filled from the "id" intent extra in
     * initData.
     */
    private String shopId = "";
    @BindView(R.id.iv_no_image)
    ImageView mIvNoImage;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_common)
    RecyclerView mRlvCommon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list handed to the adapter through updateData, so getData edits it in place and then
     * notifies the adapter; index 0 is the header placeholder and the rest are FollowBean records.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * Scratch copy used only to measure the size of datas before a page is appended.
     */
    private List<Object> datasYuan = new ArrayList<>();

    /**
     * Next page number to request: starts at 1, is reset to 1 by pull-to-refresh and is
     * incremented after each successfully parsed page.
     */
    private int mPage = 1;
    private SlimAdapter slimAdapter;

    /**
     * Supplies the header's shop name, address and category; the header injector dereferences it
     * on every bind.
     */
    private HomeTBean model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("回访记录");
    }

    @Override
    protected void initData() {
        shopId = getIntent().getStringExtra("id");
        model = (HomeTBean) getIntent().getSerializableExtra("bean");
        // Placeholder item rendered as the shop header
        datas.add("1");

        initRefreshLayout();
        // The first load shows the loading dialog and passes isRefresh false, so its response will
        // not finish the refresh widget.
        getData(true, false);

        mRlvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        // SlimAdapter chooses the layout by item class: the String placeholder binds
        // layout_follow_head and each FollowBean binds item_follow.
        slimAdapter = SlimAdapter.create()
                .register(R.layout.layout_follow_head, new SlimInjector<String>() {
                    @Override
                    public void onInject(String data, IViewInjector injector) {
                        injector.text(R.id.tv_shop_name, model.getShopName());
                        injector.text(R.id.tv_shop_address, model.getShopAddress());
                        injector.text(R.id.tv_type, "回访分类");
                        injector.with(R.id.tv_type_name, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                // Codes "0" to "3" map to four labels; any other non-empty code
                                // leaves the text as it was, and a null or empty category clears
                                // it.
                                if (!TextUtils.isEmpty(model.getFollowCategory())) {
                                    switch (model.getFollowCategory()) {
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
                                } else {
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

                        injector.text(R.id.tv_content_type, "回访内容");
                        injector.text(R.id.tv_time_type, "回访时间");

                        injector.with(R.id.llyt_image, new IViewInjector.Action<LinearLayout>() {
                            @Override
                            public void action(LinearLayout view) {
                                // Rows are recycled, so images added for a previously bound record
                                // are removed first.
                                view.removeAllViews();
                                if (data.getImg().isEmpty()) {
                                    return;
                                }
                                List<String> urls = new ArrayList<>();
                                // The image field is a comma-separated list of paths;
                                // "a.jpg,b.jpg" yields two ImageViews, each loaded through
                                // CommonUtil.getUrl, and String.split drops trailing empty
                                // segments.
                                String[] split = data.getImg().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    urls.add(split[i]);
                                }
                                for (int i = 0; i < urls.size(); i++) {
                                    // Each ImageView is added to the container immediately, before
                                    // its bitmap arrives, and gets its size only when Glide
                                    // delivers the bitmap.
                                    ImageView imageView = new ImageView(mContext);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    int finalI = i;
                                    Glide.with(mContext).asBitmap().load(CommonUtil.getUrl(urls.get(i))).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // Width/height ratio, so the displayed height keeps
                                            // the bitmap's shape. Example: an 800x400 bitmap gives
                                            // ratio = 2.0; if width is 912, the height is 456.
                                            float ratio = (float) resource.getWidth() / (float) resource.getHeight();
                                            // Display width is the screen width less 56dp
                                            // converted to pixels.
                                            int width = new DensityUtils(mContext).getScreenWidth() - DensityUtil.dip2px(mContext, 56);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width / ratio));

                                            if (finalI == 0) {
                                                layoutParams.setMargins(0, 0, 0, 0);
                                            } else {
                                                layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
                                            }
                                            layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
                                            imageView.setLayoutParams(layoutParams);
                                            imageView.setImageBitmap(resource);
                                        }
                                    });
                                    view.addView(imageView);
                                }
                            }
                        });
                    }
                })
                .attachTo(mRlvCommon);
        // Shows the header row right away, before the first page arrives.
        slimAdapter.updateData(datas).notifyDataSetChanged();
    }

    private void initRefreshLayout() {
        // Resetting mPage makes the response replace the list instead of appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more keeps mPage, which already points one past the last loaded page because a
        // successful response increments it.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * Only shows the dialog; setDialogDismiss closes it using the same flag, so callers pass the
     * same value to both.
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Runs before mPage is incremented, so mPage == 1 still means a first-page request:
     * finishRefresh pairs with pull-to-refresh, otherwise finishLoadMore. A failed first page
     * shows the empty view.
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
        if (isError) {
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The adapter always holds the header placeholder, so a count of 1 means no records and more
     * than 1 hides the empty view.
     */
    private void setDataChange() {
        if (slimAdapter.getItemCount() > 1) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends pageNo = mPage, pageSize = 10 and id = shopId; the callbacks update datas, mPage and
     * the widgets.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_VISIT_RECORD_DISPLAY)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .addParam("id", shopId)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Dismissing before parsing closes the dialog and refresh indicators even when
                    // parsing throws into the catch below.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<FollowBean> res = JSONUtils.parserArray(data, "records", FollowBean.class);
                    // A page shorter than 10 marks the end and disables further load-more; 23
                    // records arrive as pages of 10, 10 and 3, and the third page triggers this.
                    if (res != null && res.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (res != null && res.size() >= 0) {
                        // First page: clearing and re-adding the placeholder keeps the header at
                        // position 0.
                        if (mPage == 1) {
                            datas.clear();
                            datas.add("1");
                            datas.addAll(res);
                            slimAdapter.notifyDataSetChanged();
                        } else {
                            // Example: the header plus 10 records gives datas 11 items; appending
                            // a 10-record page makes 21, so start = 11 and count = 10, and only
                            // those rows are inserted.
                            datasYuan.clear();
                            datasYuan.addAll(datas);
                            int start = datasYuan.size();
                            datas.addAll(res);
                            int count = datas.size() - datasYuan.size();
                            slimAdapter.notifyItemRangeInserted(start, count);
                        }
                        // Advanced only when the response parses to a list, so a failed request
                        // leaves mPage on the same page for the next attempt.
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    // If parserArray throws, the error is only printed and datas and mPage stay
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Passing isError true shows the empty view when a first page fails; the server's
                // message is toasted.
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                // Network failures toast a fixed resource string instead of a server message.
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
