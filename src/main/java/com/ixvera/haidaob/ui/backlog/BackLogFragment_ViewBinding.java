/*
 * Connects BackLogFragment's view fields to the views with matching ids under the given root, and
 * clears them again. The constructor fills each field through Butterknife's findRequiredViewAsType
 * or findRequiredView, which fail when the id is absent, the first also when the type does not
 * match. unbind nulls the same six fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixvera.haidaob.ui.backlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BackLogFragment_ViewBinding implements Unbinder {
  private BackLogFragment target;

  public BackLogFragment_ViewBinding(BackLogFragment target, View source) {
    this.target = target;

    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvRightSave = Utils.findRequiredViewAsType(source, R.id.right_save, "field 'mTvRightSave'", TextView.class);
    // viewTop is bound as a plain View, so no type check applies to it.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    BackLogFragment target = this.target;
    // The null target is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;
    target.mTvRightSave = null;
    target.viewTop = null;
  }
}
