/*
 * Builds and drives a shopping home screen inside a fragment. initView finds the views and wires
 * click and sizing handlers, then fires the home-module and ad requests through NetUtil. initData
 * builds the category adapters over long-lived *_Content lists, and requestHomeData later refills
 * those lists in place and notifies the adapters. An AppBarLayout offset listener runs a
 * three-state collapse machine that shows or hides a floating tab strip, replays a cursor
 * animation, and recolors the search bar and status bar from the current banner. A photo-search
 * flow runs from camera or gallery, through a square UCrop crop, Luban compression and a base64
 * PNG upload, to a search results screen.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.geek.banner.Banner;
import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.ImageLoader;
import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.ADBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.FunctionBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.HomeDataBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchUploadBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.ThreeDListActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_FittingModel;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.ApplyShop;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.HlineCameraActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.LoginActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SearchCloth;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.TopShopActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_HomeSearch;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_Home_ShopMore;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_Purchase;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.HomeXinchaoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.Adapter_HomeLiuXing;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.Adapter_HomeTuiJian;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.HomeChildDataAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.HomeFragmentFunctionAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.HomeMenDataAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.HomeWoMenDataAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.ImageAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.CustomUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.FileStorage;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.PhotoUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.Utils;
import com.talvetec.android.jinshang.jinyisoubu.weight.AutoScrollViewPager;
import com.talvetec.android.jinshang.jinyisoubu.weight.CropActivity;
import com.talvetec.android.jinshang.jinyisoubu.weight.MarginDecoration;
import com.talvetec.android.jinshang.jinyisoubu.weight.ToLoginPopup;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import pl.droidsonroids.gif.GifImageView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * initData uses views that initView finds, such as recycler and fragment_home_rv, so initView must
 * run first. BindComponentEvent likewise relies on home_serch already being found.
 */
