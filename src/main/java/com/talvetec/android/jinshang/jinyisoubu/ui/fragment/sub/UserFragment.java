/*
 * Shows the buyer's user center and routes its menu taps to other screens. Each onResume fetches
 * the member profile and order counters through NetUtil, and pulls offline chat messages through
 * OkHttpUtils, writing each message both to a local SQLite table and through WebSocketUtil. The
 * profile response fills shared fields (bean, statue, tishiTag, isRealPassword) that
 * setUserVisibleHint, toUserInfo and the shop dialogs read later, so those paths only act after a
 * successful profile load. Every click goes through one onClick switch, and most menu rows first
 * play a grey ripple on their WaveView and start their screen 350 ms later. The seller app
 * download address is requested once in initView, cached in SellUrl and read by the download
 * dialog.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.OfflineMessageBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.UpdateAppBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserIndexBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.BrowseHistoryActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MsgListCenterActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MySharedActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Acticity_UserSetting;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_CancelList;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_Member_Information;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_MyCollect;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_MyOrder;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_SecurityCenter;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_User_ExChange;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_User_Feedback;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Actvity_User_Rating;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.UserSignInActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.CircleImageView;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.websocket.WebSocketUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.WaveView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *  用户中心
 */

public class UserFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout user_wodedingdan;
    /**
     * One ripple view per animated menu row; waveView_8 is shared by the coupon row and the call
     * row, so both taps animate the same view.
     */
    private WaveView waveView_1, waveView_2, waveView_3, waveView_4, waveView_5, waveView_6, waveView_7, waveView_8;
    private ImageView user_setting, tv_kefu;
    private AutoLinearLayout daipingjia, daishouhuo, daifahuo, daifukuan, ll_myCollect, ll_user_callphone, go_baike, go_feedback, user_myrating;
    private TextView phone_tv;
    /**
     * Last successful member.index response; stays null until RequestUserPage succeeds and is
     * replaced on each later success.
     */
    private UserIndexBean bean;
    private TextView user_membername, daifukuam_num, daifahuo_num, daishouhuo_num, daipingjia_num, quxiao_num; //待付款显示数量
    /**
     * Single bundle reused by every order-list click; only the "wait" key is written, and each
     * click overwrites it before the bundle is passed on.
     */
    Bundle bundle = new Bundle();
    private CircleImageView head_iv;
    /**
     * Shop status copied from the profile response; setUserVisibleHint compares it with 3 and 6,
     * and it stays 0 until the first successful load.
     */
    private int statue;
    private TextView callPhone;
    private TextView sign_in;
    /**
     * Replaced with a new helper on every message insert.
     */
    private DataBaseHelper dbHelper;
    private String dbName = "MessageList.db";
    private String reson;
    /**
     * Prompt flag from the profile's shop status; a value of 0 together with status 3 makes
     * setUserVisibleHint show ShowFirstDialog.
     */
    private int tishiTag;
    /**
     * Seller app download address; null until getSellUrl receives errorcode "0", and once set
     * getSellUrl returns without a request.
     */
    private String SellUrl;
    /**
     * Created once in initView and reused; each showDownSellDialog call replaces its content view
     * with a freshly inflated layout.
     */
    private Dialog down_sell_dialog;
    private TextView toSell_tv;
    /**
     * Copied from the profile response and handed to the settings and security screens as an int
     * extra.
     */
    private int isRealPassword;
    private AutoLinearLayout al_user_cancellist;
    private AutoLinearLayout go_exchange;
    private TextView tv_jinyi_rexian;
    private LinearLayout content_ll;
    private AutoLinearLayout my_shared;
    private AutoLinearLayout al_my_baitiao,al_procurement;

    /**
     * Passes the context and layout resource to BaseFragment, which uses them to build the view.
     */
    public UserFragment(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public UserFragment() {
    }

    /**
     * Looks up every view used later and creates the reusable seller dialog; getContext() must be
     * non-null here, so this runs only while the fragment is attached.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        waveView_1 = (WaveView) view.findViewById(R.id.waveView_1);
        waveView_2 = (WaveView) view.findViewById(R.id.waveView_2);
        waveView_3 = (WaveView) view.findViewById(R.id.waveView_3);
        waveView_4 = (WaveView) view.findViewById(R.id.waveView_4);
        waveView_5 = (WaveView) view.findViewById(R.id.waveView_5);
        waveView_6 = (WaveView) view.findViewById(R.id.waveView_6);
        waveView_7 = (WaveView) view.findViewById(R.id.waveView_7);
        waveView_8 = (WaveView) view.findViewById(R.id.waveView_8);
        callPhone = (TextView) view.findViewById(R.id.callPhone);
        // Only callPhone, head_iv, phone_tv and toSell_tv get their listener here; the other rows
        // are wired in BindComponentEvent.
        callPhone.setOnClickListener(this);
        down_sell_dialog = new Dialog(getContext(), R.style.custom_window_dialog);
        toSell_tv = (TextView) view.findViewById(R.id.toSell_tv);
        sign_in = (TextView) view.findViewById(R.id.sign_in);
        content_ll = (LinearLayout) view.findViewById(R.id.content_ll);
        al_my_baitiao = (AutoLinearLayout) view.findViewById(R.id.al_my_baitiao);
        head_iv = (CircleImageView) view.findViewById(R.id.head_iv);
        go_baike = (AutoLinearLayout) view.findViewById(R.id.go_baike);
        al_procurement =(AutoLinearLayout)view.findViewById(R.id.al_procurement) ;
        go_feedback = (AutoLinearLayout) view.findViewById(R.id.go_feedback);
        user_myrating = (AutoLinearLayout) view.findViewById(R.id.user_myrating);
        daifukuan = (AutoLinearLayout) view.findViewById(R.id.daifukuan);
        daifahuo = (AutoLinearLayout) view.findViewById(R.id.daifahuo);
        daishouhuo = (AutoLinearLayout) view.findViewById(R.id.daishouhuo);
        my_shared = (AutoLinearLayout) view.findViewById(R.id.al_my_shared);
        daipingjia = (AutoLinearLayout) view.findViewById(R.id.daipingjia);
        al_user_cancellist = (AutoLinearLayout) view.findViewById(R.id.al_user_cancellist);
        go_exchange = (AutoLinearLayout) view.findViewById(R.id.go_exchange);
        user_wodedingdan = (RelativeLayout) view.findViewById(R.id.user_wodedingdan);
        ll_user_callphone = (AutoLinearLayout) view.findViewById(R.id.ll_user_callphone);
        tv_jinyi_rexian = (TextView) view.findViewById(R.id.tv_jinyi_rexian);
        user_setting = (ImageView) view.findViewById(R.id.user_setting);
        ll_myCollect = (AutoLinearLayout) view.findViewById(R.id.ll_myCollect);
        user_membername = (TextView) view.findViewById(R.id.user_membername);
        daifukuam_num = (TextView) view.findViewById(R.id.daifukuan_num);
        daifahuo_num = (TextView) view.findViewById(R.id.daifahuo_num);
        daishouhuo_num = (TextView) view.findViewById(R.id.daishouhuo_num);
        daipingjia_num = (TextView) view.findViewById(R.id.daipingjia_num);
        quxiao_num = (TextView) view.findViewById(R.id.quxiao_num);
        tv_kefu = (ImageView) view.findViewById(R.id.tv_kefu);
        phone_tv = (TextView) view.findViewById(R.id.phone_tv);
        head_iv.setOnClickListener(this);
        phone_tv.setOnClickListener(this);
        toSell_tv.setOnClickListener(this);
        //获取卖家端下载地址
        getSellUrl();
    }

    /**
     * Asks the server for the seller app download address with 3-second connect and read timeouts;
     * when SellUrl is already set it returns with no request.
     */
    private void getSellUrl() {
        if (SellUrl != null) {
            return;
        }
        // The method is chosen by the query parameter appended to the base address from
        // MainApplication.
        String url = MainApplication.getURL() + "?method=appdownload.seller";
        OkHttpUtils.post()
                .url(url)
                .addParams("format", "json")
                .addParams("v", "v1")
                .build()
                .connTimeOut(3000)
                .readTimeOut(3000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves SellUrl null, so the next tap on the dialog's
                        // confirm button asks again.
                        ToastUtil.showShort(UserFragment.this.getContext(), "获取卖家端下载地址失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String errorCode = GsonUtil.getJsonFromKey(response, "errorcode");
                        // The response is parsed into the bean before the error code is checked,
                        // but the bean is read only on the success branch.
                        UpdateAppBean bean = (UpdateAppBean) GsonUtil.getBeanFromJson(response, UpdateAppBean.class);
                        // Only errorcode "0" stores the address; any other code leaves SellUrl
                        // unchanged, with no message to the user.
                        if (errorCode.equals("0")) {
                            SellUrl = bean.getData().getUrl();
                        }

                    }
                });
    }

    /**
     * 显示下载卖家版Dialog
     */
    private void showDownSellDialog() {
        // Inflated fresh on each call, so the listeners below always belong to the view the dialog
        // is about to show.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.down_sell_layout, null);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_update_cancel);
        TextView sure = (TextView) view.findViewById(R.id.dialog_update_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down_sell_dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 去下载 */
                if (SellUrl == null) {
                    getSellUrl();
                    return;
                }
                Uri uri = Uri.parse(SellUrl);
                // ACTION_VIEW hands the address to whichever app handles it, typically a browser
                // that performs the download.
                Intent downLoad = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(downLoad);
                down_sell_dialog.dismiss();
            }
        });
        down_sell_dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps outside do not dismiss the dialog; only the two buttons close it.
        down_sell_dialog.setCanceledOnTouchOutside(false);
        // The window is sized after show(); for a 1080×1920 display the dialog becomes 864 px wide
        // and 768 px tall (80% and 40%, truncated to int).
        down_sell_dialog.show();
        // Reads the display through the static MainActivity.mActivity rather than this fragment's
        // host activity.
        Display display = MainActivity.mActivity.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = down_sell_dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = (int) (display.getHeight() * 0.4);
        down_sell_dialog.getWindow().setAttributes(lp);
    }

    /**
     * Nothing to load here; all data requests start from onResume.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void BindComponentEvent() {
        sign_in.setOnClickListener(this);
        al_procurement.setOnClickListener(this);
        go_feedback.setOnClickListener(this);
        user_myrating.setOnClickListener(this);
        daipingjia.setOnClickListener(this);
        daishouhuo.setOnClickListener(this);
        daifahuo.setOnClickListener(this);
        daifukuan.setOnClickListener(this);
        ll_myCollect.setOnClickListener(this);
        user_setting.setOnClickListener(this);
        ll_user_callphone.setOnClickListener(this);
        user_wodedingdan.setOnClickListener(this);
        al_user_cancellist.setOnClickListener(this);
        go_exchange.setOnClickListener(this);
        go_baike.setOnClickListener(this);
        al_my_baitiao.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        my_shared.setOnClickListener(this);
    }

    /**
     * Returns the pixel size of the platform dimen "status_bar_height"; if that identifier
     * resolved to 0, getDimensionPixelSize would throw Resources.NotFoundException.
     */
    private int getStatusBarHeight() {
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // With "main_tag" stored and status 6, the "is_reson" flag is written once as "yes"
            // and kept afterwards.
            if (!StringUtil.isEmpty(SPUtil.getString(_context, "main_tag")) && statue == 6) {
                if (StringUtil.isEmpty(SPUtil.getString(_context, "is_reson"))) {
                    SPUtil.putString(_context, "is_reson", "yes");
                }
            } else {
                // Any other case shows the shop-completion prompt only for status 3 with tishiTag
                // 0; for example status 6 without "main_tag" falls here and shows nothing, and so
                // does the initial status 0.
                if (tishiTag == 0 && statue == 3) {
                    ShowFirstDialog();
                }
            }
        }
    }

    /**
     * Scans every installed package and compares names ignoring case, so the result is true on the
     * first match and false after a full scan with none.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_procurement://求购
                waveView_1.setColor("#a4a4a4");
                waveView_1.start();
                waveView_1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A new bundle is built inside the delayed task, so it does not touch the
                        // shared bundle field.
                        Bundle bundle = new Bundle();
                        // The app token is appended to the page address on every tap, so the page
                        // always gets the current token.
                        bundle.putString("url", "https://app.fabricmall.example/wap/app-wap-fund-list.html?access_type=app" + "&appToken=" + MainApplication.getToken_2(_context));
                        bundle.putString("title", "我的求购");
                        // Extra "caigou" key that marks this page for WebViewActivity.
                        bundle.putString("caigou", "caigou");
                        startActivity(WebViewActivity.class, bundle);
                    }
                },350);
                break;
            case R.id.sign_in:
                Intent intent1 = new Intent(getContext(), UserSignInActivity.class);
                startActivity(intent1);
                break;
            case R.id.al_my_baitiao:
                waveView_2.setColor("#a4a4a4");
                waveView_2.start();
                waveView_2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "我的白条");
                        bundle.putString("url", "https://www.fabricmall.example/wap/iou-mobile.html?access_type=app" + "&appToken=" + MainApplication.getToken_2(_context));
                        bundle.putString("tag", "user");
                        // The "tag" and "shared" extras go to WebViewActivity together with the
                        // address; the coupon row sends the same pair.
                        bundle.putString("shared", "1");
                        startActivity(WebViewActivity.class, bundle);
                    }
                },350);
                break;
            case R.id.al_my_shared:
                waveView_3.setColor("#a4a4a4");
                waveView_3.start();
                waveView_3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(MySharedActivity.class, null);
                    }
                },350);
                break;
            case R.id.ll_myCollect:  //我的收藏
                waveView_4.setColor("#a4a4a4");
                waveView_4.start();
                waveView_4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(Activity_MyCollect.class, null);
                    }
                },350);
                break;
            case R.id.user_myrating: //查看我的评价
                waveView_5.setColor("#a4a4a4");
                waveView_5.start();
                waveView_5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(Actvity_User_Rating.class, null);
                    }
                },350);
                break;
            case R.id.user_wodedingdan:
                // "wait" 0 opens the full order list; the four status rows below send 1 to 4 for
                // their own tabs.
                bundle.putInt("wait", 0);
                startActivity(Activity_MyOrder.class, bundle);
                break;
            case R.id.daifukuan:
                bundle.putInt("wait", 1);     //待付款
                startActivity(Activity_MyOrder.class, bundle);
                break;
            case R.id.daifahuo:
                bundle.putInt("wait", 2);     //待发货
                startActivity(Activity_MyOrder.class, bundle);
                break;
            case R.id.daishouhuo:
                bundle.putInt("wait", 3);   //待收货
                startActivity(Activity_MyOrder.class, bundle);
                break;
            case R.id.daipingjia:
                bundle.putInt("wait", 4);   //待评价
                startActivity(Activity_MyOrder.class, bundle);
                break;
            case R.id.go_exchange: //订单兑换
                startActivity(Activity_User_ExChange.class, null);
                break;
            case R.id.head_iv:
                toUserInfo();
                break;
            // Opens the coupon list page after the ripple, although the id name suggests a phone
            // row.
            case R.id.ll_user_callphone://优惠券列表
                waveView_8.setColor("#a4a4a4");
                waveView_8.start();
                waveView_8.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://www.fabricmall.example/wap/member-couponList.html?access_type=app" + "&appToken=" + MainApplication.getToken_2(_context));
                        bundle.putString("tag", "user");
                        bundle.putString("shared", "1");
                        startActivity(WebViewActivity.class, bundle);
                    }
                },350);
                break;
            case R.id.al_user_cancellist:
                startActivity(Activity_CancelList.class, null);
                break;
            case R.id.go_baike: // 我的足迹
                waveView_6.setColor("#a4a4a4");
                waveView_6.start();
                waveView_6.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses a plain Intent instead of the BaseFragment helper, so no bundle is
                        // attached.
                        startActivity(new Intent(getContext(), BrowseHistoryActivity.class));
                    }
                },350);
                break;
            case R.id.go_feedback: //意见反馈
                waveView_7.setColor("#a4a4a4");
                waveView_7.start();
                waveView_7.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(Activity_User_Feedback.class, null);
                    }
                },350);
                break;
            case R.id.ll_user_name:
                // Same extras as toUserInfo: name, sex, area, identity and company from the
                // profile response.
                Bundle bundle2 = new Bundle();
                bundle2.putString("userName", user_membername.getText().toString());
                bundle2.putString("sex", bean.getData().getUserPerfect().getSex());
                bundle2.putString("area", bean.getData().getUserPerfect().getArea());
                bundle2.putString("status", bean.getData().getUserPerfect().getShenfen());
                bundle2.putString("company", bean.getData().getUserPerfect().getCompany());
                startActivity(Activity_Member_Information.class, bundle2);
                break;
            case R.id.securitycenter:
                Bundle bundle3 = new Bundle();
                // The security screen receives the password flag under the key "isRealPassword".
                bundle3.putInt("isRealPassword", isRealPassword);
                startActivity(Activity_SecurityCenter.class, bundle3);
                break;
            case R.id.user_setting:
                Intent intent = new Intent(getContext(), Acticity_UserSetting.class);
                // The settings screen receives the same flag, but under the key "status".
                intent.putExtra("status", isRealPassword);
                startActivity(intent);
                break;
            case R.id.callPhone: //拨打客服电话
                waveView_8.setColor("#a4a4a4");
                waveView_8.start();
                waveView_8.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for confirmation first; only the positive button reaches call(),
                        // and the negative button just lets the dialog close.
                        new AlertDialog.Builder(getContext()).setTitle("确定拨打电话").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                call("400-555-0100");
                            }

                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }).show();
                    }
                },350);
                break;
            case R.id.toSell_tv:
                // 打开卖家端，未安装则提示下载
                if (isAvilible(getContext(), "com.talvetec.android.jinshang.seller")) {
                    Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.talvetec.android.jinshang.seller");
                    startActivity(LaunchIntent);//如果检测的程序存在则打开
                } else {
                    showDownSellDialog();
                }
                break;
            case R.id.tv_kefu: //消息中心
                startActivity(MsgListCenterActivity.class, null);
                // Opening the message center resets the icon to the no-unread drawable straight
                // away, without waiting for a new hasNewMsg call.
                tv_kefu.setBackground(getResources().getDrawable(R.drawable.fragment_msg));
                break;
            case R.id.phone_tv:
                toUserInfo();
                break;
        }
    }

    /**
     * Returns without doing anything until a profile with data has loaded, so early taps on the
     * avatar or phone row do nothing.
     */
    private void toUserInfo() {
        if (bean == null || bean.getData() == null) {
            return;
        }
        Bundle bundle2 = new Bundle();
        // The name comes from the displayed text, which includes the title suffix added in
        // RequestUserPage when a username exists.
        bundle2.putString("userName", user_membername.getText().toString());
        bundle2.putString("sex", bean.getData().getUserPerfect().getSex());
        bundle2.putString("area", bean.getData().getUserPerfect().getArea());
        bundle2.putString("status", bean.getData().getUserPerfect().getShenfen());
        bundle2.putString("company", bean.getData().getUserPerfect().getCompany());
        startActivity(Activity_Member_Information.class, bundle2);
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {
    }

    //显示有没有未读消息
    public void hasNewMsg(boolean isNew) {
        // getResources() throws when the fragment is not attached, so calls that arrive while
        // detached are ignored.
        if (isAdded()) {
            if (isNew) {
                // fragment_msg_ is the unread-state icon and fragment_msg is the plain one.
                tv_kefu.setBackground(getResources().getDrawable(R.drawable.fragment_msg_));
            } else {
                tv_kefu.setBackground(getResources().getDrawable(R.drawable.fragment_msg));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestUserPage();
        requestOfflineMessage();
    }

    //获取离线消息
    private void requestOfflineMessage() {
        // Each of the two resume requests shows the loading dialog and closes it in both of its
        // callbacks.
        LoadPD.show(getContext(), "");
        // The cursor saved by the last successful response is sent as lastTime, so each request
        // passes on the value the server returned before.
        int lastTime = SPUtil.getInt(_context, "offlineMessageLastTime");
        OkHttpUtils.post()
                .url(Constants.request_OfflineMessage)
                .addParams("accessToken", MainApplication.getToken_2(_context))
                .addParams("lastTime", String.valueOf(lastTime))
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadPD.close();
                        ToastUtil.showShort(_context, "获取离线消息失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadPD.close();
                        String errorCode = GsonUtil.getJsonFromKey(response, "errorcode");
                        String msg = GsonUtil.getJsonFromKey(response, "msg");
                        // As with the profile request, the bean is parsed first and read only
                        // after errorcode "0" is confirmed.
                        OfflineMessageBean bean = (OfflineMessageBean) GsonUtil.getBeanFromJson(response, OfflineMessageBean.class);
                        if (errorCode.equals("0")) {
                            int lastTime = bean.getData().getLastTime();
                            //保存本地时间戳
                            SPUtil.putInt(_context, "offlineMessageLastTime", lastTime);
                            if (bean.getData().getMessData().size() > 0) {
                                // Walks every sender and then every message of that sender; for
                                // example two senders with 3 and 1 messages give four database
                                // rows and four WebSocketUtil calls.
                                for (int k = 0; k < bean.getData().getMessData().size(); k++) {
                                    int senderSize = bean.getData().getMessData().get(k).getMessage().size();
                                    String tel = bean.getData().getMessData().get(k).getPhone();
                                    for (int l = 0; l < bean.getData().getMessData().get(k).getMessage().size(); l++) {
                                        String messageContents = bean.getData().getMessData().get(k).getMessage().get(l).getContent();  //消息内容
                                        String messageType = bean.getData().getMessData().get(k).getMessage().get(l).getResType(); //消息类型
                                        String logo = bean.getData().getMessData().get(k).getIcon();  //来源者logo
                                        String shopName = bean.getData().getMessData().get(k).getShopName(); //来源者昵称
                                        // Each message is written twice: as a received ("other",
                                        // stored as "left") row in the local table, and through
                                        // WebSocketUtil with the sender's logo and shop name.
                                        insertUserMessage(messageContents, "other", messageType, tel);
                                        WebSocketUtil.insertUserInfo(messageContents, messageType, "other", tel, logo, shopName);
                                    }
                                }
                            }
                        } else if (!StringUtil.isEmpty(msg)) {
                            ToastUtil.showShort(_context, msg);
                        }
                    }
                });
    }

    //写入数据库
    private void insertUserMessage(String messageContents, String sefOrOther, String messageType, String tel) {
        String sender = "";
        if (sefOrOther.equals("self")) {
            sender = "right";
        } else {
            sender = "left";
        }
        // A new helper and writable connection are opened for every message and closed right after
        // the insert, so nothing stays open between calls.
        dbHelper = new DataBaseHelper(_context, dbName);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("left_or_right", sender);
        cv.put("message_content", messageContents);
        cv.put("share_shendimg", "");
        cv.put("share_shendtitle", "");
        cv.put("share_shendprice", "");
        cv.put("message_type", messageType);
        cv.put("tel", tel);
        db.insert("messageinfo", null, cv);
        db.close();
    }

    //用户信息
    private void RequestUserPage() {
        LoadPD.show(getActivity(), "");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("v", "v2");
        map.put("accessToken", MainApplication.getToken_2(getActivity()));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.index", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                bean = (UserIndexBean) GsonUtil.getBeanFromJson(result, UserIndexBean.class);
                String error_Message = GsonUtil.getJsonFromKey(result, "msg");
                // A non-zero error code closes the loader, shows the server message and leaves all
                // fields and views as they were.
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(getActivity(), error_Message);
                    return;
                } else {
                    LoadPD.close();
                    isRealPassword = bean.getData().getIsRealPassword();
                    statue = bean.getData().getShopstatus().getStatus();
                    reson = bean.getData().getShopstatus().getReason();
                    tishiTag = bean.getData().getShopstatus().getTishi();
                    // Passes the current visibility back in, so the shop prompt can appear at once
                    // if this tab is already showing.
                    setUserVisibleHint(getUserVisibleHint());
                    if (!StringUtil.isEmpty(bean.getData().getMobile())) {
                        // The mobile number is shown with ">" appended and also cached under
                        // "user_membername" in shared preferences.
                        phone_tv.setText(bean.getData().getMobile() + ">");
                        SPUtil.putString(_context, "user_membername", "" + bean.getData().getMobile());
                    }
                    // Each order badge is shown only for a non-zero count; for example a
                    // waiting-payment count of 2 shows "2", and 0 hides the badge with GONE so it
                    // takes no space.
                    if (bean.getData().getWait_pay_num() != 0) {
                        daifukuam_num.setVisibility(View.VISIBLE);
                        String payStr = String.valueOf(bean.getData().getWait_pay_num());
                        daifukuam_num.setText(payStr);
                    } else {
                        daifukuam_num.setVisibility(View.GONE);
                    }
                    if (bean.getData().getWait_send_goods_num() != 0) {
                        daifahuo_num.setVisibility(View.VISIBLE);
                        String waitSend = String.valueOf(bean.getData().getWait_send_goods_num());
                        daifahuo_num.setText(waitSend);
                    } else {
                        daifahuo_num.setVisibility(View.GONE);
                    }
                    if (bean.getData().getWait_confirm_goods_num() != 0) {
                        daishouhuo_num.setVisibility(View.VISIBLE);
                        String waitGet = String.valueOf(bean.getData().getWait_confirm_goods_num());
                        daishouhuo_num.setText(waitGet);
                    } else {
                        daishouhuo_num.setVisibility(View.GONE);
                    }
                    if (bean.getData().getNotrate_num() != 0) {
                        daipingjia_num.setVisibility(View.VISIBLE);
                        String waitConfirm = String.valueOf(bean.getData().getNotrate_num());
                        daipingjia_num.setText(waitConfirm);
                    } else {
                        daipingjia_num.setVisibility(View.GONE);
                    }
                    UserIndexBean.DataBean.UserPerfect userPerfect = bean.getData().getUserPerfect();
                    // A sex value of "1" picks the male default avatar and the title suffix "先生";
                    // any other value picks the female avatar and "女士".
                    if (userPerfect.getSex().equals("1")) {
                        head_iv.setImageDrawable(getResources().getDrawable(R.drawable.default_male));
                    } else {
                        head_iv.setImageDrawable(getResources().getDrawable(R.drawable.default_female));
                    }
                    // When the username is null or empty the name view keeps its previous text.
                    if (userPerfect.getUsername() != null && !userPerfect.getUsername().equals("")) {
                        String sex = "";
                        if (userPerfect.getSex().equals("1")) {
                            sex = "先生";
                        } else {
                            sex = "女士";
                        }
                        user_membername.setText(userPerfect.getUsername() + sex);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadPD.close();
                ToastUtil.showShort(getActivity(), msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(getActivity(), msg);
            }
        });
    }

    /**
     * Shared by both shop dialogs; each show call replaces it, so the dismiss calls in the
     * listeners close the most recent dialog.
     */
    private Dialog dialog;

    /**
     * Reuses the update-dialog layout as a shop-completion prompt by retitling it, hiding the body
     * text and relabelling the confirm button.
     */
    private void ShowFirstDialog() {
        dialog = new Dialog(_context, R.style.custom_window_dialog);
        //  设置你的布局
        LinearLayout inflate = (LinearLayout) ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_app_update, null);
        // 初始化控件
        TextView dialog_title_newversion = (TextView) inflate.findViewById(R.id.dialog_title_newversion);
        TextView dialog_update_cancel = (TextView) inflate.findViewById(R.id.dialog_update_cancel);
        TextView dialog_update_sure = (TextView) inflate.findViewById(R.id.dialog_update_sure);
        TextView update_content = (TextView) inflate.findViewById(R.id.tv_dialog_gengxin);
        dialog_title_newversion.setText("请完善店铺管理信息，让更多的人了解你");
        update_content.setVisibility(View.GONE);
        dialog_update_sure.setText("完善");
        dialog_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both buttons call requestTiShi, so the prompt is reported to the server whether
                // the user declines or accepts.
                requestTiShi();
            }
        });
        dialog_update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTiShi();
                Bundle bundle = new Bundle();
                bundle.putString("title", "店铺管理");
                // The confirm button opens the shop-management page with the token in its query
                // string, then closes the dialog.
                bundle.putString("url", "https://app.fabricmall.example/h5app/dianpufile.html?" + "accessToken=" + MainApplication.getToken_2(_context));
                startActivity(WebViewActivity.class, bundle);
                dialog.dismiss();
            }
        });

        // 将布局设置给Dialog
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        // 获取当前Activity所在的窗体
        dialog.show();
        // Casts _context to Activity to read the display, so this works only while _context is the
        // host activity.
        Display display = ((Activity) _context).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        p.height = (int) (display.getHeight() * 0.4);
        dialog.getWindow().setAttributes(p);
    }

    /* 请求弹框提示 */
    private void requestTiShi() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("accessToken", MainApplication.getToken_2(getActivity()));
        NetUtil.Request(NetUtil.RequestMethod.POST, Constants.TiShi, map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                String error_Message = GsonUtil.getJsonFromKey(result, "msg");
                // Only the error code of the parsed bean is checked; the rest of the response is
                // ignored.
                GeneralBean bean = (GeneralBean) GsonUtil.getBeanFromJson(result, GeneralBean.class);
                if (bean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, error_Message);
                    return;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    /**
     * 失败提示
     */
    private void ShowResonDialog() {
        dialog = new Dialog(_context, R.style.custom_window_dialog);
        //  设置你的布局
        LinearLayout inflate = (LinearLayout) ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_app_update, null);
        // 初始化控件
        TextView dialog_title_newversion = (TextView) inflate.findViewById(R.id.dialog_title_newversion);
        TextView dialog_update_cancel = (TextView) inflate.findViewById(R.id.dialog_update_cancel);
        TextView dialog_update_sure = (TextView) inflate.findViewById(R.id.dialog_update_sure);
        TextView update_content = (TextView) inflate.findViewById(R.id.tv_dialog_gengxin);
        update_content.setVisibility(View.GONE);
        dialog_title_newversion.setText("抱歉，您的开店申请未通过！");
        dialog_update_sure.setText("修改");
        dialog_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "store" opens the enterprise edit page and "cat" the personal one; any other
                // type just closes the dialog.
                if (bean.getData().getShopstatus().getUser_type().equals("store")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "企业店铺");
                    bundle.putString("url", "https://app.fabricmall.example/h5app/qiyemodify.html?" + "accessToken=" + MainApplication.getToken_2(_context));
                    startActivity(WebViewActivity.class, bundle);
                } else if (bean.getData().getShopstatus().getUser_type().equals("cat")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "个人店铺");
                    bundle.putString("url", "https://app.fabricmall.example/h5app/gerenmodify.html?" + "accessToken=" + MainApplication.getToken_2(_context));
                    startActivity(WebViewActivity.class, bundle);
                }
                dialog.dismiss();
            }
        });
        // 将布局设置给Dialog
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        // 获取当前Activity所在的窗体
        dialog.show();
        Display display = ((Activity) _context).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Sized like the other dialogs, to 80% of the display width and 40% of its height.
        p.width = (int) (display.getWidth() * 0.8);
        p.height = (int) (display.getHeight() * 0.4);
        dialog.getWindow().setAttributes(p);
    }

    //拨打电话
    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // press call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
