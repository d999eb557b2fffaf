/*
 * Connects ShopInfoActivity to its layout. It finds each view the activity uses in a source view,
 * casts it to the field's type and stores it, and sends clicks on the boss phone, the two arrows,
 * the date label and the detail view to the activity's onClick. Those five clickable views are
 * also kept in fields of this class so unbind can remove their listeners. unbind runs once: it
 * clears the target reference, every bound activity field and every listener it set.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value means the bindings are still live.
     */
    private ShopInfoActivity target;

    /**
     * One field per view that got a click listener; the detail view is kept only here because the
     * activity has no field for it.
     */
    private View view7f0a04c1;
    private View view7f0a05eb;
    private View view7f0a04c4;
    private View view7f0a0570;
    private View view7f0a058e;

    public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
        // With only the activity given, views are looked up in its window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvBossName = Utils.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'mTvBossName'", TextView.class);
        // Views that are both fields and click targets are found once as plain views, cast to the
        // field type, and then given a listener; a missing id or a wrong type makes the lookup
        // throw.
        view = Utils.findRequiredView(source, R.id.tv_boss_phone, "field 'mTvBossPhone' and method 'onClick'");
        target.mTvBossPhone = Utils.castView(view, R.id.tv_boss_phone, "field 'mTvBossPhone'", TextView.class);
        view7f0a0570 = view;
        // The debouncing listener ignores a click that follows another too closely, then passes
        // the click to the activity's shared onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvShopLocation = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'mTvShopLocation'", TextView.class);
        target.mTvTextDu = Utils.findRequiredViewAsType(source, R.id.tv_text_du, "field 'mTvTextDu'", TextView.class);
        target.mTvResource = Utils.findRequiredViewAsType(source, R.id.tv_resource, "field 'mTvResource'", TextView.class);
        target.mTvDayAmount = Utils.findRequiredViewAsType(source, R.id.tv_day_amount, "field 'mTvDayAmount'", TextView.class);
        target.mTvMonthAmount = Utils.findRequiredViewAsType(source, R.id.tv_month_amount, "field 'mTvMonthAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        view7f0a04c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onClick'");
        target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        view7f0a05eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        view7f0a04c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlvRecord = Utils.findRequiredViewAsType(source, R.id.rlv_record, "field 'mRlvRecord'", RecyclerView.class);
        target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
        target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'tvRightTitle'", TextView.class);
        // The detail view binds only a click method, so it is found without a cast and never
        // stored on the activity.
        view7f0a058e = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
        view7f0a058e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopInfoActivity target = this.target;
        // Calling unbind a second time fails here rather than touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first so the activity stops holding views; the listeners
        // below are then detached from the views kept here.
        target.mTvShopName = null;
        target.mTvBossName = null;
        target.mTvBossPhone = null;
        target.mTvShopLocation = null;
        target.mTvTextDu = null;
        target.mTvResource = null;
        target.mTvDayAmount = null;
        target.mTvMonthAmount = null;
        target.mIvLeft = null;
        target.mTvMonth = null;
        target.mIvRight = null;
        target.mRlvRecord = null;
        target.mIvNoImage = null;
        target.mLlytNoData = null;
        target.mRefreshLayout = null;
        target.tvRightTitle = null;

        view7f0a0570.setOnClickListener(null);
        view7f0a0570 = null;
        view7f0a04c1.setOnClickListener(null);
        view7f0a04c1 = null;
        view7f0a05eb.setOnClickListener(null);
        view7f0a05eb = null;
        view7f0a04c4.setOnClickListener(null);
        view7f0a04c4 = null;
        view7f0a058e.setOnClickListener(null);
        view7f0a058e = null;
    }
}
