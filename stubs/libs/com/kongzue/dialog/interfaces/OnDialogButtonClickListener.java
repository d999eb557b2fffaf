// Stand-in for DialogV3 (not served by any registry): a dialog button was tapped. Returning true
// keeps the dialog open, false closes it.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
