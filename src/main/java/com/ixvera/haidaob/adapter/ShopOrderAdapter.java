/*
 * Renders orders into item_order_list rows. Each row has an order-number header, a line with the
 * item count and total, a button that opens ShopOrderDetailActivity for the order id, and one
 * item_order_product child per product in the order. The product children are rebuilt from scratch
 * inside the row's LinearLayout on every bind.
 */
package com.ixvera.haidaob.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.OrderTBean;
import com.ixvera.haidaob.ui.activity.ShopOrderDetailActivity;
import com.ixvera.haidaob.utils.CommonUtil;

public class ShopOrderAdapter extends AFinalRecyclerViewAdapter<OrderTBean> {
    public ShopOrderAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position)
    {
        TextView tvOrderId = holder.itemView.findViewById(R.id.tv_order_id);
        TextView tvInfo = holder.itemView.findViewById(R.id.tv_info);
        Button btnRight = holder.itemView.findViewById(R.id.btn_right);
        LinearLayout llytProductList = holder.itemView.findViewById(R.id.llyt_product_list);
        View viewTop = holder.itemView.findViewById(R.id.view_top);

        // Only the first row shows the top spacer. The else branch resets rows recycled from
        // position 0.
        if (position == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
        OrderTBean bean = getItem(position);
        tvOrderId.setText("订单编号："+bean.getOrderNo());
        // For goodsNum 3 and payMoney "59.00" the line reads "共计3件商品   合计：¥59.00", which means 3
        // items in all, total ¥59.00.
        tvInfo.setText("共计"+bean.getGoodsNum()+"件商品   合计：¥"+bean.getPayMoney());

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m_Activity, ShopOrderDetailActivity.class);
                // The detail screen receives only the order id, in the "id" extra.
                intent.putExtra("id", bean.getId());
                m_Activity.startActivity(intent);
            }
        });
        // The layout must be cleared first because a recycled row still holds the product views of
        // the order it showed before. Without this, products would pile up across binds.
        llytProductList.removeAllViews();
        // getList() must not be null. An empty list leaves the product area empty.
        for (int i = 0; i < bean.getList().size(); i++)
        {
            // Inflating with a null parent drops the layout_ attributes on the root of
            // item_order_product, so addView gives the child the LinearLayout's default
            // parameters.
            View viewProduct = LayoutInflater.from(m_Activity).inflate(R.layout.item_order_product, null);

            ImageView ivGoodsImage = viewProduct.findViewById(R.id.iv_mine_goods_image);
            TextView tvGoodsName = viewProduct.findViewById(R.id.tv_mine_goods_name);
            TextView tvSpecification = viewProduct.findViewById(R.id.tv_product_specification);
            TextView tvMoney = viewProduct.findViewById(R.id.tv_money);
            TextView tvNum = viewProduct.findViewById(R.id.tv_num);

            tvNum.setText("x" + bean.getList().get(i).getNum());
            // Each picture path goes through CommonUtil.getUrl before loading, with banner_default
            // as the placeholder.
            ImageUtils.getPic(CommonUtil.getUrl(bean.getList().get(i).getGoodsPicture()),  ivGoodsImage, m_Activity, R.mipmap.banner_default);
            tvGoodsName.setText(bean.getList().get(i).getGoodsName());
            tvSpecification.setText(bean.getList().get(i).getSkuName());
            tvMoney.setText(bean.getList().get(i).getPrice());

            llytProductList.addView(viewProduct);
        }
    }
}
