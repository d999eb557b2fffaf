/*
 * Shows a bottom dialog with two lists, where the left list holds the big types and the right list
 * holds the children of whichever big type is checked. The dialog can return one big type and one
 * of its children. One shared instance holds all the state: the big-type list, the child list, and
 * the selected big and small names and ids. getTypeDialog stores the caller's list and callback,
 * then runs setSmallData before it builds and shows the dialog, so the selections checked on entry
 * appear in the lists. Clicks flip the isChecked flags on the caller's own BigType and
 * ChildrenBean objects, so the choice is still there the next time the dialog opens. Confirm
 * passes the four strings to the callback only once a child has been picked.
 */
package com.ixvera.haidaob.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.BigType;
import com.ixvera.haidaob.utils.CommonUtil;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 选择类型
 */
public class PopupFollowTypeBottomUtils {

    /**
     * One shared instance serves every dialog; getTypeDialog sets the lists and the selected
     * names and ids below afresh from the list it is given.
     */
    private static PopupFollowTypeBottomUtils instance;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    TypeDialog dialog;
    /**
     * Adapter for the left list, which shows datas; the child-list click handler refreshes it
     * after changing the checked flags.
     */
    private SlimAdapter slimAdapter;
    /**
     * Adapter for the right list, which shows smallTypeBeans; a left-hand click refills that list
     * and then calls notifyDataSetChanged here.
     */
    private SlimAdapter slimAdapter2;
    private int type;
    /**
     * Replaced by the list passed to getTypeDialog. The dialog sets checked flags on these objects
     * in place.
     */
    private List<BigType> datas = new ArrayList<>(); //大类型
    /**
     * Always the same list object; it is only cleared and refilled, never reassigned.
     */
    private List<BigType.ChildrenBean> smallTypeBeans = new ArrayList<>(); //小类型
    private String bigName = "";
    private String bigId = "";
    private String smallName = "";
    private String smallId = "";


