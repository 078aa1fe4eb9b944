/*
 * Binds order records into rows of an order list. Each row shows the shop name, the total payment,
 * a nested list of goods, and up to two action buttons chosen from the order's status string. Taps
 * open the store page, web pages for order detail, cancel, logistics or review, the payment flow,
 * or a confirm-receipt dialog. Payment creation and receipt confirmation both post a map of
 * format, v, accessToken and tid through NetUtil.Request; each callback closes the LoadPD
 * indicator and shows a toast on error. The owner fills and empties the shared list through
 * clearAll and addlist.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.CreatePaymentBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserWait;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.PayModeList;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_MyOrder;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_DaiShouHuo;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单适配器
 */
public class MyOrderAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, so clearAll and addlist change the caller's list too.
     */
    private List<UserWait.DataBean.ListBean> orderList;
    private LayoutInflater inflater;
    /**
     * Kept as an Activity rather than a plain Context because the code needs
     * startActivityForResult and getWindowManager from it.
     */
    private Activity context;
    /**
     * Holds the most recently built confirm-receipt dialog; the cancel button and the request
     * callbacks dismiss whatever dialog this field holds when they run.
     */
    private Dialog dialog;

    /**
     * The inflater is created once from the activity and reused for every outer row.
     */
    public MyOrderAdapter(List<UserWait.DataBean.ListBean> orderList, Activity context) {
        this.orderList = orderList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list directly, so any change to orderList needs
        // notifyDataSetChanged before the list view sees it.
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is cleared and
        // refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in its tag. Every status branch below therefore sets
        // both menu visibilities and the status text again, so nothing from the row's previous
        // order shows through.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order, parent, false);
            holder = new ViewHolder();
            holder.goodsList = convertView.findViewById(R.id.goodsList);
            holder.leftMenu = convertView.findViewById(R.id.leftMenu);
            holder.rightMenu = convertView.findViewById(R.id.rightMenu);
            holder.shopName = convertView.findViewById(R.id.shopName);
            holder.money = convertView.findViewById(R.id.money);
            holder.status = convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserWait.DataBean.ListBean listBean = orderList.get(position);
        holder.shopName.setText(listBean.getShopname());
        holder.money.setText("¥" + listBean.getPayment());
        // A fresh goods adapter is built on every bind, so the nested list always reflects this
        // order's goods.
        holder.goodsList.setAdapter(new GoodsListAdapter(orderList.get(position).getOrder()));
        // This is the same element as listBean, fetched a second time for use in the goods click
        // listener.
        final UserWait.DataBean.ListBean bean = orderList.get(position);
        holder.shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SellStoreActivity.class);
                // The shop id is passed as a String, built by concatenating it with an empty
                // string.
                intent.putExtra("id", listBean.getShop_id() + "");
                context.startActivity(intent);
            }
        });
        // Here position is the index of the tapped goods entry in the nested list, shadowing the
        // outer row position. The tid is read from that goods entry, not from the order itself.
        holder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1 = bean.getOrder().get(position).getTid()+"";

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url","https://www.fabricmall.example/wap/trade-detail.html?tid="+id1+"&access_type=app&appToken="+MainApplication.getToken_2(context)+"&good_app=app");
                intent.putExtra("title","订单详情");
                intent.putExtra("tid",id1 + "");
                intent.putExtra("isShowWebTitle",false);
                intent.putExtra("requrst_Message_Records", "yes");
                intent.putExtra("isUserToUser", "yes");
                intent.putExtra("shop_name", bean.getShopname());
                // The shop's service telephone is preferred. If it is null or empty, the shop
                // mobile is passed under the same extra key.
                String shop_tel = bean.getService_tel();
                if (shop_tel == null || shop_tel.isEmpty()) {
                    intent.putExtra("shop_mobile", bean.getShop_mobile());
                }else {
                    intent.putExtra("shop_mobile", shop_tel);
                }
                intent.putExtra("shop_head_logo", bean.getShop_logo());
                context.startActivity(intent);
            }
        });
        // The status must be non-null. A switch on a String calls hashCode on it, so null throws a
        // NullPointerException.
        String status = listBean.getStatus();
        // 订单状态
        switch (status) {
            // Unpaid orders show both buttons: the left starts payment and the right opens the
            // cancel page.
            case "WAIT_BUYER_PAY":
                // 等待买家付款
                holder.leftMenu.setVisibility(View.VISIBLE);
                holder.rightMenu.setVisibility(View.VISIBLE);
                holder.leftMenu.setText("去付款");
                holder.rightMenu.setText("取消订单");
                holder.status.setText("待付款");
                holder.leftMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tid is turned into a String for the request map, and the payment
                        // string is carried through to the pay screen.
                        String tid = listBean.getTid() + "";
                        CretePayMentID(tid, listBean.getPayment());
                    }
                });
                holder.rightMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url","https://app.fabricmall.example/wap/cancel.html?tid="+listBean.getTid()+"&access_type=app&appToken="+MainApplication.getToken_2(context));
                        intent.putExtra("title","订单详情");
                        context.startActivity(intent);
                    }
                });
                break;
            // Paid orders that are not yet shipped offer only cancellation, so the left button is
            // hidden.
            case "WAIT_SELLER_SEND_GOODS":
                // 买家已付款
                holder.leftMenu.setVisibility(View.GONE);
                holder.rightMenu.setVisibility(View.VISIBLE);
                holder.rightMenu.setText("取消订单");
                holder.status.setText("待发货");
                holder.rightMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url","https://app.fabricmall.example/wap/cancel.html?tid="+listBean.getTid()+"&access_type=app&appToken="+MainApplication.getToken_2(context));
                        intent.putExtra("title","订单详情");
                        // Unlike the unpaid cancel, this is started for a result with request code
                        // 100, so the hosting activity's onActivityResult can react when the page
                        // closes.
                        context.startActivityForResult(intent,100);
                    }
                });
                break;
            // Shipped orders offer confirm receipt on the left and logistics tracking on the
            // right.
            case "WAIT_BUYER_CONFIRM_GOODS":
                // 卖家已发货
                holder.leftMenu.setVisibility(View.VISIBLE);
                holder.rightMenu.setVisibility(View.VISIBLE);
                holder.leftMenu.setText("确认收货");
                holder.rightMenu.setText("查看物流");
                holder.status.setText("待收货");
                holder.rightMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://app.fabricmall.example/wap/trade-logistics.html?tid=" + listBean.getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(context);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "物流信息");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                holder.leftMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on each tap and stored in the field, so the nested
                        // callbacks dismiss this instance.
                        dialog = new Dialog(context, R.style.custom_window_dialog);
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The dialog borrows an existing two-button layout. Its extra text view is
                        // hidden and its title is replaced with the receipt confirmation prompt.
                        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_app_update, null);

                        TextView dialog_title_newversion = layout.findViewById(R.id.dialog_title_newversion);
                        TextView cancel = layout.findViewById(R.id.dialog_update_cancel);
                        TextView sure = layout.findViewById(R.id.dialog_update_sure);
                        TextView tv_dialog_gengxin = layout.findViewById(R.id.tv_dialog_gengxin);
                        tv_dialog_gengxin.setVisibility(View.GONE);
                        dialog_title_newversion.setText("确认收货且品质合格\n同意平台向卖家结算");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading indicator opens before the request. Every callback
                                // path closes it and dismisses the dialog, whether the outcome is
                                // success, a server error code or a failure.
                                LoadPD.show(context, "");
                                Map<String, Object> map = new HashMap<>();
                                map.put("format", "json");
                                map.put("v", "v1");
                                map.put("accessToken", MainApplication.getToken_2(context));
                                map.put("tid", listBean.getTid());
                                // The request posts to the trade.confirm method with the order's
                                // tid, and the token is read fresh on each call.
                                NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.confirm", map, new NetUtil.RequestCallBack() {
                                    @Override
                                    public void onSuccess(int code, String result) {
                                        GeneralBean bean = GsonUtil.getBeanFromJson(result, GeneralBean.class);
                                        String message = GsonUtil.getJsonFromKey(result, "msg");
                                        // A non-zero errorcode counts as a rejection even though
                                        // the transport succeeded; the server's msg value becomes
                                        // the toast.
                                        if (bean.getErrorcode() != 0) {
                                            LoadPD.close();
                                            dialog.dismiss();
                                            ToastUtil.showShort(context, message);
                                        } else {
                                            // On success the host must be an Activity_MyOrder
                                            // whose fragments list holds a
                                            // Fragment_Order_DaiShouHuo at index 3, since the next
                                            // line casts both. That tab is refreshed, then the
                                            // review page for the same tid opens.
                                            LoadPD.close();
                                            dialog.dismiss();
                                            ((Fragment_Order_DaiShouHuo)((Activity_MyOrder)context).fragments.get(3)).refresh();
                                            String url = "https://app.fabricmall.example/wap/member-rate-add.html?tid=" + listBean.getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(context);
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("title", "评价");
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                    }

                                    // This overload receives a failure code with a message; it
                                    // closes the indicator and dialog and toasts the message.
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        LoadPD.close();
                                        dialog.dismiss();
                                        ToastUtil.showShort(context, msg);
                                    }

                                    @Override
                                    public void onFailure(Exception e, String msg) {
                                        LoadPD.close();
                                        dialog.dismiss();
                                        ToastUtil.showShort(context, msg);
                                    }
                                });
                            }
                        });
                        // Touching outside the dialog does not close it, so only the two buttons
                        // can end it.
                        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // The size is applied after show so the window attributes exist. For
                        // example, on a 1080 by 1920 display the dialog becomes 864 by 768 pixels
                        // (80% of the width, 40% of the height).
                        Display d = context.getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = (int) (d.getWidth() * 0.8);
                        lp.height = (int) (d.getHeight() * 0.4);
                        dialog.getWindow().setAttributes(lp);
                    }
                });
                break;
            // Finished trades show a single review button that opens the rate page for this tid.
            case "TRADE_FINISHED":
                // 订单成功
                holder.leftMenu.setVisibility(View.GONE);
                holder.rightMenu.setVisibility(View.VISIBLE);
                holder.rightMenu.setText("去评价");
                holder.status.setText("待评价");
                holder.rightMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://app.fabricmall.example/wap/member-rate-add.html?tid=" + listBean.getTid() + "&access_type=app&appToken=" + MainApplication.getToken_2(context);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "评价");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            // Any status not matched above, including unknown values, is shown as cancelled with
            // both buttons hidden. Listeners left on the hidden buttons from a previous bind
            // cannot be tapped.
            default:
                holder.leftMenu.setVisibility(View.GONE);
                holder.rightMenu.setVisibility(View.GONE);
                holder.status.setText("已取消");
        }
        return convertView;
    }

    /**
     * Only the data is cleared; the caller must call notifyDataSetChanged itself.
     */
    public void clearAll() {
        orderList.clear();
    }

    /**
     * Appends a page of orders without notifying the list view; the caller refreshes it.
     */
    public void addlist(List<UserWait.DataBean.ListBean> list) {
        orderList.addAll(list);
    }

    /**
     * Asks the server to create a payment record for the order. On success it opens the pay mode
     * screen with the returned payment id, the flag isWebGo set to "1", and the displayed amount.
     * On an error code or failure it only closes the indicator and toasts.
     */
    private void CretePayMentID(String tid, final String payment) {
        LoadPD.show(context, "");
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("accessToken", MainApplication.getToken_2(context));
        map.put("tid", tid);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=payment.pay.create", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                CreatePaymentBean bean = GsonUtil.getBeanFromJson(result, CreatePaymentBean.class);
                String message = GsonUtil.getJsonFromKey(result, "msg");
                // A non-zero errorcode stops the flow before getData is read, so the payment id is
                // only accessed on success.
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(context, message);
                } else {
                    LoadPD.close();
                    Intent intent = new Intent(context, PayModeList.class);
                    intent.putExtra("pid", bean.getData().getPayment_id());
                    intent.putExtra("isWebGo", "1");
                    intent.putExtra("money", payment);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadPD.close();
                ToastUtil.showShort(context, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(context, msg);
            }
        });
    }

    /**
     * Feeds one order's goods into the nested list. It reads the outer adapter's activity for
     * inflation and image loading.
     */
    class GoodsListAdapter extends BaseAdapter {

        private List<UserWait.DataBean.ListBean.OrderBean> list;

        GoodsListAdapter(List<UserWait.DataBean.ListBean.OrderBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The goods list must be non-null, or counting the rows throws.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The convertView is ignored and a new row is inflated on every call. This is workable
            // because the nested list measures to full height and builds all its rows anyway.
            View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);

            TextView goodsName = viewHolder.findViewById(R.id.goodsName);
            RelativeLayout mask = viewHolder.findViewById(R.id.mask);
            // A can_link value of -1 shows the mask overlay on the goods row; every other value
            // hides it.
            if (list.get(position).getCan_link() == -1) {
                mask.setVisibility(View.VISIBLE);
            } else {
                mask.setVisibility(View.GONE);
            }
            TextView length = viewHolder.findViewById(R.id.length);
            TextView goodsInfo = viewHolder.findViewById(R.id.goodsInfo);
            ImageView goodsImg = viewHolder.findViewById(R.id.goodsImg);
            goodsName.setText(list.get(position).getTitle());

            // The quantity and unit are joined with no separator; for example, a num of 12 and a
            // unit of m give "共12m".
            length.setText("共" + list.get(position).getNum() + list.get(position).getUnit());
            String info = "单价: ¥" + list.get(position).getPrice() + "  货号: " + list.get(position).getBn();
            // The colour-number suffix is added only when the spec info is non-null and non-empty,
            // so goods without it show just the price and item number.
            if (list.get(position).getSpec_nature_info() != null && !list.get(position).getSpec_nature_info().equals("")) {
                info += "   色号: " + list.get(position).getSpec_nature_info();
            }
            goodsInfo.setText(info);
            // Glide is bound to the activity, so the load follows that activity's lifecycle.
            Glide.with(context).load(list.get(position).getPic_path()).into(goodsImg);
            return viewHolder;
        }
    }

    /**
     * Caches the outer row's views in the row tag so recycled rows skip repeated findViewById
     * calls.
     */
    class ViewHolder {
        public InListView goodsList;
        public TextView rightMenu;
        public TextView shopName;
        public TextView money;
        public TextView status;
        public TextView leftMenu;
    }

    /**
     * A ListView that reports its full content height, so every goods row shows inside one outer
     * list row without scrolling on its own.
     */
    public static class InListView extends ListView {
        public InListView(Context context) {
            super(context);
        }

        public InListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * The top two bits of a MeasureSpec encode the mode, so the size must fit in the remaining
         * 30 bits. Integer.MAX_VALUE shifted right by 2 is the largest size that fits, and AT_MOST
         * with that size lets the list grow to the sum of its rows.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Let the nested list take its full height inside the outer list
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

}
