/*
 * Loads the purchase-request page given in the "url" extra into a WebView with JavaScript and DOM
 * storage turned on. The back icon and the back key both step back through the page history before
 * they close the screen.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;

/**
 * 发布求购：在网页里填写求购信息。调用方传入 url（已带 appToken）。
 */
public class Activity_Purchase extends BaseBussActivity {

    private ImageView back;
    private WebView webView;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_purchase);
    }

    @Override
    protected void initView() {
        super.initView();
        back = (ImageView) findViewById(R.id.back);
        webView = (WebView) findViewById(R.id.purchase_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps every link inside this WebView instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The url is loaded as given, with no default, so the caller has to supply it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // 网页内可后退时先后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Leaving here uses the default transition, since animBack is not called.
            super.onBackPressed();
        }
    }
}
