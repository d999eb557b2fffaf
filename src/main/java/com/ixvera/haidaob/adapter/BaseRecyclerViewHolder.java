package com.ixvera.haidaob.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of AFinalRecyclerViewAdapter; adapters find their views on itemView. */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
