/*
 * Generic RecyclerView adapter that owns the row list and the change notifications. Subclasses
 * supply holder creation and binding through two abstract hooks, which onCreateViewHolder and
 * onBindViewHolder simply forward to. Callers change rows through refreshList, appendToList and
 * deleteItem, each sending the matching notify call. Listeners are only stored here; subclasses
 * decide when to fire them.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: keeps its own copy of the rows; subclasses create and bind the holders.
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Activity m_Activity;
    protected LayoutInflater m_Inflater;
    /**
     * Rows are copied into this list, so later changes to a caller's list do not reach the
     * adapter.
     */
    protected List<T> m_List = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemChildClickListener<T> mOnItemChildClickListener;

    public AFinalRecyclerViewAdapter(Activity activity) {
        m_Activity = activity;
        m_Inflater = LayoutInflater.from(activity);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return m_List.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return m_List.get(position);
    }

    public List<T> getList() {
        // Returns the live list; anyone who edits it directly must notify the adapter.
        return m_List;
    }

    /** Replaces all rows. */
    public void refreshList(List<T> list) {
        m_List.clear();
        // A null list empties the adapter.
        if (list != null) {
            m_List.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends rows after the current ones. */
    public void appendToList(List<T> list) {
        // Null or empty input changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The first new row's position: 10 existing rows plus 5 new ones announce inserts at
        // positions 10 to 14.
        int start = m_List.size();
        m_List.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Removes one row; the rows after it are bound again with their new positions. */
    public void deleteItem(int position) {
        // An invalid position throws here, before any notification.
        m_List.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows that moved up: with 5 rows, deleting position 1 leaves 4, so positions
        // 1 to 3 (count 3) are rebound.
        notifyItemRangeChanged(position, m_List.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        mOnItemChildClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);

        void onItemLongClick(View view, int position, T data);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, int position, T data);
    }
}
