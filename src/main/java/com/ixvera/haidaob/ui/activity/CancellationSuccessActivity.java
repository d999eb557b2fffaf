/*
 * Shows the outcome of a cancellation request. The "type" extra picks the text: 1, sent by the
 * confirm page, switches to the pending-review message and the waiting icon. Any other value, 0
 * when the extra is missing, keeps the layout's own content. Both the back row and the system back
 * key finish the page.
 */
package com.ixvera.haidaob.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.base.BaseActivity;

/**
 * 描述：成功页面
 */
public class CancellationSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_back)
    RelativeLayout ivBack;

    private String cause, cause1;
    private int type;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        initTitle("注销账号");
        ivBack.setOnClickListener(v -> onBack());
        if(type == 1){
            tvResult.setText("处理中");
            tvTips.setText("我们工作人员将正在对您的账号进行审核，\n审核通过后，账号将会被注销");
            ivSuccess.setImageResource(R.mipmap.cancel_account_wait);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    private void onBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_success;
    }
}
