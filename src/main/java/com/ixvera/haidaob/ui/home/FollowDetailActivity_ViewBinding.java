/*
 * Binds FollowDetailActivity's five view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType throws if a view with that id is missing or not of the given type.
 */
package com.ixvera.haidaob.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowDetailActivity_ViewBinding implements Unbinder {
  private FollowDetailActivity target;

  public FollowDetailActivity_ViewBinding(FollowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowDetailActivity_ViewBinding(FollowDetailActivity target, View source) {
    this.target = target;

    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowDetailActivity target = this.target;
    // unbind works once: the first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;
    target.mTvAdd = null;
  }
}
