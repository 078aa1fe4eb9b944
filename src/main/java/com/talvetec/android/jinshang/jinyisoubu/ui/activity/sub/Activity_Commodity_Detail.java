/*
 * Shows one item's detail page and lets the user favourite it, share it, contact the shop, and
 * pick a color, fangshi and leixing spec before adding it to the cart or buying it at once.
 * initData starts three independent requests, and the item.detail reply fills detailbean, the spec
 * lists, the banner list and most labels. Many later handlers read detailbean, so several of them
 * check it for null and do nothing until the reply has arrived. The inner TakeCommodityPopWin
 * reads and writes the activity's selection fields (color, fangshi, leixing, their value ids, num,
 * buyMode, isFestBuy), and its buttons chain an item.sku request into cart.add. Actions that need
 * a session send a guest to Activity_Login with the item id under "flag" and usually finish this
 * page.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.CollectBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.GetSkuBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.ItemDetailBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.SimilarBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.DeleteCollectBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.CellFangshiAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.CellLeiXingAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.ColorsAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NumberOfViewsUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.PhotoUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.HackyViewPager;
import com.talvetec.android.jinshang.jinyisoubu.weight.MoneyEditText;
import com.talvetec.android.jinshang.jinyisoubu.weight.MoneyValueFilter;
import com.talvetec.android.jinshang.jinyisoubu.weight.MyScrollViewPager;
import com.talvetec.android.jinshang.jinyisoubu.weight.RatingBar;
import com.talvetec.android.jinshang.jinyisoubu.weight.javis.ShowBigPictrue;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;
import org.song.videoplayer.QSVideo;

public class Activity_Commodity_Detail extends BaseBussActivity implements View.OnClickListener {
    private static final String TAG = "Activity_Commodity_Detail";
    @Bind(R.id.iv_baby)
    HackyViewPager ivBaby;
    @Bind(R.id.ivBaomi)
    ImageView ivBaomi;
    @Bind(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @Bind(R.id.tv_detial_price)
    TextView tvDetialPrice;
    @Bind(R.id.detail_rb)
    RatingBar detailRb;
    @Bind(R.id.iscollect)
    TextView iscollect;
    @Bind(R.id.detail_yunfei)
    TextView detailYunfei;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.al_kuaijie)
    AutoLinearLayout alKuaijie;
    @Bind(R.id.al_kf)
    AutoLinearLayout alKf;
    @Bind(R.id.placeof_address)
    TextView placeofAddress;
    @Bind(R.id.tv_placeof_address)
    TextView tvPlaceofAddress;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.huohao)
    TextView huohao;
    @Bind(R.id.detail_lianxi)
    AutoLinearLayout detailLianxi;
    @Bind(R.id.tv_detail_buynum)
    TextView tvDetailBuynum;
    @Bind(R.id.detail_shoucang)
    AutoLinearLayout detailShoucang;
    @Bind(R.id.iv_shoucang)
    ImageView ivShoucang;
    @Bind(R.id.circle_indicator_detail)
    AutoLinearLayout circleIndicatorDetail;
    @Bind(R.id.add_car)
    Button addCar;
    @Bind(R.id.buy_now)
    Button buyNow;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.al_model)
    AutoLinearLayout alModel;
    @Bind(R.id.al_addcar)
    AutoLinearLayout alAddcar;
    @Bind(R.id.btn_goshop)
    AutoRelativeLayout btnGoshop;
    @Bind(R.id.al_buynow)
    AutoLinearLayout alBuynow;
    @Bind(R.id.choose_standard)
    AutoLinearLayout chooseStandard;
    @Bind(R.id.commodity_null)
    AutoLinearLayout commodityNull;
    @Bind(R.id.tv_detail_gohome)
    TextView tvDetailGohome;
    @Bind(R.id.al_Nosales)
    AutoLinearLayout alNosales;
    @Bind(R.id.shop_logo)
    ImageView shopLogo;
    @Bind(R.id.detail_go_pingjia)
    AutoLinearLayout detailGoPingjia;
    @Bind(R.id.commodity_detail_pingjia)
    TextView commodityDetailPingjia;
    @Bind(R.id.detail_shiyi)
    AutoLinearLayout detailShiyi;
    @Bind(R.id.tv_shopcollect_statu)
    TextView tvShopcollectStatu;
    @Bind(R.id.ar_commodity_buttom)
    AutoLinearLayout arCommodityButtom;
    @Bind(R.id.iv_detail_null)
    ImageView ivDetailNull;
    @Bind(R.id.xiangsi_ll)
    LinearLayout xiangsi_ll;
    @Bind(R.id.al_choose_way)
    RelativeLayout alChooseWay;
    @Bind(R.id.ll_title)
    AutoLinearLayout llTitle;
    @Bind(R.id.detail_content)
    AutoLinearLayout detailContent;
    @Bind(R.id.add_store)
    AutoRelativeLayout addStore;
    @Bind(R.id.iv_dianpu_shoucang_statu)
    ImageView ivDianpuShoucangStatu;
    @Bind(R.id.baitiao_rl)
    RelativeLayout baitiao_rl;
    @Bind(R.id.loadmore_rl)
    RelativeLayout loadMore_rl;
    @Bind(R.id.tv_guige)
    TextView tvGuige;
    @Bind(R.id.vpNull)
    ImageView vpNull;
    @Bind(R.id.all_choice_layout)
    View allChoiceLayout;
    /**
     * First gallery image of the item, taken from the detail reply and shown as the thumbnail in
     * the spec popup. It is a different value from ShopPhoto, which holds the shop's mobile number
     * even though the names differ only in case.
     */
    private String shopPhoto;
    /**
     * Raw stock string from the latest item.sku reply, written by getStorage and getSku. The
     * popup's confirm button refuses to submit while it is empty, so one of those two replies must
     * arrive before that button can add anything.
     */
    private String current_num;
    Intent intent;

    private String shopPrice;
    private int shopId;
    /**
     * Spec value ids for the three spec groups, always sent together as
     * colorValueID_fangshiValueID_leixingValueID in the spec_ids parameter. They are seeded from
     * the lowsku spec_ids in the detail reply and replaced as the user taps grid cells in the
     * popup; getStorage skips its request while any of them is null.
     */
    private String colorValueID;
    private String fangshiValueID;
    private String leixingValueID;
    /**
     * Display names of the current pick in each spec group. All three must be non-empty before
     * getSku runs or any footer button submits; the popup constructor clears them and refills them
     * from lowsku, and each successful submit clears them again.
     */
    private String color;
    private String fangshi;
    private String leixing;
    /**
     * Selectable values of specs 0, 1 and 2 from the detail reply, feeding the colors,
     * xiaoshou_fangshi and xiaoshouLeixing grids in that order. They stay null when the item has
     * no spec object, and TakeCommodityPopWin iterates them directly, so the popup expects them to
     * be set.
     */
    private List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> spaceValue;
    private List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> spaceValue_xiaoshou_type;
    private List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> spaceValue_xiaoshou_leixing;
    private List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecSkuBean> skuList;
    /**
     * Whole part of the quantity while the plus and minus buttons step it; the fractional part is
     * kept as text and reattached, so the quantity sent to the cart comes from the num field, not
     * from this value.
     */
    private int shopNum = 1;
    private String detailItemID;
    List<String> imagesList;
    private ArrayList<View> allListView;
    private Dialog dialog;
    /**
     * True when the detail reply carries a non-empty video URL. It must be set before showBanner,
     * because MyPagerAdapter reads it when building its pages and the page-change listener reads
     * it on every swipe.
     */
    private boolean hasVideo = false;
    /**
     * Banner image URLs from the detail reply. With a video, entry 0 serves only as the video
     * cover, so the visible image pages are entries 1 onward.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    /**
     * Last page reported by the image pager's onPageSelected; a tapped image passes this value to
     * the full-screen viewer, and lastPosition below records which indicator dot to disable on the
     * next change.
     */
    private int position = 0;
    private LinearLayout videoAndImage_ll;
    private int lastPosition;
    ItemDetailBean detailbean;
    boolean isClickBuy = false;
    private String userPhone = "";
    private CoordinatorLayout parent;
    /**
     * Stock as a whole number, taken from the digits before any decimal point in current_num; for
     * example "25.50" gives 25.
     */
    private int commodity_total_num;
    private ImageView detailShared;
    /**
     * Spec label shown in tvGuige: first the lowsku spec name, then color|fangshi|leixing after a
     * successful getSku. The popup's dismiss copies it back into tvGuige.
     */
    private String guige;
    private TextView tv_title;
    private int itemId;
    /**
     * 1 when the item is in the user's favourites, 0 otherwise. It is seeded from itemCollect in
     * the detail reply, changes only on a successful add or remove reply, and decides which of the
     * two requests the heart button sends.
     */
    private int isCollec = 0;
    private boolean isMute = false;
    private UMShareAPI umShareAPI;
    /**
     * Shop-favourite flag, changed only by the success paths of addShopCollec and
     * removeShopCollec.
     */
    private int shop_IsCollec = 0;
    private TextView videoTab;
    private TextView imageTab;
    private TextView pageTab;
    private LinearLayout page_ll;
    private GridView tuijian_gv;
    private ImageView commodity_detail_back;
    /**
     * Chooses the popup footer: 1 (set by add_car or buy_now) shows only the confirm button, 2
     * (set by choose_standard) shows separate add-to-cart and buy-now buttons. The popup
     * constructor reads it, so it must be set before the popup is created.
     */
    private int buyMode = 1;
    /**
     * Picks the cart.add mode in requestSku: 1 sends mode cart and plays the fly-to-cart animation
     * on success, 2 sends mode fastbuy and opens BuynowActivity.
     */
    private int isFestBuy = 1;
    private ImageView goodsImg;
    private FloatingActionButton buycar;
    /**
     * Shop mobile number, assigned only when the detail reply has a non-empty one; detail_lianxi
     * dials it and shows a toast instead when it is empty.
     */
    private String ShopPhoto;
    private PopupWindow servicePop;
    private HackyViewPager viewPager;
    /**
     * Number of indicator dots already added to circleIndicatorDetail, kept across setDataToView
     * calls so the dots never outnumber the images.
     */
    private int pointNum = 0;
    /**
     * Quantity field of the most recently built popup; requestSku sends its text unchanged,
     * decimals included, as the cart quantity.
     */
    private MoneyEditText num;
    private String getRefreshCode;
    /**
     * Built once in showBanner and reused; it creates its pages from bannerList and hasVideo in
     * its constructor, so later changes to those two are not reflected in it.
     */
    private MyPagerAdapter mAdapter;
    private SimilarBean bean;
    private MyScrollViewPager mViewPager;
    private DemoQSVideoView videoPlayer;
    private String videoUrl;
    private ScrollView homeNs;
    private WebView webViewDetail;
    private String shopMobile;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(Activity_Commodity_Detail.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only a logged-in user's share is reported to the server; a guest just sees the
            // success toast.
            String token = MainApplication.getToken_2(Activity_Commodity_Detail.this);
            if (token != null && !token.equals("")) {
                shareSuccessPost();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Activity_Commodity_Detail.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife resolves the @Bind fields against the current content view, so binding has
        // to follow the layout set in setCustomLayout, and the bound views below are touched only
        // after it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        intent = getIntent();
        IsCommodityGo = intent.getStringExtra("commodityManager_go");
        String onsale = intent.getStringExtra("onsale");
        // Footer visibility from the launching extras: only when commodityManager_go is present
        // and onsale is empty are the cart, buy and choose-way areas hidden and the no-sale notice
        // shown; every other combination shows the buying controls. The item.detail reply can
        // change these again.
        if (!StringUtil.isEmpty(IsCommodityGo)) {
            if (StringUtil.isEmpty(onsale)) {
                alAddcar.setVisibility(View.GONE);
                alBuynow.setVisibility(View.GONE);
                alChooseWay.setVisibility(View.GONE);
                alNosales.setVisibility(View.VISIBLE);
            } else {
                alAddcar.setVisibility(View.VISIBLE);
                alBuynow.setVisibility(View.VISIBLE);
                alChooseWay.setVisibility(View.VISIBLE);
                alNosales.setVisibility(View.GONE);
            }
        } else {
            alAddcar.setVisibility(View.VISIBLE);
            alBuynow.setVisibility(View.VISIBLE);
            alChooseWay.setVisibility(View.VISIBLE);
            alNosales.setVisibility(View.GONE);
        }

        //键盘顶起布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The rating bar only displays the shop's stars; taps on it are ignored.
        detailRb.setClickable(false);
        // Read from the LoginSP preferences under USER_NAME, with an empty string when nothing is
        // stored.
        userPhone = SharedPreferencesUtil.getString(this, "LoginSP", "USER_NAME", "");

        // Builds the customer-service popup once here; the al_kf click later dims the window and
        // shows it at the bottom of parent.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_service, null);
        LinearLayout onlineLl = (LinearLayout) contentView.findViewById(R.id.online_ll);
        LinearLayout callLl = (LinearLayout) contentView.findViewById(R.id.call_ll);
        onlineLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads detailbean, which only requestItemDetail's success path assigns.
                // Before that the chat opens without the item.
                if (detailbean == null) {
                    startActivity(new Intent(_context, MyChat_Activity.class));
                    return;
                }
                String title = detailbean.getData().getItem().getTitle();
                String sendPrice = detailbean.getData().getItem().getPrice();
                String sendImg = detailbean.getData().getItem().getImage_default_id();
                String sendLink = detailbean.getData().getShare().getH5href();
                Intent intent = new Intent(_context, MyChat_Activity.class);
                intent.putExtra("sendTitle", title);
                intent.putExtra("sendPrice", sendPrice);
                intent.putExtra("sendImg", sendImg);
                intent.putExtra("sendLink", sendLink);
                startActivity(intent);
            }
        });
        callLl.setOnClickListener(new View.OnClickListener() {
            // Dismisses the popup first so its dismiss listener restores the window alpha before
            // the dialer comes up.
            @Override
            public void onClick(View v) {
                servicePop.dismiss();
                call("400-555-0100");
            }
        });
        // Full width, wrapping its content height, and focusable so it takes key and input events
        // while shown.
        servicePop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        servicePop.setOutsideTouchable(false);
        // Undoes the 0.5 window alpha that the al_kf click applies just before showing the popup;
        // every way the popup closes passes through this listener.
        servicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        // Sets the layout and looks up the views ButterKnife does not bind. The share icon is made
        // visible here and is hidden again if the detail reply reports the item as expired.
        setContentView(R.layout.activity_commodity_detail);
        page_ll = (LinearLayout) findViewById(R.id.page_ll);
        detailShared = (ImageView) findViewById(R.id.detail_shared);
        detailShared.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("商品详情");
        videoTab = (TextView) findViewById(R.id.videoTab);
        imageTab = (TextView) findViewById(R.id.imageTab);
        pageTab = (TextView) findViewById(R.id.pageTab);
        videoAndImage_ll = (LinearLayout) findViewById(R.id.videoAndImage_ll);
        goodsImg = (ImageView) findViewById(R.id.goodsImg);
        buycar = (FloatingActionButton) findViewById(R.id.buyCar);
        // Cart shortcut: without a token it opens the login screen, otherwise MainActivity with
        // the tab extra 2. The same button is the target of the pulse at the end of
        // startAnimation.
        buycar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = MainApplication.getToken_2(Activity_Commodity_Detail.this);
                if (token == null || token.isEmpty()) {
                    startActivity(new Intent(Activity_Commodity_Detail.this, Activity_Login.class));
                } else {
                    startActivity(new Intent(Activity_Commodity_Detail.this, MainActivity.class).putExtra("tab", 2));
                }
            }
        });

        parent = (CoordinatorLayout) findViewById(R.id.parent);


        detailShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the share block from the detail reply; before the reply arrives,
                // or when the block is empty, only a toast is shown.
                if (detailbean == null || StringUtil.isEmpty(detailbean.getData().getShare())) {
                    ToastUtil.showShort(Activity_Commodity_Detail.this, "没有获取到分享内容");
                    return;
                }
                UMImage image = new UMImage(_context, detailbean.getData().getShare().getImage());
                String url;
                // A logged-in share appends isshare=1 and the user id to the page link, so the
                // shared link identifies who shared it; a guest shares the bare link.
                if (MainApplication.getToken_2(Activity_Commodity_Detail.this) != null && !MainApplication.getToken_2(Activity_Commodity_Detail.this).equals("")) {
                    url = detailbean.getData().getShare().getH5href() + "&isshare=1&user_id=" + MainApplication.getUiD(Activity_Commodity_Detail.this);
                } else {
                    url = detailbean.getData().getShare().getH5href();
                }
                UMWeb web = new UMWeb(url);
                web.setTitle(detailbean.getData().getItem().getTitle());//标题
                web.setThumb(image);  //缩略图
                // Uses the item's subtitle as the card description and falls back to a fixed store
                // slogan when the subtitle is empty.
                if (StringUtil.isEmpty(detailbean.getData().getItem().getSub_title())) {
                    web.setDescription("买布卖布上示例布行");//描述
                } else {
                    web.setDescription(detailbean.getData().getItem().getSub_title());
                }

                // Adds the SINA target to the share panel only when isWeiboIAvilible finds that
                // client installed; the other three targets are always offered.
                if (isWeiboIAvilible(Activity_Commodity_Detail.this)) {
                    new ShareAction(_context).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                            .setCallback(umShareListener).open();
                } else {
                    new ShareAction(_context).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                            .setCallback(umShareListener).open();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        tuijian_gv = (GridView) findViewById(R.id.tuijian_gv);
        tuijian_gv.setFocusable(false);
        // Taps open another instance of this activity for the tapped similar item, passing its id
        // under the same itemid key this screen reads. It reads the bean field that request()
        // assigns before creating the adapter, so positions line up with the adapter's data.
        tuijian_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent detailintent = new Intent(_context, Activity_Commodity_Detail.class);
                Bundle extras = new Bundle();
                extras.putSerializable("itemid", bean.getData().get(position).getItem_id());
                detailintent.putExtras(extras);
                startActivity(detailintent);

            }
        });

        viewPager = (HackyViewPager) findViewById(R.id.iv_baby);
        mViewPager = (MyScrollViewPager) findViewById(R.id.viewPager);
        webViewDetail = (WebView) findViewById(R.id.detail);
        WebSettings webSettings = webViewDetail.getSettings();
        // JavaScript is enabled for the picture-text detail page that the scroll listener below
        // loads into this WebView.
        webSettings.setJavaScriptEnabled(true);

        commodity_detail_back = (ImageView) findViewById(R.id.back);
        homeNs = (ScrollView) findViewById(R.id.home_ns);
        // Loads the picture-text page only once the user reaches the bottom: the test is scrollY +
        // visible height >= content height, so with a 2000 px child inside an 800 px tall scroll
        // view it fires at scrollY 1200. The listener removes itself after the first load, so
        // later scrolling never reloads the page.
        homeNs.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                //滑到底部才加载图文详情
                if (scrollY + homeNs.getHeight() >= homeNs.getChildAt(0).getHeight()) {
                    String url = "http://app.fabricshop.example/wap/item-itempic.html?access_type=app&item_id=" + (getIntent().getSerializableExtra("itemid")) + "&access_type=app";
                    webViewDetail.loadUrl("http://app.fabricshop.example/wap/item-itempic.html?access_type=app&item_id=" + getIntent().getSerializableExtra("itemid") + "&access_type=app");
                    homeNs.setOnScrollChangeListener(null);
                }
            }

        });

    }

    //商品飞到购物车动画
    private void startAnimation() {
        // goodsImg already holds the first gallery image, loaded by the add_car click, and is
        // visible only while it flies towards the cart button.
        goodsImg.setVisibility(View.VISIBLE);

        //创建一个AnimationSet对象,来组合各种动画
        AnimationSet set = new AnimationSet(false);
        // Shrinks the image to a tenth of its size around its centre; the pivot comes from the
        // image's width and height at the moment the animation starts.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
                Animation.ABSOLUTE, goodsImg.getWidth() / 2,
                Animation.ABSOLUTE, goodsImg.getHeight() / 2);
        scaleAnimation.setDuration(1100);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setFillAfter(true);

        // Moves the image 140 dp right and 380 dp down over the same 1100 ms as the fade and
        // shrink, so all three end together; at density 2 that is 280 px by 760 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, dip2px
                (Activity_Commodity_Detail.this, 140), 0, dip2px(Activity_Commodity_Detail.this, 380));
        translateAnimation.setDuration(1100);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.3f);
        alphaAnimation.setDuration(1100);
        alphaAnimation.setFillAfter(true);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        set.setInterpolator(new LinearInterpolator());

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the flight ends the flying copy is hidden and the cart button gets a short
                // pulse.
                goodsImg.setVisibility(View.GONE);
                // CycleInterpolator(0.5) runs half a sine wave, so the cart button scales from 1.0
                // up to 1.5 and back to 1.0 within 400 ms instead of staying enlarged.
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                        Animation.ABSOLUTE, buycar.getWidth() / 2,
                        Animation.ABSOLUTE, buycar.getHeight() / 2);
                scaleAnimation1.setDuration(400);
                scaleAnimation1.setInterpolator(new CycleInterpolator(0.5f));

                buycar.startAnimation(scaleAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        goodsImg.startAnimation(set);
    }


    /**
     * Converts dp to whole pixels, rounding half up: at density 2.0, 140 dp gives 140 * 2 + 0.5 =
     * 280.5, cast to 280; at density 1.5, 15 dp gives 22.5 + 0.5 = 23.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 网络请求相似商品
     */
    private void request() {

        // Asks for items similar to the one in the itemid extra. Only a reply with errorcode 0 is
        // acted on, and both failure callbacks are empty, so a failed request leaves the section
        // untouched with no message.
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        // Also caches the item id as text in detailItemID, which the login redirects pass on under
        // flag.
        detailItemID = "" + (getIntent().getSerializableExtra("itemid"));
        params.put("item_id", detailItemID);

        String url = "?method=item.similar";
        NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errorcode, String response) {
                Gson gson = new Gson();
                bean = gson.fromJson(response, SimilarBean.class);
                // An empty or missing list hides the whole similar-items section; a non-zero
                // errorcode leaves the section as it was.
                if (bean.getErrorcode() == 0) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        showSimilar(bean);
                    } else {
                        xiangsi_ll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Exception error, String msg) {
            }
        });
    }

    /**
     * Lays every item out in a single row so the grid scrolls sideways: the width is (columnWidth
     * + spacing) * size and the column count equals the item count, e.g. at density 2 with 4 items
     * the width is (180 + 30) * 4 = 840 px.
     */
    private void showSimilar(SimilarBean bean) {

        MGridViewAdapter adapter = new MGridViewAdapter(bean.getData());
        tuijian_gv.setAdapter(adapter);
        int columnWidth = dip2px(Activity_Commodity_Detail.this, 90);
        int spacing = dip2px(Activity_Commodity_Detail.this, 15);
        int size = bean.getData().size();
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams((columnWidth + spacing) * size, -1);
        tuijian_gv.setLayoutParams(params);
        tuijian_gv.setColumnWidth(columnWidth);
        tuijian_gv.setHorizontalSpacing(spacing);
        tuijian_gv.setStretchMode(GridView.NO_STRETCH);
        tuijian_gv.setNumColumns(size);


    }

    /**
     * Grid adapter for the similar items; each cell shows the default image, the title, the price
     * after a yuan sign and the unit after a slash.
     */
    class MGridViewAdapter extends BaseAdapter {
        ArrayList<SimilarBean.DataBean> dataList;

        public MGridViewAdapter(ArrayList<SimilarBean.DataBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {

            // A null or empty list yields zero cells, so setting an adapter over an empty reply
            // shows nothing rather than failing.
            if (dataList != null && dataList.size() > 0) {
                return dataList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_similar, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView unit = (TextView) view.findViewById(R.id.unit);
            Glide.with(Activity_Commodity_Detail.this).load(dataList.get(position).getImage_default_id()).into(img);
            title.setText(dataList.get(position).getTitle());
            // Price and unit go into two separate views, so price 12.5 with unit m reads ¥12.5
            // followed by /m.
            price.setText("¥" + dataList.get(position).getPrice());
            unit.setText("/" + dataList.get(position).getUnit());

            return view;
        }
    }

    /**
     * Sets up the top carousel from bannerList and hasVideo. Without a video it hides the video
     * and image tabs and starts the counter at 1/n, or 1/1 for an empty list; with a video it
     * wires the two tabs to jump to page 0 or page 1 and swap their styling. The tab handlers and
     * the page-change listener both treat page 0 as the video.
     */
    private void showBanner() {
        if (!hasVideo) {
            videoAndImage_ll.setVisibility(View.GONE);
            if (bannerList.size() == 0) {
                pageTab.setText("1/1");

            } else {
                pageTab.setText("1/" + bannerList.size());

            }

        } else {

            videoTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageTab.setClickable(true);
                    videoTab.setClickable(false);
                    mViewPager.setCurrentItem(0);
                    videoTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_selector));
                    videoTab.setTextColor(getResources().getColor(R.color.c333));
                    imageTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_unselector));
                    imageTab.setTextColor(getResources().getColor(R.color.white));
                }
            });
            imageTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageTab.setClickable(false);
                    videoTab.setClickable(true);
                    mViewPager.setCurrentItem(1);
                    imageTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_selector));
                    imageTab.setTextColor(getResources().getColor(R.color.c333));
                    videoTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_unselector));
                    videoTab.setTextColor(getResources().getColor(R.color.white));
                }
            });
        }
        // The adapter is created only on the first call and then reused, together with the pages
        // it built at that time.
        if (mAdapter == null) {
            mAdapter = new MyPagerAdapter();
        }
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs and counter in step with swipes. With a video, page 0 hides the
                // counter and highlights the video tab, and moving to any image page pauses a
                // playing video.
                if (hasVideo) {
                    if (position == 0) {
                        page_ll.setVisibility(View.INVISIBLE);
                        videoTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_selector));
                        videoTab.setTextColor(getResources().getColor(R.color.c333));
                        imageTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_unselector));
                        imageTab.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        imageTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_selector));
                        imageTab.setTextColor(getResources().getColor(R.color.c333));
                        videoTab.setBackground(getResources().getDrawable(R.drawable.goods_detail_banner_mark_selected_unselector));
                        videoTab.setTextColor(getResources().getColor(R.color.white));
                        if (videoPlayer != null) {
                            if (videoPlayer.isPlaying()) {
                                videoPlayer.pause();
                            }
                        }
                        //显示当前图片的位置
                        page_ll.setVisibility(View.VISIBLE);
                        // With a video the counter leaves out the cover entry: for a bannerList of
                        // 4 (cover plus 3 images), page 2 reads 2/3 and page 3 reads 3/3.
                        pageTab.setText(position + "/" + (bannerList.size() - 1));
                    }
                } else {
                    page_ll.setVisibility(View.VISIBLE);
                    // Without a video pages are numbered from 0, so page 0 of 3 reads 1/3.
                    pageTab.setText((position + 1) + "/" + bannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Opens the dialer with the number filled in; nothing is dialled until the user confirms
     * there, and unlike call() no new-task flag is added.
     */
    public void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 网络请求商品详情
     */
    private void requestItemDetail() {
        // Loads the item detail that drives the rest of the screen. The progress dialog is shown
        // only when the activity is not finishing and is closed on every reply path. A logged-in
        // user's id is sent along, and the reply's itemCollect field then tells whether the item
        // is already a favourite.
        if (!isFinishing()) {
            LoadPD.show(this, "");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v5");
        Intent intent = getIntent();
        // collectRefreshCode is cast straight to String, so the launching intent must put a
        // String, or nothing, under that key.
        getRefreshCode = (String) intent.getSerializableExtra("collectRefreshCode");
        params.put("item_id", intent.getSerializableExtra("itemid"));
        detailItemID = "" + (getIntent().getSerializableExtra("itemid"));
        if (!MainApplication.decideIsLoginAndGetUiD(_context).equals("")) {
            params.put("user_id", MainApplication.getUiD(_context));
        }

        String url = "?method=item.detail";
        NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errCorde, String response) {
                detailbean = GsonUtil.getBeanFromJson(response, ItemDetailBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // On a non-zero errorcode the server message is toasted; only the exact message
                // 商品过期不存在 also swaps the page for the empty-item view and hides the share icon and
                // the bottom bar.
                if (detailbean.getErrorcode() != 0) {
                    if (msg.equals("商品过期不存在")) {
                        homeNs.setVisibility(View.GONE);
                        arCommodityButtom.setVisibility(View.GONE);
                        detailShared.setVisibility(View.GONE);
                        commodityNull.setVisibility(View.VISIBLE);

                    }
                    ToastUtil.showShort(_context, msg);
                    LoadPD.close();
                } else {
                    LoadPD.close();
                    // shopId and itemId feed the quick-order link that onViewClicked builds; both
                    // stay 0 until this line runs.
                    shopId = detailbean.getData().getShop().getShop_id();
                    itemId = detailbean.getData().getItem().getItem_id();
                    if (detailbean.getData().getLowsku() != null) {
                        // lowsku spec_ids holds the three value ids joined by underscores, e.g.
                        // "12_34_56" gives color 12, fangshi 34 and leixing 56; this code expects
                        // at least three parts.
                        String[] spec_ids = detailbean.getData().getLowsku().getSpec_ids().split("_");
                        colorValueID = spec_ids[0];
                        fangshiValueID = spec_ids[1];
                        leixingValueID = spec_ids[2];
                        guige = detailbean.getData().getLowsku().getSpecName();
                        tvGuige.setText(guige);
                    }
                    // Runs after the ids above are assigned, since getStorage reads them and skips
                    // its request when lowsku was absent and they are still null.
                    getStorage();

                    // bannerList and hasVideo are filled before showBanner because MyPagerAdapter
                    // reads both in its constructor; addAll appends to whatever the list already
                    // holds.
                    bannerList.addAll(detailbean.getData().getItem().getImages());
                    videoUrl = detailbean.getData().getItem().getVideo();
                    if (videoUrl == null || videoUrl.isEmpty()) {
                        hasVideo = false;
                    } else {
                        hasVideo = true;
                    }
                    showBanner();
                    // Secrecy type 2 masks the gallery and detail and hides every buying control.
                    // A guest gets the register/login dialog and a logged-in user gets the
                    // password dialog; the controls come back only after requestDecodePass
                    // succeeds. Neither dialog is shown while the activity is finishing.
                    if (detailbean.getData().getItem().getSecrecy_type().equals("2")) {
                        //布子为密码的
                        //显示布子密码遮盖物
                        detailContent.setVisibility(View.GONE);
                        ivBaby.setVisibility(View.GONE);
                        ivBaomi.setVisibility(View.VISIBLE);
                        //隐藏购物车，立即购买，款式
                        alAddcar.setVisibility(View.GONE);
                        alBuynow.setVisibility(View.GONE);
                        alModel.setVisibility(View.GONE);
                        if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                            if (!isFinishing()) {
                                showNotLoginDialog(detailItemID);
                            }
                        } else {
                            if (!isFinishing()) {
                                showLoginDiaLog(detailbean.getData().getItem().getItem_id(), detailbean.getData().getShop().getMobile());
                            }
                        }
                    } else {
                        // Any approve status other than onsale shows the no-sale notice and hides
                        // the cart, buy and model controls.
                        if (detailbean.getData().getItem().getApprove_status().equals("onsale")) {
                            detailContent.setVisibility(View.VISIBLE);
                            ivBaby.setVisibility(View.VISIBLE);
                            ivBaomi.setVisibility(View.GONE);
                            alAddcar.setVisibility(View.VISIBLE);
                            alBuynow.setVisibility(View.VISIBLE);
                            alModel.setVisibility(View.VISIBLE);
                        } else {
                            //仓库中的商品点进去显示无货，隐藏购物车，立即购买和款式
                            alAddcar.setVisibility(View.GONE);
                            alBuynow.setVisibility(View.GONE);
                            alModel.setVisibility(View.GONE);
                            alNosales.setVisibility(View.VISIBLE);
                        }

                    }
                    // The baitiao row is only ever made visible here, when can_bt_shoukuan is "1";
                    // other values leave it as the layout defines it.
                    if (detailbean.getData().getShop().getCan_bt_shoukuan().equals("1")) {
                        baitiao_rl.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtil.isEmpty(detailbean.getData().getItem().getBn())) {
                        huohao.setText("货号：" + detailbean.getData().getItem().getBn());
                    }
                    if (!StringUtil.isEmpty(detailbean.getData().getItem().getShippingPlace())) {
                        String shippingPlace = detailbean.getData().getItem().getShippingPlace();
                        placeofAddress.setText(shippingPlace);

                        placeofAddress.setVisibility(View.VISIBLE);
                        tvPlaceofAddress.setVisibility(View.VISIBLE);
                    } else {
                        placeofAddress.setVisibility(View.GONE);
                        tvPlaceofAddress.setVisibility(View.GONE);
                    }
                    if (!StringUtil.isEmpty(detailbean.getData().getShop().getStars())) {
                        // Float.valueOf expects the shop's star string to be numeric; it is parsed
                        // into the rating bar only when non-empty.
                        Float f = Float.valueOf(detailbean.getData().getShop().getStars());
                        detailRb.setStar(f);
                    }
                    // freeConf "0" and "1" pick the two freight labels; any other value leaves the
                    // label's layout text.
                    if (detailbean.getData().getFreeConf().equals("0")) {
                        detailYunfei.setText("到付 ");
                    } else if (detailbean.getData().getFreeConf().equals("1")) {
                        detailYunfei.setText("包邮");
                    }
                    // alModel is decided again here, after the branches above: it is shown only
                    // for items with is_fuliao 0 and secrecy type "1", so an onsale item with
                    // is_fuliao 1 ends with it hidden even though the onsale branch showed it.
                    if (detailbean.getData().getItem().getIs_fuliao() == 0 && detailbean.getData().getItem().getSecrecy_type().equals("1")) {
                        alModel.setVisibility(View.VISIBLE);
                    } else {
                        alModel.setVisibility(View.GONE);
                    }


                    if (!StringUtil.isEmpty(detailbean.getData().getShop().getMobile()) && null != detailbean.getData().getShop().getMobile()) {
                        ShopPhoto = detailbean.getData().getShop().getMobile();
                    }
                    // Seeds isCollec and the heart icon from itemCollect; "1" means favourited and
                    // any other value means not.
                    if (detailbean.getData().getItemCollect().equals("1")) {
                        ivShoucang.setBackgroundResource(R.mipmap
                                .shopcollect_true);
                        isCollec = 1;

                    } else {
                        ivShoucang.setBackgroundResource(R.mipmap.shoucang);
                        isCollec = 0;
                    }
                    // Title, price, shop name, logo, rating text, images and the spec lists are
                    // filled only when both the item and the shop objects are non-empty.
                    if (!StringUtil.isEmpty(detailbean.getData().getItem()) && !StringUtil.isEmpty(detailbean.getData().getShop())) {
                        Glide.with(getApplicationContext()).load(detailbean.getData().getShop().getShop_logo()).centerCrop().placeholder(R.mipmap
                                .default_pic).into(shopLogo);
                        shopHeadLogo = detailbean.getData().getShop().getShop_logo();
                        tvDetailTitle.setText(detailbean.getData().getItem().getTitle());
                        // Builds the price label as yuan sign, price, slash and unit, e.g. price
                        // 12.5 with unit m gives ¥12.5/m; the spec popup shows the same string
                        // until getSku returns a SKU price.
                        shopPrice = "¥" + detailbean.getData().getItem().getPrice() + "/" + detailbean.getData().getItem().getUnit();
                        tvDetialPrice.setText(shopPrice);
                        shopName.setText(detailbean.getData().getShop().getShop_name());
                        imagesList = detailbean.getData().getItem().getImages();
                        // The rating text joins the good-rate percentage and the rating count
                        // directly, e.g. 98% and 20 read 好评率98%20人评论.
                        commodityDetailPingjia.setText("好评率" + detailbean.getData().getItem().getRate_good_percentage() + detailbean.getData().getItem().getRate_count() + "人评论");
                        if (!StringUtil.isEmpty(detailbean.getData().getItem().getImages())) {
                            shopPhoto = detailbean.getData().getItem().getImages().get(0);
                        }

                        // Spec groups 0, 1 and 2 are read by index, so a spec object here must
                        // carry at least three groups.
                        if (!StringUtil.isEmpty(detailbean.getData().getItem().getSpec())) {
                            spaceValue = detailbean.getData().getItem().getSpec().getSpecs().get(0).getSpec_values();
                            spaceValue_xiaoshou_type = detailbean.getData().getItem().getSpec().getSpecs().get(1).getSpec_values();
                            spaceValue_xiaoshou_leixing = detailbean.getData().getItem().getSpec().getSpecs().get(2).getSpec_values();
                        }
                    }
                    // With no images a placeholder replaces the gallery; otherwise setDataToView
                    // builds the image pages and indicator dots.
                    if (StringUtil.isEmpty(imagesList)) {
                        vpNull.setVisibility(View.VISIBLE);
                        ivBaby.setVisibility(View.GONE);

                    } else {
                        vpNull.setVisibility(View.GONE);
                        ivBaby.setVisibility(View.VISIBLE);
                        setDataToView(imagesList);
                    }
                    if (!StringUtil.isEmpty(detailbean.getData().getShop().getMobile())) {
                        shopMobile = detailbean.getData().getShop().getMobile();
                    }

                    //拨打店铺电话
                    addStore.setOnClickListener(new View.OnClickListener() {
                        // The store button needs a login and sends a guest to the login screen; a
                        // logged-in tap dials the service number, falling back to the shop mobile
                        // when the service number is null or empty.
                        @Override
                        public void onClick(View v) {
                            if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                                Intent loginIntent = new Intent(Activity_Commodity_Detail.this, Activity_Login.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("flag", detailItemID);
                                loginIntent.putExtras(bundle);
                                startActivity(loginIntent);
                                finish();
                            } else {
                                //已经登陆
                                if (null != detailbean.getData().getShop().getService_tel() && !detailbean.getData().getShop().getService_tel().isEmpty()) {
                                    call(detailbean.getData().getShop().getService_tel());
                                } else {
                                    call(detailbean.getData().getShop().getMobile());
                                }
                            }
                        }

                    });
                }
            }

            // Transport and server failures only toast and close the progress dialog; detailbean
            // keeps its previous value, so on a first load the handlers that check it keep doing
            // nothing.
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
            }

            @Override
            public void onFailure(Exception error, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
            }
        });

    }

    /**
     * Guest prompt for a secret item. It offers three ways out: the service line, registration, or
     * login with the item id under flag; registration and login also finish this activity.
     */
    private void showNotLoginDialog(String itemId) {
        dialog = new Dialog(this, R.style.custom_window_dialog);//创建Dialog并设置样式主题
        LayoutInflater flater = (LayoutInflater) _context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) flater.inflate(
                R.layout.dialog_notlogin_preview, null);

        TextView tv_key = (TextView) layout.findViewById(R.id.tv_notlogin_preview);
        TextView dialog_tv_phone = (TextView) layout.findViewById(R.id.dialog_tv_phone);
        TextView dialog_tv_register = (TextView) layout.findViewById(R.id.dialog_tv_register);
        TextView dialog_tv_login = (TextView) layout.findViewById(R.id.dialog_tv_login);

        SpannableString sp = new SpannableString("抱歉，您暂无权限浏览此内容，请选择注册或登录，查看您的浏览权限，如需帮助请联系:");
        // Colours the two-character words for register (chars 17–18) and login (chars 20–21) red;
        // the end index of each span is exclusive.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 17, 19, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 20, 22, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_key.setText(sp);

        dialog_tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL", Uri.parse("tel:"
                        + "400-5550100"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _context.startActivity(phoneIntent);
                dialog.dismiss();
            }
        });
        dialog_tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, Activity_Regist.class);
                _context.startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        dialog_tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginIntent = new Intent(_context, Activity_Login.class);
                Bundle bundle = new Bundle();
                bundle.putString("flag", itemId);
                loginIntent.putExtras(bundle);
                _context.startActivity(loginIntent);
                dialog.dismiss();
                finish();
            }
        });


        dialog.setContentView(layout, new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Tapping outside does not close it, while the back key still can, since setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);//点击Dialog外部不关闭
        dialog.show();

        Display display = _context.getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        // Sizes the window after show() to 80% of the screen width and 40% of its height, e.g. 864
        // by 768 px on a 1080 by 1920 screen.
        layoutParams.width = (int) (display.getWidth() * 0.8);//宽度为屏幕宽度80%
        layoutParams.height = (int) (display.getHeight() * 0.4);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Password prompt for a logged-in user on a secret item, showing the shop phone as a tappable
     * label. Neither the back key nor outside taps close it, so the only ways out are dialling,
     * confirming with an empty field (which closes the page) or a reply from requestDecodePass.
     */
    private void showLoginDiaLog(int itemID, String shopPhoto) {
        dialog = new Dialog(this, R.style.custom_window_dialog);//创建Dialog并设置样式主题
        dialog.setCancelable(false);
        LayoutInflater flater = (LayoutInflater) _context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) flater.inflate(
                R.layout.dialog_login_preview, null);

        TextView dialog_tv_maijia_phone = (TextView) layout.findViewById(R.id.dialog_tv_maijia_phone);
        TextView dialog_tv_cancel = (TextView) layout.findViewById(R.id.dialog_tv_ok);
        EditText dialog_et_preview = (EditText) layout.findViewById(R.id.dialog_et_preview);

        dialog_tv_maijia_phone.setText(shopPhoto);


        dialog_tv_maijia_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when the label text is non-empty, that is, when the shop had a mobile
                // number to show.
                if (!StringUtil.isEmpty(dialog_tv_maijia_phone.getText().toString())) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shopPhoto));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _context.startActivity(phoneIntent);
                    dialog.dismiss();
                }

            }
        });
        dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password closes the whole page; any other text goes to the server for
                // checking.
                if (dialog_et_preview.getText().toString().isEmpty()) {
                    finish();
                } else {
                    requestDecodePass(itemID, dialog_et_preview.getText().toString());
                }
            }
        });


        dialog.setContentView(layout, new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);//点击Dialog外部不关闭
        dialog.show();

        Display display = _context.getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = (int) (display.getWidth() * 0.8);//宽度为屏幕宽度80%
        layoutParams.height = (int) (display.getHeight() * 0.4);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Checks the password with the server. On success it closes the dialog and unmasks the detail
     * and gallery, restoring the cart and buy buttons only for an onsale item; a server-side
     * rejection keeps the dialog open for another try, while transport failures close it and leave
     * the item masked.
     */
    private void requestDecodePass(int itemId, String pass) {
        LoadPD.show(Activity_Commodity_Detail.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("item_id", itemId);
        params.put("secrecy", pass);

        NetUtil.Request(NetUtil.RequestMethod.POST, Constants.DecodePass, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errCorde, String response) {
                GeneralBean bean = GsonUtil.getBeanFromJson(response, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    dialog.dismiss();
                    ToastUtil.showShort(_context, "商品解密成功");
                    if (detailbean.getData().getItem().getApprove_status().equals("onsale")) {
                        detailContent.setVisibility(View.VISIBLE);
                        ivBaby.setVisibility(View.VISIBLE);
                        alAddcar.setVisibility(View.VISIBLE);
                        alBuynow.setVisibility(View.VISIBLE);
                        alModel.setVisibility(View.VISIBLE);
                        ivBaomi.setVisibility(View.GONE);

                    } else {
                        detailContent.setVisibility(View.VISIBLE);
                        ivBaby.setVisibility(View.VISIBLE);
                        ivBaomi.setVisibility(View.GONE);
                        alAddcar.setVisibility(View.GONE);
                        alBuynow.setVisibility(View.GONE);
                        alModel.setVisibility(View.VISIBLE);
                        alNosales.setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadPD.close();
                dialog.dismiss();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                dialog.dismiss();
                ToastUtil.showShort(_context, msg);
            }
        });
    }


    /**
     * Builds one image page per URL for the image pager and adds indicator dots. Each image opens
     * ShowBigPictrue with the whole list, and the previous page list is discarded and rebuilt on
     * every call.
     */
    private void setDataToView(final List<String> imagesList) {
        if (allListView != null) {
            allListView.clear();
            allListView = null;
        }
        allListView = new ArrayList<>();
        //ViewPagerAdapter的数据集合，每个条目显示一张图片
        for (int i = 0; i < imagesList.size(); i++) {
            // Each page inflates pic_item and loads its URL with a placeholder until the image
            // arrives.
            View view = LayoutInflater.from(this).inflate(R.layout.pic_item, null);
            ImageView image = ((ImageView) view.findViewById(R.id.pic_item));
            Glide.with(_context).load(imagesList.get(i)).placeholder(R.mipmap.default_pic).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, ShowBigPictrue.class);
                    // Passes the position field as it is at click time, i.e. the last page
                    // reported by onPageSelected, not the loop index i.
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("resid", (ArrayList) imagesList);
                    startActivity(intent);
                }
            });
            //图片点击事件，点击后大图显示，具体方法是创建新activity（ShowBigPictrue）

            allListView.add(view);
            // pointNum survives across calls, so a second call with the same three images adds no
            // dots: the first pass adds dots 0 to 2 and leaves pointNum at 3.
            if (pointNum < imagesList.size()) {
                PhotoUtil.addPoint(circleIndicatorDetail, i);
                pointNum++;

            }

        }
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Activity_Commodity_Detail.this.position = position;
                // Enables the dot for the new page and disables the one recorded last time; with 3
                // images, selecting page 2 after page 0 enables dot 2, disables dot 0 and then
                // records 2.
                int newPosition = position % imagesList.size();
                circleIndicatorDetail.getChildAt(newPosition).setEnabled(true);
                circleIndicatorDetail.getChildAt(lastPosition).setEnabled(false);
                lastPosition = Activity_Commodity_Detail.this.position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(adapter);


        // The pager ends hidden after being filled; of the shown code only requestDecodePass's
        // success path makes it visible again.
        viewPager.setVisibility(View.GONE);

    }


    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
        commodity_detail_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        request();
        requestItemDetail();
        NumberOfViewsUtil.request(Activity_Commodity_Detail.this, String.valueOf(getIntent().getSerializableExtra("itemid")));
    }

    /**
     * shopHeadLogo keeps the shop logo URL from the detail reply; IsCommodityGo holds the
     * commodityManager_go extra that onCreate uses to choose the footer.
     */
    private String shopHeadLogo;
    private String IsCommodityGo;


    /**
     * 分享成功调的后台接口
     */
    private void shareSuccessPost() {

        // Reports a completed share: the user id, the title currently in tvDetailTitle and the
        // share link go in the private parameter map, format and version in the public one.
        // Responses and errors are only printed.
        HashMap<String, String> publicParams = new HashMap<String, String>();
        HashMap<String, String> prviParams = new HashMap<String, String>();
        publicParams.put("format", "json");
        publicParams.put("v", "v1");

        prviParams.put("user_id", MainApplication.getUiD(this));
        prviParams.put("title", tvDetailTitle.getText().toString());
        prviParams.put("url", detailbean.getData().getShare().getH5href());

        MHttpUtil.httpRequest(_context, MHttpUtil.POST, MainApplication.getURL(), publicParams, "method=user.share", prviParams, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                System.out.println(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                System.out.println(volleyError.getMessage());
            }
        });
    }

    /**
     * 判断是否有微博客户端
     */
    public static boolean isWeiboIAvilible(Context context) {
        // Scans every installed package, lowercasing names in the English locale, and returns true
        // on an exact match; a null PackageManager gives false.
        PackageManager packageManager = context.getApplicationContext()
                .getPackageManager();// 获取packagemanager
        if (packageManager == null) {
            return false;
        }
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName.toLowerCase(Locale.ENGLISH);
            if ("com.sina.weibo".equals(pn))
                return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result on to UMShareAPI so the share library can deliver its callbacks to
        // umShareListener after the share screen returns.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data); //回调
    }

    /**
     * Central handler for the ButterKnife-bound buttons. Actions that need a session send a guest
     * to Activity_Login with the item id under flag and finish this page; several of the rest do
     * nothing until detailbean has arrived.
     */
    @OnClick({R.id.al_kf, R.id.add_car, R.id.al_kuaijie, R.id.buy_now, R.id.detail_shoucang,
            R.id.tv_detail_gohome, R.id.choose_standard, R.id.detail_go_pingjia, R.id.detail_lianxi, R.id.detail_shiyi, R.id.btn_goshop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Add to cart sets buyMode 1, so the popup shows only its confirm button, and
            // isFestBuy 1, so the confirmed selection goes to the cart. Invalid items and items
            // whose first spec has no name are refused with a toast.
            case R.id.add_car:
                buyMode = 1;
                isFestBuy = 1;
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {

                    Bundle bundle = new Bundle();
                    bundle.putString("flag", detailItemID);
                    startActivity(Activity_Login.class, bundle);
                    finish();
                } else if (detailbean != null) {
                    if (detailbean.getData().getItem().isValid()) {
                        if (!StringUtil.isEmpty(detailbean.getData().getItem().getSpec().getSpecs().get(0).getSpec_name())) {
                            // Loads the first image into goodsImg now, so it is ready for the
                            // fly-to-cart animation when the cart add succeeds.
                            Glide.with(this).load(detailbean.getData().getItem().getImages().get(0)).into(goodsImg);
                            new TakeCommodityPopWin(this).showAtLocation
                                    ((View) findViewById(R.id.commodity_view), Gravity.CENTER, 0, 0);

                        } else {
                            ToastUtil.showShort(_context, "很抱歉，缺少sku信息，无法购买");
                        }
                    } else {
                        ToastUtil.showShort(_context, "失效商品，无法购买");
                    }

                }
                break;
            // Same checks as add_car, but isFestBuy 2 makes the confirmed selection go through
            // fastbuy and open BuynowActivity.
            case R.id.buy_now:
                buyMode = 1;
                isFestBuy = 2;
                //判断是否有登录
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {

                    Bundle bundle = new Bundle();
                    bundle.putString("flag", detailItemID);
                    startActivity(Activity_Login.class, bundle);
                    finish();
                } else if (detailbean != null) {
                    if (detailbean.getData().getItem().isValid()) {
                        if (!StringUtil.isEmpty(detailbean.getData().getItem().getSpec().getSpecs().get(0).getSpec_name())) {
                            isClickBuy = true;
                            new TakeCommodityPopWin(this).showAtLocation
                                    ((View) findViewById(R.id.commodity_view), Gravity.CENTER, 0, 0);
                        } else {
                            ToastUtil.showShort(_context, "很抱歉，缺少sku信息，无法购买");
                        }

                    } else {
                        ToastUtil.showShort(_context, "失效商品，无法购买");
                    }
                }

                break;
            // buyMode 2 gives the popup separate add and buy buttons, each of which sets isFestBuy
            // itself. This branch does not check isValid; the popup's buttons do.
            case R.id.choose_standard:
                buyMode = 2;
                //判断是否有登录
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {

                    Bundle bundle = new Bundle();
                    bundle.putString("flag", detailItemID);
                    startActivity(Activity_Login.class, bundle);
                    finish();
                } else if (detailbean != null) {
                    if (!StringUtil.isEmpty(detailbean.getData().getItem().getSpec().getSpecs().get(0).getSpec_name())) {
                        new TakeCommodityPopWin(this).showAtLocation
                                ((View) findViewById(R.id.commodity_view), Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtil.showShort(_context, "很抱歉，缺少sku信息，无法购买");
                    }
                }
                break;
            // Returns to MainActivity with changTab set to "0".
            case R.id.tv_detail_gohome:
                Bundle bundle = new Bundle();
                bundle.putString("changTab", "0");
                startActivity(MainActivity.class, bundle);
                break;
            // The heart toggles: isCollec 0 adds the item to favourites and 1 removes it; the flag
            // changes only when the server confirms.
            case R.id.detail_shoucang:
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                    Intent loginIntent = new Intent(Activity_Commodity_Detail.this, Activity_Login.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("flag", detailItemID);
                    loginIntent.putExtras(bundle1);
                    startActivity(loginIntent);
                    finish();
                } else {
                    // 已经登录，根据收藏状态收藏或取消收藏
                    if (isCollec == 0) {
                        requestCollect();
                    } else {
                        requestCollectRemove();

                    }
                }
                break;
            // Dims the window to half alpha and shows the service popup at the bottom; the popup's
            // dismiss listener sets the alpha back to 1.
            case R.id.al_kf:
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                    Intent loginIntent = new Intent(Activity_Commodity_Detail.this, Activity_Login.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("flag", detailItemID);
                    loginIntent.putExtras(bundle1);
                    startActivity(loginIntent);
                    finish();
                } else {
                    //背景颜色灰化
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.5f;
                    getWindow().setAttributes(params);

                    servicePop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.al_kuaijie:
                // The quick-order link carries the token, shopId and itemId; it is built before
                // the login check but opened only when a token exists, and shopId and itemId are
                // still 0 before the detail reply.
                String url = "https://app.fabricshop.example/wap/kjxd.html?access_type=app" + "&appToken=" + MainApplication.getToken_2(_context) + "&shop_id=" + shopId + "&item_id=" + itemId;
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                    Intent loginIntent = new Intent(Activity_Commodity_Detail.this, Activity_Login.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("flag", detailItemID);
                    loginIntent.putExtras(bundle2);
                    startActivity(loginIntent);
                    finish();
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "快捷下单");
                    bundle1.putString("url", url);
                    startActivity(WebViewActivity.class, bundle1);
                }
                break;
            // Opens the rating page in WebViewActivity with the item id and token; does nothing
            // before the detail reply.
            case R.id.detail_go_pingjia:
                if (detailbean == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();

                bundle1.putString("url", "https://app.fabricshop.example/wap/item-rate.html?item_id=" + detailbean.getData()
                                .getItem().getItem_id()
                                + "&access_type=app"
                                + "&appToken=" + MainApplication.getToken_2(_context)
                );
                bundle1.putString("title", "商品评价");
                startActivity(WebViewActivity.class, bundle1);
                break;
            // Opens the shop page with the shop id passed as a String under id.
            case R.id.btn_goshop:
                if (detailbean != null) {
                    Intent intent = new Intent(Activity_Commodity_Detail.this, SellStoreActivity.class);
                    intent.putExtra("id", "" + detailbean.getData().getShop().getShop_id());
                    startActivity(intent);
                }
                break;
            // Asks for confirmation before dialling the shop mobile; the negative button only
            // closes the dialog.
            case R.id.detail_lianxi:
                if (StringUtil.isEmpty(ShopPhoto)) {
                    ToastUtil.showShort(_context, "很抱歉，暂无联系方式");
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("确定拨打电话")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    call(ShopPhoto);
                                }
                            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
                break;
            // Stores the item id in shared preferences under detailItemID, then starts
            // Activity_FittingModel without extras; guests are sent to login without finishing
            // this page.
            case R.id.detail_shiyi:
                if (MainApplication.getToken_2(this) == null || MainApplication.getToken_2(this).equals("")) {
                    startActivity(new Intent(Activity_Commodity_Detail.this, Activity_Login.class));
                } else {
                    SPUtil.putString(_context, "detailItemID", detailItemID);
                    startActivity(Activity_FittingModel.class, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches stock for the lowsku spec_ids right after the detail reply, so the popup's confirm
     * check on current_num can pass without the user changing the selection. A non-zero errorcode
     * toasts the server message.
     */
    public void getStorage() {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v3");
        params.put("item_id", detailbean.getData().getItem().getItem_id());
        params.put("spec_ids", colorValueID + "_" + fangshiValueID + "_" + leixingValueID);
        // Returns without a request while any id is null, which happens when the reply had no
        // lowsku; the parameters built above are then discarded.
        if (colorValueID == null || fangshiValueID == null || leixingValueID == null) {
            return;
        } else {
            String url = "?method=item.sku";
            NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
                @Override
                public void onSuccess(int errorcode, String response) {
                    GetSkuBean bean;
                    bean = GsonUtil.getBeanFromJson(response, GetSkuBean.class);
                    String msg = bean.getMsg();

                    if (bean.getErrorcode() != 0) {
                        ToastUtil.showShort(_context, msg);
                    } else {
                        if (!StringUtil.isEmpty(bean.getData().getSku().getStore())) {
                            current_num = bean.getData().getSku().getStore();

                            // Keeps only the whole part of a decimal stock: "120.5" gives 120 and
                            // "8" gives 8. An empty store field leaves the previous values in
                            // place.
                            if (current_num.contains(".")) {
                                int num = current_num.indexOf(".");
                                String substring = current_num.substring(0, num);
                                String substringAfter = current_num.substring(num + 1, current_num.length());
                                commodity_total_num = Integer.parseInt(substring);
                            } else {
                                commodity_total_num = Integer.parseInt(current_num);
                            }
                        }
                    }


                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtil.showShort(_context, msg);
                }

                @Override
                public void onFailure(Exception error, String msg) {
                    ToastUtil.showShort(_context, msg);
                }
            });
        }
    }

    /**
     * Full-screen spec and quantity sheet. It reads and writes the activity's selection fields
     * directly, so choices made here remain in the activity after it closes, and each new instance
     * resets the names and re-selects from lowsku. Spec cell taps call getSku to refresh the
     * label, price and stock; the footer buttons call requestSku, which turns the selection into a
     * cart.add request.
     */
    public class TakeCommodityPopWin extends PopupWindow {


        private View view;
        private Context mContext;
        private ImageView btn_cancel;
        private GridView colors;
        private TextView tvShopName;


        private ImageView ivShopPhoto;


        private GridView xiaoshou_fangshi;

        private GridView xiaoshouLeixing;


        private TextView numJia;
        private TextView numJian;
        private TextView tv_shop_price;
        private EditText detail_sehao;
        private AutoLinearLayout al_buymode;
        private Button btn_pop_buynow, btn_pop_addcar;
        private AutoLinearLayout al_pop_buynow, al_pop_addcar, al_wancheng;
        private Button detail_ok;
        private AutoLinearLayout popLayout;


        /**
         * Needs detailbean and the three spec lists to be set, since it reads them without null
         * checks; onViewClicked builds it only after checking detailbean and the first spec name.
         */
        public TakeCommodityPopWin(Context context) {

            //初始化views
            view = LayoutInflater.from(context).inflate(R.layout.take_photo_pop, null);
            numJia = (TextView) view.findViewById(R.id.num_jia);
            popLayout = (AutoLinearLayout) view.findViewById(R.id.pop_layout);
            num = (MoneyEditText) view.findViewById(R.id.num);
            numJian = (TextView) view.findViewById(R.id.num_jian);
            xiaoshouLeixing = (GridView) view.findViewById(R.id.xiaoshou_leixing);
            btn_cancel = (ImageView) view.findViewById(R.id.btn_cancel);
            ivShopPhoto = (ImageView) view.findViewById(R.id.iv_shop_photo);
            tv_shop_price = (TextView) view.findViewById(R.id.tv_shop_price);
            colors = (GridView) view.findViewById(R.id.colors);
            xiaoshou_fangshi = (GridView) view.findViewById(R.id.xiaoshou_fangshi);
            btn_pop_addcar = (Button) view.findViewById(R.id.btn_pop_addcar);
            btn_pop_buynow = (Button) view.findViewById(R.id.btn_pop_buynow);
            al_buymode = (AutoLinearLayout) view.findViewById(R.id.al_buymode);
            detail_ok = (Button) view.findViewById(R.id.detail_ok);
            al_pop_addcar = (AutoLinearLayout) view.findViewById(R.id.al_pop_addcar);
            al_pop_buynow = (AutoLinearLayout) view.findViewById(R.id.al_pop_buynow);
            al_wancheng = (AutoLinearLayout) view.findViewById(R.id.al_wancheng);
            tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            detail_sehao = (EditText) view.findViewById(R.id.detail_sehao);

            //数量输入框绑定
            //限制非数字和长度
            num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            num.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
            //限制长度和只能输入数字
            InputFilter[] filters = {new CashierInputFilter(9), new
                    InputFilter.LengthFilter(9)};
            // setFilters replaces any earlier filter array, so the filters in force are
            // CashierInputFilter(9), which allows 6 digits before the point and 2 after, plus a
            // 9-character cap.
            num.setFilters(filters);
            color = "";
            fangshi = "";
            leixing = "";
            // Chooses the footer from buyMode; a value other than 1 or 2 leaves the layout
            // defaults.
            if (buyMode == 1) {
                al_pop_addcar.setVisibility(View.GONE);
                al_pop_buynow.setVisibility(View.GONE);
                al_wancheng.setVisibility(View.VISIBLE);
            } else if (buyMode == 2) {
                al_pop_addcar.setVisibility(View.VISIBLE);
                al_pop_buynow.setVisibility(View.VISIBLE);
                al_wancheng.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(shopPhoto)) {
                Glide.with(Activity_Commodity_Detail.this).load(shopPhoto).placeholder(R.mipmap.default_pic).into(ivShopPhoto);
            }
            tv_shop_price.setText(shopPrice);
            // Without lowsku the three names stay empty, so nothing is preselected and every
            // footer button first asks for a full selection.
            if (detailbean.getData().getLowsku() != null) {
                color = detailbean.getData().getLowsku().getSpecSelect().getColor();
                fangshi = detailbean.getData().getLowsku().getSpecSelect().getWay();
                leixing = detailbean.getData().getLowsku().getSpecSelect().getType();
            }
            //遍历布子颜色列表，如果颜色名称和返回的颜色相同，则该图标设为选中
            for (int i = 0; i < spaceValue.size(); i++) {
                // Marks each value whose name equals the lowsku pick with isSelected 1 and records
                // its id in the matching value-id field; the same happens for the other two groups
                // below.
                ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean specValuesBean = spaceValue.get(i);
                if (specValuesBean.getSpec_value().equals(color)) {
                    specValuesBean.setIsSelected(1);
                    colorValueID = specValuesBean.getSpec_value_id();
                    spaceValue.set(i, specValuesBean);
                }
            }
            for (int i = 0; i < spaceValue_xiaoshou_type.size(); i++) {
                ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean specValuesBean = spaceValue_xiaoshou_type.get(i);
                if (specValuesBean.getSpec_value().equals(fangshi)) {
                    specValuesBean.setIsSelected(1);
                    fangshiValueID = specValuesBean.getSpec_value_id();
                    spaceValue_xiaoshou_type.set(i, specValuesBean);
                }
            }
            for (int i = 0; i < spaceValue_xiaoshou_leixing.size(); i++) {
                ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean specValuesBean = spaceValue_xiaoshou_leixing.get(i);
                if (specValuesBean.getSpec_value().equals(leixing)) {
                    specValuesBean.setIsSelected(1);
                    leixingValueID = specValuesBean.getSpec_value_id();
                    spaceValue_xiaoshou_leixing.set(i, specValuesBean);
                }
            }
            // The three adapters receive the lists just marked, so the preselected values reach
            // them with isSelected set.
            ColorsAdapter colorsAdapter = new ColorsAdapter(_context, spaceValue, R.layout.colors_item);
            colors.setAdapter(colorsAdapter);

            CellFangshiAdapter fangshiAdapter = new CellFangshiAdapter(_context, spaceValue_xiaoshou_type, R.layout.fangshi_item);
            xiaoshou_fangshi.setAdapter(fangshiAdapter);

            CellLeiXingAdapter leixingAdapter = new CellLeiXingAdapter(_context, spaceValue_xiaoshou_leixing, R.layout.leixing_item);
            xiaoshouLeixing.setAdapter(leixingAdapter);


            // A color tap records the value id from the list and the name from the tapped cell's
            // text, restyles every cell so only the tapped one is highlighted, and refreshes SKU
            // data once all three groups have a name. The fangshi and leixing grids below follow
            // the same steps.
            colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    colorValueID = spaceValue.get(position).getSpec_value_id();
                    View childAt = colors.getChildAt(position);
                    TextView textView_color = (TextView) childAt.findViewById(R.id.colors_itemtext);
                    color = (String) textView_color.getText();

                    // Walks the grid's children by index, pairing child i with item i, which holds
                    // while all cells are laid out as children.
                    for (int i = 0; i < colors.getCount(); i++) {
                        View linearLayout = colors.getChildAt(i);
                        TextView textView = (TextView) linearLayout.findViewById(R.id.colors_itemtext);

                        if (position == i) {
                            textView.setBackgroundResource(R.drawable.yuanjiao);
                            textView.setTextColor(Color.WHITE);
                        } else {
                            textView.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
                            textView.setTextColor(Color.BLACK);
                        }

                    }

                    if (!StringUtil.isEmpty(color) && !StringUtil.isEmpty(fangshi) && !StringUtil.isEmpty(leixing)) {
                        getSku();

                    }
                }
            });

            xiaoshou_fangshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    fangshiValueID = spaceValue_xiaoshou_type.get(position).getSpec_value_id();
                    View childAt = xiaoshou_fangshi.getChildAt(position);
                    TextView textView_color = (TextView) childAt.findViewById(R.id.fangshi_item);
                    fangshi = (String) textView_color.getText();
                    for (int i = 0; i < xiaoshou_fangshi.getCount(); i++) {
                        View linearLayout = xiaoshou_fangshi.getChildAt(i);
                        TextView textView = (TextView) linearLayout.findViewById(R.id.fangshi_item);

                        if (position == i) {
                            textView.setBackgroundResource(R.drawable.yuanjiao);
                            textView.setTextColor(Color.WHITE);
                        } else {
                            textView.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
                            textView.setTextColor(Color.BLACK);
                        }

                    }

                    if (!StringUtil.isEmpty(color) && !StringUtil.isEmpty(fangshi) && !StringUtil.isEmpty(leixing)) {
                        getSku();
                    }
                }
            });
            xiaoshouLeixing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    leixingValueID = spaceValue_xiaoshou_leixing.get(position).getSpec_value_id();
                    View childAt = xiaoshouLeixing.getChildAt(position);
                    TextView textView_color = (TextView) childAt.findViewById(R.id.leixing_item);
                    leixing = (String) textView_color.getText();

                    for (int i = 0; i < xiaoshouLeixing.getCount(); i++) {
                        View linearLayout = xiaoshouLeixing.getChildAt(i);
                        TextView textView = (TextView) linearLayout.findViewById(R.id.leixing_item);

                        if (position == i) {
                            textView.setBackgroundResource(R.drawable.yuanjiao);
                            textView.setTextColor(Color.WHITE);
                        } else {
                            textView.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
                            textView.setTextColor(Color.BLACK);
                        }

                    }


                    if (!StringUtil.isEmpty(color) && !StringUtil.isEmpty(fangshi) && !StringUtil.isEmpty(leixing)) {
                        getSku();
                    }
                }
            });
            // Cancel only closes the sheet; the names picked so far stay in the activity fields.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            btn_pop_addcar.setOnClickListener(onClickListener);
            numJia.setOnClickListener(onClickListener);
            numJian.setOnClickListener(onClickListener);
            btn_pop_buynow.setOnClickListener(onClickListener);
            detail_ok.setOnClickListener(onClickListener);

            //设置弹出窗体外部可点击
            setOutsideTouchable(true);
            //添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
            view.setOnTouchListener(new View.OnTouchListener() {

                // Touches on the sheet's root view close it when the finger lifts above the top
                // edge of pop_layout, i.e. on the dimmed area; returning true consumes every touch
                // that reaches the root.
                public boolean onTouch(View v, MotionEvent event) {

                    int height = view.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            //设置弹出窗体的半透明背景
            setBackgroundDrawable(new ColorDrawable(0xb0000000));
            // Full-screen, focusable window with a translucent background, so the area above the
            // panel works as the dismiss zone handled above.
            setContentView(view);
            //设置弹出窗体的高
            setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的宽
            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);

            //设置弹出窗体可获取焦点
            setFocusable(true);

            //设置弹出窗体动画效果
            setAnimationStyle(R.style.take_popu_anim);
        }

        /**
         * Pushes the latest spec label into tvGuige whenever the sheet closes, whichever route
         * closes it.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            if (!StringUtil.isEmpty(guige)) {
                tvGuige.setText(guige);
            }
        }


        /**
         * Shared handler for the plus, minus and three footer buttons. Quantities may carry a
         * decimal part, which plus and minus keep unchanged while stepping the whole part.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switch (v.getId()) {
                    // Plus needs a full spec selection and some quantity. "3.25" becomes "4.25";
                    // "3." and ".5" are rejected because one side of the point is empty; "5"
                    // becomes "6"; "05" and "0" fail isNumber and are rejected.
                    case R.id.num_jia:
                        //颜色、纹路、类型必选
                        if (StringUtil.isEmpty(color) || StringUtil.isEmpty(fangshi) || StringUtil.isEmpty(leixing)) {
                            ToastUtil.showShort(_context, "请先选择商品规格！");
                            return;
                        }

                        String numText = num.getText().toString().trim();
                        if (StringUtil.isEmpty(num.getText().toString().trim())) {
                            ToastUtil.showShort(_context, "请输入数量");
                            return;
                        } else if (numText.contains(".")) {
                            int num_index = numText.indexOf(".");
                            String substring = numText.substring(0, num_index);
                            String substringAfter = numText.substring(num_index + 1, numText.length());
                            if (StringUtil.isEmpty(substring) || StringUtil.isEmpty(substringAfter)) {
                                ToastUtil.showShort(_context, "金额输入有误");
                            } else {
                                shopNum = Integer.parseInt(substring);
                                shopNum++;
                                num.setText(shopNum + "." + substringAfter);
                            }

                        } else {
                            boolean number = isNumber(num.getText().toString().trim());
                            if (number) {
                                shopNum = Integer.parseInt(numText);
                                shopNum++;
                                num.setText("" + shopNum);
                            } else {
                                ToastUtil.showShort(_context, "金额输入有误");
                            }
                        }
                        break;
                    // Minus keeps the whole part at 1 or more: "4" becomes "3", while "1.5" stays
                    // "1.5" with a toast. It does not require a spec selection.
                    case R.id.num_jian:
                        //购买数量-1
                        if (StringUtil.isEmpty(num.getText().toString().trim())) {
                            ToastUtil.showShort(_context, "请输入数量");
                            return;
                        } else {
                            numText = num.getText().toString().trim();
                            if (numText.contains(".")) {
                                int num_index = numText.indexOf(".");
                                String substring = numText.substring(0, num_index);
                                String substringAfter = numText.substring(num_index + 1, numText.length());
                                shopNum = Integer.parseInt(substring);
                                if (shopNum > 1) {
                                    shopNum -= 1;
                                } else {
                                    ToastUtil.showShort(_context, "最少购买量为1");
                                }
                                num.setText(shopNum + "." + substringAfter);

                            } else {
                                shopNum = Integer.parseInt(num.getText().toString());
                                if (shopNum > 1) {
                                    shopNum -= 1;
                                } else {
                                    ToastUtil.showShort(_context, "最少购买量为1");
                                }
                                num.setText("" + shopNum);
                            }
                        }
                        break;
                    // Footer add-to-cart sets isFestBuy 1, then submits and clears the names once
                    // the spec is complete and the item valid. The sheet closes before the SKU
                    // reply returns, so any error shows as a toast over the page.
                    case R.id.btn_pop_addcar:
                        //左下角加入购物车按钮
                        isFestBuy = 1;

                        if (StringUtil.isEmpty(color) || StringUtil.isEmpty(fangshi) || StringUtil.isEmpty(leixing)) {
                            ToastUtil.showShort(_context, "请选择完整商品规格");
                            return;
                        }

                        if (detailbean.getData().getItem().isValid()) {
                            requestSku();
                            dismiss();
                            color = "";
                            fangshi = "";
                            leixing = "";
                        } else {
                            ToastUtil.showShort(_context, "失效商品，无法购买");
                        }

                        break;

                    // Footer buy-now behaves like add-to-cart, but isFestBuy 2 sends the selection
                    // through fastbuy.
                    case R.id.btn_pop_buynow:
                        //立即购买
                        isFestBuy = 2;
                        if (StringUtil.isEmpty(color) || StringUtil.isEmpty(fangshi) || StringUtil.isEmpty(leixing)) {
                            ToastUtil.showShort(_context, "请选择完整商品规格");
                            return;
                        }
                        if (detailbean.getData().getItem().isValid()) {
                            requestSku();
                            dismiss();
                            color = "";
                            fangshi = "";
                            leixing = "";
                        } else {
                            ToastUtil.showShort(_context, "失效商品，无法购买");
                        }
                        break;
                    // Confirm button used when buyMode is 1. It needs a valid item, a whole part
                    // of at least 1 ("0.5" is refused, "2.5" passes), a complete spec and a stock
                    // string in current_num; only then does it submit and reset the names.
                    case R.id.detail_ok:
                        //右下角确认按钮，校验数量和规格后请求sku
                        if (detailbean.getData().getItem().isValid()) {

                            String numText_ok = num.getText().toString();
                            String sNum_ok = "";
                            if (numText_ok.contains(".")) {
                                sNum_ok = numText_ok.substring(0, numText_ok.indexOf("."));
                            } else {
                                sNum_ok = num.getText().toString();
                            }
                            if (StringUtil.isEmpty(num.getText().toString()) || Integer.parseInt(sNum_ok) <= 0) {
                                ToastUtil.showShort(_context, "最少购买数量为1件");
                                return;
                            } else {
                                if (!StringUtil.isEmpty(color) && !StringUtil.isEmpty(fangshi) && !StringUtil.isEmpty(leixing)) {
                                    if (!StringUtil.isEmpty(num.getText().toString().trim())
                                            && !StringUtil.isEmpty(current_num)) {
                                        requestSku();
                                        dismiss();
                                        color = "";
                                        fangshi = "";
                                        leixing = "";
                                    } else {
                                        ToastUtil.showShort(_context, "很抱歉，未获取到价格信息");
                                    }
                                } else {
                                    ToastUtil.showShort(Activity_Commodity_Detail.this, "请选择完整商品规格");
                                    return;
                                }
                            }
                        } else {
                            ToastUtil.showShort(_context, "失效商品，无法购买");
                        }

                        break;
                    default:
                        break;

                }
            }
        };

        /**
         * Refreshes label, price and stock for the current three ids after a cell tap, updating
         * current_num and commodity_total_num the same way getStorage does.
         */
        public void getSku() {
            Map<String, Object> params = new HashMap<>();
            params.put("format", "json");
            params.put("v", "v3");
            params.put("item_id", detailbean.getData().getItem().getItem_id());
            params.put("spec_ids", colorValueID + "_" + fangshiValueID + "_" + leixingValueID);
            String url = "?method=item.sku";
            NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
                @Override
                public void onSuccess(int errorcode, String response) {
                    GetSkuBean bean;
                    bean = GsonUtil.getBeanFromJson(response, GetSkuBean.class);
                    String msg = bean.getMsg();

                    if (bean.getErrorcode() != 0) {
                        ToastUtil.showShort(_context, msg);
                    } else {
                        // The sheet's label (color,fangshi,leixing) and guige (the same names
                        // joined by bars) update only when all three names are set; price and
                        // stock update whenever the reply carries them.
                        if (!StringUtil.isEmpty(color) && !StringUtil.isEmpty(fangshi) && !StringUtil.isEmpty(leixing)) {
                            tvShopName.setText(color + "," + fangshi + "," + leixing);
                            guige = color + "|" + fangshi + "|" + leixing;

                        }
                        if (!StringUtil.isEmpty(bean.getData().getSku().getPrice())) {
                            tv_shop_price.setText("¥" + bean.getData().getSku().getPrice() + "/" + bean.getData().getSku().getSkuunit());
                        }
                        if (!StringUtil.isEmpty(bean.getData().getSku().getStore())) {
                            current_num = bean.getData().getSku().getStore();
                            if (current_num.contains(".")) {
                                int num = current_num.indexOf(".");
                                String substring = current_num.substring(0, num);
                                String substringAfter = current_num.substring(num + 1, current_num.length());
                                commodity_total_num = Integer.parseInt(substring);
                            } else {
                                commodity_total_num = Integer.parseInt(current_num);
                            }
                        }
                    }


                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtil.showShort(_context, msg);
                }

                @Override
                public void onFailure(Exception error, String msg) {
                    ToastUtil.showShort(_context, msg);
                }
            });
        }

        /**
         * Two-step submit: item.sku resolves the chosen ids to a sku_id, then cart.add posts it
         * with the typed quantity, the text of detail_sehao as color_no and the mode chosen by
         * isFestBuy. An error in either step only shows a toast.
         */
        private void requestSku() {
            Map<String, Object> params = new HashMap<>();
            params.put("format", "json");
            params.put("v", "v1");
            params.put("item_id", detailbean.getData().getItem().getItem_id());
            params.put("spec_ids", colorValueID + "_" + fangshiValueID + "_" + leixingValueID);
            String url = "?method=item.sku";
            NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
                @Override
                public void onSuccess(int errorcode, String response) {
                    GetSkuBean bean;
                    bean = GsonUtil.getBeanFromJson(response, GetSkuBean.class);
                    String msg = bean.getMsg();

                    if (bean.getErrorcode() != 0) {
                        ToastUtil.showShort(_context, msg);
                    } else {
                        // isFestBuy is read when the SKU reply arrives. Mode cart toasts and plays
                        // the fly-to-cart animation on success; the fastbuy branch below differs
                        // only in its mode and in what follows success.
                        if (isFestBuy == 1) {
                            Map<String, Object> addParems = new HashMap<>();
                            addParems.put("format", "json");
                            addParems.put("v", "v1");
                            addParems.put("accessToken", MainApplication.getToken_2(_context));
                            // The quantity goes as the raw field text, so "2.50" is sent
                            // unchanged.
                            addParems.put("quantity", num.getText().toString());
                            addParems.put("sku_id", bean.getData().getSku().getSku_id());
                            addParems.put("obj_type", "item");
                            addParems.put("mode", "cart");
                            addParems.put("color_no", detail_sehao.getText().toString().trim());
                            String url = "?method=cart.add";
                            NetUtil.Request(NetUtil.RequestMethod.POST, url, addParems, new NetUtil.RequestCallBack() {
                                @Override
                                public void onSuccess(int errorcode, String response) {
                                    GeneralBean bean;
                                    bean = GsonUtil.getBeanFromJson(response, GeneralBean.class);
                                    String msg = GsonUtil.getJsonFromKey(response, "msg");
                                    if (bean.getErrorcode() != 0) {
                                        ToastUtil.showShort(_context, msg);
                                    } else {
                                        ToastUtil.showShort(_context, "加入购物车成功");
                                        startAnimation();
                                    }

                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    ToastUtil.showShort(_context, msg);
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                    ToastUtil.showShort(_context, msg);
                                }
                            });
                        } else {
                            Map<String, Object> addParems = new HashMap<>();
                            addParems.put("format", "json");
                            addParems.put("v", "v1");
                            addParems.put("accessToken", MainApplication.getToken_2(_context));
                            addParems.put("quantity", num.getText().toString());
                            addParems.put("sku_id", bean.getData().getSku().getSku_id());
                            addParems.put("obj_type", "item");
                            addParems.put("mode", "fastbuy");
                            addParems.put("color_no", detail_sehao.getText().toString().trim());
                            String url = "?method=cart.add";
                            NetUtil.Request(NetUtil.RequestMethod.POST, url, addParems, new NetUtil.RequestCallBack() {
                                @Override
                                public void onSuccess(int errorcode, String response) {
                                    GeneralBean bean;
                                    bean = GsonUtil.getBeanFromJson(response, GeneralBean.class);
                                    String msg = GsonUtil.getJsonFromKey(response, "msg");
                                    if (bean.getErrorcode() != 0) {
                                        ToastUtil.showShort(_context, msg);
                                    } else {
                                        // A fastbuy success opens BuynowActivity with mode 1.
                                        Bundle bundle3 = new Bundle();
                                        bundle3.putInt("mode", 1);
                                        startActivity(BuynowActivity.class, bundle3);
                                    }

                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    ToastUtil.showShort(_context, msg);
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                    ToastUtil.showShort(_context, msg);
                                }
                            });


                        }


                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtil.showShort(_context, msg);
                }

                @Override
                public void onFailure(Exception error, String msg) {
                    ToastUtil.showShort(_context, msg);
                }
            });
        }

    }

    /**
     * 限制只能输入金额格式数字的过滤器
     */
    public class CashierInputFilter implements InputFilter {


        /**
         * Money-style input filter: accepts only digits and one point, caps the digits before the
         * point at POINTER_BEFORE_LENGTH and after it at two, and refuses any value reaching
         * Integer.MAX_VALUE.
         */
        Pattern mPattern;
        //小数点前允许的位数
        private int POINTER_BEFORE_LENGTH = 10 - 5;
        private static final String ZERO = "0";
        private final String POINTER = ".";
        //最大输入值
        private final int MAX_VALUE = Integer.MAX_VALUE;
        //小数点后的数字的位数
        private final int POINTER_AFTER_LENGTH = 2;

        /**
         * The no-argument form keeps the integer-digit limit at its default of 5.
         */
        public CashierInputFilter() {
            mPattern = Pattern.compile("([0-9]|\\.)*");
        }

        /**
         * Derives the integer-digit limit from a total width: digitBefore minus two decimals minus
         * the point, so the popup's 9 gives 9 - 2 - 1 = 6.
         */
        public CashierInputFilter(int digitBefore) {
            mPattern = Pattern.compile("([0-9]|\\.)*");
            POINTER_BEFORE_LENGTH = digitBefore - POINTER_AFTER_LENGTH - 1;
        }

        /**
         * Returns the text to insert for source: an empty string blocks the input, and
         * dest.subSequence(dstart, dend) keeps what was there. Examples with the limit at 6: ""
         * plus "0" gives "0.00"; "12.3" plus "4" gives "12.34"; "12.34" plus "5" is refused;
         * "123456" plus "7" inserts ".00" in place of the 7, giving "123456.00".
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                // An empty source is a deletion; returning an empty string lets it go ahead.
                return "";
            }
            //验证非数字或者小数点的情况
            Matcher matcher = mPattern.matcher(source);


            //已经存在小数点的情况下，只能输入数字
            if (destText.contains(POINTER)) {
                // Once dest has a point, anything but digits is refused, and so is a second point.
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(sourceText)) {  //只能输入一个小数点
                        return "";
                    }
                }

                //验证小数点精度，保证小数点后只能输入两位

                int index = destText.indexOf(POINTER);
                // length counts from the point to the end of the edit; above 2 the insertion is
                // refused. With "12.34" and the cursor at the end, dend 5 minus index 2 gives 3,
                // so a further digit is kept out. Typing right at the point when it sits at the
                // integer limit is refused too.
                int length = dend - index;
                if (dstart == (POINTER_BEFORE_LENGTH) && index == (POINTER_BEFORE_LENGTH)) {
                    return dest.subSequence(dstart, dend);
                } else if (length > 2) {
                    return dest.subSequence(dstart, dend);
                }

            } else {
                //没有输入小数点的情况下，只能输入小数点和数字，整数位达到上限后自动补小数位
                if (!matcher.matches()) {
                    // Without a point, non-numeric input is refused. Typing at position
                    // POINTER_BEFORE_LENGTH, i.e. once the integer part is full, inserts a point
                    // and two zeros in place of the typed character, whether that character was a
                    // digit or a point.
                    return "";
                } else if (dstart == (POINTER_BEFORE_LENGTH)) {
                    if (source.toString().contains(".")) {
                        return dest.subSequence(dstart, dend) + source.toString() + "00";
                    } else {
                        return dest.subSequence(dstart, dend) + ".00";
                    }

                } else if ((POINTER.equals(sourceText) || ZERO.equals(sourceText)) && TextUtils.isEmpty(destText)) {
                    // A lone point or zero typed into an empty field becomes 0.00.
                    return "0.00";
                }
            }
            // The limit check parses dest with source appended at its end; values at or above
            // Integer.MAX_VALUE are refused.
            double result = Double.parseDouble(destText + sourceText);
            if (result >= MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
            return dest.subSequence(dstart, dend) + sourceText;
        }

    }

    /**
     * Accepts positive integers without leading zeros: "12" passes, while "012", "0" and "1.5" do
     * not. The plus button uses it for quantities without a point.
     */
    public static boolean isNumber(String message) {//正整数的正则
        Pattern pattern = Pattern.compile("^[1-9]\\d*$");
        Matcher isNum = pattern.matcher(message);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Matches positive decimals written with a point: "1.5" and "3." match the first alternative,
     * "0.05" the second; "0.0", "12" and "0." match neither.
     */
    public static boolean isDoubleNumber(String source) {
        if (Pattern.compile("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$").matcher
                (source).matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("refresh_collect", 0);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
            default:
                break;
        }
    }

    //广告栏ViewPager绑定适配器
    private class ViewPagerAdapter extends PagerAdapter {

        //获取View数量
        @Override
        public int getCount() {
            // Pages come from allListView, which setDataToView replaces on each call together with
            // a new adapter, so the count always matches the current list.
            return allListView.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the cached view itself; destroyItem removes it from the container, so the view
            // has no parent when the pager instantiates that page again.
            View view = allListView.get(position);
            container.addView(view);
            return view;
        }
    }

    //顶部轮播适配器，有视频时第一页为视频，其余为图片
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Views for every banner page, built once in the constructor and kept for the adapter's
         * lifetime, so pages are not reinflated while swiping.
         */
        private ArrayList<View> views = new ArrayList<>();

        /**
         * Builds one page per bannerList entry. With a video, entry 0 becomes the player page and
         * its image the player's cover, and the other entries become image pages; without a video
         * every entry is an image page.
         */
        public MyPagerAdapter() {
            for (int i = 0; i < bannerList.size(); i++) {
                View view;
                if (hasVideo) {
                    if (i == 0) {
                        view = LayoutInflater.from(Activity_Commodity_Detail.this).inflate(R.layout.item_detail_video, null);
                        RelativeLayout playRl = (RelativeLayout) view.findViewById(R.id.play_rl);
                        final ImageView volume = (ImageView) view.findViewById(R.id.volume);
                        // videoPlayer is assigned only here, so the pause in showBanner's page
                        // listener acts only when this adapter was built with hasVideo true.
                        videoPlayer = (DemoQSVideoView) view.findViewById(R.id.videoPlayer);
                        volume.setBackground(getResources().getDrawable(R.drawable.volume));
                        //切换静音
                        volume.setOnClickListener(new View.OnClickListener() {
                            // Toggles mute on the player and swaps the icon; isMute is flipped
                            // after the call, so it always records the new state.
                            @Override
                            public void onClick(View v) {
                                if (isMute) {
                                    videoPlayer.setMute(false);
                                    volume.setBackground(getResources().getDrawable(R.drawable.volume));
                                } else {
                                    videoPlayer.setMute(true);
                                    volume.setBackground(getResources().getDrawable(R.drawable.volume_mute));
                                }
                                isMute = !isMute;
                            }
                        });
                        // Prepares the player with videoUrl and loads bannerList entry 0 into the
                        // player's cover image.
                        videoPlayer.setUp(QSVideo.Build(videoUrl).definition("标清").resolution("标清").build());
                        Glide.with(Activity_Commodity_Detail.this).load(bannerList.get(i)).into(videoPlayer.getCoverImageView());
                        videoPlayer.openCache();
                        videoPlayer.setPlayListener(new PlayListener() {
                            @Override
                            public void onStatus(int status) {
                                // On status 5 the player leaves window fullscreen; other statuses,
                                // events and mode changes are ignored.
                                if (status == 5) {
                                    videoPlayer.quitWindowFullscreen();
                                }
                            }

                            @Override
                            public void onEvent(int what, Integer... extra) {

                            }

                            @Override
                            public void onMode(int mode) {

                            }
                        });
                    } else {
                        view = LayoutInflater.from(Activity_Commodity_Detail.this).inflate(R.layout.item_detail_image, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                        Glide.with(Activity_Commodity_Detail.this).load(bannerList.get(i)).into(imageView);
                    }
                } else {
                    view = LayoutInflater.from(Activity_Commodity_Detail.this).inflate(R.layout.item_detail_image, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                    Glide.with(Activity_Commodity_Detail.this).load(bannerList.get(i)).into(imageView);
                }
                views.add(view);
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            System.out.println("########");
            // Adds the prebuilt view for this position; destroyItem removes it again when the
            // pager releases the page.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Opens the dialer with the number filled in and the new-task flag set on the intent; the user
     * still confirms the call in the dialer.
     */
    private void call(String phone) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    /**
     * 收藏店铺
     */
    private void addShopCollec() {
        // Favourites the shop by detailbean's shop id, so detailbean must be set. Success flips
        // the store icon and label and sets shop_IsCollec to 1; server errors and failures only
        // toast.
        LoadPD.show(Activity_Commodity_Detail.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("shop_id", detailbean.getData().getShop().getShop_id());

        String url = "?method=member.favorite.shop.add";
        NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errCorde, String response) {
                GeneralBean bean = GsonUtil.getBeanFromJson(response, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "收藏成功");
                    ivDianpuShoucangStatu.setBackgroundResource(R.mipmap.shopcollect_true);
                    tvShopcollectStatu.setText("已收藏");
                    shop_IsCollec = 1;
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    /**
     * 取消收藏店铺
     */
    private void removeShopCollec() {
        // Reverse of addShopCollec: success restores the not-favourited icon and the 收藏店铺 label
        // and sets shop_IsCollec to 0.
        LoadPD.show(Activity_Commodity_Detail.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("shop_id", detailbean.getData().getShop().getShop_id());

        String url = "?method=member.favorite.shop.remove";
        NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errCorde, String response) {
                DeleteCollectBean bean = GsonUtil.getBeanFromJson(response, DeleteCollectBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "取消成功");
                    ivDianpuShoucangStatu.setBackgroundResource(R.mipmap.shoucang_click);
                    tvShopcollectStatu.setText("收藏店铺");
                    shop_IsCollec = 0;

                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    /**
     * 取消收藏该商品
     */
    private void requestCollectRemove() {
        // Removes the item from favourites by the itemid extra. Success restores the outline
        // heart, the black 收藏 label and isCollec 0; any other outcome leaves the state unchanged.
        LoadPD.show(Activity_Commodity_Detail.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("item_id", getIntent().getSerializableExtra("itemid"));

        String url = "?method=member.favorite.item.remove";
        NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errCorde, String response) {
                CollectBean collectBean = GsonUtil.getBeanFromJson(response, CollectBean.class);

                String msg = GsonUtil.getJsonFromKey(response, "msg");

                if (collectBean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);

                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "取消成功");
                    ivShoucang.setBackgroundResource(R.mipmap.shoucang);
                    iscollect.setText("收藏");
                    iscollect.setTextColor(Color.BLACK);
                    isCollec = 0;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    /**
     * 收藏该商品
     */
    private void requestCollect() {
        // Adds the item to favourites using the itemid extra from the intent saved in onCreate. A
        // server rejection reapplies the outline heart and isCollec stays 0; success shows the
        // filled heart and the red 已收藏 label and sets isCollec to 1.
        LoadPD.show(Activity_Commodity_Detail.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("item_id", intent.getSerializableExtra("itemid"));

        String url = "?method=member.favorite.item.add";
        NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errCorde, String response) {
                CollectBean collectBean = GsonUtil.getBeanFromJson(response, CollectBean.class);

                String msg = GsonUtil.getJsonFromKey(response, "msg");

                if (collectBean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                    ivShoucang.setBackgroundResource(R.mipmap.shoucang);

                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "收藏成功");
                    ivShoucang.setBackgroundResource(R.mipmap.shopcollect_true);
                    iscollect.setText("已收藏");
                    iscollect.setTextColor(Color.RED);
                    isCollec = 1;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

}
