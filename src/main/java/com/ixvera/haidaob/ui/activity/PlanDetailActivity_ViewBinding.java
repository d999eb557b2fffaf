/*
 * Connects PlanDetailActivity to its layout: it looks up the save text, the content field and the
 * change button in a source view, stores them in the activity's fields, and sends clicks on the
 * save text and the button to the activity's single onClick. unbind undoes this once, clearing the
 * fields and then the click listeners.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.haidaob.R;

public class PlanDetailActivity_ViewBinding implements Unbinder {
    private PlanDetailActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View view7f0a05b8;
    private View view7f0a04a1;

    public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
        // With no source given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PlanDetailActivity_ViewBinding(final PlanDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.right_save, "field 'mRightSave' and method 'onClick'");
        target.mRightSave = Utils.castView(view, R.id.right_save, "field 'mRightSave'", TextView.class);
        view7f0a05b8 = view;
        // Both clicks go to the same target.onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onClick'");
        target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", Button.class);
        view7f0a04a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlanDetailActivity target = this.target;
        // A second unbind call fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRightSave = null;
        target.mEdtContent = null;
        target.mBtnChange = null;

        view7f0a05b8.setOnClickListener(null);
        view7f0a05b8 = null;
        view7f0a04a1.setOnClickListener(null);
        view7f0a04a1 = null;
    }
}