    /**
     * Lazily creates the single instance; synchronized so two threads cannot both see null and
     * create two.
     */
    public synchronized static PopupFollowTypeBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupFollowTypeBottomUtils();
        }
        return instance;
    }


    /**
     * 选择类型的弹窗
     */
    public void getTypeDialog(Context activity, List<BigType> datas, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.datas = datas;
        // Must run before the dialog is built so smallTypeBeans and the selected names already
        // match the incoming checked flags.
        setSmallData();
        dialog = new TypeDialog(this.activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Fills the right-hand list, and the selected names and ids, from the checked big type and its
     * checked child. If several are checked, the last one wins. If none is checked, the right-hand
     * list is empty and nothing is selected. A null datas throws.
     */
    private void setSmallData() {
        smallTypeBeans.clear();
        // Clears all four values first, so a selection from an earlier dialog cannot survive when
        // nothing is checked now.
        bigName = bigId = smallName = smallId = "";
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChecked()) {
                    smallTypeBeans.clear();
                    smallTypeBeans.addAll(datas.get(i).getChildren());
                    bigName = datas.get(i).getCategoryName();
                    bigId = datas.get(i).getId();
                }
            }
        }
        // Only a checked child of the chosen big type counts; for children A (unchecked) and B
        // (checked), smallName and smallId become B's.
        for (BigType.ChildrenBean child : smallTypeBeans) {
            if (child.isChecked()) {
                smallName = child.getCategoryName();
                smallId = child.getId();
            }
        }
    }

    /**
     * Bottom sheet whose views and adapters are created in onCreateView and whose buttons are
     * wired in setUiBeforShow.
     */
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
            //填充布局
            View inflate = View.inflate(mContext, R.layout.popu_follow_type_bottom, null);
            rlvLeft = inflate.findViewById(R.id.rlv_left);
            rlvRight = inflate.findViewById(R.id.rlv_Right);
            tvCancel = inflate.findViewById(R.id.tv_cancel);
            tvCertain = inflate.findViewById(R.id.tv_certain);
            rlvLeft.setLayoutManager(new LinearLayoutManager(mContext));
            rlvRight.setLayoutManager(new LinearLayoutManager(mContext));
            // Left list: tapping a big type makes it the only checked one and loads its children
            // into the right list.
            slimAdapter = SlimAdapter.create()
                    .register(R.layout.item_type_left_right, new SlimInjector<BigType>() {
                        @Override
                        public void onInject(BigType data, IViewInjector injector) {
                            injector.text(R.id.tv_type, data.getCategoryName())
                            .clicked(R.id.tv_type, new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                    // Tapping the big type that is already checked does nothing,
                                    // so its child selection is kept.
                                    if (data.isChecked()){
                                        return;
                                    }
                                    // Unchecks every big type before checking this one, so at most
                                    // one is checked after any tap.
                                    for (BigType bigType:datas){bigType.setChecked(false);}
                                    data.setChecked(true);
                                    slimAdapter.notifyDataSetChanged();
                                    bigName = data.getCategoryName();
                                    bigId = data.getId();
                                    // Only smallName is cleared; confirm tests smallName alone,
                                    // and a child tap sets smallName and smallId together, so the
                                    // old smallId cannot be sent.
                                    smallName = "";
                                    smallTypeBeans.clear();
                                    smallTypeBeans.addAll(data.getChildren());
                                    if (smallTypeBeans.size() > 0) {
                                        for (int i = 0; i < smallTypeBeans.size(); i++) {
                                            // Clears every child of the newly chosen type, so
                                            // reopening the type never shows an earlier child
                                            // choice.
                                            smallTypeBeans.get(i).setChecked(false);
                                        }
                                    }
                                   // slimAdapter2 is assigned later in onCreateView, but a click
                                   // can only arrive after the view is built, so it is set by
                                   // then.
                                   slimAdapter2.notifyDataSetChanged();
                               }
                           })
                            .with(R.id.tv_type, new IViewInjector.Action<TextView>() {
                                @Override
                                public void action(TextView view) {
                                    // Runs on each bind, so after notifyDataSetChanged only the
                                    // checked item keeps the highlight color.
                                    if (data.isChecked()){
                                        view.setTextColor(mContext.getResources().getColor(R.color.color_FA5C37));
                                    }else {view.setTextColor(mContext.getResources().getColor(R.color.color_333));}
                                }
                            });
                        }
                    })
                    .attachTo(rlvLeft);
            slimAdapter.updateData(datas).notifyDataSetChanged();
            // Right list: tapping a child makes it the only checked child and records its name and
            // id.
            slimAdapter2 = SlimAdapter.create()
                    .register(R.layout.item_type_left_right, new SlimInjector<BigType.ChildrenBean>() {
                        @Override
                        public void onInject(BigType.ChildrenBean data, IViewInjector injector) {
                            injector.text(R.id.tv_type, data.getCategoryName())
                            .clicked(R.id.tv_type, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the checked child again returns early and leaves the
                                    // selection unchanged.
                                    if (data.isChecked()){
                                        return;
                                    }
                                    for (BigType.ChildrenBean bean:smallTypeBeans){bean.setChecked(false);}
                                    data.setChecked(true);
                                    slimAdapter2.notifyDataSetChanged();
                                    smallName = data.getCategoryName();
                                    smallId = data.getId();
                                }
                            })
                            .with(R.id.tv_type, new IViewInjector.Action<TextView>() {
                                @Override
                                public void action(TextView view) {
                                    if (data.isChecked()){
                                        view.setTextColor(mContext.getResources().getColor(R.color.color_FA5C37));
                                    }else {view.setTextColor(mContext.getResources().getColor(R.color.color_333));}
                                }
                            });
                        }
                    })
                    .attachTo(rlvRight);
            slimAdapter2.updateData(smallTypeBeans).notifyDataSetChanged();
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Confirm hands all four values to the callback and then closes the dialog; cancel
            // closes it and keeps whatever checked flags were set.
            tvCertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A child must be chosen. bigName and bigId come from the type checked when
                    // the dialog opened or from a left-hand click.
                    if (TextUtils.isEmpty(smallName)){
                        CommonUtil.showToast(mContext,"请选择下级类型");
                        return;
                    }
                    callBack.doWork(bigName,bigId,smallName,smallId);
                    dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * doWork gets the big type's name and id followed by the child's name and id.
     */
    public interface PopupYearWindowCallBack {

        void doWork(String bigName,String bigId,String smallName,String smallId);

        void doBack();
    }



}
