/*
 * Entry page of the account cancellation flow. The input button opens the reason page. The page
 * stays registered on the event bus, so event type 66, posted after a successful submit, closes it
 * along with the rest of the flow.
 */
package com.ixvera.haidaob.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：注销账号
 */
public class CancelAccountFirstActivity extends BaseActivity {

    @Override
    protected void initData() {
        initTitle("注销账号");
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_input:
                MyApplication.openActivity(mContext, CancelAccountActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only type 66 finishes the page; other event types have no effect.
        switch (event.type) {
            case 66:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account_first;
    }
}
