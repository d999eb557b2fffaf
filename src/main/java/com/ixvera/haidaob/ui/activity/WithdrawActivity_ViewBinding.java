/*
 * Binds the seven view fields of WithdrawActivity by id and sends clicks on the "all" control and
 * the submit button to the activity's onClick. Both clickable views are kept, so that unbind can
 * detach their listeners after it sets the fields to null. unbind throws if it is called a second
 * time.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View tvAllTypeView;

  private View btnSubmitView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_type_show, "field 'mTvTypeShow'", TextView.class);
    target.mEdtInputMoney = Utils.findRequiredViewAsType(source, R.id.edt_input_money, "field 'mEdtInputMoney'", EditText.class);
    target.mTvBalanceType = Utils.findRequiredViewAsType(source, R.id.tv_balance_type, "field 'mTvBalanceType'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // Each clickable view is looked up as a plain View, cast for its field and reused for its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_all_type, "field 'mTvAllType' and method 'onClick'");
    target.mTvAllType = Utils.castView(view, R.id.tv_all_type, "field 'mTvAllType'", TextView.class);
    tvAllTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytExchangeDraw = Utils.findRequiredViewAsType(source, R.id.llyt_exchange_draw, "field 'mLlytExchangeDraw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_subit, "field 'mBtnChooseSubit' and method 'onClick'");
    target.mBtnChooseSubit = Utils.castView(view, R.id.btn_choose_subit, "field 'mBtnChooseSubit'", Button.class);
    btnSubmitView = view;
    // Debounced in the same way as the "all" control, so taps on submit in quick succession are
    // dropped rather than each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeShow = null;
    target.mEdtInputMoney = null;
    target.mTvBalanceType = null;
    target.mTvBalance = null;
    target.mTvAllType = null;
    target.mLlytExchangeDraw = null;
    target.mBtnChooseSubit = null;

    tvAllTypeView.setOnClickListener(null);
    tvAllTypeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
