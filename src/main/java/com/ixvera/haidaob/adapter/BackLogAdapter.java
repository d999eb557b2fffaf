package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.BackLogBean;

/**
 * To-do rows: title, content and date. A row tap is an item click; the delete icon is the only
 * child click.
 */
public class BackLogAdapter extends AFinalRecyclerViewAdapter<BackLogBean> {
    public BackLogAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_back_log, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        BackLogBean bean = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(bean.getStartTime());
        // Positions are read at click time, so rows shifted by a delete report their new place.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos, getItem(pos));
            }
        });
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (mOnItemChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemChildClickListener.onItemChildClick(v, pos, getItem(pos));
            }
        });
    }
}
