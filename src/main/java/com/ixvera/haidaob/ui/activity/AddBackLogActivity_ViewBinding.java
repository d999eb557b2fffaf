/*
 * Connects AddBackLogActivity's fields and click handler to its layout. The constructor finds each
 * required view by id, casts it to the field's type and stores it. It gives the date row and the
 * submit button click listeners that forward to target.onClick, and keeps those two views so
 * unbind can detach them. unbind clears the fields and the listeners and may run only once.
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

public class AddBackLogActivity_ViewBinding implements Unbinder {
  private AddBackLogActivity target;

  private View llytDuView;

  private View btnSumitView;

  public AddBackLogActivity_ViewBinding(AddBackLogActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddBackLogActivity_ViewBinding(final AddBackLogActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The date row is both a field and a click source, so it is looked up once and then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.llyt_du, "field 'mLlytDu' and method 'onClick'");
    target.mLlytDu = Utils.castView(view, R.id.llyt_du, "field 'mLlytDu'", LinearLayout.class);
    llytDuView = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one, then
    // hands the view to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sumit, "field 'mBtnSumit' and method 'onClick'");
    target.mBtnSumit = Utils.castView(view, R.id.btn_sumit, "field 'mBtnSumit'", Button.class);
    btnSumitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBackLogActivity target = this.target;
    // A successful unbind clears target first, so a second call fails here instead of touching
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtTitle = null;
    target.mTvDate = null;
    target.mLlytDu = null;
    target.mEdtContent = null;
    target.mBtnSumit = null;

    // Removing the listeners ends their hold on the activity, which they reach through target.
    llytDuView.setOnClickListener(null);
    llytDuView = null;
    btnSumitView.setOnClickListener(null);
    btnSumitView = null;
  }
}
