// Stand-in for DialogV3's MessageDialog (not served by any registry): the static show() opens an
// AlertDialog with title, message, an ok and a cancel button. Ok calls its listener (read at tap
// time) and closes unless the listener returns true; cancel closes.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private AlertDialog dialog;
    private OnDialogButtonClickListener okListener;

    public static MessageDialog show(AppCompatActivity context, String title, String message,
                                     String okButton, String cancelButton) {
        MessageDialog md = new MessageDialog();
        md.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        md.dialog.show();
        // replaces the button's auto-dismiss, so the listener can keep the dialog open
        md.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (md.okListener == null || !md.okListener.onClick(md, v)) {
                md.dialog.dismiss();
            }
        });
        return md;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    /** Shows the dialog again if it is closed; the static show() has already shown it. */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
