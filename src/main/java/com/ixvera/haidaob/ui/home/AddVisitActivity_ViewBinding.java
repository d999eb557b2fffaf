/*
 * Binds the add-visit screen's views into the activity's fields and routes clicks on the shop row,
 * type row and submit button to the activity's onClick. The constructor looks up each view by id,
 * casts it and attaches a listener. unbind nulls the six fields and detaches the three listeners
 * so the views stop holding the activity. Unlike the follow-record binding, no divider view is
 * bound here.
 */
package com.ixvera.haidaob.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.haidaob.R;

public class AddVisitActivity_ViewBinding implements Unbinder {
    private AddVisitActivity target;

    /**
     * These keep the three clickable views so unbind can still reach them to clear their
     * listeners.
     */
    private View view7f090092;
    private View view7f090361;
    private View view7f09034f;

    public AddVisitActivity_ViewBinding(AddVisitActivity target) {
        // The window's decor view serves as the root, so the lookups cover the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public AddVisitActivity_ViewBinding(final AddVisitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the
        // field if an id is absent or the view has the wrong type. A layout mismatch shows up when
        // the screen opens.
        view = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTvShop' and method 'onClick'");
        target.mTvShop = Utils.castView(view, R.id.tv_shop, "field 'mTvShop'", SuperTextView.class);
        view7f09034f = view;
        // The three listeners all call the same target.onClick, which branches on the view id.
        // Debouncing drops a tap that repeats before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
        target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", SuperTextView.class);
        view7f090361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_subit, "field 'mBtnSubit' and method 'onClick'");
        target.mBtnSubit = Utils.castView(view, R.id.btn_subit, "field 'mBtnSubit'", Button.class);
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddVisitActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvShop = null;
        target.mEdtAddress = null;
        target.mTvType = null;
        target.mEdtContent = null;
        target.mRecyclerView = null;
        target.mBtnSubit = null;

        // Each listener captures the activity, so it is detached before the view reference is
        // dropped.
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f090361.setOnClickListener(null);
        view7f090361 = null;
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
    }
}
