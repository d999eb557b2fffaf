/*
 * Binds shop records into item_shop rows, filling in the name, contact and date, mapping the
 * purpose code to a customer-type label, and showing the top spacer only on the first row. Each
 * row has three taps: the whole row goes to the adapter's item-click listener, the check area
 * opens ShopInfoActivity with the shop id, and the contact number opens a bottom popup whose
 * confirm callback places a phone call. All listeners are set again on every bind, so a recycled
 * row always acts on the bean it was bound to last.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.ShopBean;
import com.ixvera.haidaob.pop.PopupWindowCommonBottomUtils;
import com.ixvera.haidaob.ui.activity.ShopInfoActivity;

public class ShopAdapter extends AFinalRecyclerViewAdapter<ShopBean> {
    public ShopAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_shop, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The views are looked up by id on every bind instead of being cached in the holder, so
        // each bind runs six findViewById searches.
        TextView tvShopName = holder.itemView.findViewById(R.id.tv_shop_name);
        TextView tvClientType = holder.itemView.findViewById(R.id.tv_client_type);
        TextView tvContact = holder.itemView.findViewById(R.id.tv_contact);
        TextView tvDate = holder.itemView.findViewById(R.id.tv_date);
        LinearLayout llytCheck = holder.itemView.findViewById(R.id.llyt_check);
        View viewTop = holder.itemView.findViewById(R.id.view_top);

        ShopBean bean = getItem(position);
        tvShopName.setText(bean.getShopName());
        // An empty purpose hides the type label. Otherwise the label is made visible and its text
        // comes from the code: for example, "1" gives the key-customer label.
        if (!TextUtils.isEmpty(bean.getPurpose()))
        {
            tvClientType.setVisibility(View.VISIBLE);

            // The codes "0" to "3" map, in order, to general, key, valid and invalid customer.
            switch (bean.getPurpose())
            {
                case "0":
                    tvClientType.setText("一般客户");
                    break;
                case "1":
                    tvClientType.setText("重点客户");
                    break;
                case "2":
                    tvClientType.setText("有效客户");
                    break;
                case "3":
                    tvClientType.setText("无效客户");
                    break;
            }
        }else
        {
            tvClientType.setVisibility(View.GONE);
        }
        tvContact.setText(bean.getMobile());
        tvDate.setText(bean.getCreateTime());
        // The position and bean are captured when the row is bound, so the listener reports the
        // item this bind showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, bean);
                }
            }
        });
        llytCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the shop id is passed to ShopInfoActivity, in the "id" extra.
                Intent intent = new Intent(m_Activity, ShopInfoActivity.class);
                intent.putExtra("id", bean.getId());
                m_Activity.startActivity(intent);
            }
        });

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // An empty mobile number opens no popup, so tapping the contact does nothing.
                if (!TextUtils.isEmpty(bean.getMobile()))
                {
                    PopupWindowCommonBottomUtils.getInstance().getCommonDialog(m_Activity, 4, bean.getMobile(), new PopupWindowCommonBottomUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doWork(int pos) {
                            // ACTION_CALL dials at once instead of opening the dialer, and Android
                            // allows that only with the CALL_PHONE permission granted. The pos
                            // argument from the popup is not used.
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                            phoneIntent.setData(Uri.parse("tel:" + bean.getMobile()));
                            m_Activity.startActivity(phoneIntent);
                        }

                        @Override
                        public void doBack() {

                        }
                    });
                }
            }
        });
        // Both branches are needed because holders are recycled. A view that once sat at position
        // 0 would otherwise keep its spacer visible further down the list.
        if (position == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
    }
}
