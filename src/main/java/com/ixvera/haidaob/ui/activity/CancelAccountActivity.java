/*
 * Lets the user pick a reason for cancelling the account and moves on to the confirm page.
 * initData builds three reason items with ids "1" to "3", checks the first, and hands them to the
 * adapter. A row tap makes the tapped item the only checked one. The next button reads the checked
 * item, takes the typed text instead for the third reason, and opens the confirm page with the id
 * and cause. Event type 66 on the event bus closes the page once the cancellation is submitted.
 */
package com.ixvera.haidaob.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.haidaob.adapter.CancelAccountAdapter;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.bean.CancelAccountBean;
import com.ixvera.haidaob.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：注销信息页面
 */
public class CancelAccountActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.et_cause)
    EditText etCause;

    private CancelAccountAdapter mAdapter;
    /**
     * Reason items in display order. The position from a row tap indexes straight into this list,
     * and exactly one item is checked from initData on.
     */
    private List<CancelAccountBean.ListBean> listBeans;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        initTitle("注销账号");
        // initAdapter runs before the list is built because the refreshList call below needs
        // mAdapter.
        initAdapter();
        String[] listArr = {"多账号，释放手机号", "不想使用了", "其他"};
        listBeans = new ArrayList<>();
        for (int i = 0; i < listArr.length; i++) {
            CancelAccountBean.ListBean reasonBean = new CancelAccountBean.ListBean();
            reasonBean.setName(listArr[i]);
            reasonBean.setId((i+1) + "");
            if (i == 0) {
                reasonBean.setCheck(true);
            }
            listBeans.add(reasonBean);
        }
        mAdapter.refreshList(listBeans);
    }

    private void initAdapter() {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CancelAccountAdapter(mContext);
        rvContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<CancelAccountBean.ListBean>() {
            @Override
            public void onItemClick(View view, int position, CancelAccountBean.ListBean data) {
                // Clears every item and then checks the tapped one. Tapping "other" after the
                // first reason leaves only index 2 checked, and tapping a row that is already
                // checked keeps it checked.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setCheck(false);
                    if (i == position) {
                        listBeans.get(position).setCheck(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position, CancelAccountBean.ListBean data) {

            }
        });
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_next) {
            String id = "";
            String cause = "";
            int checkedIndex = 0;
            // With one item checked, the loop ends holding that item's index, id and name.
            // checkedIndex starts at 0, so it points at the first reason if nothing were checked.
            for (int i = 0; i < listBeans.size(); i++) {
                CancelAccountBean.ListBean reasonBean = listBeans.get(i);
                if (reasonBean.isCheck()) {
                    checkedIndex = i;
                    id = reasonBean.getId();
                    cause = reasonBean.getName();
                }
            }
            // 选择“其他”时使用输入的原因
            if (checkedIndex == 2) {
                // The text is trimmed, so input of only spaces counts as empty and stops here with
                // a toast. The id sent stays "3".
                cause = etCause.getText().toString().trim();
                if (TextUtils.isEmpty(cause)) {
                    toast("请填写注销原因");
                    return;
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("cause", cause);
            MyApplication.openActivity(mContext, CancelAccountConfirmActivity.class, bundle);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Type 66 is posted by the confirm page after a successful submit; other types are
        // ignored.
        switch (event.type) {
            case 66:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account;
    }
}
