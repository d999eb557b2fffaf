/*
 * Shows a rounded dialog with a single confirm button that outside taps cannot close.
 * getCommonDialog saves the context and callback on the shared instance, then builds and shows a
 * new CustomCommonDialog. Pressing the button calls the saved callback's doWork and then closes
 * the dialog.
 */
package com.ixvera.haidaob.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.ixvera.haidaob.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuWithdrawDialogUtils {
    CustomCommonDialog dialog;
    private static PopuWithdrawDialogUtils instance;
    private int type;
    private Context activity;
    private PopuCommondDialogCallBack callBack;

    //单例模式
    public static synchronized PopuWithdrawDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuWithdrawDialogUtils();
        }
        return instance;
    }


    public void getCommonDialog(Context activity,  PopuCommondDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomCommonDialog(this.activity);
        // Width is 0.7 of the screen width.
        dialog.widthScale(0.7f);
        dialog.show();

        // Outside taps are ignored, so the button is the on-screen way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        Button btnCertain;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.withdraw_dialog, null);
            // White background with 8 dp rounded corners.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(8)));
            btnCertain = inflate.findViewById(R.id.btn_certain);

            return inflate;
        }


        @Override
        public void setUiBeforShow() {

            // callBack is read at click time, so the handler uses whatever the latest
            // getCommonDialog call stored on the shared instance.
            btnCertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork();
                    dismiss();
                }
            });

        }
    }


    public interface PopuCommondDialogCallBack {
        void doWork();
        void doBack();
    }
}
