/*
 * Shows a bottom sheet that lists TypeStringBean names and lets the user pick one and confirm it.
 * getTypeDialog keeps the caller's list itself rather than a copy, seeds the pick from the checked
 * item, and shows a new TypeDialog. Tapping a row clears every item's check flag, checks the
 * tapped one, refreshes the list and records its name and id. Confirm passes the recorded name and
 * id to the callback and closes; with no pick it only shows a prompt. Because check flags are
 * written into the caller's beans, the choice remains in that list after the dialog closes.
 */
package com.ixvera.haidaob.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.TypeStringBean;
import com.ixvera.haidaob.utils.CommonUtil;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 类型选择底部弹窗
 */
public class PopupFollow2TypeBottomUtils {
    TypeDialog dialog;
    private static PopupFollow2TypeBottomUtils instance;
    private Context activity;
    private int type;
    private PopupYearWindowCallBack callBack;
    /**
     * The initial empty list is replaced by the caller's list on each getTypeDialog call.
     */
    private List<TypeStringBean> datas = new ArrayList<>();
    /**
     * Adapter of the current dialog; it is rebuilt each time a TypeDialog creates its view, and
     * the row click handler uses it to refresh.
     */
    private SlimAdapter slimAdapter;
    /**
     * Picked name and id, where an empty name means nothing is picked. getTypeDialog sets them
     * from the item checked in the list it is given, so no pick carries into another dialog.
     */
    private String pickedName = "";
    private String pickedId = "";

    //单例模式
    public static synchronized PopupFollow2TypeBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupFollow2TypeBottomUtils();
        }
        return instance;
    }


    public void getTypeDialog(Context activity, List<TypeStringBean> datas, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.datas = datas;
        pickedName = "";
        pickedId = "";
        // If several beans are checked, the last one wins. If none is checked, the pick stays
        // empty and confirm will refuse to proceed.
        for (TypeStringBean bean : datas) {
            if (bean.isCheck()) {
                pickedName = bean.getName();
                pickedId = bean.getId();
            }
        }
        dialog = new TypeDialog(this.activity);
        dialog.show();

        // Tapping outside closes the sheet without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
    }


    class TypeDialog extends BottomBaseDialog<TypeDialog> {

        RecyclerView rlvLeft;
        RecyclerView rlvRight;
        TextView tvCancel;
        TextView tvCertain;

        public TypeDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_follow2_type_bottom, null);
            rlvLeft = inflate.findViewById(R.id.rlv_left);
            tvCancel = inflate.findViewById(R.id.tv_cancel);
            tvCertain = inflate.findViewById(R.id.tv_certain);
            rlvLeft.setLayoutManager(new LinearLayoutManager(mContext));
            slimAdapter = SlimAdapter.create()
                    .register(R.layout.item_type_mid, new SlimInjector<TypeStringBean>() {
                        @Override
                        public void onInject(TypeStringBean data, IViewInjector injector) {
                            injector.text(R.id.tv_type, data.getName());
                            injector.clicked(R.id.tv_type, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the row that is already checked returns early and
                                    // skips a refresh.
                                    if (data.isCheck()) {
                                        return;
                                    }
                                    // Every flag is cleared first so that exactly one bean is
                                    // checked afterwards.
                                    for (Iterator<TypeStringBean> iterator = datas.iterator(); iterator.hasNext(); ) {
                                        TypeStringBean bean = iterator.next();
                                        bean.setCheck(false);
                                    }
                                    data.setCheck(true);
                                    // The refresh makes every visible row rerun the color action
                                    // below.
                                    slimAdapter.notifyDataSetChanged();
                                    pickedName = data.getName();
                                    pickedId = data.getId();
                                }
                            });
                            injector.with(R.id.tv_type, new IViewInjector.Action<TextView>() {
                                @Override
                                public void action(TextView view) {
                                    // The checked row gets color_FA5C37 and the others get
                                    // color_333. Rows are recycled, so both branches must set a
                                    // color.
                                    if (data.isCheck()) {
                                        view.setTextColor(mContext.getResources().getColor(R.color.color_FA5C37));
                                    } else {
                                        view.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                    }
                                }
                            });
                        }
                    })
                    .attachTo(rlvLeft);
            // Binds the list passed to getTypeDialog.
            slimAdapter.updateData(datas).notifyDataSetChanged();
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tvCertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name counts as no pick. For example, a list with no checked bean
                    // and no tap, or a bean whose name is empty, shows the prompt and keeps the
                    // sheet open.
                    if (TextUtils.isEmpty(pickedName)) {
                        CommonUtil.showToast(mContext, "请选择类型");
                        return;
                    }
                    callBack.doWork(pickedName, pickedId);
                    dismiss();

                }
            });
            // Cancel closes without calling the callback, but check flags changed by taps stay in
            // the beans.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }


    /**
     * doWork receives the picked name and id when confirm succeeds.
     */
    public interface PopupYearWindowCallBack {
        void doWork(String name, String id);
        void doBack();
    }
}
