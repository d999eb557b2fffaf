/*
 * Single callback that hands a long-pressed RecyclerView item's holder, position and pressed view
 * to the caller.
 */
package com.ixvera.haidaob.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {

    //RecyclerView item长按事件监听接口
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View view);
}
