/*
 * Shows the details of one shop order. initData reads the order id from the launching intent,
 * sizes the top spacer to the status bar and starts getDetail. getDetail shows a loading dialog
 * and sends a GET request for that id. Its success callback fills the status, receiver, payment
 * and money views from the returned JSON, then passes the same data to setDetailProduct, which
 * rebuilds the goods rows. Each callback dismisses the loading dialog, and the error paths only
 * show a toast.
 */
package com.ixvera.haidaob.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.ProductBean;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.utils.CommonUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：订单详情
 */
public class ShopOrderDetailActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.right_title)
    TextView mRightTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.llyt_product_list)
    LinearLayout mLlytProductList;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_pay_type)
    TextView mTvOrderPayType;
    @BindView(R.id.tv_product_cost)
    TextView mTvProductCost;
    @BindView(R.id.tv_order_coupon)
    TextView mTvOrderCoupon;
    @BindView(R.id.tv_order_transport)
    TextView mTvOrderTransport;
    @BindView(R.id.tv_payable_money)
    TextView mTvPayableMoney;

    /**
     * Set by initData from the intent's "id" extra and sent as the "id" request parameter, so
     * getDetail must run after that assignment.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("id");
        // Makes the spacer view as tall as the status bar, so the content below it starts beneath
        // the status bar.
        mViewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // The status bar style is applied 100 ms later through a Handler on the current thread's
        // looper, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatusBar(false);
            }
        }, 100);
        // Called last so that orderId is already set when the request is built.
        getDetail();

    }

    private void getDetail() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_ORDER_DETAIL)
                .addParam("id", orderId)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                // Each of the three callbacks closes the loading dialog that getDetail opened
                // before the request.
                StyledDialogUtils.getInstance().dismissLoading();
                //1：待付款 2：待发货 3：待收货 4：待评价 5：交易完成
                String orderStatus = JSONUtils.getNoteJson(data, "orderStatus");
                // Codes "1" to "5" select the labels listed in the comment above, and any other
                // value leaves mTvStatus unchanged.
                switch (orderStatus) {
                    case "1":
                        mTvStatus.setText("待付款");
                        break;
                    case "2":
                        mTvStatus.setText("待发货");
                        break;
                    case "3":
                        mTvStatus.setText("待收货");
                        break;
                    case "4":
                        mTvStatus.setText("待评价");
                        break;
                    case "5":
                        mTvStatus.setText("交易完成");
                        break;
                }
                mTvName.setText(JSONUtils.getNoteJson(data, "receiverName"));
                mTvPhone.setText(JSONUtils.getNoteJson(data, "receiverMobile"));
                mTvAddress.setText(JSONUtils.getNoteJson(data, "addressDetail"));
                mTvOrderNo.setText(JSONUtils.getNoteJson(data, "orderNo"));
                mTvOrderTime.setText(JSONUtils.getNoteJson(data, "orderTime"));
                String paymentType = JSONUtils.getNoteJson(data, "paymentType");
                // Codes "0" to "4" each select one of five fixed labels, and any other code leaves
                // mTvOrderPayType unchanged.
                switch (paymentType) {
                    case "0":
                        mTvOrderPayType.setText("未支付");
                        break;
                    case "1":
                        mTvOrderPayType.setText("积分");
                        break;
                    case "2":
                        mTvOrderPayType.setText("支付宝");
                        break;
                    case "3":
                        mTvOrderPayType.setText("微信");
                        break;
                    case "4":
                        mTvOrderPayType.setText("货到付款");
                        break;
                }
                // Amounts are shown exactly as returned, with only a prefix added, so a goodsMoney
                // of "99.00" displays as "¥99.00".
                mTvProductCost.setText("¥" + JSONUtils.getNoteJson(data, "goodsMoney"));
                String couponMoney = JSONUtils.getNoteJson(data, "couponMoney");
                // An empty coupon value leaves the coupon view unchanged, and "5" is shown as
                // "-¥5".
                if (!TextUtils.isEmpty(couponMoney)) {
                    mTvOrderCoupon.setText("-¥" + couponMoney);
                }
                String shippingMoney = JSONUtils.getNoteJson(data, "shippingMoney");
                if (!TextUtils.isEmpty(shippingMoney)) {
                    // Only the exact string "0" counts as free shipping, and a value of "8" is
                    // shown as "运费¥8".
                    if ("0".equals(shippingMoney)) {
                        mTvOrderTransport.setText("包邮");
                    } else {
                        mTvOrderTransport.setText("运费¥" + shippingMoney);
                    }
                }
                mTvPayableMoney.setText("¥" + JSONUtils.getNoteJson(data, "payMoney"));
                // The product rows are parsed from the same response body after the summary fields
                // are filled.
                setDetailProduct(data);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /*订单内容*/
    private void setDetailProduct(String data) {
        List<ProductBean> products = JSONUtils.parserArray(data, "orderGoodsDetailsVOList", ProductBean.class);
        // Old rows are removed only when the new list is non-empty, so a null or empty list keeps
        // whatever rows were already shown.
        if (products != null && products.size() > 0) {
            mLlytProductList.removeAllViews();
            for (int i = 0; i < products.size(); i++) {
                // Each product gets its own inflated row, which is filled and then appended in
                // list order.
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_list, null);
                ImageView ivImg = item.findViewById(R.id.iv_img);
                TextView tvGoodsTitle = item.findViewById(R.id.tv_goods_title);
                TextView tvGoodsType = item.findViewById(R.id.tv_goods_type);
                TextView tvPrice = item.findViewById(R.id.tv_price);
                TextView tvNumber = item.findViewById(R.id.tv_number);
                // The picture path goes through CommonUtil.getUrl before loading, with
                // banner_default as the placeholder image.
                ImageUtils.getPic(CommonUtil.getUrl(products.get(i).getGoodsPicture()), ivImg, mContext, R.mipmap.banner_default);
                tvGoodsTitle.setText(products.get(i).getGoodsName());
                tvGoodsType.setText(products.get(i).getSkuName());
                tvPrice.setText("¥" + products.get(i).getPrice());
                // The quantity is prefixed with "x", so a num of 2 displays as "x2".
                tvNumber.setText("x" + products.get(i).getNum());
                mLlytProductList.addView(item);
            }
        }
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        // Only the back area is bound to this handler, and tapping it closes the screen.
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }
}
