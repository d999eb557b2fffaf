package com.ixvera.haidaob.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down list popup: inflates layoutRes, lets the subclass fill it in afterInitView, and
 * turns the arrow view up while showing. A tap outside or back closes it.
 */
public abstract class DropPopWindowT extends PopupWindow {
    private final View arrowView;

    public DropPopWindowT(Context context, int layoutRes, View arrowView) {
        super(LayoutInflater.from(context).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.arrowView = arrowView;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> {
            if (this.arrowView != null) {
                this.arrowView.animate().rotation(0).setDuration(200).start();
            }
        });
        afterInitView(getContentView());
    }

    /** Fills the inflated layout (called once, from the constructor). */
    public abstract void afterInitView(View popupView);

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (arrowView != null) {
            arrowView.animate().rotation(180).setDuration(200).start();
        }
    }
}
