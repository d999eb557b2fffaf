/*
 * Shows week, month and quarter plan pages as three PlanIndexFragment tabs in a ViewPager, with an
 * XTabLayout linked to the pager. initView builds the pages and the tab names in the same order,
 * because the pager adapter pairs them by position. The fragment registers with EventBus in
 * initView and unregisters in onDestroy. Between those two calls, a plan-change event makes the
 * page currently on screen fetch its list again from the first page.
 */
package com.ixvera.haidaob.ui.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.HomeTabViewPagerAdapter;
import com.ixvera.haidaob.base.LazyBaseFragments;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.config.Const;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlanFragment extends LazyBaseFragments {

    private static final String TAG = "PlanFragment";
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    private List<String> mTabNames = new ArrayList<>();
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();

    private int position;
    /**
     * Default tab index used when position is 0.
     */
    private int mIndex = 0;
    @BindView(R.id.view_top)
    View viewTop;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_discount, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Sets the spacer view to the status bar height, so the tabs sit below the system status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // This registration pairs with the unregister call in onDestroy; without it,
        // onMessageEvent would never be called.
        EventBus.getDefault().register(this);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);

        mTabNames.add("周计划");
        mTabNames.add("月计划");
        mTabNames.add("季度计划");
        // Each page gets an "index" argument and a setType value that match its tab position (0
        // week, 1 month, 2 quarter). The type picks the typeId that the page sends and the header
        // text it shows.
        Bundle weekArgs = new Bundle();
        weekArgs.putInt("index", 0);
        PlanIndexFragment weekPage = new PlanIndexFragment();
        weekPage.setType(0);
        weekPage.setArguments(weekArgs);
        mFragmentList.add(weekPage);
        Bundle monthArgs = new Bundle();
        PlanIndexFragment monthPage = new PlanIndexFragment();
        monthArgs.putInt("index", 1);
        monthPage.setType(1);
        monthPage.setArguments(monthArgs);
        mFragmentList.add(monthPage);
        Bundle quarterArgs = new Bundle();
        PlanIndexFragment quarterPage = new PlanIndexFragment();
        quarterArgs.putInt("index", 2);
        quarterPage.setType(2);
        quarterPage.setArguments(quarterArgs);
        mFragmentList.add(quarterPage);
        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);
        // A non-zero position takes priority over mIndex. When both are 0, the first tab (week) is
        // shown.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only the visible page. getCurrentItem can index mFragmentList directly because the
     * adapter was built from this same list.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // reload the plan list of the currently visible tab
        if (event.type == Const.isPlanChange) {
            ((PlanIndexFragment) mFragmentList.get(mVpContent.getCurrentItem())).getList();
        }
    }
}
