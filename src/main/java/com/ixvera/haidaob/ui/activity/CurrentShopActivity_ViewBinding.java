/*
 * Finds the activity's back area, search box, empty-state views, list and refresh layout under a
 * root view and assigns them to its fields. Clicks on the back area are routed to the activity's
 * onClick. unbind nulls every field and detaches that click listener, and throws if the bindings
 * were already cleared.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CurrentShopActivity_ViewBinding implements Unbinder {
  private CurrentShopActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity field has been nulled.
   */
  private View view7f090238;

  public CurrentShopActivity_ViewBinding(CurrentShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentShopActivity_ViewBinding(final CurrentShopActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports each binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'mRlSearchBack' and method 'onClick'");
    target.mRlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'mRlSearchBack'", RelativeLayout.class);
    view7f090238 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CurrentShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSearchBack = null;
    target.mEditSearch = null;
    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;

    view7f090238.setOnClickListener(null);
    view7f090238 = null;
  }
}
