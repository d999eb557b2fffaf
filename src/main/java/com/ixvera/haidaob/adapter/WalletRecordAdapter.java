/*
 * Lists withdrawal records as item_record rows showing the amount, the review status and the
 * creation time. The status code sets both the label and its color, so approved records stand out
 * from pending and rejected ones.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.WalletRecordBean;

public class WalletRecordAdapter extends AFinalRecyclerViewAdapter<WalletRecordBean> {
    public WalletRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_record, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvStatus = holder.itemView.findViewById(R.id.tv_status);
        TextView tvDate = holder.itemView.findViewById(R.id.tv_date);

        WalletRecordBean bean = getItem(position);

        // A full-width yuan sign goes in front of the amount, so "100" shows as "￥100".
        tvPrice.setText("￥"+bean.getMoney());
        // "0" (pending review) and "1" (rejected) share color_1b1b1b, while "2" (approved) uses
        // color_FA5C37. Status must be one of these string codes.
        switch (bean.getStatus())
        {
            case "0":
                tvStatus.setText("待审核");
                tvStatus.setTextColor(m_Activity.getResources().getColor(R.color.color_1b1b1b));
                break;
            case "1":
                tvStatus.setText("审核未通过");
                tvStatus.setTextColor(m_Activity.getResources().getColor(R.color.color_1b1b1b));
                break;
            case "2":
                tvStatus.setText("审核已通过");
                tvStatus.setTextColor(m_Activity.getResources().getColor(R.color.color_FA5C37));
                break;
        }
        // The creation time is shown exactly as the bean supplies it.
        tvDate.setText(bean.getCreateTime());
    }
}
