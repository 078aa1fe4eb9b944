/*
 * Shows a seller's shop: a WebView renders the shop's web front page, while a POST to shop.index
 * fills in the shop name, star label, banner, logo and category tabs. init wires the views and
 * starts the page load, then request fetches the shop data and showTags turns it into tabs. Links
 * clicked inside the page are intercepted and sent to native product or category screens, or to a
 * separate web screen. The loaded page hands its HTML back through a JavaScript bridge so a share
 * description can be read from a meta tag; share combines it with the page title and the page URL
 * cut before its token.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class SellStoreActivity extends Activity {
    private NestedScrollView scrollView;
    private boolean isReset = true;
    private TabLayout tableLayout;
    private ImageView logo;
    private ImageView logo_background;
    private ImageView close;
    /**
     * Filled only by the shop.index response and read again by showTags, so showTags must run
     * after a successful parse.
     */
    private StoreBean storeBean;
    /**
     * Shop front page address including the app token; share relies on it containing "&appToken="
     * to cut the token off.
     */
    private String url;
    private String shopId;
    private TextView tv_shopName;
    private TextView tv_start;
    private LinearLayout storeInfo;
    private LinearLayout storeShare;
    /**
     * Tab labels and category ids, kept in the same order as the tabs so a tab position indexes
     * straight into this list.
     */
    private ArrayList<StoreBean.Shopcat> tags = new ArrayList<>();
    public WebView webView;
    private String sUlr;
    /**
     * Starts empty so share always has a non-null description, even before the page has reported
     * its HTML.
     */
    private String pageDescription = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs before request because the response callback writes into views and reads
        // shopId that init sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_store);
        init();
        request();
    }

    private void init() {
        // Shop id from the launching intent; it is placed in every shop URL and request parameter
        // below.
        shopId = getIntent().getStringExtra("id");
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the shop rating page in WebViewActivity, passing the current token as
                // appToken.
                bundle.putString("url", "https://app.store.example/wap/shop-rate-index.html?access_type=app&app=seller&shop_id=" + shopId+ "&appToken=" +
                        MainApplication.getToken_2(SellStoreActivity.this));
                Intent intent = new Intent(SellStoreActivity.this,WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        storeInfo = (LinearLayout) findViewById(R.id.storeInfo);
        storeShare = (LinearLayout) findViewById(R.id.storeShare);
        storeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title","店铺管理");
                // Shop management page, opened with a title extra that the other web launches here
                // do not set.
                bundle.putString("url","https://app.store.example/wap/shop-info.html?access_type=app&shop_id="+shopId + "&appToken=" +
                        MainApplication.getToken_2(SellStoreActivity.this));
                Intent intent = new Intent(SellStoreActivity.this,WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        storeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        logo = (ImageView) findViewById(R.id.logo);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logo_background = (ImageView) findViewById(R.id.logo_background);
        tableLayout = (TabLayout) findViewById(R.id.tabLayout);
        sUlr = "http://www.store.example/wap/shop-index.html?app=seller&shop_id=" + SPUtil.getInt(this,"seller_shop_id");
        url = "https://www.store.example/wap/shop-index-button.html?access_type=app&app=seller&good_app=app&shop_id=" + shopId + "&appToken=" + MainApplication.getToken_2(this);
        webView = (WebView) findViewById(R.id.content_wv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(true);
        // Cached content is used whenever present, even if stale, and the network is tried only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Automatic image loading is turned on only for API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        // Registered before loadUrl so the page's scripts can call local_obj.showInfoFromJs as
        // soon as they run.
        webView.addJavascriptInterface(new JsInterface(this), "local_obj");
        webView.setWebViewClient(new myWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the in-page home; any other tab opens the category list for that tag's
                // cat_id, e.g. tab 1 sends the empty id of the "all" entry.
                if (tab.getPosition() != 0) {
                    Intent intent = new Intent(SellStoreActivity.this, Activity_FenLeiLvTwo.class);
                    intent.putExtra("catId", tags.get(tab.getPosition()).getCat_id());
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                    // Jumps back to tab 0 so tab 0 stays highlighted and tapping the same category
                    // again fires onTabSelected again instead of onTabReselected.
                    tableLayout.getTabAt(0).select();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        webView.loadUrl(url);
    }

    private void request() {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(this));
        params.put("shop_id", shopId);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=shop.index", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                // A response with a non-zero errorcode is parsed but leaves the header and tabs
                // untouched, with no message shown.
                storeBean = JSON.parseObject(result, StoreBean.class);
                if (storeBean.getErrorcode() == 0) {
                    tv_shopName.setText(storeBean.getData().getShopdata().getShop_name());
                    // Maps the stars string to a supplier label: "1.0" to "4.0" get their own
                    // label, and any other value, such as "5.0", falls to the same label as "2.0".
                    tv_start.setText(storeBean.getData().getShopdata().getStars().equals("1.0")?"一星级供应商":
                            storeBean.getData().getShopdata().getStars().equals("2.0")?"二星级供应商":
                                    storeBean.getData().getShopdata().getStars().equals("3.0")?"三星级供应商":
                                            storeBean.getData().getShopdata().getStars().equals("4.0")?"四星级供应商":"二星级供应商");
                    // Server categories go in first; showTags then puts two fixed entries in front
                    // of them.
                    tags.addAll(storeBean.getData().getShopcat());
                    showTags();
                }
            }

            @Override
            public void onFailure(Exception ex, String text) {
                Toast.makeText(SellStoreActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(SellStoreActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the tab row from tags and loads the banner and logo images when their URLs are not
     * empty.
     */
    private void showTags() {
        StoreBean.Shopcat shopcat0 = new StoreBean.Shopcat();
        shopcat0.setCat_name("首页");
        StoreBean.Shopcat shopcat = new StoreBean.Shopcat();
        shopcat.setCat_id("");
        shopcat.setCat_name("全部");
        // With three server categories, tags becomes home, all, c1, c2, c3, so tab 2 maps to c1;
        // the home entry gets no cat_id because tab 0 never opens a category.
        tags.add(0, shopcat0);
        tags.add(1, shopcat);
        for (int i = 0; i < tags.size(); i++) {
            tableLayout.addTab(tableLayout.newTab().setText(tags.get(i).getCat_name()));
        }
        // An empty banner or logo URL skips the load and leaves whatever the layout shows.
        if (!StringUtil.isEmpty(storeBean.getData().getShopdata().getBanner())) {
            Glide.with(this).load(storeBean.getData().getShopdata().getBanner()).into(logo_background);
        }
        if (!StringUtil.isEmpty(storeBean.getData().getShopdata().getShop_logo())) {
            Glide.with(this).load(storeBean.getData().getShopdata().getShop_logo()).into(logo);
        }
    }

    public void reset() {
        isReset = true;
    }
    /**
     * Clears the WebView's back list; it needs init to have run, since webView is null before
     * then.
     */
    public void cleanHistory() {
        webView.clearHistory();
    }

    //JS 回调传回页面 HTML，用于提取分享描述
    private class JsInterface{

        private Context mContext;

        public JsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void showInfoFromJs(final String name) {
            getHtmlContent(name);
        }

    }
    /**
     * Keeps the trimmed content attribute of the first meta tag named appshare; if there is none,
     * the earlier description is kept unchanged.
     */
    private void getHtmlContent(String html) {
        Elements varElements = Jsoup.parse(html).select("meta[name=appshare]");
        if (varElements.isEmpty()) {
            return;
        }
        pageDescription = varElements.get(0).attr("content");
        pageDescription = pageDescription.trim();
    }
    /**
     * Decides which links stay inside this WebView and which leave it for another screen.
     */
    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL returns false and falls through to default WebView handling.
            if (url != null && url.length() > 0) {
                if (url.contains("item-detail.html?item_id=")) {

                    // Takes the text after the first "=" and stops at the next "&", e.g.
                    // "...item-detail.html?item_id=42&x=1" gives "42&x=1" and then "42".
                    String id = url.substring(url.indexOf("=") + 1, url.length());
                    int end = id.indexOf("&");
                    String sub = end >= 0 ? id.substring(0, end) : id;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemid", sub);
                    Intent intent = new Intent(SellStoreActivity.this, Activity_Commodity_Detail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;

                } else if (url.contains("www.store.example/wap/shop-list-index.html?shop_id=")) {

                    // Links to the shop list open the native category screen with the widgets_id
                    // query value, or "" when it is absent, and an empty catId.
                    String widgetsId = Uri.parse(url).getQueryParameter("widgets_id");
                    if (widgetsId == null) {
                        widgetsId = "";
                    }
                    Intent intent = new Intent(SellStoreActivity.this, Activity_FenLeiLvTwo.class);
                    intent.putExtra("widgetsId", widgetsId);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("catId", "");
                    startActivity(intent);
                    return true;
                } else if(url.equals("http://app.store.example/wap")){
                    // The bare wap root and the shop front button page return false, so they load
                    // in this WebView itself.
                    return false;
                } else if(url.contains("http://app.store.example/wap/shop-index-button.html?access_type=app&app=seller&good_app=app")){
                    return false;
                }
                else {
                    // Any other link opens in WebViewActivity and is kept out of this view, so the
                    // shop front page stays loaded here.
                    Intent intent = new Intent(SellStoreActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }

            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }
    /**
     * Shows a toast for success, error (with the exception message) and cancel; nothing happens
     * when sharing starts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (MainApplication.getToken_2(SellStoreActivity.this) != null) {
                if (!MainApplication.getToken_2(SellStoreActivity.this).equals("")) {

                }
            }

            Toast.makeText(SellStoreActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SellStoreActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SellStoreActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

    };
    /**
     * Shares the shop page through the share panel, showing four targets in the display list and
     * reporting back through umShareListener.
     */
    private void share() {
        UMImage thumb = new UMImage(this, "");

        MainApplication.getUiD(this);
        // Cuts the URL before its token, e.g. "...shop_id=7&appToken=abc" becomes "...shop_id=7";
        // url built in init always contains "&appToken=".
        UMWeb web = new UMWeb(url.substring(0, url.indexOf("&appToken=")));
        // The title is whatever the WebView holds at tap time, so it depends on how far the page
        // has loaded.
        web.setTitle(webView.getTitle());//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(pageDescription);//描述
        new ShareAction(this).withMedia(web).
                setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE
                        ,SHARE_MEDIA.QQ,SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }
}
