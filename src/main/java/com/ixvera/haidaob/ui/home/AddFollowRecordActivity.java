/*
 * Form screen for adding a follow-up record for a shop: the user picks a shop and a customer
 * category, edits the address, writes the content and selects up to nine images. The shop comes
 * either from intent extras when opened with isFromDetail, or from an isShopChoose EventBus event.
 * The category comes from a bottom dialog over a fixed list of four entries. Submitting checks
 * every field, then uploadImage posts the images; on success its response string becomes photoUrl,
 * and addFollowRecord posts the record, broadcasts isAddFollow and closes the screen.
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

public class AddFollowRecordActivity extends BaseActivity {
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

    @BindView(R.id.view_line)
    View mViewLine;
    /**
     * Replaced wholesale in onActivityResult, so the adapter must be handed each new list
     * reference.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private GridImageAdapter mPhotoAdapter;
    /**
     * Empty strings mean "not chosen yet"; the submit checks rely on TextUtils.isEmpty for
     * shopName and typeName.
     */
    private String shopAddress = "", shopName = "", shopId = "", typeName = "", typeId = "";
    private List<TypeStringBean> typeBeans = new ArrayList<>();
    private String photoUrl = "";
    private boolean isFromDetail = false;
    /**
     * 添加图片监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Hands the current selection to the picker; the request code CHOOSE_REQUEST is what
            // onActivityResult matches to read the result.
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_follow_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("新增跟进记录");
        // Registered so the shop chosen on another screen can arrive through onMessageEvent;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        // In detail mode the shop is fixed: the fields come from the extras "id", "name" and
        // "address", and onClick ignores taps on the shop row.
        if (isFromDetail) {
            mTvShop.setRightIcon(R.color.white);
            shopId = getIntent().getStringExtra("id");
            shopName = getIntent().getStringExtra("name");
            shopAddress = getIntent().getStringExtra("address");
            mTvShop.setLeftString(shopName);
            mEdtAddress.setText(shopAddress);
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        // mMaxSelectNum is a shared static, so it is set to 9 here before the adapter and the
        // picker read it.
        PhotoSelectSingleUtile.mMaxSelectNum = 9;
        // Three thumbnails per row in a vertical grid, with nested scrolling off so the grid
        // scrolls with the page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click arriving while no media is selected, which would make
                // get(position) fail.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    // Chooses the preview by MIME type: videos and audio open their players, and
                    // everything else opens the image preview starting at the tapped position.
                    switch (PictureMimeType.getMimeType(pictureType)) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(AddFollowRecordActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(AddFollowRecordActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(AddFollowRecordActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the full selection, not just new items, so this replaces
                    // the list rather than appending to it.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private Intent intent = null;

    @OnClick({R.id.tv_shop, R.id.tv_type, R.id.btn_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop:
                if (isFromDetail) {
                    return;
                }
                intent = new Intent(mContext, AllShopActivity.class);
                // Tells the shop list it was opened from this add screen.
                intent.putExtra("isFromAdd", 1);
                startActivity(intent);
                break;
            case R.id.tv_type:
                // The category list is built once; later taps reuse it, so entries are not added a
                // second time.
                if (typeBeans.size() > 0) {
                    showTypeDialog();
                } else {
                    setTypeData();
                }
                break;
            case R.id.btn_subit:
                // Checks run in a fixed order and stop at the first problem: with no shop and no
                // category, only "请选择店铺" is shown. The address is read from the edit box, not from
                // shopAddress, so user edits count.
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
                // Images go up first; the record itself is sent only after the upload succeeds.
                uploadImage();
                break;
        }
    }


    private void setTypeData() {
        // Builds the four fixed categories; each id is its loop index as a string ("0" to "3"),
        // and the chosen one is later sent as followCate.
        for (int i = 0; i < 4; i++) {
            TypeStringBean typeStringBean = new TypeStringBean();
            if (i == 0) {
                typeStringBean.setName("一般客户");
                typeStringBean.setId(i + "");
                typeBeans.add(typeStringBean);
            } else if (i == 1) {
                typeStringBean.setName("重点客户");
                typeStringBean.setId(i + "");
                typeBeans.add(typeStringBean);
            } else if (i == 2) {
                typeStringBean.setName("有效客户");
                typeStringBean.setId(i + "");
                typeBeans.add(typeStringBean);
            } else if (i == 3) {
                typeStringBean.setName("无效客户");
                typeStringBean.setId(i + "");
                typeBeans.add(typeStringBean);
            }
        }
        showTypeDialog();
    }

    private void uploadImage() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_UPLOAD_PICTURE);
        // Every selected media item becomes one multipart part named "files", using the file name
        // of the path that selectPhotoShow resolves.
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile(
                    "files",
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // The upload response body is kept unchanged and later sent as the img
                            // parameter; addFollowRecord closes the loading dialog when the record
                            // request ends.
                            photoUrl = data;
                            addFollowRecord();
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
     * 新增记录
     */

    private void addFollowRecord() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // The shop id goes under "id"; all values are read at call time, so edits made during the
        // upload are included.
        builder.url(NetUrlUtils.USER_ADD_FOLLOW_RECORD)
                .addParam("id", shopId)
                .addParam("followCate", typeId)
                .addParam("content", mEdtContent.getText().toString())
                .addParam("address", mEdtAddress.getText().toString())
                .addParam("img", photoUrl);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Posted before finish so listening screens learn a record was added; the message
                // toast shows the server's text.
                EventBus.getDefault().post(new MessageEvent(Const.isAddFollow));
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


    /**
     * 获取产品分类
     */
    private void getTypes() {
        // onSuccess only closes the loading dialog and reads nothing from the response.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_GET_PRODUCT_TYPE)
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

    /**
     * 显示类型选择框
     */
    private void showTypeDialog() {
        PopupFollow2TypeBottomUtils.getInstance().getTypeDialog(mContext, typeBeans, new PopupFollow2TypeBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork(String type, String id) {
                // Stores both the label shown and the id sent; doBack keeps any earlier choice.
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
        // Unregisters the EventBus pairing from onCreate and drops the reused intent.
        intent = null;
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only isShopChoose events are handled: day carries the shop name, time the shop id and
        // hour the address, which also prefills the address box.
        if (event.type == Const.isShopChoose) {
            mTvShop.setLeftString(event.day);
            shopName = event.day;
            shopId = event.time;
            shopAddress = event.hour;
            mEdtAddress.setText(event.hour);
        }
    }
}
