/*
 * Lists visit records on the same row layout and binding as HomeNewAdapter. The only difference is
 * that a tap opens VisitDetailActivity.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.HomeTBean;
import com.ixvera.haidaob.ui.home.VisitDetailActivity;

/**
 * Visit records; a row opens the shop's visit records (VisitDetailActivity).
 */
public class HomeOldAdapter extends AFinalRecyclerViewAdapter<HomeTBean> {
    public HomeOldAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_home_record, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Uses the shared binder, so label, text and extras match follow rows; the only change is
        // the detail screen.
        HomeNewAdapter.bindRow(m_Activity, holder.itemView, getItem(position), VisitDetailActivity.class);
    }
}
