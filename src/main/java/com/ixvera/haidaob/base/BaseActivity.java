package com.ixvera.haidaob.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.haidaob.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds it with ButterKnife, then calls initData.
 * It registers nothing on EventBus; subclasses that register are unregistered on destroy if they
 * did not do it themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Sets the shared title bar (layout_title): the centre text, and the back area finishes. */
    protected void initTitle(String title) {
        TextView centerTitle = findViewById(R.id.center_title);
        centerTitle.setText(title);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 2-digit zero padding: 3 gives "03". */
    public String getNumString(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Transparent status bar with the content drawn under it (screens pad with a view_top
     * spacer); dark = dark status bar icons.
     */
    public void setStatusBar(boolean dark) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, dark);
    }
}