public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    /**
     * Gallery picks are started with request code 0 and routed by onActivityResult. The login
     * screen is also started with startActivityForResult using code 0 in several handlers.
     */
    private static final int GALLERY_REQUEST_CODE = 0;//打开相册
    /**
     * Used both for the custom camera activity's result and for AndPermission's settings dialog.
     * openCamera's ActivityCompat permission request also passes 1, but that result goes to the
     * activity, not to this fragment.
     */
    private static final int CAMERA_REQUEST_CODE = 1;//打开相机
    /**
     * The function grid has four columns, so the eight entries built in initData fill exactly two
     * rows.
     */
    private static final int COLUMN = 4;
    private TextView three_d_more;
    private AutoLinearLayout search_ll;
    private Banner banner1;
    private Banner banner2;
    private Banner banner3;
    private LinearLayout fixed_ll;
    /**
     * Starts at 1, and each indicator dot added increments it. Dots are added only while pointNum
     * < banner count, which stops duplicates on reload. With 5 banners the first load adds 5 dots
     * and leaves 6, so a refresh with 5 adds none. A single banner never gets a dot, because 1 < 1
     * is false.
     */
    private int pointNum = 1; // 圆点指示器
    /**
     * Index of the selected category, 0 to 3, set by change().
     */
    private int current = 0;
    /**
     * True while the app bar is fully expanded. The first collapsing offset clears it, so the
     * default color is applied only once per collapse. While it is false, banner page changes no
     * longer recolor the search bar or the status bar.
     */
    private boolean canChangeStateColor = true;
    /**
     * Banner-driven recoloring happens only while this is 0; this class only reads it.
     */
    public int currentPage = 0;
    private View cursor;
    /**
     * offset is one quarter of the screen width, and halfOffset centers the 50dp cursor inside
     * that quarter. For example, at 1080px wide and density 3: offset = 270, dip2px(50) = 150,
     * halfOffset = (270 - 150) / 2 = 60.
     */
    private float offset;
    /**
     * X position where the next cursor animation starts. change() updates it to the previous
     * target, so each slide continues from where the last one ended.
     */
    private float startX;
    private float halfOffset;
    private AppBarLayout appBarLayout;


    private ToLoginPopup toLoginPopup;
    private Dialog dialog;
    /**
     * The camera capture target on external storage. It is set again in OpenCamera and deleted
     * once a crop succeeds or fails.
     */
    private String mTempPhotoPath;
    private String imagePath;
    /**
     * Holds the capture URI that OpenCamera passes as EXTRA_OUTPUT. It is a content URI on API 24
     * and later, and a file URI below that.
     */
    private Uri imageUri;
    /**
     * UCrop writes the cropped square image to this file in the app cache dir. The picture
     * listener later turns it back into a file path.
     */
    private Uri mDestinationUri;
    /**
     * Called by handleCropResult with the cropped image. initData installs the listener; if none
     * is installed, a crop result only shows a toast.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;
    /**
     * 底部点的容器
     */
    private LinearLayout circle_indicator;
    /**
     * 自动轮播ViewPager
     */
    private AutoScrollViewPager fragment_home_vp;
    /**
     * 里 vp 切换 创建出来的点 的 位置
     */
    private int lastPosition;


    private TextView new_nv;
    private TextView new_nan;
    private TextView new_tong;
    private TextView new_fu;


    private RecyclerView home_xinchao;
    private TextView xinchao_more;


    private ImageView iv_home_nv;
    private ImageView iv_home_nan;
    private ImageView iv_home_childen;

    /**
     * Holds the most recently parsed home response and stays null until the first response parses.
     * Several click handlers read it at click time rather than capturing lists, so they always use
     * the newest data.
     */
    HomeDataBean bean;
    List<HomeDataBean.DataBean.BannerBean> imagelist;
    List<HomeDataBean.DataBean.FashionBean> liuxingList;
    List<HomeDataBean.DataBean.WomenBean.ListBeanX> nvList;
    List<HomeDataBean.DataBean.MenBean.ListBeanXX> manDataList;
    List<HomeDataBean.DataBean.ChildrenBean.ListBeanXXX> childList;
    List<HomeDataBean.DataBean.ShopBean.ListBeanXXXXX> shopList;
    /**
     * These four lists are the instances handed to the adapters in initData. requestHomeData
     * clears and refills them in place and then calls notifyDataSetChanged, so those adapters
     * never need replacing. A null or empty server list leaves the previous contents shown.
     */
    List<HomeDataBean.DataBean.ChildrenBean.ListBeanXXX> childList_Content = new ArrayList<>();
    List<HomeDataBean.DataBean.ShopBean.ListBeanXXXXX> shopList_Content = new ArrayList<>();
    List<HomeDataBean.DataBean.MenBean.ListBeanXX> manDataList_Content = new ArrayList<>();
    List<HomeDataBean.DataBean.WomenBean.ListBeanX> nvList_Content = new ArrayList<>();
    List<HomeDataBean.DataBean.RecBean.ListBeanXXXX> recBeanList;
    private RecyclerView recycler;

    /**
     * 适配器类
     */
    private HomeMenDataAdapter homeMenDataAdapter;
    private HomeWoMenDataAdapter homeWoMenDataAdapter;
    private HomeChildDataAdapter homeChildDataAdapter;
    private Adapter_HomeLiuXing adapter_Liuxing;

    protected Activity mActivity = null;
    protected Context mContext = null;
    private PopupWindow servicePop;
    private LinearLayout parent;
    private ImageView bannerMaks;

    private LinearLayout home_serch;
    private GifImageView three_d_iv;
    private ImageView tv_guahao_send;
    /**
     * The four category labels. Their order, new_nv, new_nan, new_tong, new_fu, matches the index
     * that change() receives.
     */
    private TextView[] title = new TextView[4];
    private int[] pic = {R.drawable.nv_ml, R.drawable.nan_ml, R.drawable.tong_ml, R.drawable.fu_ml};
    private ImageView ss_one_iv;
    private ImageView ss_two_iv;
    private ImageView ss_three_iv;
    private ImageView ss_four_iv;
    private HomeXinchaoAdapter xinchaoAdapter;
    private HomeFragmentFunctionAdapter homeFragmentFunctionAdapter;
    private List<FunctionBean> list;
    private RecyclerView fragment_home_rv;
    private LinearLayout tabl_desc;
    /**
     * The cursor slide most recently built by change(). onStateChanged replays it when the bar
     * collapses, so the cursor reappears under the selected tab.
     */
    private TranslateAnimation mTranslateAnimation;//动画加载
    /**
     * The raw style3d array, parsed with org.json apart from the Gson bean. A parse failure keeps
     * the previous array.
     */
    private JSONArray three_d_jsonArray;
    /**
     * The floating copy of the category tabs. It is visible while the bar is expanded or
     * mid-scroll, and hidden when the bar is collapsed.
     */
    private TextView[] tab_list = new TextView[4]; //浮动tablayout
    /**
     * fixedHeight and defaultHeight are both 0 until onResume sets them to 50dp and 23dp. The
     * offset listener uses them to pad fixed_ll. isFixed records which padding is applied, so the
     * default padding is restored only once.
     */
    private int fixedHeight = 0; //固定时高度
    private int defaultHeight = 0; //默认时高度
    private boolean isFixed = false; //是否固定
    /**
     * Index of the banner now on screen. The offset listener uses it to restore that banner's
     * color when the bar is fully expanded again.
     */
    private int currentBannerNum = 0; //上方banner当前Num


    /**
     * The last state the offset listener saw. onStateChanged runs only on a transition, not on
     * every offset callback.
     */
    private State mCurrentState = State.IDLE;
    List<HomeDataBean.DataBean.WomenBean.ListBeanX> three_d_list;  //首页三维试衣数据
    private HomeWoMenDataAdapter fuliaoAdapter;
    private ADBean adBean;
    private ArrayList<View> allListView;

    /**
     * Passes the context and content layout id through to BaseFragment.
     */
    public HomeFragment(Context context, int contentLayoutId) {
        super(context, contentLayoutId);
    }

    /**
     * A public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public HomeFragment() {

    }

    /**
     * Sets the crop destination and the camera temp path as soon as the fragment attaches. This
     * means both exist before any view or result handling that uses them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDestinationUri = Uri.fromFile(new File(activity.getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        this.mContext = activity;
        mActivity = activity;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        search_ll = view.findViewById(R.id.search_ll);
        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        banner3 = view.findViewById(R.id.banner3);
        fixed_ll = view.findViewById(R.id.fixed_ll);
        tab_list[0] = view.findViewById(R.id.new_nv_des);
        tab_list[1] = view.findViewById(R.id.new_nan_des);
        tab_list[2] = view.findViewById(R.id.new_tong_des);
        tab_list[3] = view.findViewById(R.id.new_fu_des);
        tabl_desc = view.findViewById(R.id.tab_desc);
        cursor = view.findViewById(R.id.cursor);
        // A worked example: at 1080px wide and density 3, offset = 270 and halfOffset = 60. Tab
        // 2's cursor therefore sits at 2*270 + 60 = 600.
        offset = getResources().getDisplayMetrics().widthPixels / 4.0f;
        halfOffset = (offset - dip2px(50)) / 2;
        // Starting at tab 0's position makes the first change(0) a zero-length slide, since its
        // localX equals startX.
        startX = halfOffset;
        three_d_more = view.findViewById(R.id.three_d_more);
        three_d_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token sends the user to login with flag "0" and request code 0.
                // Otherwise it opens the 3D list directly.
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "0");
                    startActivityForResult(LoginActivity.class, bundle, 0);
                } else {
                    startActivity(new Intent(getContext(), ThreeDListActivity.class));
                }

            }
        });
        // Fired before initData has created the adapters. The success callback null-checks them
        // for this reason.
        requestHomeData();

        // 客服弹窗
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.popup_service, null);
        LinearLayout onlineLL = view1.findViewById(R.id.online_ll);
        LinearLayout callLL = view1.findViewById(R.id.call_ll);
        onlineLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "kf");
                    startActivityForResult(LoginActivity.class, bundle, 0);
                } else {
                    Intent intent = new Intent(getContext(), MyChat_Activity.class);
                    getContext().startActivity(intent);
                }

            }
        });
        callLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the onDismiss listener, which restores the window alpha
                // before the dialer opens.
                servicePop.dismiss();
                call("400-000-0000");
            }
        });
        // The focusable flag (true) lets a back press or key event close the popup.
        servicePop = new PopupWindow(view1, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        servicePop.setOutsideTouchable(false);

        parent = view.findViewById(R.id.ar_home);
        servicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This undoes the 0.5 alpha dimming that grid entry 7 applies when it opens the
                // popup.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        bannerMaks = view.findViewById(R.id.bannerMaks);
        bannerMaks.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each one-shot layout listener removes itself first. Otherwise the height change
                // it makes would trigger another layout pass and run it again.
                bannerMaks.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = bannerMaks.getMeasuredWidth();
                ViewGroup.LayoutParams params = bannerMaks.getLayoutParams();
                // Makes the mask strip a fixed width-to-height ratio. For example, 1080px wide
                // gives a height of 1080 / 18.75 = 57px.
                params.height = (int) (w / 18.75);
                bannerMaks.setLayoutParams(params);
            }
        });
        fragment_home_vp =  view.findViewById(R.id.fragment_home_vp);

        // Cycle mode lets page positions grow past the banner count. This is why onPageSelected
        // reduces them modulo the list size.
        fragment_home_vp.setCycle(true);
        fragment_home_vp.startAutoScroll();

        fragment_home_vp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fragment_home_vp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = fragment_home_vp.getMeasuredWidth();
                ViewGroup.LayoutParams params = fragment_home_vp.getLayoutParams();
                // Sizes the banner pager at 2.5:1, so 1080px wide gives a height of 432px.
                params.height = (int) (w / 2.5);
                fragment_home_vp.setLayoutParams(params);
            }
        });

        recycler = view.findViewById(R.id.recycler);
        // This 2dp spacing is stacked with the MarginDecoration added to the same RecyclerView
        // below.
        recycler.addItemDecoration(new SpacesItemDecoration(dip2px(2)));
        three_d_iv = view.findViewById(R.id.three_d_iv);
        three_d_iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                three_d_iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = three_d_iv.getMeasuredWidth();
                ViewGroup.LayoutParams lp = three_d_iv.getLayoutParams();
                // The 3D try-on image is shown at 2:1, half as tall as it is wide.
                lp.height = w / 2;
                three_d_iv.setLayoutParams(lp);
            }
        });
        three_d_iv.setImageResource(R.drawable.three_d_banner_gif);
        xinchao_more = view.findViewById(R.id.xinchao_more);
        xinchao_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Adds the app query with "?", so the "more" link is used as having no query
                // string. Because bean is read at click time, this needs a home response to have
                // parsed first.
                String substring = bean.getData().getNewtide().getMore() + "?access_type=app&appToken=" + MainApplication.getToken_2(_context);
                bundle.putString("url", substring);
                bundle.putString("title", "webTitle");
                bundle.putString("shared", "yes");
                bundle.putString("link", substring);
                startActivity(WebViewActivity.class, bundle);
            }
        });

        three_d_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "0");
                    startActivityForResult(LoginActivity.class, bundle, 0);
                } else {
                    startActivity(new Intent(getContext(), ThreeDListActivity.class));
                }
            }
        });
        new_fu = view.findViewById(R.id.new_fu);
        new_nan = view.findViewById(R.id.new_nan);
        new_tong = view.findViewById(R.id.new_tong);
        new_nv = view.findViewById(R.id.new_nv);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // i is 0 when the bar is fully expanded and becomes more negative as it collapses. Its
            // most negative value is the negative of getTotalScrollRange().
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {


                if (Math.abs(i) == 0) {
                    //完全展开，偏移量为0
                    canChangeStateColor = true;
                    // Restores the current banner's color only when banners exist and currentPage
                    // is 0. Otherwise the colors set during the collapse stay in place.
                    if (!StringUtil.isEmpty(imagelist) && currentPage == 0) {
                        String bgcolor = imagelist.get(currentBannerNum).getBgcolor();
                        if (!StringUtil.isEmpty(bgcolor)) {


                            // The server sends bgcolor without the "#". A malformed value makes
                            // Color.parseColor throw IllegalArgumentException.
                            search_ll.setBackgroundColor(Color.parseColor("#" + bgcolor));
                            setStateBarColor("#" + bgcolor);
                        } else {
                            search_ll.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            setStateBarColor("#d4b166");
                        }

                    }

                } else {
                    //向上滑动偏移量改变，避免多次设置颜色
                    if (canChangeStateColor) {
                        canChangeStateColor = false;
                        search_ll.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        setStateBarColor("#d4b166");

                    }
                }
                int[] location = new int[2];
                fixed_ll.getLocationInWindow(location);
                // Once fixed_ll's top in the window reaches fixedHeight or above, top padding of
                // fixedHeight keeps its content clear of the bar. The isFixed flag means the
                // default padding is restored only on the scroll that unpins it.
                if (location[1] <= fixedHeight) {
                    fixed_ll.setPadding(0, fixedHeight, 0, 0);
                    isFixed = true;
                } else if (isFixed) {
                    fixed_ll.setPadding(0, defaultHeight, 0, 0);
                    isFixed = false;
                }
                // Maps the offset to a state: 0 is EXPANDED, reaching the full scroll range is
                // COLLAPSED, and anything in between is IDLE. onStateChanged fires only when the
                // state differs from mCurrentState.
                if (i == 0) {
                    if (mCurrentState != State.EXPANDED) {
                        onStateChanged(appBarLayout, State.EXPANDED);
                    }
                    mCurrentState = State.EXPANDED;
                    //展开状态
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    if (mCurrentState != State.COLLAPSED) {
                        onStateChanged(appBarLayout, State.COLLAPSED);
                    }
                    mCurrentState = State.COLLAPSED;
                } else {
                    //中间状态
                    if (mCurrentState != State.IDLE) {
                        onStateChanged(appBarLayout, State.IDLE);
                    }
                    mCurrentState = State.IDLE;
                }
            }
        });
        title[0] = new_nv;
        title[1] = new_nan;
        title[2] = new_tong;
        title[3] = new_fu;
        home_xinchao = view.findViewById(R.id.rv_home_xinchao);
        ss_one_iv = view.findViewById(R.id.ss_one_iv);
        ss_four_iv = view.findViewById(R.id.ss_four_iv);
        ss_two_iv = view.findViewById(R.id.ss_two_iv);
        ss_three_iv = view.findViewById(R.id.ss_three_iv);

        tv_guahao_send = view.findViewById(R.id.tv_guahao_send);
        tv_guahao_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous. This handler still goes on to the login
                // and SD card checks in the same click.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                if (MainApplication.getToken_2(getContext()) == null || MainApplication.getToken_2(getContext()).equals("")) {
                    // The popup's listeners are rebound on every tap. Continue opens login as a
                    // plain activity, not for a result.
                    toLoginPopup.setCancleListener(new ToLoginPopup.CancelListener() {
                        @Override
                        public void onCancel() {
                            toLoginPopup.dismiss();
                        }
                    });
                    toLoginPopup.setContinueListener(new ToLoginPopup.ContinueListener() {
                        @Override
                        public void onContinue() {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            toLoginPopup.dismiss();
                        }
                    });
                    toLoginPopup.show();
                } else {
                    // The photo chooser dialog opens only for a logged-in user when CustomUtil
                    // reports an SD card.
                    if (CustomUtil.sdCardExist()) {
                        showDialog();
                    } else {
                        ToastUtil.showShort(getContext(), "未检测到SD卡，无法操作喔~");
                    }
                }
            }
        });

        fragment_home_rv = view.findViewById(R.id.fragment_home_rv);
        home_serch = view.findViewById(R.id.home_serch);
        view.findViewById(R.id.home_youzhi_more).setOnClickListener(myOnClick);
        view.findViewById(R.id.ll_photosearch).setOnClickListener(myOnClick);
        view.findViewById(R.id.ar_home_liuxing_more).setOnClickListener(myOnClick);
        circle_indicator = view.findViewById(R.id.circle_indicator);
        // These settings keep the function grid from taking focus or consuming nested scrolls, so
        // the outer collapsing layout keeps scrolling as one.
        fragment_home_rv.setFocusable(false);
        fragment_home_rv.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.addItemDecoration(new MarginDecoration(getContext()));
        // Created here, after the click listener above that uses it. That listener reads it only
        // when a click arrives, so it is set by then.
        toLoginPopup = new ToLoginPopup(getContext(), view.findViewById(R.id.ar_home), null);
        home_xinchao.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        home_xinchao.addItemDecoration(new MarginDecoration(getContext()));
        new_fu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(3);
            }
        });
        new_tong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(2);
            }
        });
        new_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(1);
            }
        });
        new_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(0);
            }
        });
        // Selects the first category. homeWoMenDataAdapter is created in initData, which also
        // assigns it to recycler itself.
        change(0);
        requestAD();
    }

    /**
     * EXPANDED and IDLE show the floating tab texts and hide the cursor. COLLAPSED hides the tab
     * texts and replays the last cursor slide. Only EXPANDED also makes tabl_desc visible, and
     * nothing here hides it again.
     */
    private void onStateChanged(AppBarLayout appBarLayout, State state) {
        cState = state;
        if (cState == State.EXPANDED) {
            tabl_desc.setVisibility(View.VISIBLE);
            onOffTable(true);
            cursor.clearAnimation();
            cursor.setVisibility(View.INVISIBLE);
        } else if (cState == State.COLLAPSED) {
            onOffTable(false);
            cursor.setVisibility(View.VISIBLE);
            cursor.startAnimation(mTranslateAnimation);
        } else {
            onOffTable(true);
            cursor.clearAnimation();
            cursor.setVisibility(View.INVISIBLE);
        }
    }

    /*开关浮层tab*/
    private void onOffTable(boolean isOn) {
        // Toggles between VISIBLE and GONE. With GONE the four labels stop taking layout space.
        for (int i = 0; i < tab_list.length; i++) {
            if (isOn) {
                tab_list[i].setVisibility(View.VISIBLE);
            } else {
                tab_list[i].setVisibility(View.GONE);
            }
        }

    }

    private void call(String number) {
        // ACTION_DIAL only opens the dialer with the number prefilled, so no call permission is
        // needed. FLAG_ACTIVITY_NEW_TASK starts it as its own task.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

    /**
     * Read by change() to decide whether the cursor animates. It starts IDLE, so a tab switch
     * before any offset callback only clears the cursor animation.
     */
    State cState = State.IDLE;

    public enum State {
        /**
         * 展开状态
         */
        EXPANDED,
        /**
         * 折叠状态
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        IDLE
    }

    /**
     * Builds a slide from startX to the target tab's X and stores it in mTranslateAnimation. It
     * plays at once only when the bar is collapsed. It then recolors both tab rows, with white on
     * the floating row and red on the inline row, and swaps the adapter on recycler. Indices
     * outside 0 to 3 match no case and change no adapter.
     */
    private void change(int i) {
        current = i;

        // For example, tab 3 at offset 270 and halfOffset 60 gives localX = 3*270 + 60 = 870.
        float localX = i * this.offset + halfOffset;
        //创建动画，第一个参数startX表示初始的X坐标，第二个参数endX表示结束的X坐标，后面两个参数分别表示初始Y坐标和结束Y坐标
        TranslateAnimation animation = new TranslateAnimation(startX, localX, 0, 0);
        //设置动画持续时间
        animation.setDuration(700);
        // 动画结束后固定在最终位置
        animation.setFillAfter(true);

        mTranslateAnimation = animation;
        if (cState == State.EXPANDED) {
            cursor.clearAnimation();
        } else if (cState == State.COLLAPSED) {
            cursor.startAnimation(animation);
        } else {
            cursor.clearAnimation();
        }
        // Saved after the animation is built, so the next change() slides from this tab rather
        // than from the original start.
        startX = localX;
        for (int j = 0; j < tab_list.length; j++) {
            int color = getResources().getColor(R.color.c999);
            if (i == j) {
                color = getResources().getColor(R.color.white);
            }
            tab_list[j].setTextColor(color);
        }
        for (int j = 0; j < title.length; j++) {
            if (j == i) {
                title[j].setTextColor(Color.parseColor("#ffcc3333"));
            } else {
                title[j].setTextColor(Color.parseColor("#333333"));
            }
        }

        switch (i) {
            case 0:
                recycler.setAdapter(homeWoMenDataAdapter);
                changeTab(0);
                break;
            case 1:
                changeTab(1);
                recycler.setAdapter(homeMenDataAdapter);
                break;
            case 2:
                changeTab(2);
                recycler.setAdapter(homeChildDataAdapter);
                break;
            case 3:
                changeTab(3);
                // fuliaoAdapter is rebuilt by showShiyi on every home load. recycler picks up the
                // new instance the next time this case runs.
                recycler.setAdapter(fuliaoAdapter);
                break;
        }

    }

    /**
     * Resets every floating tab to the unselected color and background, then restyles only the
     * chosen index.
     */
    private void changeTab(int tab) {
        for (int i = 0; i < tab_list.length; i++) {
            //切换浮层tab样式
            tab_list[i].setTextColor(getResources().getColor(R.color.c999));
            tab_list[i].setBackground(getResources().getDrawable(R.drawable.home_fragment_desc_unselect_selecter));
            if (tab == i) {
                tab_list[i].setTextColor(getResources().getColor(R.color.white));
                tab_list[i].setBackground(getResources().getDrawable(R.drawable.home_fragment_desc_selecter));
            }
        }
    }


    /**
     * Left empty; results for this fragment are handled by the onActivityResult override instead.
     */
    @Override
    protected void doActivityResult(int requestCode, Intent data) {

    }

    @Override
    protected void BindComponentEvent() {
        // Routes the search box into the shared myOnClick dispatcher, which opens the search
        // screen.
        home_serch.setOnClickListener(myOnClick);
    }

    private void requestPermission(String[] permissions) {
        // Requesting through the activity sends the result to the activity's callback, not to this
        // fragment's onRequestPermissionsResult. Code 500 is therefore never seen here.
        ActivityCompat.requestPermissions(getActivity(), permissions, 500);
    }

    /**
     * Shows a camera-or-gallery chooser sized to 80% of the display width and 40% of its height.
     * For example, 1080x1920 gives 864x768. The size is applied after show(), once the dialog
     * window exists.
     */
    private void showDialog() {
        dialog = new Dialog(getContext(), R.style.custom_window_dialog);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  //设置指定的布局文件
        LinearLayout mLayout = (LinearLayout) mInflater.inflate(R.layout.dialog_choose_userhead, null);
        ImageView catch_photo = mLayout.findViewById(R.id.choose_userhead_catch);
        ImageView chose_photo = mLayout.findViewById(R.id.choose_userhead_photo);
        catch_photo.setOnClickListener(new View.OnClickListener() {  //拍照
            @Override
            public void onClick(View v) {
                // Without the camera permission, AndPermission's settings dialog is shown instead
                // of the camera. The chooser is dismissed either way.
                if (!AndPermission.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                    AndPermission.defaultSettingDialog(getActivity(), CAMERA_REQUEST_CODE).show();
                } else {
                    openCamera();
                }
                dialog.dismiss();
            }
        });
        chose_photo.setOnClickListener(new View.OnClickListener() {  //从相册选择
            @Override
            public void onClick(View v) {
                // The chooser is dismissed only if the read permission is already held. Otherwise
                // it stays open while permission is requested.
                pickFromGallery();
            }
        });

        dialog.setContentView(mLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);  //触摸空白区域关闭弹窗
        dialog.show();
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用处
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        lp.height = (int) (display.getHeight() * 0.4);  //设置高度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 从相册选择图片
     */
    private void pickFromGallery() {
        // Check if we have read permission
        boolean hasReadPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // READ_EXTERNAL_STORAGE does not exist before API 16, so older devices count as granted. A
        // granted request brings the result back to onRequestPermissionsResult, which calls this
        // method again.
        if (hasReadPermission) {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        } else {
            requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        }
    }


    /**
     * If the system says a rationale should be shown, the request is made only after the user taps
     * OK. The fragment's own requestPermissions is used, so the result comes back to this
     * fragment.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each recognized code retries its original action only when the first permission was
        // granted. A denial does nothing further. Any other code goes to the superclass.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:  //选择照片处理
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                }
                break;
            case 102://打开照相处理
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    OpenCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void OpenCamera() {
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        new FileStorage().createIconFile();
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getContext(), "com.talvetec.android.jinshang.jinyisoubu.fileprovider", new File(mTempPhotoPath));
        } else {
            imageUri = Uri.fromFile(new File(mTempPhotoPath));
        }

        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes successful results by request code. A gallery pick supplies a content URI, and
        // the custom camera supplies a file path in its "data" extra. Both go to the crop screen,
        // and crop success or failure is handled last. super runs after the routing.
        System.out.println("request: " + requestCode + "result: " + resultCode);
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    startCropActivity(data.getData());
                    break;
                // 拍照完成后, 弹出裁剪页面
                case CAMERA_REQUEST_CODE: {
                    // HlineCameraActivity returns the saved photo's path as a string extra, not as
                    // a URI. It is wrapped in a file URI for UCrop.
                    String path = data.getStringExtra("data");
                    File file = new File(path);
                    startCropActivity(Uri.fromFile(file));
                }
                break;

                case UCrop.REQUEST_CROP: // 裁剪完成
                    handleCropResult(data);
                    break;
                case 96: // 裁剪出错
                    handleCropError(data);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) { // 裁剪出错
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens the custom camera activity only when both storage write and camera permissions are
     * held. Otherwise it requests both through the activity, which does not open the camera
     * afterwards.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ) {

            startActivityForResult(new Intent(getContext(), HlineCameraActivity.class), CAMERA_REQUEST_CODE);

        } else {
            //弹出对话框以申请相机权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Sends the crop image intent
     *
     * @param sourceUri The uri of the image to be cropped
     */
    public void startCropActivity(Uri sourceUri) {
        // Crops to a 1:1 square of at most 512x512 pixels and writes it to mDestinationUri.
        // Starting with this fragment as the target delivers the result here under
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, mDestinationUri) //裁剪后保存到文件中
                .withAspectRatio(1, 1)  //设置比例
                .withMaxResultSize(512, 512)  //长宽的最大值
                .withTargetActivity(CropActivity.class)
                .start(getContext(), this);
    }

    /**
     * Deletes the camera temp file before reading the crop output. If the bitmap fails to load, it
     * stays null and the listener still receives the URI. The listener installed in initData uses
     * only the URI.
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            ToastUtil.showLong(_context, "无法剪切选择图片");
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        // Shows UCrop's own error message when one is attached. Otherwise it shows a generic
        // "cannot crop" toast.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(getContext(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(_context, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        // Deletes only an existing regular file, so a missing path or a directory at that path is
        // left alone.
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }


    /**
     * Receives the cropped image as both a URI and a decoded bitmap; the bitmap may be null.
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    /**
     * Reports a click on the ad with this id. All callbacks are empty, so the result and any
     * failure are ignored.
     */
    private void advRate(String id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        params.put("advid", id);
        params.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=advRate", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }

            @Override
            public void onFailure(Exception arg0, String arg1) {
            }

        });
    }

    /**
     * Fetches ad slots 1 to 7 in one comma-separated request, then fills the three banners from
     * slots ap1 to ap3. Failures are ignored, and the banners keep whatever they showed before.
     */
    private void requestAD() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        params.put("advid", "1,2,3,4,5,6,7");
        params.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=getadv", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Stored in a field so the click listeners read the latest parse when tapped, not
                // when created.
                adBean = JSONObject.parseObject(response, ADBean.class);
                ImageLoader imageLoader = new ImageLoader() {

                    @Override
                    public void loadView(Context context, BannerEntry url, int position, View imageView) {
                        // One Glide loader shared by all three banners. It loads each entry's
                        // banner path into the view, which is cast to ImageView.
                        Glide.with(context).load(url.getBannerPath()).into((ImageView) imageView);
                    }
                };
                Banner.OnBannerClickListener onBannerClickListener1 = new Banner.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // The tapped position indexes the same adv list the banner was loaded
                        // from. The click is reported through advRate and the link opens in the
                        // web view.
                        advRate(adBean.getData().getAp1().getAdv().get(position).getId() + "");
                        Bundle bundle = new Bundle();
                        String rUrl = adBean.getData().getAp1().getAdv().get(position).getHref();
                        bundle.putString("url", rUrl);
                        bundle.putString("title", "webTitle");
                        bundle.putString("shared", "yes");
                        bundle.putString("link", rUrl);
                        startActivity(WebViewActivity.class, bundle);
                    }
                };
                Banner.OnBannerClickListener onBannerClickListener2 = new Banner.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        //点击事件
                        advRate(adBean.getData().getAp2().getAdv().get(position).getId() + "");
                        Bundle bundle = new Bundle();
                        String rUrl = adBean.getData().getAp2().getAdv().get(position).getHref();
                        bundle.putString("url", rUrl);
                        bundle.putString("title", "webTitle");
                        bundle.putString("shared", "yes");
                        bundle.putString("link", rUrl);
                        startActivity(WebViewActivity.class, bundle);

                    }
                };
                Banner.OnBannerClickListener onBannerClickListener3 = new Banner.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        advRate(adBean.getData().getAp3().getAdv().get(position).getId() + "");
                        Bundle bundle = new Bundle();
                        String rUrl = adBean.getData().getAp3().getAdv().get(position).getHref();
                        bundle.putString("url", rUrl);
                        bundle.putString("title", "webTitle");
                        bundle.putString("shared", "yes");
                        bundle.putString("link", rUrl);
                        startActivity(WebViewActivity.class, bundle);
                    }
                };

                banner1.setBannerLoader(imageLoader);
                banner2.setBannerLoader(imageLoader);
                banner3.setBannerLoader(imageLoader);
                // A banner is shown only when its slot's isuse flag is "1"; this code only ever
                // sets it to VISIBLE. An empty adv list gets a single placeholder entry holding
                // the slot's default image, and no click listener.
                if (adBean.getData().getAp1().getAp().getIsuse().equals("1")) {
                    banner1.setVisibility(View.VISIBLE);
                    if (adBean.getData().getAp1().getAdv().size() > 0) {
                        banner1.loadImagePaths(adBean.getData().getAp1().getAdv());
                        banner1.setOnBannerClickListener(onBannerClickListener1);
                    } else {
                        ArrayList<ADBean.Data.ADV> list = new ArrayList<>();
                        ADBean.Data.ADV data = new ADBean.Data.ADV();
                        data.setImage_url(adBean.getData().getAp1().getAp().getDefault_img());
                        list.add(data);
                        banner1.loadImagePaths(list);
                    }
                }

                if (adBean.getData().getAp2().getAp().getIsuse().equals("1")) {
                    banner2.setVisibility(View.VISIBLE);
                    if (adBean.getData().getAp2().getAdv().size() > 0) {
                        banner2.loadImagePaths(adBean.getData().getAp2().getAdv());
                        banner2.setOnBannerClickListener(onBannerClickListener2);
                    } else {
                        ArrayList<ADBean.Data.ADV> list = new ArrayList<>();
                        ADBean.Data.ADV data = new ADBean.Data.ADV();
                        data.setImage_url(adBean.getData().getAp2().getAp().getDefault_img());
                        list.add(data);
                        banner2.loadImagePaths(list);
                    }
                }
                if (adBean.getData().getAp3().getAp().getIsuse().equals("1")) {
                    banner3.setVisibility(View.VISIBLE);
                    if (adBean.getData().getAp3().getAdv().size() > 0) {
                        banner3.loadImagePaths(adBean.getData().getAp3().getAdv());
                        banner3.setOnBannerClickListener(onBannerClickListener3);
                    } else {
                        ArrayList<ADBean.Data.ADV> list = new ArrayList<>();
                        ADBean.Data.ADV data = new ADBean.Data.ADV();
                        data.setImage_url(adBean.getData().getAp3().getAp().getDefault_img());
                        list.add(data);
                        banner3.loadImagePaths(list);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }

            @Override
            public void onFailure(Exception arg0, String arg1) {
            }

        });
    }


    private void requestHomeData() {
        // The loading indicator shown here is closed on every success and failure path below.
        LoadPD.show(_context, "");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        params.put("v", "v4");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=theme.modules", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // The style3d array is read with org.json separately from the Gson parse. A
                    // missing key only prints a stack trace.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    org.json.JSONObject data = jsonObject.getJSONObject("data");
                    three_d_jsonArray = data.getJSONArray("style3d");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                bean = (HomeDataBean) GsonUtil.getBeanFromJson(response, HomeDataBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // A nonzero errorcode shows the server's msg and leaves every list and view as it
                // was.
                if (bean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                    LoadPD.close();
                } else {
                    // 轮播图数据
                    imagelist = bean.getData().getBanner();
                    liuxingList = bean.getData().getFashion();
                    recBeanList = bean.getData().getRec().getList();
                    childList = bean.getData().getChildren().getList();
                    nvList = bean.getData().getWomen().getList();
                    shopList = bean.getData().getShop().getList();
                    manDataList = bean.getData().getMen().getList();
                    /*得到三维试衣数据*/
                    three_d_list = bean.getData().getStyle3d();

                    /*设置轮播图*/
                    setDataVpToView(imagelist);
                    /*得到辅料区数据*/
                    showShiyi();
                    /*得到新潮区数据*/
                    setDataToView(liuxingList);
                    /*男装区数据*/
                    if (!StringUtil.isEmpty(manDataList)) {
                        // Refilling in place keeps the adapters built in initData pointed at the
                        // same list objects. A null or empty section leaves the old items in
                        // place.
                        manDataList_Content.clear();
                        manDataList_Content.addAll(manDataList);
                    }
                    /*女装区数据*/
                    if (!StringUtil.isEmpty(nvList)) {
                        nvList_Content.clear();
                        nvList_Content.addAll(nvList);
                    }
                    /*童装区数据*/
                    if (!StringUtil.isEmpty(childList)) {
                        childList_Content.clear();
                        childList_Content.addAll(childList);
                    }
                    if (!StringUtil.isEmpty(shopList)) {
                        shopList_Content.clear();
                        shopList_Content.addAll(shopList);
                    }

                    // Only the three category adapters are notified. fuliaoAdapter and the
                    // recommendation grid get new adapters instead.
                    if (homeWoMenDataAdapter != null) {
                        homeWoMenDataAdapter.notifyDataSetChanged();
                    }
                    if (homeMenDataAdapter != null) {
                        homeMenDataAdapter.notifyDataSetChanged();
                    }

                    if (homeChildDataAdapter != null) {
                        homeChildDataAdapter.notifyDataSetChanged();
                    }

                    /*显示单片区数据*/
                    setRecDataToView(recBeanList);

                    LoadPD.close();
                }
                finishRefresh();
                LoadPD.close();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                ToastUtil.showShort(_context, error);
                LoadPD.close();
                finishRefresh();
            }

            @Override
            public void onFailure(Exception arg0, String arg1) {
                ToastUtil.showShort(_context, arg1);
                LoadPD.close();
                finishRefresh();
            }

        });
    }

    // 下拉刷新
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            requestHomeData();
        }
    };

    private void finishRefresh() {
    }

    private View.OnClickListener myOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_photosearch://拍照找货
                    // Unlike tv_guahao_send, this stops after requesting permissions, so the user
                    // has to tap again once they are granted.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        break;
                    }
                    if (MainApplication.getToken_2(getContext()) == null || MainApplication.getToken_2(getContext()).equals("")) {
                        toLoginPopup.setCancleListener(new ToLoginPopup.CancelListener() {
                            @Override
                            public void onCancel() {
                                toLoginPopup.dismiss();
                            }
                        });
                        toLoginPopup.setContinueListener(new ToLoginPopup.ContinueListener() {
                            @Override
                            public void onContinue() {
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                toLoginPopup.dismiss();
                            }
                        });
                        toLoginPopup.show();
                    } else {
                        if (CustomUtil.sdCardExist()) {
                            showDialog();
                        } else {
                            ToastUtil.showShort(getContext(), "未检测到SD卡，无法操作喔~");
                        }
                    }
                    break;
                case R.id.ar_home_liuxing_more: {
                    //流行趋势更多
                    if (!StringUtil.isEmpty(bean.getData().getLiuxing_more())) {
                        String fashion_index = bean.getData().getFashion_index();
                        Bundle bundle = new Bundle();
                        fashion_index += "?access_type=app&appToken=" + MainApplication.getToken_2(getContext());
                        bundle.putString("url", fashion_index);
                        bundle.putBoolean("isShowWebTitle", true);
                        bundle.putBoolean("firstShowTitle", true);
                        bundle.putString("shared", "yes");
                        bundle.putString("link", fashion_index);
                        startActivity(WebViewActivity.class, bundle);
                    }
                }
                break;
                case R.id.home_youzhi_more:
                    // 优质名店more
                    startActivity(Activity_Home_ShopMore.class, null);
                    break;
                case R.id.home_serch:
                    startActivity(Activity_HomeSearch.class, null);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
     * setStatusBarColor to take effect. The null check covers callbacks that arrive after the
     * fragment has left its activity.
     */
    private void setStateBarColor(String black) {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(black));
        }

    }

    /**
     * An empty or null banner list returns at once, keeping the previous pager contents and
     * colors. Otherwise the first banner's color is applied, a new ImageAdapter is set, and the
     * page listener keeps the colors and indicator dots in step with the visible banner.
     */
    private void setDataVpToView(final List<HomeDataBean.DataBean.BannerBean> imagelist) {
        if (StringUtil.isEmpty(imagelist)) {
            return;
        }
        String bgcolor = imagelist.get(0).getBgcolor();
        // search_ll is checked for null here but used directly in the page listener below.
        if (search_ll!=null){
            search_ll.setBackgroundColor(StringUtil.isEmpty(bgcolor) ? getResources().getColor(R.color.colorPrimaryDark) : Color.parseColor("#" + bgcolor));
        }

        setStateBarColor(StringUtil.isEmpty(bgcolor) ? "#d4b166" : "#" + bgcolor);
        fragment_home_vp.setAdapter(new ImageAdapter(_context, imagelist, R.layout.activity_home_viewpager_item));
        if (pointNum < imagelist.size()) {
            for (int i = 0; i < imagelist.size(); i++) {
                PhotoUtil.addPoint(circle_indicator, i);
                pointNum++;
            }
        }
        fragment_home_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With cycling on, positions can exceed the list size. For example, with 4
                // banners, position 9 gives 9 % 4 = 1.
                int newPosition = position % imagelist.size();
                currentBannerNum = newPosition;
                if (canChangeStateColor) {
                    if (currentPage == 0) {
                        System.out.println(currentPage == 0);
                        String bg = imagelist.get(newPosition).getBgcolor();
                        search_ll.setBackgroundColor(StringUtil.isEmpty(bg) ? getResources().getColor(R.color.colorPrimaryDark) : Color.parseColor("#" + bg));
                        setStateBarColor(StringUtil.isEmpty(bg) ? "#d4b166" : "#" + bg);
                    }


                }
                // Enables the new dot and disables the previous one. lastPosition starts at 0, so
                // dot 0 is the first one turned off.
                circle_indicator.getChildAt(newPosition).setEnabled(true);
                circle_indicator.getChildAt(lastPosition).setEnabled(false);
                lastPosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The adapter and its click handler share the list passed in, which is childList_Content from
     * initData. Taps therefore see refilled items and send their item_id to the detail screen as
     * "itemid".
     */
    private void setChildDataToView(final List<HomeDataBean.DataBean.ChildrenBean.ListBeanXXX> childList) {

        homeChildDataAdapter = new HomeChildDataAdapter(_context, childList, R.layout.home_recycle_item);
        homeChildDataAdapter.setItemClickListener(new HomeChildDataAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemid", childList.get(position).getItem_id());
                startActivity(Activity_Commodity_Detail.class, bundle);
            }
        });
    }

    /**
     * Same pattern as the children grid, over manDataList_Content.
     */
    private void setManDataToView(final List<HomeDataBean.DataBean.MenBean.ListBeanXX> manList) {

        homeMenDataAdapter = new HomeMenDataAdapter(_context, manList, R.layout.home_recycle_item);
        homeMenDataAdapter.setItemClickListener(new HomeMenDataAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemid", manList.get(position).getItem_id());
                startActivity(Activity_Commodity_Detail.class, bundle);
            }
        });

    }

    /**
     * Same pattern over nvList_Content. This adapter is also the one recycler shows first.
     */
    private void setWomenDataToView(final List<HomeDataBean.DataBean.WomenBean.ListBeanX> nvList) {

        homeWoMenDataAdapter = new HomeWoMenDataAdapter(_context, nvList, R.layout.home_recycle_item);
        homeWoMenDataAdapter.setItemClickListener(new HomeWoMenDataAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemid", nvList.get(position).getItem_id());
                startActivity(Activity_Commodity_Detail.class, bundle);

            }
        });

    }

    private void setRecDataToView(final List<HomeDataBean.DataBean.RecBean.ListBeanXXXX> recBeanList) {
        // The grid is looked up through getView() on every load, and each response gets a new
        // adapter. Taps index recBeanList at the tapped position.
        GridView gv_home_tuijian = getView().findViewById(R.id.gv_home_tuijian);
        gv_home_tuijian.setAdapter(new Adapter_HomeTuiJian(_context, recBeanList, R.layout.home_tuijian_item));
        gv_home_tuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemid", recBeanList.get(position).getItem_id());
                startActivity(Activity_Commodity_Detail.class, bundle);
            }
        });
    }


    private void showShiyi() {
        // Builds the accessories adapter from the current bean. The click handler re-reads bean at
        // tap time, so it indexes the newest accessories list.
        fuliaoAdapter = new HomeWoMenDataAdapter(_context, bean.getData().getAccessories().getList(), R.layout.home_recycle_item);
        fuliaoAdapter.setItemClickListener(new HomeWoMenDataAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemid", bean.getData().getAccessories().getList().get(position).getItem_id());
                startActivity(Activity_Commodity_Detail.class, bundle);
            }
        });
    }

    /**
     * The newtide list feeds the horizontal adapter. The liuxingList parameter is used only by the
     * four fixed image taps, which read indices 0 to 3, so the list needs more entries than the
     * tapped image's index. The sizing listeners are one-shot and are added again on each load.
     */
    private void setDataToView(final List<HomeDataBean.DataBean.FashionBean> liuxingList) {
        xinchaoAdapter = new HomeXinchaoAdapter(getContext(), bean.getData().getNewtide().getList(), R.layout.item_home_xinchao);
        home_xinchao.setAdapter(xinchaoAdapter);
        xinchaoAdapter.setItemClickListener(new HomeXinchaoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemid", bean.getData().getNewtide().getList().get(position).getItem_id());
                startActivity(Activity_Commodity_Detail.class, bundle);
            }
        });

        ss_one_iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ss_one_iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = ss_one_iv.getMeasuredWidth();
                ViewGroup.LayoutParams params = ss_one_iv.getLayoutParams();
                // Each trend image is 2.4 times as wide as it is tall. For example, 480px wide
                // gives a height of 200px.
                params.height = (int) (w / 2.4);
                ss_one_iv.setLayoutParams(params);
            }
        });
        ss_two_iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ss_two_iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = ss_two_iv.getMeasuredWidth();
                ViewGroup.LayoutParams params = ss_two_iv.getLayoutParams();
                params.height = (int) (w / 2.4);
                ss_two_iv.setLayoutParams(params);
            }
        });
        ss_three_iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ss_three_iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = ss_three_iv.getMeasuredWidth();
                ViewGroup.LayoutParams params = ss_three_iv.getLayoutParams();
                params.height = (int) (w / 2.4);
                ss_three_iv.setLayoutParams(params);
            }
        });
        ss_four_iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ss_four_iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = ss_four_iv.getMeasuredWidth();
                ViewGroup.LayoutParams params = ss_four_iv.getLayoutParams();
                params.height = (int) (w / 2.4);
                ss_four_iv.setLayoutParams(params);
            }
        });
        // These four images always show bundled drawables; only their tap targets come from the
        // server.
        Glide.with(getContext()).load(R.drawable.news_1).into(ss_one_iv);
        Glide.with(getContext()).load(R.drawable.news_2).into(ss_two_iv);
        Glide.with(getContext()).load(R.drawable.news_3).into(ss_three_iv);
        Glide.with(getContext()).load(R.drawable.news_4).into(ss_four_iv);
        ss_one_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Adds the app query with "&", unlike xinchao_more, so image_link is used as
                // already carrying a query string.
                String substring = liuxingList.get(0).getImage_link() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                bundle.putString("url", substring);
                bundle.putString("title", "webTitle");
                bundle.putString("shared", "yes");
                bundle.putString("link", substring);
                startActivity(WebViewActivity.class, bundle);
            }
        });
        ss_two_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                String substring = liuxingList.get(1).getImage_link() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                bundle.putString("url", substring);
                bundle.putString("title", "webTitle");
                bundle.putString("shared", "yes");
                bundle.putString("link", substring);
                startActivity(WebViewActivity.class, bundle);
            }
        });
        ss_three_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                String substring = liuxingList.get(2).getImage_link() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                bundle.putString("url", substring);
                bundle.putString("title", "webTitle");
                bundle.putString("shared", "yes");
                bundle.putString("link", substring);
                startActivity(WebViewActivity.class, bundle);
            }
        });
        ss_four_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                String substring = liuxingList.get(3).getImage_link() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                bundle.putString("url", substring);
                bundle.putString("title", "webTitle");
                bundle.putString("shared", "yes");
                bundle.putString("link", substring);
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    public int dip2px(float dpVale) {
        // Converts dp to pixels with the screen density, and the cast truncates. For example, 50dp
        // at density 3 gives 150px, and 2dp at density 2.75 gives 5px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVale, getResources().getDisplayMetrics());
    }

    /**
     * Adds space on the left, right and bottom of every item, and on top only for adapter position
     * 0. Stacked rows therefore share one bottom gap instead of two.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新计算浮层tab的高度
        fixedHeight = Utils.dp2px(getContext(), 50);
        defaultHeight = Utils.dp2px(getContext(), 23);
    }


    @Override
    protected void initData() {
        // The adapters are built over the *_Content lists, which requestHomeData fills later. The
        // grid then updates through notifyDataSetChanged without a new adapter.
        setWomenDataToView(nvList_Content);
        setManDataToView(manDataList_Content);
        setChildDataToView(childList_Content);
        list = new ArrayList<>();
        recycler.setAdapter(homeWoMenDataAdapter);
        // The order of these eight entries fixes the positions handled by the click switch below.
        // Reordering them requires renumbering the cases.
        list.add(new FunctionBean(R.drawable.home_classify_caigou, "发布求购"));
        list.add(new FunctionBean(R.drawable.home_classify_baitiao, "供应链金融"));
        list.add(new FunctionBean(R.drawable.home_classify_shiyi, "模特试衣"));
        list.add(new FunctionBean(R.drawable.home_baike, "面料百科"));
        list.add(new FunctionBean(R.drawable.video, "直播课堂"));
        list.add(new FunctionBean(R.drawable.home_classify_youzhi, "优选名店"));
        list.add(new FunctionBean(R.drawable.home_classify_zhuanqu, "申请开店"));
        list.add(new FunctionBean(R.drawable.home_kefu_online, "锦e客服"));
        fragment_home_rv.setLayoutManager(new GridLayoutManager(_context, COLUMN));
        homeFragmentFunctionAdapter = new HomeFragmentFunctionAdapter(getContext(), list);
        fragment_home_rv.setAdapter(homeFragmentFunctionAdapter);
        homeFragmentFunctionAdapter.setItemClickListener(new HomeFragmentFunctionAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 7: {
                        // Dims the window to half alpha behind the service popup. The popup's
                        // onDismiss listener restores it to 1.
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 0.5f;
                        getActivity().getWindow().setAttributes(lp);
                        servicePop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                    break;
                    case 0:
                        // Stops after requesting camera and storage permissions if the camera is
                        // denied. With permission and a token, it opens the purchase screen with a
                        // page URL carrying the token.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                            break;
                        }
                        if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "0");
                            startActivityForResult(LoginActivity.class, bundle, 0);
                        } else {
                            Bundle bundle = new Bundle();
                            String url = "https://app.shop.example/wap/app-add-fund.html?&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                            bundle.putString("url", url);
                            bundle.putString("from", "main");
                            startActivity(Activity_Purchase.class, bundle);
                        }
                        break;
                    case 1:
                        // A missing token goes to login. Otherwise the supply-chain page opens in
                        // the web view, tagged "home" and shareable.
                        if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "0");
                            startActivityForResult(LoginActivity.class, bundle, 0);
                        } else {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("url", "https://app.shop.example/wap/gongying.html?access_type=app&appToken=" + MainApplication.getToken_2(getContext()));
                            intent.putExtra("title", "锦e白条");
                            intent.putExtra("tag", "home");
                            intent.putExtra("shared", "yes");
                            getContext().startActivity(intent);
                        }
                        break;
                    case 2:
                        if (MainApplication.getToken_2(getContext()) == null || MainApplication.getToken_2(getContext()).equals("")) {
                            toLoginPopup.setCancleListener(new ToLoginPopup.CancelListener() {
                                @Override
                                public void onCancel() {
                                    toLoginPopup.dismiss();
                                }
                            });
                            toLoginPopup.setContinueListener(new ToLoginPopup.ContinueListener() {
                                @Override
                                public void onContinue() {
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent);
                                    toLoginPopup.dismiss();
                                }
                            });
                            toLoginPopup.show();
                        } else {
                            Intent intent = new Intent(getContext(), Activity_FittingModel.class);
                            getContext().startActivity(intent);
                        }
                        break;
                    case 3: {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        String url = Constants.BaiKe;
                        String token = MainApplication.getToken_2(_context);
                        // The token is appended with "&" only when one exists, so guests get
                        // Constants.BaiKe unchanged.
                        if (token == null || token.equals("")) {
                            intent.putExtra("url", url);
                        } else {
                            intent.putExtra("url", url + "&appToken=" + token);
                        }
                        intent.putExtra("title", "面料百科");
                        intent.putExtra("shared", "yes");
                        getContext().startActivity(intent);

                    }
                    break;
                    case 4: {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        // The token is added even when it is empty, because this entry has no
                        // login check.
                        String url = "http://www.shop.example/wap/zhibo.html?&fundlist" + "&access_type=app&good_app=app&appToken=" + MainApplication.getToken_2(_context);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "直播课堂");
                        intent.putExtra("shared", "yes");
                        intent.putExtra("link", url);
                        getContext().startActivity(intent);
                    }
                    break;
                    case 5: {
                        startActivity(new Intent(getContext(), TopShopActivity.class));
                    }
                    break;
                    case 6: {
                        Intent intent = new Intent(getContext(), ApplyShop.class);
                        getContext().startActivity(intent);
                    }
                    break;
                }
            }
        });

        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(final Uri fileUri, final Bitmap bitmap) {
                // mDestinationUri is a file URI, so decoding its encoded path gives the cropped
                // file's path on disk.
                String s = fileUri.getEncodedPath();
                imagePath = Uri.decode(s);
                oldfile = new File(imagePath);
                // Luban compresses on its own schedule and reports through the listener. Success
                // hands the compressed file's path to encode, and failure shows a toast.
                Luban.with(_context)
                        .load(oldfile)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                encode(file + "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                Toast.makeText(_context, "压缩失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).launch();

            }
        });
    }


    /**
     * The cropped source file given to Luban; it is set by the picture listener.
     */
    File oldfile;

    /**
     * Decodes the compressed file, re-encodes it as PNG (which is lossless, so the quality of 100
     * is ignored), and base64-encodes the bytes. Base64.DEFAULT wraps the output with line breaks.
     * The resulting string is the image parameter of the upload.
     */
    private void encode(String fileUri) {
        String byteData;

        /***生成base64编码****/
        //先把图片转成bitmap对象，然后把它变成byte数组
        Bitmap bitmap = BitmapFactory.decodeFile(fileUri);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = Base64.encode(baos.toByteArray(), Base64.DEFAULT);

        byteData = new String(data);
        //上传以base64编码输出
        SearchUpload(byteData);
    }

    private void SearchUpload(String byteData) {
        // Posts the base64 image to the search endpoint. On success with a non-empty source name,
        // it opens SearchCloth with that name under "sourchname". A nonzero errorcode shows the
        // server's msg, and an empty source only closes the loader.
        LoadPD.show(getActivity(), "");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("image", byteData);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=image.searchUpload", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                SearchUploadBean bean = (SearchUploadBean) GsonUtil.getBeanFromJson(response, SearchUploadBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                    LoadPD.close();
                } else {
                    LoadPD.close();
                    String name = bean.getData().getSource();
                    if (!StringUtil.isEmpty(name)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourchname", name);
                        startActivity(SearchCloth.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                LoadPD.close();
                ToastUtil.showShort(_context, error);
            }

            @Override
            public void onFailure(Exception arg0, String arg1) {
                LoadPD.close();
                ToastUtil.showShort(_context, arg1);
            }

        });
    }
}
