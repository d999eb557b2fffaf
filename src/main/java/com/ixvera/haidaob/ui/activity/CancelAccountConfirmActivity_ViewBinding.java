package com.ixvera.haidaob.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;

/**
 * Connects the back and next buttons of the confirm page to its single onViewClicked method, which
 * tells them apart by view id. Both buttons are kept in fields so unbind can detach their
 * listeners.
 */
public class CancelAccountConfirmActivity_ViewBinding implements Unbinder {
  private CancelAccountConfirmActivity target;

  private View tvBackView;

  private View tvNextView;

  /**
   * Uses the window's decor view as the search root, so the ids can sit anywhere in the activity
   * layout.
   */
  public CancelAccountConfirmActivity_ViewBinding(CancelAccountConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountConfirmActivity_ViewBinding(final CancelAccountConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // Each button gets its own debouncing listener, so a quick double tap on next opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountConfirmActivity target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
