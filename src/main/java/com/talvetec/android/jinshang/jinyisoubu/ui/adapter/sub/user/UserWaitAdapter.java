/*
 * Binds a list of a user's trade records to item views and wires each row's buttons to the next
 * step for that trade. dealView reuses or inflates a row, fills shop name, image, item count,
 * amount and status, then shows only the buttons that fit the trade's status string. Most buttons
 * open WebViewActivity on a tokenised page keyed by the row's tid. Pay and confirm-receipt first
 * call the server through NetUtil; pay then opens PayModeList, and a successful confirm refreshes
 * a fragment and opens the rating page. Both network paths bracket their work with LoadPD.show and
 * LoadPD.close.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.CreatePaymentBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserWait;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.PayModeList;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_MyOrder;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_DaiShouHuo;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are UserWait.DataBean.ListBean items. Layout inflation, holder caching and all click wiring
 * happen in dealView; the layout id passed to the constructor is not used there.
 */
public class UserWaitAdapter extends BaseInfoAdapter<UserWait.DataBean.ListBean> {

    /**
     * Stored by setItemClickListener; the row code here does not call it.
     */
    private MyItemClickListener mItemClickListener;
    /**
     * Payment id from the last successful payment.pay.create call, written just before it is
     * passed to PayModeList.
     */
    String pid;
    /**
     * The confirm-receipt dialog most recently opened; it is a field so that the cancel button and
     * the network callbacks nested inside the click listener can dismiss it.
     */
    private Dialog dialog;
    /**
     * Holds the tid of the row most recently bound; the click listeners read tid from the list
     * instead.
     */
    private String tid;

    /**
     * All arguments go straight to BaseInfoAdapter.
     */
    public UserWaitAdapter(Context context, List<UserWait.DataBean.ListBean> list, int resId) {
        super(context, list, resId);
    }

