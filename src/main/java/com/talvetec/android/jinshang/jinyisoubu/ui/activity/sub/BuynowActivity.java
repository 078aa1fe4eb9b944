/*
 * Shows an order confirmation screen and turns it into a trade. The intent's mode extra picks the
 * path: 2 loads a multi-shop cart checkout into cartBuyNowBean and a list adapter, and any other
 * value loads a fast-buy checkout into buyNowBean and the fixed one-shop layout, both through
 * cart.checkout. The load also fills state read later: address_id, hasCompany, allPrice and
 * fapiaoInfo. On submit, onViewClicked checks the company name and the optional inspection
 * choices, posts trade.create for the same mode and opens PayModeList with the payment id and
 * allPrice. Child screens report back through onActivityResult, which reloads, edits fapiaoInfo or
 * swaps the address.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.BuyNowBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.CartBuyNow;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.TradeCreateBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.BuyNowAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.ClearEditText;
import com.talvetec.android.jinshang.jinyisoubu.weight.MyNestedScrollView;
import com.talvetec.android.jinshang.jinyisoubu.weight.ScaleView.NotSlipListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuynowActivity extends BaseBussActivity {
    ImageView buyBack;
    Toolbar toolbar;
    TextView textView2;
    AutoLinearLayout addressSetting;
    ImageView ivDefaultAddress;
    TextView tvDefaultUserName;
    TextView tvDafaultUserAddress;
    TextView defaultAddr;
    TextView defaultAddressPhone;
    AutoLinearLayout showDefaultAddress;
    TextView payOnline;
    NotSlipListView confimOrderList;
    TextView buynowShopname;
    AutoLinearLayout buynowGoshop;
    ImageView ivBynow1;
    ImageView ivBynow2;
    ImageView ivBynow3;
    TextView totalItemNum;
    AutoRelativeLayout buynowGodetail;
    TextView shippingType;
    ClearEditText buyNowLiuyan;
    TextView buynowHeji;
    TextView buynowJianmian;
    TextView buynowYunfei;
    AutoLinearLayout buyNowLayout;
    Button tvBuyOk;
    TextView tvHeji;
    CheckBox cbYanbu;
    AutoLinearLayout alYanbuDetail;
    MyNestedScrollView buynowScroll;
    AutoLinearLayout alChoseYanbuAddress;
    TextView tvYanbuAddress;
    AutoLinearLayout alJianyan;
    TextView tvJianyan;
    AutoLinearLayout alFapiao;
    AutoLinearLayout alGoChat;
    AutoLinearLayout fapiao;
    TextView fapiao_tv;
    RelativeLayout coupon_rl;
    TextView couponName;

    /**
     * Fast-buy response, set only by requestBuyNowData. requestBuyNowCreate and the coupon click
     * read it, so both need a successful fast-buy load first.
     */
    BuyNowBean buyNowBean;

    /**
     * Tag handed to the address list screen: "0" in cart mode, "1" otherwise. It is set just
     * before that screen opens.
     */
    String put_reflash_code;
    /**
     * Mode taken from the launching intent. The value 2 selects the cart path in every branch of
     * the class, and any other value selects fast-buy.
     */
    int getMode;
    /**
     * Holds only fast-buy shop entries; the cart load keeps its list in a local variable of the
     * same name. In cart mode this stays null, and the chat case then adds no shop extras.
     */
    private List<BuyNowBean.DataBean.CartInfoBean.ResultCartDataBean> datalist;
    /**
     * Sent as addr_id with trade.create. It comes from the default address on load and is replaced
     * when the address screen returns result 200.
     */
    private String address_id;
    BuyNowAdapter adapter;
    /**
     * Total passed as money to PayModeList. The cart path appends ".00" when there is no decimal
     * point, e.g. "120" becomes "120.00". The fast-buy path stores AllCostFee unchanged.
     */
    private String allPrice;

    /**
     * Choices for the inspection location sheet. The handler maps the chosen text to the code sent
     * as area.
     */
    private String[] data_address = new String[]{"广州"};
    /**
     * Choices for the inspection ratio sheet. Index 0 is stored as "2" and index 1 as "1", and
     * that code is sent as fangshi, so it is not the list index.
     */
    private String[] data_check = new String[]{"抽检", "全检"};
    /**
     * Gate for submitting: the order button refuses to proceed while this is false. The checkout
     * loads only ever set it to true, when the default address has a non-empty company. An address
     * returned with result 200 can set it either way.
     */
    private boolean hasCompany;

    /**
     * Reads mode before inflating so getData knows which path to take. getExtras() must not be
     * null, so the screen has to be started with extras. Binding comes before getData because the
     * network callbacks write into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMode = getIntent().getExtras().getInt("mode");
        setContentView(R.layout.activity_buynow);
        ButterKnife.bind(this);
        getData(false);
    }

    @Override
    public void onResume() {
        // Paired with onPause so the analytics agent records the span during which this screen is
        // in front.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs the base initData, then picks the loader by mode. isGetMore is passed on as the
     * loader's isFromCoupon flag, which is true only for the reload after the coupon screen
     * returns.
     */
    protected void getData(boolean isGetMore) {
        super.initData();
        // StringUtil.isEmpty receives the int mode. If it reports empty, neither loader runs and
        // the views keep their layout defaults.
        if (!StringUtil.isEmpty(getMode)) {
            if (getMode == 2) {
                requestData(isGetMore);
            } else {
                requestBuyNowData(isGetMore);
            }
        }
    }

    /**
     * Fast-buy checkout. It shows a progress dialog and posts cart.checkout with mode fastbuy,
     * adding from=coupon after a coupon pick. It then fills the one-shop layout from the response,
     * and every callback closes the dialog.
     */
    private void requestBuyNowData(boolean isFromCoupon) {
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v5");
        if (isFromCoupon) {
            params.put("from", "coupon");
        }
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("mode", "fastbuy");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=cart.checkout", params, new NetUtil
                .RequestCallBack() {
            @Override
            public void onSuccess(int requestType, String json) {
                buyNowBean = (BuyNowBean) GsonUtil.getBeanFromJson(json, BuyNowBean.class);
                String msg = GsonUtil.getJsonFromKey(json, "msg");
                // A non-zero errorcode leaves the screen unchanged apart from the toast with the
                // server's msg.
                if (buyNowBean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    address_id = buyNowBean.getData().getDefault_address().getAddr_id();
                    // Fast-buy shows the fixed one-shop block and hides the cart list; the cart
                    // path fills the list instead.
                    confimOrderList.setVisibility(View.GONE);
                    buyNowLayout.setVisibility(View.VISIBLE);
                    // An empty address id means there is no default address, so the add-address
                    // prompt replaces the address card.
                    if (StringUtil.isEmpty(buyNowBean.getData().getDefault_address().getAddr_id())) {
                        addressSetting.setVisibility(View.VISIBLE);
                        showDefaultAddress.setVisibility(View.GONE);
                    } else {
                        showDefaultAddress.setVisibility(View.VISIBLE);
                        addressSetting.setVisibility(View.GONE);
                        tvDefaultUserName.setText(buyNowBean.getData().getDefault_address().getName());
                        String companyName = buyNowBean.getData().getDefault_address().getCompany();
                        if (companyName != null && !companyName.isEmpty()) {
                            hasCompany = true;
                        }
                        // Card text is area, street, a space, then company, e.g. area "A", addr
                        // "B" and company "C" give "AB C".
                        tvDafaultUserAddress.setText(buyNowBean.getData().getDefault_address().getArea() + buyNowBean.getData().getDefault_address().getAddr() + " " + buyNowBean.getData().getDefault_address().getCompany());
                        defaultAddressPhone.setText("" + (buyNowBean.getData().getDefault_address().getMobile()));
                    }
                    if (!StringUtil.isEmpty(buyNowBean.getData().getPayType())) {
                        payOnline.setText(buyNowBean.getData().getPayType().getName());
                    }
                    datalist = buyNowBean.getData().getCartInfo().getResultCartData();

                    // Every pass writes the same views, so with several entries the last entry's
                    // item count, shop name and thumbnails remain. The per-shop total_fee gets
                    // ".00" when it has no decimal point, e.g. "58" shows as ¥58.00. tvHeji and
                    // allPrice are then set again from the order-wide AllCostFee, so only
                    // buynowHeji keeps the per-shop value.
                    if (datalist != null && datalist.size() > 0) {
                        for (int i = 0; i < datalist.size(); i++) {
                            totalItemNum.setText("共" + datalist.get(i).getTotalItem() + "件");
                            if (datalist.get(i).getCartCount().getTotal_fee().contains(".")) {
                                buynowHeji.setText("¥" + datalist.get(i).getCartCount().getTotal_fee());
                            } else {
                                buynowHeji.setText("¥" + datalist.get(i).getCartCount().getTotal_fee() + ".00");
                            }
                            if (datalist.get(i).getCartCount().getTotal_fee().contains(".")) {
                                tvHeji.setText("合计：¥" + datalist.get(i).getCartCount().getTotal_fee());
                                allPrice = datalist.get(i).getCartCount().getTotal_fee();
                            } else {
                                tvHeji.setText("合计：¥" + datalist.get(i).getCartCount().getTotal_fee() + ".00");
                                allPrice = datalist.get(i).getCartCount().getTotal_fee() + ".00";
                            }
                            allPrice = buyNowBean.getData().getTotal().getAllCostFee();
                            tvHeji.setText("合计：¥" + buyNowBean.getData().getTotal().getAllCostFee());
                            buynowShopname.setText(datalist.get(i).getShop_name());

                            List<BuyNowBean.DataBean.CartInfoBean.ResultCartDataBean.ItemsBean> items = buyNowBean.getData().getCartInfo().getResultCartData()
                                    .get(i).getItems();
                            // Items fill the slots in order. The j < itemViews.length bound stops
                            // at three, and fewer items leave the remaining slots as they were.
                            ImageView[] itemViews = {ivBynow1, ivBynow2, ivBynow3};
                            for (int j = 0; j < items.size() && j < itemViews.length; j++) {
                                Glide.with(BuynowActivity.this)
                                        .load(items.get(j)
                                                .getImage_default_id())
                                        .placeholder(R.mipmap.default_pic)
                                        .into(itemViews[j]);
                            }
                        }
                    }

                    // Attached only after a successful fast-buy load, since it reads shop_id from
                    // buyNowBean, using the first cart entry. The coupon screen starts with
                    // request code 0, and a result code of 607 triggers a reload with from=coupon.
                    coupon_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(_context, CouponListActivity.class);
                            intent.putExtra("id", buyNowBean.getData().getCartInfo().getResultCartData()
                                    .get(0).getShop_id());
                            intent.putExtra("type", "fastbuy");
                            startActivityForResult(intent, 0);
                        }
                    });

                    // Coupon state comes from the first cart entry. When a code is set, the list
                    // is scanned for the matching coupon_code, and that coupon's name and
                    // deduct_money are shown. If nothing matches, both views keep their earlier
                    // text.
                    String couponCode = buyNowBean.getData().getCartInfo().getResultCartData()
                            .get(0).getCouponCode();
                    if (couponCode == null || couponCode.isEmpty()) {
                        couponName.setText("");
                    } else {
                        List<BuyNowBean.DataBean.CartInfoBean.ResultCartDataBean.CouponlistBean> couponlist = buyNowBean.getData().getCartInfo().getResultCartData()
                                .get(0).getCouponlist();
                        for (BuyNowBean.DataBean.CartInfoBean.ResultCartDataBean.CouponlistBean model :
                                couponlist) {
                            if (model.getCoupon_code().equals(couponCode)) {
                                couponName.setText(model.getCoupon_name());
                                buynowJianmian.setText(model.getDeduct_money());
                            }
                        }
                    }

                    //根据返回的发票信息填充发票数据
                    BuyNowBean.DataBean.InvoiceBean.InvoiceVatBean invoiceVat = buyNowBean.getData()
                            .getInvoice().getInvoice_vat();
                    // fapiaoInfo is filled only when the invoice type is "normal". Title
                    // "individual" stays individual, any other title becomes "unit", and the VAT
                    // company fields are copied in. Other invoice types leave the map as it was,
                    // yet the create calls still send it.
                    if (buyNowBean.getData().getInvoice().getInvoice_type().equals("normal")) {
                        if (buyNowBean.getData().getInvoice().getInvoice_title().equals
                                ("individual")) {
                            fapiao_tv.setText("普通发票-个人");
                            fapiaoInfo.put("title", "individual");
                        } else {
                            fapiao_tv.setText("普通发票-企业");
                            fapiaoInfo.put("title", "unit");
                        }
                        fapiaoInfo.put("company_name", invoiceVat.getCompany_name());
                        fapiaoInfo.put("registration_number", invoiceVat.getRegistration_number());
                        fapiaoInfo.put("company_address", invoiceVat.getCompany_address());
                        fapiaoInfo.put("bankaccount", invoiceVat.getBankaccount());
                        fapiaoInfo.put("bankname", invoiceVat.getBankname());
                    }
                }
            }

            // Server error codes and thrown exceptions are handled alike: the dialog is closed and
            // the message shown, so the spinner does not stay up after a failed load.
            @Override
            public void onFailure(int errorType, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String des) {
                LoadPD.close();
                ToastUtil.showShort(_context, des);
            }
        });
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Cart checkout: the same call as the fast-buy loader but with mode cart. The response goes
     * into cartBuyNowBean and the list adapter instead of the fixed layout.
     */
    private void requestData(boolean isFromCoupon) {
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v5");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("mode", "cart");
        if (isFromCoupon) {
            params.put("from", "coupon");
        }
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=cart.checkout", params, new NetUtil
                .RequestCallBack() {
            @Override
            public void onSuccess(int requestType, String json) {
                cartBuyNowBean = (CartBuyNow) GsonUtil.getBeanFromJson(json, CartBuyNow.class);
                String msg = GsonUtil.getJsonFromKey(json, "msg");
                if (cartBuyNowBean.getErrorcode() != 0) {
                    // Only a msg equal to this exact cart-changed text sends the user to
                    // MainActivity with changTab "2" and closes this screen. Any other error just
                    // shows msg.
                    if (msg.equals("购物车信息已更改！")) {
                        ToastUtil.showLong(_context, "购物车数据已更改，已刷新购物车！");
                        Intent intent = new Intent(BuynowActivity.this, MainActivity.class);
                        intent.putExtra("changTab", "2");
                        startActivity(intent);
                        animBack();
                        finish();
                    } else {
                        ToastUtil.showShort(_context, msg);
                    }
                    LoadPD.close();
                } else {
                    LoadPD.close();
                    if (!StringUtil.isEmpty(cartBuyNowBean.getData().getPayType())) {
                        payOnline.setText(cartBuyNowBean.getData().getPayType().getName());
                    }
                    if (!StringUtil.isEmpty(cartBuyNowBean.getData().getTotal())) {
                        // Shows and stores the total with ".00" forced when there is no decimal
                        // point, e.g. AllCostFee "99" gives a label ending ¥99.00 and allPrice
                        // "99.00", while "99.5" is kept as is.
                        if (cartBuyNowBean.getData().getTotal().getAllCostFee().contains(".")) {
                            tvHeji.setText("合计：¥" + cartBuyNowBean.getData().getTotal()
                                    .getAllCostFee());
                            allPrice = cartBuyNowBean.getData().getTotal().getAllCostFee();
                        } else {
                            tvHeji.setText("合计：¥" + cartBuyNowBean.getData().getTotal()
                                    .getAllCostFee() + ".00");
                            allPrice = cartBuyNowBean.getData().getTotal().getAllCostFee() + ".00";
                        }
                    }
                    // Unlike the fast-buy path, address_id is written only when a default address
                    // exists. Without one it keeps its prior value, which is null on the first
                    // load.
                    if (!StringUtil.isEmpty(cartBuyNowBean.getData().getDefault_address()
                            .getAddr_id())) {
                        address_id = cartBuyNowBean.getData().getDefault_address().getAddr_id();
                        showDefaultAddress.setVisibility(View.VISIBLE);
                        addressSetting.setVisibility(View.GONE);
                        tvDefaultUserName.setText(cartBuyNowBean.getData().getDefault_address().getName());
                        String companyName = cartBuyNowBean.getData().getDefault_address().getCompany();
                        if (companyName != null && !companyName.isEmpty()) {
                            hasCompany = true;
                        }
                        tvDafaultUserAddress.setText(cartBuyNowBean.getData().getDefault_address().getArea() +
                                cartBuyNowBean.getData().getDefault_address().getAddr() + " " + cartBuyNowBean.getData().getDefault_address().getCompany());
                        defaultAddressPhone.setText("" + (cartBuyNowBean.getData().getDefault_address().getMobile()));
                    } else {
                        addressSetting.setVisibility(View.VISIBLE);
                        showDefaultAddress.setVisibility(View.GONE);
                    }
                    // This local hides the datalist field, so the field used by the chat case is
                    // left untouched in cart mode.
                    List<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean> datalist =
                            cartBuyNowBean.getData().getCartInfo().getResultCartData();
                    setDataToView(datalist);

                    //根据返回的发票信息填充发票数据
                    CartBuyNow.DataBean.InvoiceBean.InvoiceVatBean invoiceVat = cartBuyNowBean
                            .getData()
                            .getInvoice().getInvoice_vat();
                    // Same invoice mapping as the fast-buy load: normal only, with "individual" or
                    // else "unit".
                    if (cartBuyNowBean.getData().getInvoice().getInvoice_type().equals("normal")) {
                        if (cartBuyNowBean.getData().getInvoice().getInvoice_title().equals
                                ("individual")) {
                            fapiao_tv.setText("普通发票-个人");
                            fapiaoInfo.put("title", "individual");
                        } else {
                            fapiao_tv.setText("普通发票-企业");
                            fapiaoInfo.put("title", "unit");
                        }
                        fapiaoInfo.put("company_name", invoiceVat.getCompany_name());
                        fapiaoInfo.put("registration_number", invoiceVat.getRegistration_number());
                        fapiaoInfo.put("company_address", invoiceVat.getCompany_address());
                        fapiaoInfo.put("bankaccount", invoiceVat.getBankaccount());
                        fapiaoInfo.put("bankname", invoiceVat.getBankname());
                    }
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String des) {
                LoadPD.close();
                ToastUtil.showShort(_context, des);
            }
        });
    }

    /**
     * Creates the adapter for the first non-empty list; later reloads swap its contents in place
     * so the ListView keeps the same adapter. An empty list only shows a toast and leaves any
     * earlier rows visible. The row listener is reattached on every call and opens the detail
     * screen with that row's JSON.
     */
    private void setDataToView(List<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean> list) {
        if (!StringUtil.isEmpty(list)) {
            if (adapter == null) {
                adapter = new BuyNowAdapter(_context, list, R.layout.activity_buynow_item);
                confimOrderList.setAdapter(adapter);
            } else {
                adapter.clearAll();
                adapter.addlist(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShort(_context, "暂无信息");
        }
        if (adapter != null) {
            adapter.setOnItemListClickListener(new BuyNowAdapter.OnItemListClick() {
                @Override
                public void onClick(String jsonObj) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BuynowActivity_listJson", jsonObj);
                    startActivity(Activity_BuyNow_Detail.class, bundle);
                }
            });
        }
    }

    /**
     * Cart response, set by requestData. requestPaymentCreate reads it, so creating a cart order
     * needs a successful cart load first.
     */
    CartBuyNow cartBuyNowBean;

    /**
     * Posts cart.total with one shipping entry per cart shop, holding shop_id as a string and the
     * trimmed shipping type, e.g. [{"shop_id":"7","type":"T"}]. The reply is checked only for a
     * non-zero errorcode, whose msg is toasted.
     */
    private void requestCartTotal() throws JSONException {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        JSONArray array = new JSONArray();
        for (int i = 0; i < cartBuyNowBean.getData().getCartInfo().getResultCartData().size();
             i++) {
            JSONObject object = new JSONObject();
            object.put("shop_id", cartBuyNowBean.getData().getCartInfo().getResultCartData().get
                    (i).getShop_id() + "");
            object.put("type", cartBuyNowBean.getData().getCartInfo().getResultCartData().get
                    (i).getShipping().getShipping_type().trim());
            array.put(object);
        }
        params.put("shipping", array.toString());
        params.put("mode", "fastbuy");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=cart.total", params, new NetUtil
                .RequestCallBack() {
            @Override
            public void onSuccess(int requestType, String json) {
                GeneralBean bean = (GeneralBean) GsonUtil.getBeanFromJson(json, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(json, "msg");
                if (bean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String des) {
                ToastUtil.showShort(_context, des);
            }
        });
    }

    /**
     * Single dispatcher for the listeners installed by the view binder, keyed on view id. Ids
     * without a case fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_back:
                onBackPressed();
                break;
            case R.id.address_setting:
                // Add-address screen with request code 0. Its answer matters only if it uses one
                // of the result codes onActivityResult checks: 607, 5 or 200.
                Intent pay = new Intent(_context, Activity_AddAddress.class);
                pay.putExtra("from", "pay");
                startActivityForResult(pay, 0);
                break;

            //正在使用的默认收货地址
            case R.id.show_default_address:
                // The tag tells the address list which mode this order is in. An address it
                // returns with result 200 replaces the card and address_id.
                if (getMode == 2) {
                    put_reflash_code = "0";
                } else {
                    put_reflash_code = "1";
                }
                Intent intent = new Intent(_context, Activity_AddressSetting.class);
                Bundle bundle = new Bundle();
                bundle.putString("addrssTag", put_reflash_code);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;

            case R.id.al_chose_yanbu_address:
                new AlertView("验布地点", null, "取消", null, data_address, this, AlertView.Style
                        .ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // A cancel reports position -1, which keeps the earlier choice. Otherwise
                        // the text is shown and mapped to the stored code, e.g. choosing position
                        // 0 stores "1".
                        if (position != -1) {
                            tvYanbuAddress.setText(data_address[position]);
                            yanbu_Address = data_address[position];
                            if (yanbu_Address.equals("广州")) {
                                yanbu_Address = "1";
                            } else if (yanbu_Address.equals("柯桥")) {
                                yanbu_Address = "2";
                            }
                        }
                    }
                }).setCancelable(true).show();
                break;
            case R.id.al_jianyan:
                new AlertView("检验比例", null, "取消", null, data_check, this, AlertView.Style
                        .ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Same pattern for the ratio: position 0 stores "2" and position 1 stores
                        // "1".
                        if (position != -1) {
                            tvJianyan.setText(data_check[position]);
                            yanbu_Bili = data_check[position];
                            if (yanbu_Bili.equals("全检")) {
                                yanbu_Bili = "1";
                            } else if (yanbu_Bili.equals("抽检")) {
                                yanbu_Bili = "2";
                            }
                        }
                    }
                }).setCancelable(true).show();
                break;
            case R.id.fapiao:
                // Passes the current invoice fields to the receipt editor with request code 9; the
                // editor's answer comes back as result code 5. fapiaoInfo is created with the
                // activity and never reassigned, so the null check passes, and keys not yet filled
                // are sent as null extras.
                Intent fapiaoIntent = new Intent(this, ReceiptActivity.class);
                if (fapiaoInfo != null) {
                    fapiaoIntent.putExtra("title", fapiaoInfo.get("title"));
                    fapiaoIntent.putExtra("company_name", fapiaoInfo.get("company_name"));
                    fapiaoIntent.putExtra("registration_number", fapiaoInfo.get
                            ("registration_number"));
                    fapiaoIntent.putExtra("company_address", fapiaoInfo.get("company_address"));
                    fapiaoIntent.putExtra("bankaccount", fapiaoInfo.get("bankaccount"));
                    fapiaoIntent.putExtra("bankname", fapiaoInfo.get("bankname"));
                }
                startActivityForResult(fapiaoIntent, 9);
                break;
            case R.id.cb_yanbu:
                // Toggles the inspection block. The scroll is posted rather than run at once so it
                // happens after this click is handled and the new visibility has a chance to be
                // laid out, which lets it reach the new bottom.
                if (alYanbuDetail.getVisibility() == View.GONE) {
                    alYanbuDetail.setVisibility(View.VISIBLE);
                } else {
                    alYanbuDetail.setVisibility(View.GONE);
                }
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        buynowScroll.fullScroll(View.FOCUS_DOWN);
                    }
                });

                break;
            case R.id.al_go_chat:
                Intent intentChat = new Intent(_context, MyChat_Activity.class);
                // Every pass overwrites the same extras and preference keys, so the chat screen
                // and SPUtil keep the last shop's name, mobile and logo. In cart mode datalist is
                // null and the intent starts with no extras.
                if (datalist != null && datalist.size() > 0) {
                    for (int i = 0; i < datalist.size(); i++) {
                        intentChat.putExtra("requrst_Message_Records", "yes");
                        intentChat.putExtra("isUserToUser", "yes");
                        intentChat.putExtra("shop_name", datalist.get(i).getShop_name());
                        intentChat.putExtra("shop_mobile", datalist.get(i).getMobile());
                        intentChat.putExtra("shop_head_logo", datalist.get(i)
                                .getShop_logo());
                        SPUtil.putString(_context, "shop_name", datalist.get(i).getShop_name());
                        SPUtil.putString(_context, "shop_head_logo", datalist.get(i)
                                .getShop_logo());
                        SPUtil.putString(_context, "shop_mobile", datalist.get(i)
                                .getMobile());
                    }
                }
                startActivity(intentChat);

                break;
            case R.id.tv_buy_ok:
                // Checks run in order: company name first; then, with the checkbox on, both
                // inspection choices inside CheckYanBuData; and only then the create request for
                // the current mode. A JSONException while building the body is only printed.
                if (!hasCompany) {
                    Toast.makeText(application, "请在收货地址中补全公司名称", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    if (cbYanbu.isChecked()) {
                        //有验布信息
                        CheckYanBuData();
                    } else {
                        if (getMode == 2) {
                            requestPaymentCreate();
                        } else {
                            requestBuyNowCreate();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Codes picked in the two action sheets. They are null until chosen and are not cleared when
     * the checkbox is turned off.
     */
    private String yanbu_Address;
    private String yanbu_Bili;
    /**
     * Needs both choices. It builds the inspection object, e.g. area "1" and fangshi "2" give
     * {"isyanbu":"1","area":"1","fangshi":"2"}, then dispatches by mode as the unchecked path
     * does. If either choice is missing it shows a toast and sends nothing.
     */
    private void CheckYanBuData() throws JSONException {
        if (!StringUtil.isEmpty(yanbu_Address) && !StringUtil.isEmpty(yanbu_Bili)) {
            jsonObject_yanbu = new JSONObject();
            jsonObject_yanbu.put("isyanbu", "1");
            jsonObject_yanbu.put("area", yanbu_Address);
            jsonObject_yanbu.put("fangshi", yanbu_Bili);

            if (getMode == 2) {
                requestPaymentCreate();
            } else {
                requestBuyNowCreate();
            }
        } else {
            ToastUtil.showShort(_context, "请完善验布信息！");
        }
    }

    /**
     * Set only by CheckYanBuData. The create methods add it only while the checkbox is checked, so
     * an object left from an earlier attempt is dropped once the box is unchecked.
     */
    JSONObject jsonObject_yanbu = null;

    /**
     * Fast-buy trade.create: md5_cart_info, payment type and shop ids all come from buyNowBean. It
     * builds one mark and one shipping entry per cart shop, and every mark carries the same memo
     * from buyNowLiuyan, e.g. shop 12 gives {"shop_id":"12","memo":"..."}. Both arrays are sent as
     * JSON strings.
     */
    private void requestBuyNowCreate() throws JSONException {
        LoadPD.show(this, "");
        Map params = new HashMap();
        if (cbYanbu.isChecked()) {
            if (jsonObject_yanbu != null) {
                params.put("yanbu", jsonObject_yanbu);
            }
        }
        params.put("format", "json");
        params.put("v", "v2");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("mode", "fastbuy");
        params.put("md5_cart_info", buyNowBean.getData().getMd5_cart_info());
        params.put("addr_id", address_id);
        params.put("payment_type", buyNowBean.getData().getPayType().getPay_type());
        params.put("source_from", "app");
        JSONArray shippingJson = new JSONArray();
        JSONArray markJson = new JSONArray();
        for (int i = 0; i < buyNowBean.getData().getCartInfo().getResultCartData().size(); i++) {
            String liuyan = buyNowLiuyan.getText().toString().trim();
            int shop_id = buyNowBean.getData().getCartInfo().getResultCartData().get
                    (i).getShop_id();
            JSONObject mark = new JSONObject();
            JSONObject shopside = new JSONObject();
            mark.put("shop_id", "" + shop_id);
            mark.put("memo", liuyan);
            markJson.put(mark);
            shopside.put("shop_id", "" + shop_id);
            shopside.put("type", buyNowBean.getData().getCartInfo().getResultCartData().get
                    (i).getShipping().getShipping_type());
            shippingJson.put(shopside);
        }
        String shippingReal = shippingJson.toString();
        String markReal = markJson.toString();
        params.put("shipping_type", shippingReal);
        params.put("mark", markReal);
        // invoice_type is always "normal" here. invoice_title is the stored title, and invoice_vat
        // is the whole fapiaoInfo map serialised by Gson, title key included.
        params.put("invoice_type", "normal");
        params.put("invoice_title", fapiaoInfo.get("title"));
        params.put("invoice_vat", new Gson().toJson(fapiaoInfo));

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.create", params, new NetUtil
                .RequestCallBack() {
            @Override
            public void onSuccess(int requestType, String json) {
                TradeCreateBean bean = (TradeCreateBean) GsonUtil.getBeanFromJson(json,
                        TradeCreateBean.class);
                String msg = GsonUtil.getJsonFromKey(json, "msg");
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    // PayModeList receives the new payment id and allPrice. This screen is not
                    // finished, so it stays on the back stack.
                    LoadPD.close();
                    String pid = bean.getData().getPayment_id();
                    Intent intent = new Intent(BuynowActivity.this, PayModeList.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("money", allPrice);
                    ToastUtil.showShort(_context, "订单创建成功");
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
            }

            @Override
            public void onFailure(Exception e, String des) {
                ToastUtil.showShort(_context, des);
                LoadPD.close();
            }
        });
    }

    /**
     * Cart trade.create: the same body as the fast-buy version, with values from cartBuyNowBean.
     * Each shop's memo is read from the list row at the same index, so it relies on
     * confimOrderList having a child row for every shop entry, in response order.
     */
    private void requestPaymentCreate() throws JSONException {
        LoadPD.show(this, "");
        Map params = new HashMap();
        if (cbYanbu.isChecked()) {
            if (jsonObject_yanbu != null) {
                params.put("yanbu", jsonObject_yanbu);
            }
        }
        params.put("format", "json");
        params.put("v", "v2");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("mode", "cart");
        params.put("md5_cart_info", cartBuyNowBean.getData().getMd5_cart_info());
        params.put("addr_id", address_id);
        params.put("payment_type", cartBuyNowBean.getData().getPayType().getPay_type());
        params.put("source_from", "app");
        JSONArray shippingJson = new JSONArray();
        JSONArray markJson = new JSONArray();
        for (int i = 0; i < cartBuyNowBean.getData().getCartInfo().getResultCartData().size();
             i++) {
            // Finds row i's own memo box by the same id the fast-buy layout uses for its single
            // memo.
            EditText buy_now_liuyan = (EditText) confimOrderList.getChildAt(i).findViewById(R.id
                    .buy_now_liuyan);
            String liuyan = buy_now_liuyan.getText().toString().trim();
            int shop_id = cartBuyNowBean.getData().getCartInfo().getResultCartData().get
                    (i).getShop_id();
            JSONObject mark = new JSONObject();
            JSONObject shopside = new JSONObject();
            mark.put("shop_id", "" + shop_id);
            mark.put("memo", liuyan);
            markJson.put(mark);
            shopside.put("shop_id", "" + shop_id);
            shopside.put("type", cartBuyNowBean.getData().getCartInfo().getResultCartData().get
                    (i).getShipping().getShipping_type());
            shippingJson.put(shopside);
        }
        String shippingReal = shippingJson.toString();
        String markReal = markJson.toString();
        params.put("shipping_type", shippingReal);
        params.put("mark", markReal);
        params.put("invoice_type", "normal");
        params.put("invoice_title", fapiaoInfo.get("title"));
        params.put("invoice_vat", new Gson().toJson(fapiaoInfo));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.create", params, new NetUtil
                .RequestCallBack() {
            @Override
            public void onSuccess(int requestType, String json) {
                TradeCreateBean bean = (TradeCreateBean) GsonUtil.getBeanFromJson(json,
                        TradeCreateBean.class);
                String msg = GsonUtil.getJsonFromKey(json, "msg");
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    ToastUtil.showShort(_context, "订单创建成功");
                    Intent intent = new Intent(BuynowActivity.this, PayModeList.class);
                    String pid = bean.getData().getPayment_id();
                    intent.putExtra("pid", pid);
                    intent.putExtra("money", allPrice);
                    startActivity(intent);
                    LoadPD.close();
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
            }

            @Override
            public void onFailure(Exception e, String des) {
                ToastUtil.showShort(_context, des);
                LoadPD.close();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择优惠券
        if(resultCode == 607){
            getData(true);
        }
        //更改发票信息
        if(resultCode == 5){
            // Choosing individual changes only the title and label. Company fields from before
            // stay in fapiaoInfo and are still sent inside invoice_vat.
            if(data.getStringExtra("type").equals("individual")){
                fapiaoInfo.put("title", "individual");
                fapiao_tv.setText("普通发票-个人");
            }else {
                fapiao_tv.setText("普通发票-企业");
                fapiaoInfo.put("title", "unit");
                fapiaoInfo.put("company_name", data.getStringExtra("companyName"));
                fapiaoInfo.put("registration_number", data.getStringExtra("number"));
                fapiaoInfo.put("company_address", data.getStringExtra("companyAddress"));
                fapiaoInfo.put("bankaccount", data.getStringExtra("bankNumber"));
                fapiaoInfo.put("bankname", data.getStringExtra("bank"));
            }

        }
        //订单更改了地址
        if(resultCode==200){
            String company = data.getStringExtra("company");
            String addrDetail = data.getStringExtra("addrdetail");
            // Company is appended right after the detail with no separator, e.g. "B" and "C" give
            // "BC", unlike the space used on load. An empty company turns hasCompany off, which
            // blocks submitting.
            if (company != null && !company.isEmpty()) {
                addrDetail += company;
                hasCompany = true;
            } else {
                hasCompany = false;
            }
            address_id=data.getStringExtra("addr_id");
            tvDefaultUserName.setText(data.getStringExtra("name"));//收货人
            tvDafaultUserAddress.setText(addrDetail);//地址
            defaultAddressPhone.setText(data.getStringExtra("mobile"));//手机号
            showDefaultAddress.setVisibility(View.VISIBLE);
            addressSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Invoice fields sent with trade.create and handed to the receipt editor, under the keys
     * title, company_name, registration_number, company_address, bankaccount and bankname. The map
     * starts empty, so until a normal invoice loads or the editor returns, invoice_title is sent
     * as null.
     */
    HashMap<String, String> fapiaoInfo = new HashMap<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
