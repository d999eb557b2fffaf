/*
 * Shows a bottom action sheet from fixed option lists, where each list is picked by a type code or
 * by the method that is called. When an option is tapped, the sheet is dismissed and the tapped
 * position is passed to the stored callback. One shared instance keeps the last context and
 * callback, and every show call overwrites them. The click listener reads callBack when the tap
 * happens, not when the sheet is shown.
 */
package com.ixvera.haidaob.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ixvera.haidaob.R;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

public class PopupWindowCommonBottomUtils {

    private static PopupWindowCommonBottomUtils instance;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    private int type;

    public synchronized static PopupWindowCommonBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupWindowCommonBottomUtils();
        }
        return instance;
    }


    /**
     * type 1 offers three items, 2 and 3 offer two each, and 4 offers one item built from
     * phoneNumber; any other type shows no sheet. For example, type 2 gives positions 0 and 1.
     */
    public void getCommonDialog(Context activity, int type, String phoneNumber,PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.type = type;
        this.callBack = callBack;
        if (type == 1) {
            final String[] stringItems = {"单身", "恋爱中", "已婚"};
            showDialog(stringItems);
        } else if (type == 2) {
            final String[] stringItems = {"男", "女"};
            showDialog(stringItems);
        } else if (type == 3) {
            final String[] stringItems = {"拍照上传", "相册选择"};
            showDialog(stringItems);
        }else if (type == 4) {
            final String[] stringItems = {"拨打  "+phoneNumber };
            showDialog(stringItems);
        }
    }
    /**
     * Shows only the single call item; unlike the four-argument form it leaves type unchanged.
     */
    public void getCommonDialog(Context activity, String phoneNumber,PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        final String[] stringItems = {"拨打  "+phoneNumber };
        showDialog(stringItems);
    }
    /**
     * Single-item sheet, so only position 0 can reach the callback.
     */
    public void getReportDialog(Context activity,PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        final String[] stringItems = {"举报" };
            showReportDialog(stringItems);
    }
    private void showReportDialog(String[] stringItems) {
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
        // The second isTitleShow call wins, so the title is hidden; the int overload of cancelText
        // takes the cancel color and the String overload takes its label.
        dialog.isTitleShow(true).isTitleShow(false)
                .itemTextColor(activity.getResources().getColor(R.color.color_EC5413))
                .itemTextSize(15)
                .cancelText(activity.getResources().getColor(R.color.color_666))
                .cancelText("取消")
                .cancelTextSize(15)
                .widthScale(0.9f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the callback can open another sheet without
                // this one still on screen.
                dialog.dismiss();
                // Only positions 0 to 2 are passed on; no list here has more than three items.
                switch (position) {
                    case 0:
                        callBack.doWork(0);
                        break;
                    case 1:
                        callBack.doWork(1);
                        break;
                    case 2:
                        callBack.doWork(2);
                        break;
                }
            }
        });
    }
    /**
     * Same styling and click handling as showReportDialog, used for the lists picked in
     * getCommonDialog.
     */
    private void showDialog(String[] stringItems) {
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
        dialog.isTitleShow(true).isTitleShow(false)
                .itemTextColor(activity.getResources().getColor(R.color.color_EC5413))
                .itemTextSize(15)
                .cancelText(activity.getResources().getColor(R.color.color_666))
                .cancelText("取消")
                .cancelTextSize(15)
                .widthScale(0.9f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        callBack.doWork(0);
                        break;
                    case 1:
                        callBack.doWork(1);
                        break;
                    case 2:
                        callBack.doWork(2);
                        break;
                }
            }
        });
    }



    public interface PopupYearWindowCallBack {
        /**
         * position is the zero-based index of the tapped item in the list that was shown.
         */
        void doWork(int position);

        void doBack();
    }

}
