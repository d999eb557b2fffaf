/*
 * Looks up the result page's icon, result text, tips text and back row by id, stores them in the
 * activity's fields, and clears them again on unbind.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;

public class CancellationSuccessActivity_ViewBinding implements Unbinder {
  private CancellationSuccessActivity target;

  public CancellationSuccessActivity_ViewBinding(CancellationSuccessActivity target) {
    // The activity's decor view is the search root, so binding needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationSuccessActivity_ViewBinding(CancellationSuccessActivity target, View source) {
    this.target = target;

    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The view under rl_back must be a RelativeLayout; otherwise the typed lookup fails at bind
    // time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'ivBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CancellationSuccessActivity target = this.target;
    // unbind may run only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSuccess = null;
    target.tvResult = null;
    target.tvTips = null;
    target.ivBack = null;
  }
}
