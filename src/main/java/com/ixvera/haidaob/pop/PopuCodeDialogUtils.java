/*
 * Shows a centered, rounded dialog holding a square image loaded from a URL. getInstance returns
 * one shared object. getCommonDialog stores the context, URL and callback in that object's fields,
 * then builds and shows a new CustomCommonDialog. The inner dialog reads the stored URL when it
 * builds its view, so the fields must be set before show. Each call replaces the previous dialog
 * reference.
 */
package com.ixvera.haidaob.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.utils.CommonUtil;
import com.ixvera.haidaob.utils.DensityUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuCodeDialogUtils {
    CustomCommonDialog dialog;
    private static PopuCodeDialogUtils instance;
    private int type;
    private Context activity;
    private PopuCommondDialogCallBack callBack;
    private String url;

    //单例模式
    public static synchronized PopuCodeDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuCodeDialogUtils();
        }
        return instance;
    }


    public void getCommonDialog(Context activity, String url, PopuCommondDialogCallBack callBack) {
        this.url = url;
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomCommonDialog(this.activity);
        // The dialog width uses the same 0.6 screen-width ratio as the image side set in
        // onCreateView.
        dialog.widthScale(0.6f);
        dialog.show();

        // Tapping outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {

        ImageView ivCode;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.code_dialog, null);
            // White background with 8 dp rounded corners.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(8)));
            ivCode = inflate.findViewById(R.id.iv_code);
            DensityUtils  densityUtils =new DensityUtils(mContext);
            ViewGroup.LayoutParams layoutParams = ivCode.getLayoutParams();
            // The side is 0.6 of the screen width, truncated to int; for example, a 1080 px wide
            // screen gives a 648 x 648 image view.
            layoutParams.width = (int) (densityUtils.getScreenWidth() * 0.6f);
            layoutParams.height = (int) (densityUtils.getScreenWidth() * 0.6f);
            ivCode.setLayoutParams(layoutParams);

            // The stored url goes through CommonUtil.getUrl before ImageUtils loads it into the
            // image view.
            ImageUtils.getPic(CommonUtil.getUrl(url), ivCode, mContext);

            return inflate;
        }


        @Override
        public void setUiBeforShow() {

        }
    }



    /**
     * Two-action callback that getCommonDialog keeps on the shared instance.
     */
    public interface PopuCommondDialogCallBack {
        void doWork();
        void doBack();
    }
}
