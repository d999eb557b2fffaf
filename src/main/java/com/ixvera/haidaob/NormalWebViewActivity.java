package com.ixvera.haidaob;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvera.haidaob.base.BaseActivity;

/**
 * A web page: extra "title" in the title bar, extra "url" in the WebView.
 */
public class NormalWebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web_view;
    }

    @Override
    protected void initData() {
        initTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this page, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
