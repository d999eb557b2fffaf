/*
 * Shows a confirm/cancel dialog whose texts, colors and button actions depend on an integer type
 * code. getCommonDialog stores the context, type and callback in fields of the shared instance,
 * then creates and shows a new CustomCommonDialog. Its onCreateView fills the title, optional hint
 * line and button styling for the type. setUiBeforShow wires the two buttons to the callback's
 * doWork and doBack. Both read the fields when they run, so a later getCommonDialog call changes
 * what an already open dialog's buttons do.
 */
package com.ixvera.haidaob.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixvera.haidaob.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuCommonDialogUtils {
    CustomCommonDialog dialog;
    private static PopuCommonDialogUtils instance;
    /**
     * Type code from the latest getCommonDialog call; it is read both when the view is built and
     * again at click time.
     */
    private int type;
    private Context activity;
    private PopuCommondDialogCallBack callBack;

    //单例模式
    public static synchronized PopuCommonDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuCommonDialogUtils();
        }
        return instance;
    }


    public void getCommonDialog(Context activity, int type, PopuCommondDialogCallBack callBack) {
        this.type = type;
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomCommonDialog(this.activity);
        // Width is 0.7 of the screen width.
        dialog.widthScale(0.7f);
        dialog.show();

        // Taps outside the dialog do not close it, so the buttons are the on-screen way to leave.
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Certain;
        TextView tv_Title;
        TextView tv_Cancel;
        TextView tv_TiShi;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.common_dialog, null);
            // White background with a 5 dp corner radius.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Certain = inflate.findViewById(R.id.tv_certain);
            tv_Title = inflate.findViewById(R.id.tv_dialog_title);
            tv_Cancel = inflate.findViewById(R.id.tv_cancel);
            tv_TiShi = inflate.findViewById(R.id.tv_dialog_hint);
            // Each listed code sets the title, and some also show the hint line and rename or
            // recolor the buttons. Any other code, such as 0 or 14 to 19, leaves the layout's own
            // texts untouched.
            if (type == 1) {
                tv_Title.setText("是否确定清理缓存？");
            } else if (type == 2) {
                tv_Title.setText("是否确定退出登录？");
            } else if (type == 3) {
                tv_Title.setText("是否要拨打电话？");
                // The hint line is made visible only by the types that call this; the rest keep
                // the layout's own visibility.
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("");
            } else if (type == 4) {
                tv_Title.setText("确认取消餐盘吗？");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("如果确认请将餐盘归还原处");
                // Type 4 colors confirm with color_333 and cancel with color_999.
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_999));
            } else if (type == 5) {
                tv_Title.setText("确定清空搜索历史?");
            } else if (type == 6) {
                tv_Title.setText("您还没有绑定支付宝和微信账号，是否去绑定");
            } else if (type == 7) {
                // Type 7 relabels confirm as continuing to take orders and cancel as knocking off.
                // The click handlers below treat its two buttons differently from every other
                // type.
                tv_Title.setText("是否确定要收工");
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setText("继续听单");
                tv_Cancel.setText("收工");
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 8) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您的账号已在其他设备登录？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                // Type 8 hides cancel, leaving confirm, which calls doWork, as the only button.
                tv_Cancel.setVisibility(View.GONE);
            } else if (type == 9) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("确定要举报该条动态吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 10) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您的入驻申请已被拒绝，拒绝原因：");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 11) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在老板队列中，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 12) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在座位上，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                // Types 12, 13 and 20 color the cancel text with R.color.black rather than
                // color_333.
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (type == 13) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在队列中，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (type == 20) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("是否查看小跟班说明？");
                // Type 20 renames confirm to viewing the explanation and cancel to applying
                // directly, so doWork and doBack map to those two choices.
                tv_Certain.setText("查看说明");
                tv_Cancel.setText("直接申请");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (type == 21) {
                // Types 21 to 26 set only the title and keep the default buttons.
                tv_Title.setText("确认取消订单吗？");
            } else if (type == 22) {
                tv_Title.setText("确认删除订单吗？");
            } else if (type == 23) {
                tv_Title.setText("确认收货吗？");
            } else if (type == 24) {
                tv_Title.setText("请先绑定提现账号");
            } else if (type == 25) {
                tv_Title.setText("确认取消售后吗？");
            } else if (type == 26) {
                tv_Title.setText("确认要删除吗？");
            }
            return inflate;
        }


        @Override
        public void setUiBeforShow() {
            // For type 7, confirm only closes the dialog. For every other type it calls doWork
            // first, then dismiss.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 7) {
                        dismiss();
                    } else {
                        callBack.doWork();
                        dismiss();
                    }

                }
            });
            // For type 7, cancel calls doWork and does not dismiss, so the dialog stays open.
            // Other types call doBack, then dismiss.
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 7) {
                        callBack.doWork();
                    } else {
                        callBack.doBack();
                        dismiss();
                    }
                }
            });
        }
    }


    /**
     * doWork runs from confirm, or from cancel in type 7. doBack runs from cancel in every other
     * type.
     */
    public interface PopuCommondDialogCallBack {
        void doWork();
        void doBack();
    }
}
