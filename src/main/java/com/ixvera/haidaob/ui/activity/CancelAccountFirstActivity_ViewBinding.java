/*
 * Binds the entry page's input button to onViewClicked and passes the clicked view, so the switch
 * there can match it by id. The button is kept in a field only so that unbind can clear its
 * listener.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;

public class CancelAccountFirstActivity_ViewBinding implements Unbinder {
  private CancelAccountFirstActivity target;

  private View tvInputView;

  public CancelAccountFirstActivity_ViewBinding(CancelAccountFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountFirstActivity_ViewBinding(final CancelAccountFirstActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    tvInputView = view;
    // Debouncing drops a second tap that comes before the first has been handled, so a double tap
    // does not open the reason page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind may run only once; a second call throws.
    this.target = null;

    tvInputView.setOnClickListener(null);
    tvInputView = null;
  }
}
