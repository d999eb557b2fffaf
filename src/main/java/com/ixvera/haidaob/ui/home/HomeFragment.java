/*
 * Builds the home dashboard: a banner, six count tiles, a scrolling message strip and two follow
 * lists, all filled from two GET requests. initView binds the views, routes most taps to onClick,
 * installs the pull-to-refresh header and sizes the banner; initData starts both requests and
 * attaches the two list adapters. getTopData fills the banner, tiles, monthMoney and the flipper,
 * while getBottomData replaces the list contents only when the response has items. The same two
 * requests run again on every pull-to-refresh, and shared fields (monthMoney, qrUrl,
 * homeBannerImage, intent) carry values from those callbacks and from initView to the click
 * handlers.
 */
package com.ixvera.haidaob.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.NormalWebViewActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.HomeNewAdapter;
import com.ixvera.haidaob.adapter.HomeOldAdapter;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.LazyBaseFragments;
import com.ixvera.haidaob.bean.BannerBean;
import com.ixvera.haidaob.bean.HomeTBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.pop.PopuCodeDialogUtils;
import com.ixvera.haidaob.pop.PopuCommonDialogUtils;
import com.ixvera.haidaob.ui.activity.CurrentShopActivity;
import com.ixvera.haidaob.ui.activity.MonthVolumeActivity;
import com.ixvera.haidaob.ui.login.LoginActivity;
import com.ixvera.haidaob.ui.manager.AllShopActivity;
import com.ixvera.haidaob.ui.manager.activity.NoticeActivity;
import com.ixvera.haidaob.utils.CommonUtil;
import com.ixvera.haidaob.utils.DensityUtils;
import com.ixvera.haidaob.utils.GlideImageLoaderHome;
import com.ixvera.haidaob.utils.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

/**
 * onAttach casts the host context, so any activity that shows this fragment must implement
 * IntenactionListener.
 */
public class HomeFragment extends LazyBaseFragments implements View.OnClickListener {
    private static final String TAG = "HomeFragment";
    private Banner homeBanner;
    /**
     * Holds the banner's image URLs across refreshes: it is cleared and refilled only when a
     * response has a non-empty bannerList, so an empty list on refresh keeps the previous images.
     */
    private List<String> homeBannerImage = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;

