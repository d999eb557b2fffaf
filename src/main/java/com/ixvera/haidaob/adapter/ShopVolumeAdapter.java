/*
 * Shows product sales-volume rows from item_shop_volume: goods name, price, sold count and a
 * picture, with a spacer above the first row only. No click handling is set up here.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.ShopVolumeBean;
import com.ixvera.haidaob.utils.CommonUtil;

public class ShopVolumeAdapter extends AFinalRecyclerViewAdapter<ShopVolumeBean> {

    public ShopVolumeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_shop_volume, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvSales = holder.itemView.findViewById(R.id.tv_sales);
        ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
        View viewTop = holder.itemView.findViewById(R.id.view_top);

        ShopVolumeBean bean = getItem(position);
        tvName.setText(bean.getGoodsName());
        // The price is used as it comes, with only a ¥ in front, so "12.5" shows as "¥12.5".
        tvPrice.setText("¥"+bean.getPrice());
        tvSales.setText(bean.getNum());
        // The image path is resolved through CommonUtil.getUrl, and banner_default is the
        // placeholder.
        ImageUtils.getPic(CommonUtil.getUrl(bean.getGoodsPicture()), ivImg, m_Activity, R.mipmap.banner_default);
        // Every other position sets the spacer to GONE so that recycled rows lose it.
        if (position == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
    }
}