    /**
     * Standard view-holder pattern: a null convertView is inflated and given a ViewHolder tag,
     * while a recycled one reuses its tag, so findViewById runs once per inflated view, not once
     * per bind.
     */
    @Override
    public View dealView(final Context context, final List<UserWait.DataBean.ListBean> list, int resId, final int position, View convertView) {
        // Kept in a field and passed to initData below.
        waitList = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragmet_user_wait_item, null);
            holder.initView(convertView,position,list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Must be assigned before holder.initData runs, because initData reads this field rather
        // than taking the orders as an argument.
        orderList = list.get(position).getOrder();

        tid = "" + list.get(position).getTid();

        // Runs before the status branches so that the cancelled branch's "已取消" can overwrite the
        // status_desc text set here.
        holder.initData(context, waitList);

        // Every branch sets the visibility of all seven action views, because a recycled row still
        // carries the previous trade's state; a branch that skipped one would show a stale button.
        // Example: a row reused from a WAIT_BUYER_PAY trade would keep its pay button visible if
        // the TRADE_FINISHED branch left tv_wait_gopay untouched.
        if (list.get(position).getStatus().equals("WAIT_BUYER_PAY")) { // 已确认 待支付
            holder.tv_wait_cancel.setVisibility(View.VISIBLE);
            holder.tv_wait_gopay.setVisibility(View.VISIBLE);
            holder.tv_wait_querenshouhuo.setVisibility(View.GONE);
            holder.tv_wait_qupingjia.setVisibility(View.GONE);
            holder.tv_wait_shanchudingdan.setVisibility(View.GONE);
            holder.look_wuliu.setVisibility(View.GONE);
            holder.yanbu_jindu.setVisibility(View.GONE);

        } else if (list.get(position).getStatus().equals("WAIT_SELLER_SEND_GOODS")) { // 待发货
            holder.tv_wait_cancel.setVisibility(View.VISIBLE);
            holder.tv_wait_gopay.setVisibility(View.GONE);
            holder.tv_wait_querenshouhuo.setVisibility(View.GONE);
            holder.tv_wait_qupingjia.setVisibility(View.GONE);
            holder.tv_wait_shanchudingdan.setVisibility(View.GONE);
            holder.look_wuliu.setVisibility(View.GONE);
            // The progress button for this step appears only for trades whose getIsyanbu is
            // non-zero; 0 hides it.
            if (list.get(position).getIsyanbu() != 0) {
                holder.yanbu_jindu.setVisibility(View.VISIBLE);
            } else {
                holder.yanbu_jindu.setVisibility(View.GONE);
            }
        } else if (list.get(position).getStatus().equals("WAIT_BUYER_CONFIRM_GOODS")) { // 待收货
            holder.tv_wait_querenshouhuo.setVisibility(View.VISIBLE);
            holder.tv_wait_gopay.setVisibility(View.GONE);
            holder.tv_wait_cancel.setVisibility(View.GONE);
            holder.tv_wait_qupingjia.setVisibility(View.GONE);
            holder.tv_wait_shanchudingdan.setVisibility(View.GONE);
            holder.look_wuliu.setVisibility(View.VISIBLE);
            holder.yanbu_jindu.setVisibility(View.GONE);
        } else if (list.get(position).getStatus().equals("TRADE_FINISHED")) { //交易完成
            // A buyer_rate of 1 means the trade has already been rated, so the rate button is
            // hidden; any other value shows it.
            if (list.get(position).getBuyer_rate() == 1) {// 评价
                holder.tv_wait_qupingjia.setVisibility(View.GONE);
            } else {
                holder.tv_wait_qupingjia.setVisibility(View.VISIBLE);
            }
            holder.tv_wait_cancel.setVisibility(View.GONE);
            holder.tv_wait_gopay.setVisibility(View.GONE);
            holder.tv_wait_querenshouhuo.setVisibility(View.GONE);
            holder.tv_wait_shanchudingdan.setVisibility(View.GONE);
            holder.look_wuliu.setVisibility(View.GONE);
            holder.yanbu_jindu.setVisibility(View.GONE);
        } else {
            // Any status string not matched above falls here and is shown as cancelled with no
            // action buttons.
            holder.tv_wait_shanchudingdan.setVisibility(View.GONE);
            holder.tv_wait_qupingjia.setVisibility(View.GONE);
            holder.tv_wait_querenshouhuo.setVisibility(View.GONE);
            holder.tv_wait_gopay.setVisibility(View.GONE);
            holder.tv_wait_cancel.setVisibility(View.GONE);//已取消
            holder.look_wuliu.setVisibility(View.GONE);
            holder.yanbu_jindu.setVisibility(View.GONE);
            holder.tv_wait_statu.setText("已取消");
        }
        // Listeners are attached again on every bind, replacing those of the row's earlier
        // binding, so each closure captures the current position and list.
        holder.yanbu_jindu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The URL goes in as a direct extra and the title through the bundle; both end up
                // as extras of the same Intent.
                intent.putExtra("url", "https://app.fabric-mall.example/wap/yanbudetail.html?tid=" + list.get(position).getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context));
                bundle.putString("title", "验布进度");
                intent.putExtras(bundle);
                _context.startActivity(intent);
            }
        });

        // Opens the shop page with share data. The title, logo, name and description travel in the
        // bundle with "shared" set to "yes".
        holder.wait_all_goshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.fabric-mall.example/wap/shop-index.html?access_type=app&shop_id=" + list.get(position).getShop_id() + "&appToken=" + MainApplication.getToken_2(_context) + "&good_app=app");
                bundle.putString("title", "店铺详情");
                bundle.putString("shared", "yes");
                bundle.putString("logo", list.get(position).getShop_logo());
                bundle.putString("name", list.get(position).getShopname());
                bundle.putString("descript", list.get(position).getShop_descript());
                // The shared link is plain http and leaves out appToken, unlike the url the
                // WebView loads.
                bundle.putString("link", "http://app.fabric-mall.example/wap/shop-index.html?access_type=app&shop_id=" + list.get(position).getShop_id());
                intent.putExtras(bundle);
                _context.startActivity(intent);
            }
        });
        // Tapping the whole trade area opens the trade-detail page with the web title hidden and
        // extras for contacting the shop.
        holder.ar_user_wait_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String word = "" + list.get(position).getTid();
                Intent intent = new Intent(_context, WebViewActivity.class);
                intent.putExtra("url", "https://www.fabric-mall.example/wap/trade-detail.html?tid=" + list.get(position).getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context) + "&good_app=app");
                intent.putExtra("title", "订单详情");
                intent.putExtra("tid", word);
                intent.putExtra("isShowWebTitle", false);
                intent.putExtra("requrst_Message_Records", "yes");
                intent.putExtra("isUserToUser", "yes");
                intent.putExtra("shop_name", list.get(position).getShopname());

                String service_tel = list.get(position).getService_tel();
                // Prefers the service phone and falls back to shop_mobile when it is null or
                // empty. Example: service_tel "" with shop_mobile "123" sends "123".
                intent.putExtra("shop_mobile", service_tel == null || service_tel.isEmpty() ? list.get(position).getShop_mobile() : service_tel);
                intent.putExtra("shop_head_logo", list.get(position).getShop_logo());
                _context.startActivity(intent);
            }
        });
        // The payment string is passed through untouched and later shown to PayModeList as
        // "money".
        holder.tv_wait_gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tid = "" + list.get(position).getTid();
                CretePayMentID(tid, list.get(position).getPayment());
            }
        });

        // Cancelling is done on a web page; the app sends no cancel request of its own.
        holder.tv_wait_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_context, WebViewActivity.class);
                intent.putExtra("url", "https://app.fabric-mall.example/wap/cancel.html?tid=" + list.get(position).getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context));
                intent.putExtra("title", "订单详情");
                _context.startActivity(intent);
            }
        });
        holder.tv_wait_qupingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentURL = "https://app.fabric-mall.example/wap/member-rate-add.html?tid=" + list.get(position).getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                Intent intent = new Intent(_context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", commentURL);
                bundle.putString("title", "评价");
                intent.putExtras(bundle);
                _context.startActivity(intent);
            }
        });
        // Shown only in the WAIT_BUYER_CONFIRM_GOODS state.
        holder.look_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentURL = "https://app.fabric-mall.example/wap/trade-logistics.html?tid=" + list.get(position).getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                Intent intent = new Intent(_context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", commentURL);
                bundle.putString("title", "物流信息");
                intent.putExtras(bundle);
                _context.startActivity(intent);
            }
        });
        // Builds a confirmation dialog from the app-update layout and only sends trade.confirm
        // when the user taps its sure button.
        holder.tv_wait_querenshouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog is built on each tap and the field is overwritten with it.
                dialog = new Dialog(_context, R.style.custom_window_dialog);

                LayoutInflater inflater = (LayoutInflater) _context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_app_update, null);

                TextView mTvTitle = (TextView) layout.findViewById(R.id.dialog_title_newversion);
                TextView tv_cancel = (TextView) layout.findViewById(R.id.dialog_update_cancel);
                TextView tv_sure = (TextView) layout.findViewById(R.id.dialog_update_sure);
                TextView tv_gengxin = (TextView) layout.findViewById(R.id.tv_dialog_gengxin);
                // The layout's extra text view is hidden and its title reused for the receipt
                // confirmation wording.
                tv_gengxin.setVisibility(View.GONE);

                mTvTitle.setText("确认收货且品质合格\n同意平台向卖家结算");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Shows the loading indicator, then posts trade.confirm with the row's tid; each
                // callback path closes the indicator and dismisses the dialog.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadPD.show(_context, "");
                        Map<String, Object> requestMap = new HashMap<>();
                        requestMap.put("format", "json");
                        requestMap.put("v", "v1");
                        requestMap.put("accessToken", MainApplication.getToken_2(_context));
                        requestMap.put("tid", list.get(position).getTid());
                        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.confirm", requestMap, new NetUtil.RequestCallBack() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                GeneralBean generalBean = (GeneralBean) GsonUtil.getBeanFromJson(content, GeneralBean.class);
                                String msg = GsonUtil.getJsonFromKey(content, "msg");
                                // A non-zero errorcode is treated as a refusal and its "msg" text
                                // is toasted; only errorcode 0 goes on to refresh and rating.
                                if (generalBean.getErrorcode() != 0) {
                                    LoadPD.close();
                                    dialog.dismiss();
                                    ToastUtil.showShort(_context, msg);
                                } else {
                                    LoadPD.close();
                                    dialog.dismiss();

                                    ((Fragment_Order_DaiShouHuo) ((Activity_MyOrder) _context).fragments.get(3)).refresh();
                                    // After confirming, the user is taken straight to the same
                                    // rating page that the rate button opens.
                                    String commentURL = "https://app.fabric-mall.example/wap/member-rate-add.html?tid=" + list.get(position).getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                                    Intent intent = new Intent(_context, WebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", commentURL);
                                    bundle.putString("title", "评价");
                                    intent.putExtras(bundle);
                                    _context.startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                LoadPD.close();
                                dialog.dismiss();
                                ToastUtil.showShort(_context, error_msg);
                            }

                            @Override
                            public void onFailure(Exception e, String error_msg) {
                                LoadPD.close();
                                dialog.dismiss();
                                ToastUtil.showShort(_context, error_msg);
                            }
                        });

                    }
                });
                dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Touching outside does not close the dialog, so only the cancel or sure button
                // ends it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // Requires _context to be an Activity in order to read its display size.
                Display display = ((Activity) _context).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

                // The window is sized to 80% of the display width and 40% of its height; on a
                // 1080×1920 display that is 864×768 pixels, with fractions dropped by the int
                // cast.
                lp.width = (int) (display.getWidth() * 0.80);
                lp.height = (int) (display.getHeight() * 0.40);

                dialog.getWindow().setAttributes(lp);
            }
        });
        return convertView;
    }

    // 生成支付单ID并进入支付方式列表
    private void CretePayMentID(String tid, final String payment) {
        // Posts payment.pay.create for the trade; the loading indicator is closed on every
        // callback path.
        LoadPD.show(_context, "");
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("format", "json");
        requestMap.put("v", "v1");
        requestMap.put("accessToken", MainApplication.getToken_2(_context));
        requestMap.put("tid", tid);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=payment.pay.create", requestMap, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String content) {
                CreatePaymentBean createPaymentBean = (CreatePaymentBean) GsonUtil.getBeanFromJson(content, CreatePaymentBean.class);
                String message = GsonUtil.getJsonFromKey(content, "message");
                // The error text here is read from the "message" key, while the confirm call reads
                // "msg".
                if (createPaymentBean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, message);
                } else {
                    LoadPD.close();
                    // The server's payment id is handed to PayModeList along with "isWebGo" set to
                    // "1" and the trade's payment string as the amount.
                    pid = createPaymentBean.getData().getPayment_id();
                    Intent intent = new Intent(_context, PayModeList.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("isWebGo", "1");
                    intent.putExtra("money", payment);
                    _context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, error_msg);
            }

            @Override
            public void onFailure(Exception e, String error_msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, error_msg);
            }
        });
    }

    /**
     * The current row's data, assigned at the start of dealView for initData.
     */
    UserWait.DataBean.ListBean waitList;
    /**
     * The current row's orders; initData reads this field, so it is only valid after dealView has
     * assigned it.
     */
    List<UserWait.DataBean.ListBean.OrderBean> orderList;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Caches one row's child views so recycled rows skip the lookups.
     */
    class ViewHolder {
        private TextView tv_wait_statu;
        private TextView tv_wait_shopname;
        private TextView tv_wait_shopname1;
        private TextView tv_wait_totalmoney;
        private TextView tv_wait_paymoney;
        private ImageView iv_wait_item;
        private TextView tv_wait_cancel;
        private TextView tv_wait_gopay;
        private TextView goods_name;
        private TextView goods_info;
        private TextView tv_wait_querenshouhuo;
        private TextView tv_wait_qupingjia;
        private TextView tv_wait_shanchudingdan;
        AutoLinearLayout wait_all_goshop; //店铺的全部
        private RelativeLayout ar_user_wait_all; // 我订单的view
        private TextView look_wuliu;
        private TextView yanbu_jindu;

        /**
         * The position and list arguments are not read; only the view lookups happen here.
         */
        private void initView(View view, final int position, final List<UserWait.DataBean.ListBean> list) {
            look_wuliu=(TextView)view.findViewById(R.id.look_wuliu);
            goods_info = (TextView) view.findViewById(R.id.goods_info);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            ar_user_wait_all = (RelativeLayout) view.findViewById(R.id.ar_user_wait_all);
            wait_all_goshop = (AutoLinearLayout) view.findViewById(R.id.wait_all_goshop);
            tv_wait_shopname = (TextView) view.findViewById(R.id.tv_wait_shopname);
            tv_wait_shopname1 = (TextView) view.findViewById(R.id.tv_wait_shopname1);
            tv_wait_statu = (TextView) view.findViewById(R.id.tv_wait_statu);
            tv_wait_totalmoney = (TextView) view.findViewById(R.id.tv_wait_totalmoney);
            tv_wait_paymoney = (TextView) view.findViewById(R.id.tv_wait_paymoney);
            tv_wait_gopay = (TextView) view.findViewById(R.id.tv_wait_gopay);
            tv_wait_cancel = (TextView) view.findViewById(R.id.tv_wait_cancel);
            iv_wait_item = (ImageView) view.findViewById(R.id.iv_wait_item);
            tv_wait_querenshouhuo = (TextView) view.findViewById(R.id.tv_wait_querenshouhuo);
            tv_wait_qupingjia = (TextView) view.findViewById(R.id.tv_wait_qupingjia);
            tv_wait_shanchudingdan = (TextView) view.findViewById(R.id.tv_wait_shanchudingdan);
            yanbu_jindu=(TextView)view.findViewById(R.id.yanbu_jindu);
        }

        /**
         * Sets the shop name, image, item count, amount and status text from the row; the count
         * comes from the row's own order list while the image comes from the orderList field.
         */
        private void initData(Context context, UserWait.DataBean.ListBean waitList) {
            tv_wait_shopname.setText(waitList.getShopname());
            // Every order's pic_path is loaded into the single iv_wait_item view, with the default
            // picture as placeholder; an empty list leaves the view as it was.
            if (orderList.size() > 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    Glide.with(_context)
                            .load(orderList.get(i).getPic_path())
                            .placeholder(R.mipmap.default_pic)
                            .into(iv_wait_item);
                }
            }
            // Example: a row with 3 orders shows "共3款", and a payment of "120.00" shows "¥120.00".
            tv_wait_totalmoney.setText("共" + waitList.getOrder().size() + "款");
            tv_wait_paymoney.setText("¥" + waitList.getPayment());
            tv_wait_statu.setText(waitList.getStatus_desc());
        }
    }

    /**
     * Callback type accepted by setItemClickListener, taking the clicked view and its position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int pos);
    }
}
