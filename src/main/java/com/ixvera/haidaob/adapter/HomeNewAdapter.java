/*
 * Lists follow records for the home screen. The static bindRow fills a shared record row layout
 * and wires the tap to a given detail screen, and HomeOldAdapter reuses it with another target.
 * typeName turns the follow category code into a label that is hidden when empty.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.HomeTBean;
import com.ixvera.haidaob.ui.home.FollowDetailActivity;

/**
 * Follow records; a row opens the shop's follow records (FollowDetailActivity).
 */
public class HomeNewAdapter extends AFinalRecyclerViewAdapter<HomeTBean> {
    public HomeNewAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_home_record, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The detail screen is passed in, so this adapter opens follow details.
        bindRow(m_Activity, holder.itemView, getItem(position), FollowDetailActivity.class);
    }

    /**
     * Fills a record row (also for HomeOldAdapter); a tap opens detail with "id" = the shop id and
     * "bean" = the record.
     */
    static void bindRow(final Activity activity, View itemView, final HomeTBean bean, final Class<?> detail) {
        TextView tvShopName = itemView.findViewById(R.id.tv_shop_name);
        TextView tvType = itemView.findViewById(R.id.tv_type);
        TextView tvAddress = itemView.findViewById(R.id.tv_address);
        TextView tvTime = itemView.findViewById(R.id.tv_time);
        tvShopName.setText(bean.getShopName());
        String type = typeName(bean.getFollowCategory());
        tvType.setText(type);
        // An empty label, from a null or unknown code, is hidden so no blank tag is shown.
        tvType.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        tvAddress.setText(bean.getShopAddress());
        tvTime.setText(bean.getCreateTime());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, detail);
                // The detail screen gets the shop id under "id" and the whole record under "bean".
                intent.putExtra("id", bean.getShopId());
                intent.putExtra("bean", bean);
                activity.startActivity(intent);
            }
        });
    }

    private static String typeName(String code) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (code == null) {
            return "";
        }
        // Only the codes "0" to "3" have labels; any other code gives "".
        switch (code) {
            case "0":
                return "一般客户";
            case "1":
                return "重点客户";
            case "2":
                return "有效客户";
            case "3":
                return "无效客户";
            default:
                return "";
        }
    }
}
