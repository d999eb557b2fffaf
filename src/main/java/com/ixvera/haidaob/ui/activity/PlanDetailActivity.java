/*
 * Views, edits or creates the text of one work plan. initData reads the "id", "isAdd" and "type"
 * extras. An existing plan is fetched by id and shown read-only until the change button unlocks
 * the editor, while a new plan starts editable with the save action visible. Saving posts the text
 * to the add or change endpoint; on success it broadcasts a MessageEvent with Const.isPlanChange
 * over EventBus and closes the screen. EventBus registration happens in onCreate and is undone in
 * onDestroy.
 */
package com.ixvera.haidaob.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.http.BaseCallBack;
import com.ixvera.haidaob.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlanDetailActivity extends BaseActivity {

    @BindView(R.id.right_save)
    TextView mRightSave;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.btn_change)
    Button mBtnChange;

    /**
     * planId stays "" unless the "id" extra is non-empty.
     */
    private String planId = "";
    private boolean isAdd =false;
    /**
     * This is the text last loaded from the server, and save compares against it to skip unchanged
     * text. It stays "" for a new plan, so any non-empty input counts as a change.
     */
    private String content = "";
    /**
     * type is sent as typeId only when a new plan is added.
     */
    private int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("计划详情");
        // EventBus refuses to register an object that has no @Subscribe method; onMessageEvent
        // satisfies that.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_detail;
    }


    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            planId = getIntent().getStringExtra("id");
        }
        isAdd = getIntent().getBooleanExtra("isAdd",false);
        type = getIntent().getIntExtra("type",0);

        // Only an existing plan is fetched. A new plan starts empty with save shown and the change
        // button hidden.
        if (!isAdd){
            getDetail();
        }
        if (isAdd){
            mRightSave.setVisibility(View.VISIBLE);
            mBtnChange.setVisibility(View.GONE);
        }
        setChangeStatus(isAdd);
    }

    /**
     * Clearing both focus flags stops the EditText from taking focus or opening the keyboard, so
     * it acts as read-only. Enabling sets both flags back and moves focus into it.
     */
    private void setChangeStatus(boolean isChange) {
       if (!isChange){
           mEdtContent.setFocusable(false);
           mEdtContent.setFocusableInTouchMode(false);
       }else{
           mEdtContent.setFocusable(true);
           mEdtContent.setFocusableInTouchMode(true);
           mEdtContent.requestFocus();
       }
    }

    private void getDetail() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_WOOK_PLAN_DETAIL)
                .addParam("id", planId)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        mEdtContent.setText(JSONUtils.getNoteJson(json, "content"));
                        // This stores the loaded text so save can tell whether it was edited.
                        content = JSONUtils.getNoteJson(json, "content");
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


    @OnClick({R.id.btn_change,R.id.right_save})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_change:
                setChangeStatus(true);
                mRightSave.setVisibility(View.VISIBLE);
                mBtnChange.setVisibility(View.GONE);
                break;
            case R.id.right_save:
                // An empty field only shows a toast, and the editor stays open.
                if (TextUtils.isEmpty(mEdtContent.getText().toString())){
                    toast("请输入您的工作计划");
                    return;
                }
                // Unchanged text returns without a request, leaving the editor open with save
                // still visible.
                if (content.equals(mEdtContent.getText().toString())) {
                    return;
                }
                if (isAdd) {
                    addPlan();
                } else {
                    changePlan();
                }
                // The screen switches back to read-only as soon as the request is sent, without
                // waiting for its result. After an error the edited text stays in the field, and
                // the change button can reopen it.
                mRightSave.setVisibility(View.GONE);
                mBtnChange.setVisibility(View.VISIBLE);
                setChangeStatus(false);
                break;
        }
    }

    /**
     * This sends the plan id with the current text, using a POST request.
     */
    private void changePlan() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_CHANGE_PLAN)
                .addParam("id", planId)
                .addParam("content", mEdtContent.getText().toString());
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // The broadcast lets any EventBus subscriber for Const.isPlanChange react
                        // before this screen finishes.
                        EventBus.getDefault().post(new MessageEvent(Const.isPlanChange));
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
     * This is like changePlan, but it sends typeId instead of id because the plan has no id yet.
     */
    private void addPlan() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_ADD_PLAN)
                .addParam("typeId", type + "")
                .addParam("content", mEdtContent.getText().toString());
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        EventBus.getDefault().post(new MessageEvent(Const.isPlanChange));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This method receives every MessageEvent posted while the activity is registered, and it
     * ignores all of them.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent){

    }
}
