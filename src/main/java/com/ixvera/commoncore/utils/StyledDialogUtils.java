/*
 * Keeps one process-wide loading dialog in a lazily created singleton. loading() replaces any
 * dialog it tracks, and dismissLoading() clears that reference, so the shared field refers to at
 * most one dialog.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The loading dialog: one small non-cancelable spinner at a time. A second loading() while one
 * is showing keeps it; dismissLoading() may be called when nothing is showing.
 */
public class StyledDialogUtils {
    private static StyledDialogUtils instance;
    private Dialog loadingDialog;

    public static synchronized StyledDialogUtils getInstance() {
        if (instance == null) {
            instance = new StyledDialogUtils();
        }
        return instance;
    }

    public void loading(Context context) {
        // This reuse only works for Activity contexts, because only they are set as owner; with
        // any other context the owner is null, never equals the context, and the dialog is
        // rebuilt.
        if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getOwnerActivity() == context) {
            return;
        }
        // Closes a dialog left by another screen before a new one is made.
        dismissLoading();
        // A finishing activity gets no dialog; loadingDialog stays null after the dismiss above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        // The transparent window background leaves only the spinner visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        loadingDialog = dialog;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            Activity owner = loadingDialog.getOwnerActivity();
            // The dismiss is skipped when the owner activity is already destroyed; a dialog with
            // no owner is still dismissed.
            if (loadingDialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                loadingDialog.dismiss();
            }
            // Cleared in every case, so the next loading() always builds a fresh dialog.
            loadingDialog = null;
        }
    }
}
