/*
 * Hosts one WebView with a title bar, a progress bar and an optional share button, all set up from
 * intent extras in initData. http and https links load inside the WebView, and links with other
 * schemes go to the system. The back key walks the WebView history before leaving with the reverse
 * slide animation. The title bar shows either the given title or the page titles reported by the
 * WebChromeClient. share builds a UMWeb from further extras and opens the share panel.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shows a web (wap) page. Extras (in a Bundle or put one by one): "url" the page, "title" the
 * title bar text ("webTitle" or none: the page's own title), "isShowWebTitle" the page's own title
 * replaces it ("firstShowTitle": only the first page's title), "shared" "yes" shows the share
 * button, which shares "link" (else url) with "name", "descript" and the image "logo".
 */
public class WebViewActivity extends BaseBussActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView back;
    private ImageView share;
    private TextView tvTitle;
    private ProgressBar progress;

    private String url;
    private String title;
    /**
     * True when page titles should replace the bar text; initData forces it on when no usable
     * title extra is given.
     */
    private boolean showWebTitle;
    private boolean firstShowTitle;
    /**
     * Set once the first page title is shown, so that with firstShowTitle later pages keep that
     * title.
     */
    private boolean titleShown;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        // Calling super after setContentView changes nothing, as the base setCustomLayout is
        // empty. The base setContentView has already bound ButterKnife at this point.
        setContentView(R.layout.activity_webview);
        super.setCustomLayout(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        webView = (WebView) findViewById(R.id.webview);
        back = (ImageView) findViewById(R.id.web_back);
        share = (ImageView) findViewById(R.id.web_share);
        tvTitle = (TextView) findViewById(R.id.web_title);
        progress = (ProgressBar) findViewById(R.id.web_progress);
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
        back.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // getBooleanExtra reads only boolean extras, so a String "true" passed under these keys
        // reads as false.
        showWebTitle = intent.getBooleanExtra("isShowWebTitle", false);
        firstShowTitle = intent.getBooleanExtra("firstShowTitle", false);
        // A null, empty or "webTitle" title leaves the bar empty until the page reports its title.
        // For example, title "webTitle" with isShowWebTitle false still shows page titles.
        if (title == null || title.isEmpty() || "webTitle".equals(title)) {
            showWebTitle = true;
        } else {
            tvTitle.setText(title);
        }
        // Any value other than "yes", or no extra at all, hides the share button with GONE, so it
        // takes no space.
        share.setVisibility("yes".equals(intent.getStringExtra("shared")) ? View.VISIBLE : View.GONE);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that need scripts and local storage.
        // Wide viewport together with overview mode zooms out so that wide pages fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // http(s) pages stay in this WebView; tel:, mailto: and app links go to the system.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    // Returning false lets the WebView load the link itself, which adds it to this
                    // WebView's back history.
                    return false;
                }
                try {
                    // This is Activity's Intent overload, not the base class's Class overload, so
                    // no slide animation runs. When no app handles the scheme, the exception is
                    // swallowed and true is still returned, so the WebView never loads the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    // no app for this link
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next load reports a lower
                // progress.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Page titles are shown while showWebTitle is on, except after the first one when
                // firstShowTitle is set. With both on, page A's title stays even after going on to
                // page B.
                if (showWebTitle && !(firstShowTitle && titleShown)) {
                    tvTitle.setText(pageTitle);
                    titleShown = true;
                }
            }
        });
        // Without a url nothing is loaded, and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_back:
                onBackPressed();
                break;
            case R.id.web_share:
                share();
                break;
        }
    }

    /**
     * Shares this page: "link" (else the url) with "name" (else the title) as its title,
     * "descript" and the picture "logo".
     */
    private void share() {
        Intent intent = getIntent();
        String link = intent.getStringExtra("link");
        String name = intent.getStringExtra("name");
        String descript = intent.getStringExtra("descript");
        String logo = intent.getStringExtra("logo");
        // The fallback title is the current title bar text, which may be a page title reported
        // earlier. A missing logo and a missing descript become empty strings, so null is never
        // passed to UMImage or setDescription.
        UMWeb web = new UMWeb(link == null || link.isEmpty() ? url : link);
        web.setTitle(name == null || name.isEmpty() ? tvTitle.getText().toString() : name);
        web.setThumb(new UMImage(this, logo == null ? "" : logo));
        web.setDescription(descript == null ? "" : descript);
        // The panel lists four platforms, and the outcome of a share comes back through
        // umShareListener.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * onStart does nothing. Success, error and cancel each show a toast, and the error toast adds
     * the Throwable's message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened in this WebView before it leaves the screen.
        if (webView.canGoBack()) {
            // Going back inside the WebView keeps the screen open; animBack runs only on the real
            // exit below.
            webView.goBack();
        } else {
            super.onBackPressed();
            animBack();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed with this screen and must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
