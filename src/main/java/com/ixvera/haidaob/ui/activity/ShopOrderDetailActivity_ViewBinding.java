/*
 * Binds the order detail screen's views to the fields of ShopOrderDetailActivity by id and sends
 * clicks on the back area to its onClick. The constructor resolves each field from a source view,
 * and ButterKnife fails if a required id is missing or the view has the wrong type. unbind clears
 * the same fields and the listener, and it can run only once for each binding.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which uses its null value to detect a second call.
   */
  private ShopOrderDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back area.
   */
  private View rlBackView;

  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderDetailActivity_ViewBinding(final ShopOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // The back area is fetched once as a plain View, so the same instance serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession and passes
    // the others to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'mRightTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlytProductList = Utils.findRequiredViewAsType(source, R.id.llyt_product_list, "field 'mLlytProductList'", LinearLayout.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'mTvOrderPayType'", TextView.class);
    target.mTvProductCost = Utils.findRequiredViewAsType(source, R.id.tv_product_cost, "field 'mTvProductCost'", TextView.class);
    target.mTvOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'mTvOrderCoupon'", TextView.class);
    target.mTvOrderTransport = Utils.findRequiredViewAsType(source, R.id.tv_order_transport, "field 'mTvOrderTransport'", TextView.class);
    target.mTvPayableMoney = Utils.findRequiredViewAsType(source, R.id.tv_payable_money, "field 'mTvPayableMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopOrderDetailActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mImgBack = null;
    target.mRlBack = null;
    target.mCenterTitle = null;
    target.mRightTitle = null;
    target.mTvStatus = null;
    target.mIv1 = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mLlytProductList = null;
    target.mTvOrderNo = null;
    target.mTvOrderTime = null;
    target.mTvOrderPayType = null;
    target.mTvProductCost = null;
    target.mTvOrderCoupon = null;
    target.mTvOrderTransport = null;
    target.mTvPayableMoney = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
