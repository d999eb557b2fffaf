// Stand-in for SmartRefreshLayout's ClassicsHeader (not served by any registry): a text header
// ("正在刷新..." and the last update time) that SmartRefreshLayout shows while it refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    private final TextView title;
    private final TextView lastTime;
    private DateFormat format = new SimpleDateFormat("上次更新 MM-dd HH:mm", Locale.getDefault());
    private Date lastUpdate = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        // The title always reads this text, unlike ClassicsHeader, which changes it as the pull
        // moves from pulling to release to refreshing to finished.
        title.setText("正在刷新...");
        lastTime = new TextView(context);
        lastTime.setTextSize(12);
        addView(title);
        addView(lastTime);
        setAccentColor(Color.GRAY);
        showTime();
    }

    public void setLastUpdateTime(Date time) {
        lastUpdate = time;
        showTime();
    }

    public void setTimeFormat(DateFormat format) {
        this.format = format;
        showTime();
    }

    public void setEnableLastTime(boolean enable) {
        lastTime.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Only Translate exists, and the header always moves with the content. */
    public void setSpinnerStyle(SpinnerStyle style) {
    }

    /** Background colour. */
    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    /** Text colour. */
    public void setAccentColor(int color) {
        title.setTextColor(color);
        lastTime.setTextColor(color);
    }

    private void showTime() {
        lastTime.setText(format.format(lastUpdate));
    }
}
