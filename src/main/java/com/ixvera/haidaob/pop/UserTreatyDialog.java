/*
 * Shows a non-cancelable agreement dialog that the user must either accept or answer by leaving
 * the app. Agreeing runs the callback passed to the constructor and then dismisses. Cancelling or
 * pressing back exits the whole app through the app manager. The privacy link opens the web page
 * activity with a title and the privacy URL. A view missing from the layout is skipped instead of
 * wired, and the window background is made transparent so the layout's own shape shows.
 */
package com.ixvera.haidaob.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.NormalWebViewActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;

/**
 * 描述：用户协议dialog
 */
public class UserTreatyDialog extends AlertDialog {
    Activity mActivity;
    /**
     * Run on agree; it may be null, and then agreeing only dismisses the dialog.
     */
    private UserTreatyDialog.setOnClick onclick;

    public UserTreatyDialog(Activity context, UserTreatyDialog.setOnClick onclick) {
        super(context, R.style.dialog_custom);
        this.mActivity = context;
        this.onclick = onclick;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_usertreaty);
        TextView tvRegistrationProtocol = findViewById(R.id.tv_registration_protocol);
        TextView tvPrivacyProtocol = findViewById(R.id.tv_rivacy_protocol);
        TextView tvAgree = findViewById(R.id.tv_garee);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        if (tvRegistrationProtocol != null) {
            tvRegistrationProtocol.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
        }

        if (tvPrivacyProtocol != null) {
            tvPrivacyProtocol.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("url", NetUrlUtils.AGREE_PRIVATE);
                    MyApplication.openActivity(mActivity, NormalWebViewActivity.class, bundle);
                }
            });
        }
        if (tvAgree != null) {
            tvAgree.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The callback runs before dismiss.
                    if (UserTreatyDialog.this.onclick != null) {
                        UserTreatyDialog.this.onclick.onClick();
                    }
                    UserTreatyDialog.this.dismiss();
                }
            });
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppManager.getInstance().appExit();
                    UserTreatyDialog.this.dismiss();
                }
            });
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing this flag lets the dialog's views bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 设置为 false 禁止点击 Dialog 外部取消 Dialog
        setCanceledOnTouchOutside(false);
        // With the outside-touch setting above, this leaves the buttons and the key listener below
        // as the only ways out of the dialog.
        setCancelable(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back does not cancel the dialog here but exits the app, as the cancel button
                // does. Returning true consumes the key, and any other key is left to default
                // handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    AppManager.getInstance().appExit();
                    UserTreatyDialog.this.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void show() {
        super.show();
    }

    public void close(View view) {
        this.dismiss();
    }

    /**
     * Callback for the agree button, run before the dialog is dismissed.
     */
    public interface setOnClick {
        void onClick();
    }
}
