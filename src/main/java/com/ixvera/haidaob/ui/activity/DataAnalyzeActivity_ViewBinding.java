/*
 * Connects the views in DataAnalyzeActivity's layout to the activity's fields, and sends clicks on
 * the left image, the month text and the right image to target.onClick. The constructor looks up
 * each required view under source, which is the window's decor view unless another view is passed.
 * It casts each view, stores it on the target, and keeps the three clickable views in its own
 * fields. unbind uses those fields to remove the listeners. unbind can succeed only once, because
 * target is null after the first call.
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

public class DataAnalyzeActivity_ViewBinding implements Unbinder {
  private DataAnalyzeActivity target;

  private View view7f09015f;

  private View view7f090317;

  private View view7f090168;

  public DataAnalyzeActivity_ViewBinding(DataAnalyzeActivity target) {
    // The single-argument form searches the whole window, so it must run after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DataAnalyzeActivity_ViewBinding(final DataAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.iv_left is not under source, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    // The view is kept here as well as on the target so unbind can still reach it to remove the
    // listener.
    view7f09015f = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // dispatching the previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views get no listener, so findRequiredViewAsType does the lookup and the cast in
    // one step.
    target.mIvNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'mIvNoImage'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCommon = Utils.findRequiredViewAsType(source, R.id.rlv_common, "field 'mRlvCommon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataAnalyzeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvMonth = null;
    target.mIvRight = null;
    target.mIvNoImage = null;
    target.mLlytNoData = null;
    target.mRlvCommon = null;
    target.mRefreshLayout = null;

    // The listeners are detached through this binding's own references, because the target's
    // fields were nulled above.
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
