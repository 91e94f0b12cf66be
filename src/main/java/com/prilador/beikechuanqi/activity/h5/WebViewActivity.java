/*
 * Loads a web page and keeps its title bar in step: initData sets fixedTitle before loadUrl,
 * because the chrome client overwrites the title with each title the page reports unless an extra
 * title was given. Back presses walk the page history first and close the screen only when none is
 * left.
 */
package com.prilador.beikechuanqi.activity.h5;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;

/**
 * A web page: loads extra "url"; the title is extra "title", else the page's own title.
 */
public class WebViewActivity extends BaseV2Activity {

    protected WebView webView;
    private boolean fixedTitle;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!fixedTitle) {
                    txtTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        fixedTitle = !TextUtils.isEmpty(title);
        // With no extra, the manifest label shows until the page reports its own title.
        txtTitle.setText(fixedTitle ? title : getTitle());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
