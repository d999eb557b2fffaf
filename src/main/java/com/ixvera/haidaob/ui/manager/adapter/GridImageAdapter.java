/*
 * Shows a grid for a photo list the caller owns and edits. getItemCount adds one extra cell while
 * the list is shorter than selectMax. onBindViewHolder draws that extra last cell as the add
 * button, which calls onAddPicClickListener. Every other cell loads its picture through
 * MyApplication.selectPhotoShow and Glide. A delete tap removes the picture from the shared list
 * and redraws the grid; a cell tap goes to the optional OnItemClickListener.
 */
package com.ixvera.haidaob.ui.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the add-record forms: one cell per picked picture (tap to preview, delete control
 * to remove it), then an add cell while fewer than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /** The caller's list itself: a delete here removes the item from the caller's selection. */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Highest number of pictures; the add cell disappears once the list reaches it.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    /**
     * Called when the add cell is tapped, so the caller can open its picker and refill the list.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the list but does not notify, so the caller calls notifyDataSetChanged when needed.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with selectMax 9 gives 4 cells, the last one being the add cell; 9
        // pictures gives 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the add cell has position list.size(), and it exists only while the list is shorter
        // than selectMax.
        if (position == list.size()) {
            // The add cell
            Glide.with(mContext).clear(holder.mImg);
            // Holders are recycled between picture cells and the add cell, so each branch sets its
            // own scale type, delete visibility and click listener.
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            holder.mDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        // Sets CENTER_CROP again because this holder may last have shown the centred add icon.
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(MyApplication.selectPhotoShow(mContext, list.get(position))).into(holder.mImg);
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mDel.setOnClickListener(v -> {
            // The position is read at tap time because earlier deletions shift positions after
            // binding. NO_POSITION or a position past the end removes nothing.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // Redraws the whole grid so later cells move up and the add cell comes back once
                // the count drops below selectMax.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds the picture view and its delete control from item_grid_image.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_image);
            mDel = view.findViewById(R.id.iv_del);
        }
    }
}
