/*
 * Wires a row holder of the reason list to its row layout and releases it again: the constructor
 * looks up the check icon, name text and row container in the inflated row and stores them in the
 * holder's fields, and unbind sets them back to null.
 */
package com.ixvera.haidaob.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;

public class CancelAccountAdapter$CancelAccountViewHolder_ViewBinding implements Unbinder {
  private CancelAccountAdapter.CancelAccountViewHolder target;

  public CancelAccountAdapter$CancelAccountViewHolder_ViewBinding(
      CancelAccountAdapter.CancelAccountViewHolder target, View source) {
    this.target = target;

    // Each typed lookup fails with the given field description if the row layout lacks the id or
    // holds a view of another type there.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancelAccountAdapter.CancelAccountViewHolder target = this.target;
    // unbind may run only once; a second call throws because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvName = null;
    target.ll_item = null;
  }
}
