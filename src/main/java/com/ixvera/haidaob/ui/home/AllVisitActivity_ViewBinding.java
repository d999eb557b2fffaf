/*
 * Connects AllVisitActivity's annotated fields to views looked up by id in a source view, and
 * routes clicks from eight views to the activity's single onClick, which tells them apart by view
 * id. The one-argument constructor uses the activity window's decor view as the source. unbind
 * undoes all of it: it nulls the target's fields, removes each click listener, and throws if
 * called a second time.
 */
package com.ixvera.haidaob.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllVisitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AllVisitActivity target;

  /**
   * Each view that gets a click listener is kept in its own field so unbind can detach the
   * listener later.
   */
  private View rlytTypeClickView;

  private View rlytAreaClickView;

  private View rlytTimeClickView;

  private View tvDateStartClickView;

  private View tvDateEndClickView;

  private View tvChooseClickView;

  private View rlSearchBackClickView;

  private View tvAddClickView;

  public AllVisitActivity_ViewBinding(AllVisitActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AllVisitActivity_ViewBinding(final AllVisitActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is put into the exception message when the id is missing or the view
    // has the wrong type.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.rlyt_type, "field 'mRlytType' and method 'onClick'");
    target.mRlytType = Utils.castView(view, R.id.rlyt_type, "field 'mRlytType'", RelativeLayout.class);
    rlytTypeClickView = view;
    // Each listener forwards to the activity's shared onClick. DebouncingOnClickListener filters
    // repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_area, "field 'mRlytArea' and method 'onClick'");
    target.mRlytArea = Utils.castView(view, R.id.rlyt_area, "field 'mRlytArea'", RelativeLayout.class);
    rlytAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_time, "field 'mRlytTime' and method 'onClick'");
    target.mRlytTime = Utils.castView(view, R.id.rlyt_time, "field 'mRlytTime'", RelativeLayout.class);
    rlytTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Declared as a plain View, so no cast is needed.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'mTvDateStart' and method 'onClick'");
    target.mTvDateStart = Utils.castView(view, R.id.tv_date_start, "field 'mTvDateStart'", TextView.class);
    tvDateStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'mTvDateEnd' and method 'onClick'");
    target.mTvDateEnd = Utils.castView(view, R.id.tv_date_end, "field 'mTvDateEnd'", TextView.class);
    tvDateEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'onClick'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    tvChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and add views have no field in the activity; only their click listeners are kept.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "method 'onClick'");
    rlSearchBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllVisitActivity target = this.target;
    // A second unbind fails here instead of dereferencing null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mTvType = null;
    target.mRlytType = null;
    target.mTvArea = null;
    target.mRlytArea = null;
    target.mTvTime = null;
    target.mRlytTime = null;
    target.mViewTop = null;
    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;
    target.mIvArea = null;
    target.mIvType = null;
    target.mIvTime = null;
    target.mTvDateStart = null;
    target.mTvDateEnd = null;
    target.mTvChoose = null;

    // Removing the listeners stops them from calling onClick on an activity whose fields are now
    // null.
    rlytTypeClickView.setOnClickListener(null);
    rlytTypeClickView = null;
    rlytAreaClickView.setOnClickListener(null);
    rlytAreaClickView = null;
    rlytTimeClickView.setOnClickListener(null);
    rlytTimeClickView = null;
    tvDateStartClickView.setOnClickListener(null);
    tvDateStartClickView = null;
    tvDateEndClickView.setOnClickListener(null);
    tvDateEndClickView = null;
    tvChooseClickView.setOnClickListener(null);
    tvChooseClickView = null;
    rlSearchBackClickView.setOnClickListener(null);
    rlSearchBackClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
