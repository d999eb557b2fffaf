/*
 * Screen for creating a visit record, where the user picks a shop on another screen that reports
 * back through EventBus. The user also picks a category in a bottom popup, types an address and
 * content, and attaches up to nine media items. The fields shopId, typeId and photoUrl are filled
 * by those callbacks and read only at submit. Submitting validates the inputs and uploads the
 * files as one multipart request. It then posts the record with the string the upload returned,
 * broadcasts an add-visit event and closes.
 */
package com.ixvera.haidaob.ui.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.bean.TypeStringBean;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;
import com.ixvera.haidaob.pop.PopupFollow2TypeBottomUtils;
import com.ixvera.haidaob.ui.manager.AllShopActivity;
import com.ixvera.haidaob.ui.manager.adapter.GridImageAdapter;
import com.ixvera.haidaob.utils.GlideEngine;
import com.ixvera.haidaob.utils.PhotoSelectSingleUtile;
import com.ixvera.haidaob.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddVisitActivity extends BaseActivity {

    @BindView(R.id.tv_shop)
    SuperTextView mTvShop;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.tv_type)
    SuperTextView mTvType;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_subit)
    Button mBtnSubit;
    private GridImageAdapter mPhotoAdapter;
    /**
     * The adapter and the preview click handler both read this list. onActivityResult replaces it
     * with a new instance, so the adapter must be handed the new list each time.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private String shopName = "";
    private String shopId = "";
    private String typeName = "";
    private String typeId = "";
    /**
     * Filled once by setTypeData, then reused, so the category popup is rebuilt from the same four
     * entries on later taps.
     */
    private List<TypeStringBean> typeBeans = new ArrayList<>();
    private String photoUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visit;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("新增回访记录");
        // Registration here is paired with unregister in onDestroy. Without it, the shop choice
        // posted by AllShopActivity would never reach onMessageEvent.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initData() {
        mRecyclerView.setNestedScrollingEnabled(false);
        // This is a static field on the helper, so the limit of 9 also applies to any other caller
        // of the helper until it is set again.
        PhotoSelectSingleUtile.mMaxSelectNum = 9;
        // Three columns, laid out vertically. The add-picture cell counts against the limit passed
        // to setSelectMax.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes mSelectList directly, and the size check keeps an empty
                // selection from reaching get(position).
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    switch (PictureMimeType.getMimeType(pictureType)) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(AddVisitActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(AddVisitActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(AddVisitActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                    .openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });
    }
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult, or
            // the picked images are never shown.
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList,
                    PictureConfig.CHOOSE_REQUEST);
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection and adapter contents unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.tv_shop, R.id.tv_type, R.id.btn_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // The category list is built lazily on the first tap. Later taps skip straight to
                // the popup, which also keeps setTypeData from adding the four entries twice.
                if(typeBeans.size()>0){
                    showTypeDialog();
                }else{
                    setTypeData();
                }
                break;
            case R.id.btn_subit:
                // Checks run in a fixed order: shop, category, address, content, images. Only the
                // first failing check shows its toast. Shop and category are checked through the
                // fields set by the event and popup callbacks, not the row text.
                if (TextUtils.isEmpty(shopName)) {
                    toast("请选择店铺");
                    return;
                }
                if (TextUtils.isEmpty(typeName)) {
                    toast("请选择分类");
                    return;
                }
                if (TextUtils.isEmpty(mEdtAddress.getText().toString())) {
                    toast("请输入店铺地址");
                    return;
                }
                if (TextUtils.isEmpty(mEdtContent.getText().toString())) {
                    toast("请输入跟进内容");
                    return;
                }
                if (mSelectList.size() == 0) {
                    toast("请上传图片");
                    return;
                }

                uploadImage();
                break;
            case R.id.tv_shop:
                // The chosen shop does not come back through an activity result. It arrives later
                // as an isShopChoose event handled in onMessageEvent.
                intent = new Intent(mContext, AllShopActivity.class);
                intent.putExtra("isFromAdd", 1);
                startActivity(intent);
                break;
        }
    }
    private Intent intent = null;

    /**
     * Each bean's id is its loop index as text, so the second choice gets id "1". That id is what
     * addVisitRecord sends as visitCate.
     */
    private void setTypeData() {
        for (int i = 0; i < 4; i++) {//分类：0：一般客户，1：重点客户，2：有效客户，3：无效客户
            TypeStringBean bean = new TypeStringBean();
            if (i == 0) {
                bean.setName("一般客户");
                bean.setId(i + "");
            } else if (i == 1) {
                bean.setName("重点客户");
                bean.setId(i + "");
            }else if (i == 2) {
                bean.setName("有效客户");
                bean.setId(i + "");
            }else if (i == 3) {
                bean.setName("无效客户");
                bean.setId(i + "");
            }
            typeBeans.add(bean);
        }
        showTypeDialog();
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // The loading dialog is dismissed on upload error or failure. On success it stays up while
        // addVisitRecord runs, and that request's callbacks dismiss it.
        StyledDialogUtils.getInstance().loading(this);
        // Adds one multipart part named "files" per selected item. The part's filename is the last
        // path segment of the path returned by MyApplication.selectPhotoShow for that item.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_UPLOAD_PICTURE);
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("files", new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName="+ new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The upload response's data string is stored as photoUrl and becomes the img
                // parameter, so the record request is only sent after a successful upload.
                try {
                    //服务器返回参数
                    photoUrl = data;
                    addVisitRecord();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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


    /**
     * 添加
     */
    private void addVisitRecord() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                ;
        // The shop id comes from the shop-choice event, and the address and content are read from
        // the edit boxes at send time, so any edits after the shop was chosen are included.
        builder.url(NetUrlUtils.USER_ADD_VISIT_RECORD)
                .addParam("id", shopId)
                .addParam("visitCate", typeId)
                .addParam("content", mEdtContent.getText().toString())
                .addParam("address", mEdtAddress.getText().toString())
                .addParam("img", photoUrl)
        ;
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Posted before finish so subscribers on other screens can refresh their visit
                // lists.
                EventBus.getDefault().post(new MessageEvent(Const.isAddVisit));//新增回访记录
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






    private void getTypes() {
        // Shows the loading dialog and clears it in every callback. A successful response only
        // dismisses the dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_PRODUCT_TYPE)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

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




    private void showTypeDialog() {
        // The popup reports the picked entry's name and id. doWork shows the name on the row and
        // stores both for submit, and doBack changes nothing.
        PopupFollow2TypeBottomUtils.getInstance().getTypeDialog(mContext,typeBeans, new PopupFollow2TypeBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork(String type,String id) {
                mTvType.setLeftString(type);
                typeName = type;
                typeId = id;
            }

            @Override
            public void doBack() {

            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        intent = null;
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only shop-choice events are handled here. Others, including this screen's own add-visit
        // event, are ignored. The event's day field carries the shop name, time carries the shop
        // id, and hour carries the address. The address box is prefilled but stays editable.
        if (event.type == Const.isShopChoose) {//店铺选择
            mTvShop.setLeftString(event.day);
            shopName = event.day;
            shopId = event.time;
            mEdtAddress.setText(event.hour);
        }
    }

}
