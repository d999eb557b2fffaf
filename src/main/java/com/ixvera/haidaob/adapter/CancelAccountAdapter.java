/*
 * Shows the account-cancellation reasons as a list of rows, each with a name and a checked or
 * unchecked icon. Rows are inflated from the item layout, bound through ButterKnife in the holder,
 * and filled from the item at their position. A tap on the row goes to the base adapter's item
 * click listener with the position and the item, which leaves any change of selection to that
 * listener.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.CancelAccountBean;

public class CancelAccountAdapter extends AFinalRecyclerViewAdapter<CancelAccountBean.ListBean> {
    public CancelAccountAdapter(Activity context) {
        super(context);
    }

    @Override
    protected CancelAccountViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false keeps the inflated row out of the parent, so the RecyclerView attaches it
        // itself while the row still gets the parent's layout params.
        return new CancelAccountViewHolder(m_Inflater.inflate(R.layout.item_cancel_account, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        ((CancelAccountViewHolder) viewHolder).setContent(getItem(position), position);
    }


    protected class CancelAccountViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public CancelAccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both branches set the icon, because a recycled holder would otherwise keep the icon of
         * the item it showed before.
         */
        private void setContent(CancelAccountBean.ListBean data, int position) {
            tvName.setText(data.getName());
            if (data.isCheck()) {
                ivCheck.setImageResource(R.mipmap.ic_check);
            } else {
                ivCheck.setImageResource(R.mipmap.ic_check_no);
            }
            // A new listener is set on every bind, so the click always reports the current
            // position and item, not those of an earlier bind.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, position, data);
                    }
                }
            });
        }
    }
}
