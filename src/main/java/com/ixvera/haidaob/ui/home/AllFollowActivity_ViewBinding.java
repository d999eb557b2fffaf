/*
 * Connects the activity's annotated fields and click handler to views in the layout. Each field is
 * looked up by id in the source view and cast to its declared type, and seven clickable views get
 * a debouncing listener that forwards to AllFollowActivity.onClick. Those clickable views are also
 * held here so unbind can detach their listeners. unbind nulls every bound field and listener and
 * can run only once.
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

public class AllFollowActivity_ViewBinding implements Unbinder {
  private AllFollowActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View rlSearchBackView;
  private View rlytTypeView;
  private View rlytAreaView;
  private View tvDateStartView;
  private View tvDateEndView;
  private View tvChooseView;
  private View tvAddView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public AllFollowActivity_ViewBinding(AllFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is missing or the view has another type, and the
   * quoted field or method name goes into the message.
   */
  public AllFollowActivity_ViewBinding(final AllFollowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'mRlSearchBack' and method 'onClick'");
    target.mRlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'mRlSearchBack'", RelativeLayout.class);
    rlSearchBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_type, "field 'mRlytType' and method 'onClick'");
    target.mRlytType = Utils.castView(view, R.id.rlyt_type, "field 'mRlytType'", RelativeLayout.class);
    rlytTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_area, "field 'mRlytArea' and method 'onClick'");
    target.mRlytArea = Utils.castView(view, R.id.rlyt_area, "field 'mRlytArea'", RelativeLayout.class);
    rlytAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_top is bound as a plain View, so it needs no cast.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'mTvDateStart' and method 'onClick'");
    target.mTvDateStart = Utils.castView(view, R.id.tv_date_start, "field 'mTvDateStart'", TextView.class);
    tvDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'mTvDateEnd' and method 'onClick'");
    target.mTvDateEnd = Utils.castView(view, R.id.tv_date_end, "field 'mTvDateEnd'", TextView.class);
    tvDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'onClick'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
    // tv_add has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSearchBack = null;
    target.mEditSearch = null;
    target.mTvType = null;
    target.mRlytType = null;
    target.mTvArea = null;
    target.mRlytArea = null;
    target.mViewTop = null;
    target.mTvDateStart = null;
    target.mTvDateEnd = null;
    target.mTvChoose = null;
    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;
    target.mIvType = null;
    target.mIvArea = null;

    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;
    rlytTypeView.setOnClickListener(null);
    rlytTypeView = null;
    rlytAreaView.setOnClickListener(null);
    rlytAreaView = null;
    tvDateStartView.setOnClickListener(null);
    tvDateStartView = null;
    tvDateEndView.setOnClickListener(null);
    tvDateEndView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
