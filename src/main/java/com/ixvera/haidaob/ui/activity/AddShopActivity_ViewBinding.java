/*
 * Connects AddShopActivity's fields and its single onClick handler to the layout. The constructor
 * looks up each required view by id, casts it into the matching field, and attaches click
 * listeners to the interest row, the submit button and the region row. Each listener forwards to
 * target.onClick, which switches on the view id. The clickable views are kept so unbind can clear
 * their listeners; unbind also nulls every field and works only once.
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

public class AddShopActivity_ViewBinding implements Unbinder {
  private AddShopActivity target;

  private View llytDuView;

  private View btnSubitView;

  private View llytAddressView;

  public AddShopActivity_ViewBinding(AddShopActivity target) {
    // Uses the decor view as the root, so the lookups search the entire window.
    this(target, target.getWindow().getDecorView());
  }

  public AddShopActivity_ViewBinding(final AddShopActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtShopName = Utils.findRequiredViewAsType(source, R.id.edt_shop_name, "field 'mEdtShopName'", EditText.class);
    target.mEdtBossName = Utils.findRequiredViewAsType(source, R.id.edt_boss_name, "field 'mEdtBossName'", EditText.class);
    target.mEdtBossMobile = Utils.findRequiredViewAsType(source, R.id.edt_boss_mobile, "field 'mEdtBossMobile'", EditText.class);
    target.mEdtShopLocation = Utils.findRequiredViewAsType(source, R.id.edt_shop_location, "field 'mEdtShopLocation'", EditText.class);
    target.mTvDu = Utils.findRequiredViewAsType(source, R.id.tv_du, "field 'mTvDu'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.llyt_du, "field 'mLlytDu' and method 'onClick'");
    target.mLlytDu = Utils.castView(view, R.id.llyt_du, "field 'mLlytDu'", LinearLayout.class);
    llytDuView = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one before it
    // calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtResource = Utils.findRequiredViewAsType(source, R.id.edt_resource, "field 'mEdtResource'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_subit, "field 'mBtnSubit' and method 'onClick'");
    target.mBtnSubit = Utils.castView(view, R.id.btn_subit, "field 'mBtnSubit'", Button.class);
    btnSubitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The region row is bound only for its click. The activity has no field for it, so only the
    // listener's view reference is kept here.
    view = Utils.findRequiredView(source, R.id.llyt_address, "method 'onClick'");
    llytAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShopActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtShopName = null;
    target.mEdtBossName = null;
    target.mEdtBossMobile = null;
    target.mEdtShopLocation = null;
    target.mTvDu = null;
    target.mLlytDu = null;
    target.mEdtResource = null;
    target.mBtnSubit = null;
    target.mTvAddress = null;

    // Removing the three listeners ends their hold on the activity, which they reach through
    // target.
    llytDuView.setOnClickListener(null);
    llytDuView = null;
    btnSubitView.setOnClickListener(null);
    btnSubitView = null;
    llytAddressView.setOnClickListener(null);
    llytAddressView = null;
  }
}
