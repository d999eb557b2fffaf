/*
 * Full-screen popup window that shows a title and two buttons, and passes cancel and submit taps
 * to a callback. The popup does not dismiss itself on either tap. The constructor inflates the
 * layout and binds the views through ButterKnife, then wires the buttons and sizes the window.
 * setTitle works on the text already in the title view and turns the two bracketed document names
 * into links. Each link opens the in-app web view with its own URL and title.
 */
package com.ixvera.haidaob.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.NormalWebViewActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;

public class WornPopup extends PopupWindow {
    /**
     * May be null; both button handlers check for null before calling it.
     */
    private OnWornCallback mOnWornCallback;
    private Activity mContext;
    private View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;

    public WornPopup(Activity context, OnWornCallback mOnWornCallback) {
        super(context);
        mContext = context;
        this.mOnWornCallback = mOnWornCallback;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.pop_worn, null);
        // Fills the @BindView fields; this must come before the listeners below, which use
        // tvCancel and tvSubmit.
        ButterKnife.bind(this, view);

        // The buttons only notify the callback; closing the popup is left to the code that
        // supplied it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.cancel();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.submit();
                }
            }
        });
        this.setContentView(view);
        // Lets the window reach past the screen bounds, and the height is screen plus status bar
        // plus navigation bar so the popup covers the whole display.
        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        this.setFocusable(true);
        // A transparent background so that only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // consumes every touch on the content view
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets the cancel and submit button texts.
     */
    public void setButton(String cancelText, String submitText) {
        tvCancel.setText(cancelText);
        tvSubmit.setText(submitText);
    }

    /**
     * Builds the spans from the current tvTitle text, so the layout text must contain both
     * bracketed names. If one is missing, indexOf gives -1 and setSpan throws. If 《隐私政策》 starts at
     * index 10, its span covers 10 to 16.
     */
    public void setTitle(String text) {
        String text1 = tvTitle.getText().toString();
        SpannableString spanString = new SpannableString(text1);
        //开始设置富文本颜色
        MyClickText clickableSpan = new MyClickText(mContext, 0);
        MyClickText clickableSpan2 = new MyClickText(mContext, 1);
        spanString.setSpan(clickableSpan, text1.indexOf("《隐私政策》"), text1.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan2, text1.indexOf("《用户协议》"), text1.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spanString);
        tvTitle.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//避免点击后出现默认的背景色
        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());//这一句必须有否则点击事件无效
    }

    /**
     * type 0 opens the privacy page; any other value opens the user agreement.
     */
    private class MyClickText extends ClickableSpan {
        private Context context;
        private int type = 0;

        public MyClickText(Activity activity, int type) {
            this.context = activity;
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) { //设置文字颜色
            super.updateDrawState(ds);
            // Link text uses the theme color.
            ds.setColor(context.getResources().getColor(R.color.theme));

            // 去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            //跳转页面
            if (type == 0) {
                // Uses the outer popup's mContext to start the activity, passing the page URL and
                // title in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", NetUrlUtils.AGREE_PRIVATE);
                bundle.putString("title", "隐私政策");
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", NetUrlUtils.AGREE_REGISTER);
                bundle.putString("title", "用户协议");
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
            }

        }
    }

    public interface OnWornCallback {
        //取消
        void cancel();

        //确定
        void submit();

    }
}
