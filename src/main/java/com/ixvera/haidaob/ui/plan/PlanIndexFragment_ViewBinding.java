/*
 * Binds the empty-state image, empty-state container, list and refresh layout of a
 * PlanIndexFragment's layout into its fields, failing if any required view id is missing. unbind
 * drops the target reference first and then nulls those four fields, so the fragment stops holding
 * views from this layout. A second unbind call throws.
 */
package com.ixvera.haidaob.ui.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanIndexFragment_ViewBinding implements Unbinder {
  private PlanIndexFragment target;

  public PlanIndexFragment_ViewBinding(PlanIndexFragment target, View source) {
    this.target = target;

    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlanIndexFragment target = this.target;
    // Null here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;
  }
}