    private ImageView ivCoin, ivCode;
    private Button btNew, btOld;
    private RecyclerView rlvNew, rlvOld;
    private HomeNewAdapter homeNewAdapter;
    private HomeOldAdapter homeOldAdapter;
    /**
     * Starting lists handed to the adapters in initData; network results go straight to the
     * adapters and are never written into these lists.
     */
    private List<HomeTBean> listNew = new ArrayList<>();
    private List<HomeTBean> listOld = new ArrayList<>();
    private TextView tvAdd, tvDeal, tvInvalid, tvReserve, tvAll, tvMonthEarn, tvCompanyName;
    private LinearLayout llytNew, llytDeal, llytInvalid, llytReserve, llytAll, llytMonthAmount;
    /**
     * Last monthly amount from the top request, sent to MonthVolumeActivity when the month tile is
     * tapped; it stays empty until the first successful response.
     */
    private String monthMoney = "";
    private ViewFlipper viewFlipper;
    /**
     * Read once from preferences in initView and passed to the code dialog; a refresh does not
     * read it again.
     */
    private String qrUrl="";
    public ClassicsHeader mClassicsHeader;//刷新

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so layout_* attributes on the root of frag_home are not applied
        // here; mRootView is the base-class field that every findViewById in initView searches.
        mRootView = inflater.inflate(R.layout.frag_home, null);
        return mRootView;
    }

    @Override
    public void initView() {
        qrUrl=MyApplication.mPreferenceProvider.getQrCode();
        tvCompanyName = mRootView.findViewById(R.id.tv_home_title);
        tvCompanyName.setText(MyApplication.mPreferenceProvider.getShopName());
        llytNew = mRootView.findViewById(R.id.llyt_new);
        llytDeal = mRootView.findViewById(R.id.llyt_deal);
        llytInvalid = mRootView.findViewById(R.id.llyt_invalid);
        llytReserve = mRootView.findViewById(R.id.llyt_reserve);
        llytAll = mRootView.findViewById(R.id.llyt_all);
        llytMonthAmount = mRootView.findViewById(R.id.llyt_month_amount);
        tvAdd = mRootView.findViewById(R.id.tv_add);
        tvDeal = mRootView.findViewById(R.id.tv_deal);
        tvInvalid = mRootView.findViewById(R.id.tv_invalid);
        tvReserve = mRootView.findViewById(R.id.tv_reserve);
        tvAll = mRootView.findViewById(R.id.tv_all);
        tvMonthEarn = mRootView.findViewById(R.id.tv_month_earn);
        viewTop = mRootView.findViewById(R.id.view_top);
        ivCoin = mRootView.findViewById(R.id.iv_coin);
        ivCode = mRootView.findViewById(R.id.iv_code);
        btNew = mRootView.findViewById(R.id.btn_new);
        btOld = mRootView.findViewById(R.id.btn_old);
        rlvOld = mRootView.findViewById(R.id.rlv_old);
        rlvNew = mRootView.findViewById(R.id.rlv_new);
        viewFlipper = mRootView.findViewById(R.id.view_flipper);
        homeBanner = mRootView.findViewById(R.id.life_banner);
        smartRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        tvPro = mRootView.findViewById(R.id.tv_pro);
        tvPro.setOnClickListener(this);
        ivCoin.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        btOld.setOnClickListener(this);
        btNew.setOnClickListener(this);
        llytNew.setOnClickListener(this);
        llytDeal.setOnClickListener(this);
        llytInvalid.setOnClickListener(this);
        llytReserve.setOnClickListener(this);
        llytAll.setOnClickListener(this);
        llytMonthAmount.setOnClickListener(this);
        viewFlipper.clearFocus();
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, NoticeActivity.class));
            }
        });
        // Sets the spacer view to the status bar height so the content below it starts beneath the
        // system bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        mClassicsHeader = new ClassicsHeader(mContext);
        // random last-update time within the past week
        int offsetMs = new Random().nextInt(7 * 24 * 3600 * 1000);
        // The nextInt bound is 604,800,000 ms (7 × 24 × 3600 × 1000), which still fits in an int,
        // so the shown time is between now and just under seven days ago.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offsetMs));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);
        initRefreshLayout();
        ViewGroup.LayoutParams layoutParams = homeBanner.getLayoutParams();
        // Width is the screen width minus 32dp and the next line halves it. For example, a 1080px
        // screen at density 3 loses 96px, giving a 984 × 492 banner with a fixed 2:1 ratio.
        layoutParams.width = new DensityUtils(getActivity()).getScreenWidth() - DensityUtil.dip2px(mContext, 32.0F);
        layoutParams.height = (int) (layoutParams.width / 2.0F);
        homeBanner.setLayoutParams(layoutParams);

    }

    @Override
    public void initData() {
        // Both first loads pass isDialogShow true and isRefresh false. Only getTopData opens the
        // loading dialog, and there is no refresh animation to finish.
        getTopData(true, false);
        getBottomData(true, false);
        // The adapters are created after both requests are started, and getBottomData's success
        // handler writes into them.
        rlvNew.setLayoutManager(new LinearLayoutManager(mContext));
        homeNewAdapter = new HomeNewAdapter(mContext);
        rlvNew.setAdapter(homeNewAdapter);
        rlvOld.setLayoutManager(new LinearLayoutManager(mContext));
        homeOldAdapter = new HomeOldAdapter(mContext);
        rlvOld.setAdapter(homeOldAdapter);
        // The adapters start with the listNew and listOld lists, which are empty unless setData
        // has run. They show real rows only after getBottomData succeeds with non-empty arrays.
        homeNewAdapter.refreshList(listNew);
        homeOldAdapter.refreshList(listOld);

    }

    /**
     * Loads newFollowList and oldFollowList from HOME_INDEX_Bottom. Success never calls
     * setDialogDismiss; error and failure call it with the caller's flags and show a toast.
     */
    private void getBottomData(final boolean isDialogShow, final boolean isRefresh){
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_INDEX_Bottom).get()
                .build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    List<HomeTBean> newFollows = JSONUtils.parserArray(data, "newFollowList", HomeTBean.class);
                    // A missing or empty array leaves the adapter's current rows untouched, so a
                    // refresh that returns nothing does not clear a list.
                    if (newFollows!=null&&newFollows.size()>0){
                        homeNewAdapter.refreshList(newFollows);
                    }
                    List<HomeTBean> oldFollows = JSONUtils.parserArray(data, "oldFollowList", HomeTBean.class);
                    if (oldFollows!=null&&oldFollows.size()>0){
                        homeOldAdapter.refreshList(oldFollows);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error code is ignored; only the server's message is shown.
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(errorMsg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Loads the banner, tile counts and messages from HOME_INDEX_DATA. The dialog opens when
     * isDialogShow is true, and every callback path dismisses it and, when isRefresh is true, ends
     * the pull-to-refresh animation.
     */
    private void getTopData(final boolean isDialogShow, final boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_INDEX_DATA).get()
                .build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Dismissing before any parsing means a later exception in this block still
                    // closes the dialog and the refresh header.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    initBanner(data);
                    // b1UserList is a nested JSON string, and each tile reads one key from it as
                    // text. A value of "12" for dealUser, for example, shows 12 on the deal tile.
                    String userList = JSONUtils.getNoteJson(data, "b1UserList");
                    tvAdd.setText(JSONUtils.getNoteJson(userList, "monthUser"));
                    tvDeal.setText(JSONUtils.getNoteJson(userList, "dealUser"));
                    tvInvalid.setText(JSONUtils.getNoteJson(userList, "invalidUser"));
                    tvReserve.setText(JSONUtils.getNoteJson(userList, "spareUser"));
                    tvAll.setText(JSONUtils.getNoteJson(userList, "allUser"));
                    tvMonthEarn.setText(JSONUtils.getNoteJson(userList, "monthMoney"));
                    // Kept in a field so the month-amount click can pass the same value on.
                    monthMoney = JSONUtils.getNoteJson(userList, "monthMoney");
                    // The raw messageList string goes to setViewFlipper; an empty or missing value
                    // hides the strip.
                    setViewFlipper(JSONUtils.getNoteJson(data, "messageList"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(errorMsg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Appends two empty HomeTBean placeholders to each starting list on every call, so each list
     * grows by two each time.
     */
    private void setData() {
        for (int i = 0; i < 2; i++) {
            listNew.add(new HomeTBean());
            listOld.add(new HomeTBean());
        }
    }

    /**
     * Load-more is turned off, so its empty listener is never triggered.
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh runs both requests without the dialog. Only the top request gets
            // isRefresh true, so the header is finished by that request alone.
            getTopData(false, true);
            getBottomData(false, false);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

        });
    }

    /**
     * Opens the shared loading dialog only when the caller asked for it; setDialogDismiss closes
     * it using the same flag.
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * Closes the dialog only when the request opened it, and ends the refresh header only for the
     * request started by the pull gesture.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh)
            smartRefreshLayout.finishRefresh();
    }

    /**
     * Rebuilds the message strip from a JSON array string, adding one view_home_bo row per message
     * and flipping every 3 seconds. A non-empty string that parses to null or to an empty list
     * leaves the strip visible but with no children.
     */
    private void setViewFlipper(String msgData) {
        if (!TextUtils.isEmpty(msgData)) {
            viewFlipper.setVisibility(View.VISIBLE);
            // Old rows are removed first so that a refresh does not add the same messages twice.
            viewFlipper.removeAllViews();
            List<String> messageList = JSONUtils.jsonString2Beans(msgData, String.class);
            if (messageList != null && messageList.size() > 0) {
                for (int i = 0; i < messageList.size(); i++) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.view_home_bo, null);
                    TextView tvDesc = v.findViewById(R.id.tv_desc);
                    tvDesc.setText(messageList.get(i));
                    viewFlipper.addView(v);
                }
                //设置翻页的效果
                viewFlipper.setInAnimation(mContext, R.anim.come_in);   //这是父控件的动画
                viewFlipper.setOutAnimation(mContext, R.anim.go_out);  //父控件动画
                //设置自动播放
                viewFlipper.setFlipInterval(3000); //设置间隔时间
                viewFlipper.startFlipping();
            }
        } else {
            viewFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * Turns each bannerList imgUrl into a full address through CommonUtil.getUrl, then sets up and
     * restarts the banner on every call, refreshes included. With an empty bannerList the previous
     * URLs are shown again.
     */
    private void initBanner(String res) {
        List<BannerBean> list = JSONUtils.parserArray(res, "bannerList", BannerBean.class);
        if (list != null && list.size() > 0) {
            homeBannerImage.clear();
            for (int i = 0; i < list.size(); i++) {
                homeBannerImage.add(CommonUtil.getUrl(list.get(i).getImgUrl()));
            }

        }
        homeBanner.setBannerStyle(1);
        homeBanner.setImageLoader(new GlideImageLoaderHome());
        homeBanner.setImages(homeBannerImage);
        homeBanner.setBannerAnimation(Transformer.DepthPage);//设置banner动画效果
        homeBanner.isAutoPlay(true);//设置自动轮播
        homeBanner.setDelayTime(3000);
        homeBanner.setIndicatorGravity(6);
        homeBanner.start();
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * One intent field shared by several onClick branches; it holds only the intent most recently
     * built.
     */
    private Intent intent = null;
    private View viewTop;

    private TextView tvPro;

    /**
     * Routes taps by view id. The four count tiles open CurrentShopActivity with type 1 for new, 2
     * for deal, 3 for invalid and 4 for reserve; the all tile opens AllShopActivity, and the month
     * tile passes monthMoney.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new:
                startActivity(new Intent(mContext, AllFollowActivity.class));
                break;
            case R.id.btn_old:
                startActivity(new Intent(mContext, AllVisitActivity.class));
                break;
            case R.id.iv_code:
                // Shows the stored QR address in a dialog. Both callbacks are empty, so closing it
                // has no further effect.
                PopuCodeDialogUtils.getInstance().getCommonDialog(mContext, qrUrl, new PopuCodeDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {

                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.iv_coin:
                // Opens the common dialog with mode 2. On confirm it clears the stored user info,
                // starts LoginActivity and finishes the host activity, so Back cannot return to
                // this screen.
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 2, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        LoginCheckUtils.clearUserInfo(getActivity());
                        intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.llyt_all:
                intent = new Intent(mContext, AllShopActivity.class);
                startActivity(intent);
                break;
            case R.id.llyt_new:
                intent = new Intent(mContext, CurrentShopActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.llyt_deal:
                intent = new Intent(mContext, CurrentShopActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.llyt_invalid:
                intent = new Intent(mContext, CurrentShopActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.llyt_reserve:
                intent = new Intent(mContext, CurrentShopActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;

            case R.id.llyt_month_amount:
                intent = new Intent(mContext, MonthVolumeActivity.class);
                intent.putExtra("money", monthMoney);
                startActivity(intent);
                break;
            case R.id.tv_pro:
                // Opens NormalWebViewActivity through MyApplication.openActivity, passing the
                // AGREE_PRIVATE address as "url" and the page title as "title" in a bundle.
                Bundle bundle=new Bundle();
                bundle.putString("url",NetUrlUtils.AGREE_PRIVATE);
                bundle.putString("title","隐私政策");
                MyApplication.openActivity(mContext,NormalWebViewActivity.class,bundle);
                break;
        }
    }

    /**
     * Contract the host activity must implement; onAttach stores the host as this listener.
     */
    public interface IntenactionListener {
        public void onNotificationListener(int type);
    }

    public IntenactionListener mInteractionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is an unchecked cast, so a host that does not implement IntenactionListener throws
        // ClassCastException when the fragment is attached.
        mInteractionListener = (IntenactionListener) context;
    }
}
