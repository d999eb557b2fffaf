/*
 * A form for adding a shop, or for showing and editing one when it is started with isEdit true and
 * a ShopData extra. initData fills the form in edit mode and builds the region picker on a
 * background thread; a pick in that picker writes address, area and the region label. The interest
 * level comes from a four-entry list that is built on the first tap of its row. Submit checks the
 * fields in order, stops at the first failure with a toast, and posts either an edit or an add
 * request. On success a MessageEvent is posted and the screen closes.
 */
package com.ixvera.haidaob.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.bean.ShopData;
import com.ixvera.haidaob.bean.TypeStringBean;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.pop.PopupFollow2TypeBottomUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddShopActivity extends BaseActivity {

    @BindView(R.id.edt_shop_name)
    EditText mEdtShopName;
    @BindView(R.id.edt_boss_name)
    EditText mEdtBossName;
    @BindView(R.id.edt_boss_mobile)
    EditText mEdtBossMobile;
    @BindView(R.id.edt_shop_location)
    EditText mEdtShopLocation;
    @BindView(R.id.tv_du)
    TextView mTvDu;
    @BindView(R.id.llyt_du)
    LinearLayout mLlytDu;
    @BindView(R.id.edt_resource)
    EditText mEdtResource;
    @BindView(R.id.btn_subit)
    Button mBtnSubit;
    private String shopName = "";
    /**
     * The server id of the shop being edited, sent as id by editShop. It stays empty when adding.
     */
    private String shopId = "";
    /**
     * The label of the chosen interest level. Empty means none has been chosen, and that blocks
     * submit.
     */
    private String typeName = "";
    /**
     * The interest level code, "0" to "3", sent as purpose. It is set by the dialog or taken from
     * the stored shop.
     */
    private String typeId = "";
    /**
     * Filled with the four interest options on the first tap of the interest row, then reused.
     */
    private List<TypeStringBean> typeBeans = new ArrayList<>();
    /**
     * volatile because the loader thread writes it and the main thread reads it when the region
     * row is tapped.
     */
    private volatile CityPickerView mCityPicker;
    /**
     * Province, city and district names joined together, e.g. A, B, C gives "ABC". Empty until a
     * region is picked, or in edit mode the region part of the stored address.
     */
    private String address = "";
    /**
     * The district name alone. It is sent as areax, and in edit mode it is used to split the
     * stored address.
     */
    private String area = "";
    private ShopData bean;
    /**
     * Set from the intent in initData. It chooses the title, whether a region is required on
     * submit, and which request is sent.
     */
    private boolean isEdit = false;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus register needs at least one @Subscribe method in this class, which
        // onMessageEvent provides. onDestroy undoes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Assigns isEdit and tests it in the same step. When the extra is absent, the screen is in
        // add mode.
        if (!(isEdit = getIntent().getBooleanExtra("isEdit", false))) {
            initTitle("店铺添加");
        } else {
            initTitle("店铺信息");
        }

        bean = (ShopData) getIntent().getSerializableExtra("bean");
        if (isEdit && bean != null) {
            mEdtShopName.setText(bean.getShopName());
            mEdtBossName.setText(bean.getBossName());
            mEdtBossMobile.setText(bean.getMobile());
            // In edit mode the mobile number cannot be changed here, and editShop does not send
            // it.
            mEdtBossMobile.setFocusable(false);
            mEdtBossMobile.setFocusableInTouchMode(false);
            mTvAddress.setText(bean.getAreax());
            area = bean.getAreax();
            // The stored address is the region, ending with the district (areax), then the street.
            // The region goes to address, so a newly picked region replaces it on submit.
            String stored = bean.getShopAddress() == null ? "" : bean.getShopAddress();
            // Example: for stored "ProvCityDistRoad 5" and area "Dist", indexOf gives 8. address
            // becomes "ProvCityDist", the location field gets "Road 5", and submit joins them back
            // into the same text. If area is empty or is not found, address is "" and the field
            // holds the whole stored text, which also joins back unchanged. indexOf uses the first
            // match.
            int districtStart = TextUtils.isEmpty(area) ? -1 : stored.indexOf(area);
            address = districtStart < 0 ? "" : stored.substring(0, districtStart + area.length());
            mEdtShopLocation.setText(stored.substring(address.length()));
            mEdtResource.setText(bean.getCustomerSource());

            // A known code sets both the label and typeName. Any other code leaves typeName empty,
            // so the user must pick a level before saving.
            switch (bean.getPurpose()) {
                case "0":
                    mTvDu.setText("一般客户");
                    typeName = "一般客户";
                    break;
                case "1":
                    mTvDu.setText("重点客户");
                    typeName = "重点客户";
                    break;
                case "2":
                    mTvDu.setText("有效客户");
                    typeName = "有效客户";
                    break;
                case "3":
                    mTvDu.setText("无效客户");
                    typeName = "无效客户";
                    break;
            }
            shopId = bean.getId();
            typeId = bean.getPurpose();
            mBtnSubit.setText("确定修改");
        }

        // Picker setup runs off the main thread so the screen does not wait on it. mCityPicker is
        // assigned from that thread, or from a tap on the region row that comes first.
        new Thread() {
            public void run() {
                loadCityData();
            }
        }.start();

    }

    private void loadCityData() {
        CityPickerView picker = new CityPickerView();
        //预先加载
        picker.init(mContext);
        // The picker opens with no preset province, city or district, and none of its wheels wraps
        // around.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("请选择地区")
                .province("")
                .city("")
                .district("")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .cancelTextColor("#999999")
                .confirTextColor("#333333")
                .titleBackgroundColor("#FFFFFF")
                .build();
        picker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A pick replaces the label, address and area together, so the label always shows
                // the region that will be sent.
                String region = String.format("%s%s%s", province.getName(), city.getName(), district.getName());
                mTvAddress.setText(region);
                address = region;
                area = district.getName();
            }
        });
        // Published only once built whole, so the main thread never sees it half set up.
        mCityPicker = picker;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_shop;
    }


    @OnClick({R.id.llyt_address,R.id.btn_subit, R.id.llyt_du})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_address:
                // If the background build has not finished yet, the picker is built here on the
                // main thread before it is shown. The loader thread may still finish later and
                // replace it with its own instance.
                if (mCityPicker == null) {
                    loadCityData();
                }
                mCityPicker.showCityPicker();
                break;
            case R.id.btn_subit:
                if (TextUtils.isEmpty(mEdtShopName.getText().toString())) {
                    toast("请输入店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(mEdtBossName.getText().toString())) {
                    toast("请输入老板姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEdtBossMobile.getText().toString())) {
                    toast("请输入老板手机号");
                    return;
                }
                // The format check runs only after the empty check, so an empty field gets the
                // more specific message.
                if (!InputCheckUtil.checkPhoneNum(mEdtBossMobile.getText().toString())) {
                    toast("手机号输入有误");
                    return;
                }
                // A region is required only when adding. In edit mode address may be empty when
                // the stored address could not be split; the location field then already holds the
                // whole address.
                if (!isEdit && TextUtils.isEmpty(address)) {
                    toast("请选择店铺所在的省市区");
                    return;
                }
                if (TextUtils.isEmpty(mEdtShopLocation.getText().toString())) {
                    toast("请输入店铺具体位置");
                    return;
                }
                if (TextUtils.isEmpty(mEdtResource.getText().toString())) {
                    toast("请输入来源");
                    return;
                }
                // typeName is checked, not typeId. The dialog and initData always set the two
                // together.
                if (TextUtils.isEmpty(typeName)) {
                    toast("请选择意向度");
                    return;
                }
                if (isEdit) {
                    editShop();
                }else {
                    addShop();
                }

                break;
            case R.id.llyt_du:
                // The list is built only on the first tap, so later taps reuse it and never add
                // duplicate entries.
                if (typeBeans.size() > 0) {
                    showTypeDialog();
                } else {
                    setTypeData();
                }
                break;
        }
    }

    private void editShop() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // Sends region plus street as shopAddress and the district as areax. The mobile number is
        // left out because it is read-only in this mode.
        builder.url(NetUrlUtils.CHANGE_SHOP)
                .addParam("shopName", mEdtShopName.getText().toString())
                .addParam("bossName", mEdtBossName.getText().toString())
                .addParam("shopAddress", address + mEdtShopLocation.getText().toString())
                .addParam("purpose", typeId)
                .addParam("customerSource", mEdtResource.getText().toString())
                .addParam("areax", area)
                .addParam("id", shopId);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(message);
                // A successful edit posts isShopEdit and a successful add posts isAddShop, so
                // listeners can tell the two apart.
                EventBus.getDefault().post(new MessageEvent(Const.isShopEdit));
                finish();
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



    private void addShop() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // Sends the same fields as editShop plus the mobile number, and no id.
        builder.url(NetUrlUtils.COMPANY_ADD_SHOP)
                .addParam("shopName", mEdtShopName.getText().toString())
                .addParam("bossName", mEdtBossName.getText().toString())
                .addParam("shopAddress", address + mEdtShopLocation.getText().toString())
                .addParam("purpose", typeId)
                .addParam("mobile", mEdtBossMobile.getText().toString())
                .addParam("customerSource", mEdtResource.getText().toString())
                .addParam("areax", area);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(message);
                EventBus.getDefault().post(new MessageEvent(Const.isAddShop));
                finish();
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

    private void setTypeData() {
        // The index i also serves as the code, so "0" to "3" match the purpose codes read in
        // initData.
        for (int i = 0; i < 4; i++) {
            TypeStringBean typeBean = new TypeStringBean();
            if (i == 0) {
                typeBean.setName("一般客户");
                typeBean.setId(i + "");
            } else if (i == 1) {
                typeBean.setName("重点客户");
                typeBean.setId(i + "");
            } else if (i == 2) {
                typeBean.setName("有效客户");
                typeBean.setId(i + "");
            } else if (i == 3) {
                typeBean.setName("无效客户");
                typeBean.setId(i + "");
            }
            typeBeans.add(typeBean);
        }
        showTypeDialog();
    }

    private void showTypeDialog() {
        PopupFollow2TypeBottomUtils.getInstance().getTypeDialog(mContext, typeBeans, new PopupFollow2TypeBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork(String name, String id) {
                // Sets the label to the normal text colour as well as the chosen name. typeName
                // and typeId are updated together.
                mTvDu.setTextColor(getResources().getColor(R.color.color_333));
                mTvDu.setText(name);
                typeName = name;
                typeId = id;
            }

            @Override
            public void doBack() {

            }
        });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the activity stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
