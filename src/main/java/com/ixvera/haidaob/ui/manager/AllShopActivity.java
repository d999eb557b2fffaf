package com.ixvera.haidaob.ui.manager;

import com.ixvera.haidaob.R;
import com.ixvera.haidaob.base.BaseActivity;
import com.ixvera.haidaob.ui.manager.fragment.ManagerFragment;

/**
 * "全部客户": hosts ManagerFragment. An int extra isFromAdd = 1 turns a row tap into a shop pick
 * (handled by the fragment).
 */
public class AllShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_shop;
    }

    @Override
    protected void initData() {
        initTitle("全部客户");
        // After a recreate the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new ManagerFragment())
                    .commit();
        }
    }
}
