/*
 * Connects MonthVolumeActivity's layout views to its fields, and sends clicks on the start date
 * and end date texts to target.onClick. The constructor looks up each required view under source,
 * the window's decor view by default, and casts it to the field's type. It keeps the two clickable
 * views so unbind can later detach their listeners. unbind nulls every field, and a second call
 * throws because target is already null.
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

public class MonthVolumeActivity_ViewBinding implements Unbinder {
  private MonthVolumeActivity target;

  private View view7f0902ef;

  private View view7f0902ee;

  public MonthVolumeActivity_ViewBinding(MonthVolumeActivity target) {
    // The decor view is used as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MonthVolumeActivity_ViewBinding(final MonthVolumeActivity target, View source) {
    this.target = target;

    View view;
    // mViewLine is a plain View, so no cast is needed after the lookup.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // findRequiredView throws if the id is not under source, and the quoted text names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'mTvDateStart' and method 'onClick'");
    target.mTvDateStart = Utils.castView(view, R.id.tv_date_start, "field 'mTvDateStart'", TextView.class);
    // This reference is kept so unbind can remove the listener after the target's field has been
    // cleared.
    view7f0902ef = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // finished the first, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'mTvDateEnd' and method 'onClick'");
    target.mTvDateEnd = Utils.castView(view, R.id.tv_date_end, "field 'mTvDateEnd'", TextView.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need lookup and cast, because they have no click handling.
    target.mTvShopVolume = Utils.findRequiredViewAsType(source, R.id.tv_shop_volume, "field 'mTvShopVolume'", TextView.class);
    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MonthVolumeActivity target = this.target;
    // This guard makes unbind a single-use call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLine = null;
    target.mTvDateStart = null;
    target.mTvDateEnd = null;
    target.mTvShopVolume = null;
    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;

    // The listeners are removed through the saved views, because the target's fields are already
    // null.
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
  }
}
