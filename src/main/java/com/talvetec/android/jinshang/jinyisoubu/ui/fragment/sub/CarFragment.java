/*
 * Shows the user's shopping cart as an expandable list of shops (groups) and their items
 * (children), lets the user select, re-quantify and delete items, and keeps the server in step.
 * RequestCartShop posts cart.get, stores the returned shop list in groups and children, then
 * setDataToView builds a ShopcartAdapter whose callbacks come back into checkGroup, checkChild,
 * doIncrease, doDecrease, EditNum and the navigation methods. Each selection or quantity change
 * edits the beans in place, recomputes totals through calculate and sends the on-sale selection
 * with cart.update, whose result code gates checkout. Deleting goes through a confirmation dialog,
 * cart.del and a fresh cart.get.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.cart.CartBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.cart.CartUpdateBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.BuynowActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.shoppingcart.ShopcartAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.ConvertUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.MoneyUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.MoneyValueFilter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three ShopcartAdapter callback interfaces, so checkbox, quantity and shop-header
 * actions in the list are reported back into the methods below, which mutate the shared bean lists
 * that the adapter also displays.
 */
public class CarFragment extends BaseFragment implements ShopcartAdapter.CheckInterface,
        ShopcartAdapter.ModifyCountInterface, ShopcartAdapter.GroupEdtorListener {
    private TextView cart_null_gobuy;
    private ExpandableListView exListView;
    private TextView tv_go_to_pay;
    private TextView tvGoToPay;
    private CheckBox allChekbox;
    private TextView tv_total_price;
    private TextView tv_delete;
    private AutoRelativeLayout ll_shar;
    private AutoLinearLayout llInfo;
    private MaterialRefreshLayout refresh_layout;
    // 购物车是否包含商品控件
    private LinearLayout cart_null;
    private AutoLinearLayout cart_notnull;
    private ShopcartAdapter selva;
    private double totalPrice = 0.00;// 购买的商品总价
    /**
     * Counts selected item rows, not units; calculate resets and recounts it, and both checkout
     * and the delete dialog read it to decide whether anything is selected.
     */
    private int totalCount = 0;// 购买的商品总数量
    // 购物车数据
    private List<CartBean.DataBean.CartlistBean> groups;
    /**
     * Scratch reference reassigned by nearly every loop in this class; it only holds meaning
     * inside the method that last set it.
     */
    private List<CartBean.DataBean.CartlistBean.CartitemlistBeanX> childList;
    /**
     * Scratch reference to the shop being processed, overwritten by each loop over groups.
     */
    CartBean.DataBean.CartlistBean group;
    CartBean.DataBean.CartlistBean.CartitemlistBeanX product;
    /**
     * Filled from the same getCartlist() call as groups and read by adapter position (group index,
     * then item index) in setDataToView, doCheckAll, doIncrease and EditNum.
     */
    private List<CartBean.DataBean.CartlistBean> children;
    private CartUpdateBean cartUpdataBean;
    private Context context;
    private TextView title;
    private TextView subtitle;
    // 判断状态flag
    private int flag = 0;
    // 判断全选状态allcheck
    private int allcheck;
    // 判断总数
    private int total;
    // 判断多次
    private int checkTime = 1;
    // 判断itemNum
    private String itemNum;
    private int dropDown = 1;
    // 恒为false，与商品选中状态比较
    private boolean isChecked = false;
    private TextView clear_lose;
    // 获取购物车列表
    private CartBean bean;
    // 获取购物车是否选中
    private String updataIsCheck;
    // 对话框
    private Dialog dialog;
    // 判断现在的数量
    String current_num;
    private int edit_item_total;
    private int inputTotal;
    private String total_store_before;
    private String total_store_after;
    String input_before;
    String input_after;
    private int total_store;
    /**
     * Set just before showDeleteDialog and read again by its confirm handler and by doDelete, so
     * it must not change while the dialog is open.
     */
    private int delete_Tag; // 0：清空失效商品，1：删除选中商品
    private int goBuyStatu = 0;
    /**
     * Number of items whose status is not "onsale", recounted from zero on each clear_lose click.
     */
    private int shixiaoList = 0;
    private int groupTime;
    private int cartID;
    /**
     * Error code of the last cart.update response; checkout proceeds only while it is 0. It starts
     * at 0, and transport failures leave the previous value in place.
     */
    private int RefreshCode = 0;
    /**
     * The "msg" text of the last cart.update response, shown when checkout is blocked.
     */
    private String RefreshMessage;

    /**
     * Passes the context and layout resource straight to BaseFragment.
     */
    public CarFragment(Context context, int layoutResID) {
        super(context, layoutResID);
    }

    /**
     * The Android framework recreates fragments through a public no-argument constructor.
     */
    public CarFragment() {
    }

    /**
     * Caches every view this class touches; the cart callbacks use these fields without null
     * checks, so this lookup has to have run before any cart request returns.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        cart_null_gobuy = (TextView) view.findViewById(R.id.cart_null_gobuy);
        cart_notnull = (AutoLinearLayout) view.findViewById(R.id.cart_notnull);
        cart_null = (LinearLayout) view.findViewById(R.id.cart_null);
        refresh_layout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        tv_go_to_pay = (TextView) view.findViewById(R.id.tv_go_to_pay);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        title = (TextView) view.findViewById(R.id.title);
        allChekbox = (CheckBox) view.findViewById(R.id.all_chekbox);
        ll_shar = (AutoRelativeLayout) view.findViewById(R.id.ll_shar);
        llInfo = (AutoLinearLayout) view.findViewById(R.id.ll_info);
        exListView = (ExpandableListView) view.findViewById(R.id.exListView);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        clear_lose = (TextView) view.findViewById(R.id.clear_lose);
        context = getActivity();
        refresh_layout.setMaterialRefreshListener(materialRefreshListener);
    }

    @Override
    protected void initData() {
        // Writes "0" under key cartIsCheck in the sp_cart_isCheck preferences file each time data
        // is initialised.
        SharedPreferencesUtil.setString(_context, "sp_cart_isCheck", "cartIsCheck", "0");
    }

    /**
     * Fetches the cart every time the fragment becomes visible; once an adapter exists, it also
     * goes through the refresh listener, which issues its own cart.get.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RequestCartShop();
            if (selva != null) {
                materialRefreshListener.onRefresh(refresh_layout);
            }
        }
    }

    /**
     * Stops the pull-to-refresh animation; every outcome of the cart.get callback calls it so the
     * spinner never stays stuck.
     */
    private void finishRefresh() {
        refresh_layout.finishRefresh();
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A pull-down gesture simply re-runs the full cart fetch; the list is rebuilt from the
     * response rather than patched.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // 请求获取购物车中的所有商品数据
            RequestCartShop();
        }
    };

    // 请求获取购物车中的所有商品数据
    private void RequestCartShop() {
        // The loading dialog opened here is closed in each of the three callback paths, success or
        // failure.
        LoadPD.show(_context, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v4");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("mode", "cart");
        params.put("platform", "wap");
        // Posts to the cart.get method with the v4 API, the user token and mode cart.
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=cart.get", params,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String str) {
                        // Errorcode 0 means success; any other value shows the server's msg,
                        // except "invalid token", which only hides any visible toast.
                        bean = GsonUtil.getBeanFromJson(str, CartBean.class);
                        String errmsg = GsonUtil.getJsonFromKey(str, "msg");
                        if (bean.getErrorcode() != 0) {
                            if (errmsg.equals("invalid token")) {
                                ToastUtil.hideToast();
                            } else {
                                ToastUtil.showShort(_context, errmsg);
                            }
                            LoadPD.close();
                            finishRefresh();
                        } else {
                            finishRefresh();
                            LoadPD.close();
                            // Both lists take the value returned by getCartlist(), and
                            // setDataToView then rebuilds the whole adapter from them.
                            groups = bean.getData().getCartlist();
                            children = bean.getData().getCartlist();
                            allcheck = bean.getData().getNocheckedall();
                            setDataToView();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showShort(_context, error_msg);
                        finishRefresh();
                        LoadPD.close();
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        ToastUtil.showShort(_context, msg);
                        finishRefresh();
                        LoadPD.close();
                    }
                }
        );
    }

    /**
     * Builds a fresh adapter on every fetch, so any selection or quantity kept only in the old
     * adapter is replaced by the server's state.
     */
    private void setDataToView() {
        // 判断购物车是否有数据
        if (!StringUtil.isEmpty(groups)) {
            cart_notnull.setVisibility(View.VISIBLE);
            cart_null.setVisibility(View.GONE);
            selva = new ShopcartAdapter(groups, children, getActivity());
            selva.setCheckInterface(this);// 关键步骤1：设置复用的按钮的回调监听对象
            selva.setModifyCountInterface(this);// 关键步骤2:设置删除或增减按钮的回调对象
            selva.setmListener(this);
            // Opens the shop's coupon page in WebViewActivity, passing the shop id and the user
            // token in the query; request code 10 goes to doActivityResult, which does nothing
            // with it.
            selva.setCouponListener(new ShopcartAdapter.CouponListener() {
                @Override
                public void getCoupon(int shopId) {
                    String url = "https://www.shop.example/wap/shop-coupon.html?shop_id=" + shopId + "&access_type=app&appToken=" + MainApplication.getToken_2(context);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("shared", "no");
                    intent.putExtra("link", url);
                    startActivityForResult(intent, 10);
                }
            });
            exListView.setAdapter(selva);
            // Expands every shop and adds one to totalCount for each selected item. totalCount is
            // not reset first, but any positive value leads to calculate, which recounts from
            // zero.
            for (int i = 0; i < selva.getGroupCount(); i++) {
                exListView.expandGroup(i);// 关键步骤4:初始化，将ExpandableListView以展开的方式显示
                for (int j = 0; j < selva.getChildrenCount(i); j++) {
                    if (children.get(i).getCartitemlist().get(j).isIs_checked() != isChecked) {
                        totalCount++;
                    }
                }
            }
            // Example: no selected rows and totalCount already 0 shows ¥0.00 and 结算（0）; note the
            // full-width brackets here versus the ASCII ones that calculate writes.
            if (totalCount > 0) {
                calculate();
            } else {
                tv_total_price.setText("¥" + "0.00");
                tv_go_to_pay.setText("结算" + "（" + "0" + "）");
            }
            // The master checkbox follows the shops' checkedall flags, not the individual items.
            if (isAllCheck()) {
                allChekbox.setChecked(true);
            } else {
                allChekbox.setChecked(false);
            }
            selva.notifyDataSetChanged();
        } else {
            // 购物车为空
            cart_notnull.setVisibility(View.GONE);
            // An empty or missing cart list shows the "go shopping" panel instead of the list.
            cart_null.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void BindComponentEvent() {
        cart_null_gobuy.setOnClickListener(myOnClick);
        tv_go_to_pay.setOnClickListener(myOnClick);
        tv_delete.setOnClickListener(myOnClick);
        allChekbox.setOnClickListener(myOnClick);
        subtitle.setOnClickListener(myOnClick);
        clear_lose.setOnClickListener(myOnClick);
    }

    private View.OnClickListener myOnClick = new View.OnClickListener() {

        // Dispatches every bottom-bar and header click by view id; ids not listed here do nothing.
        @Override
        public void onClick(View v) {
            Bundle bundle;
            switch (v.getId()) {
                // 全选
                case R.id.all_chekbox:
                    // A CheckBox has already toggled its state when onClick fires, so doCheckAll
                    // reads the new value of allChekbox.
                    try {
                        doCheckAll();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // 去逛逛
                case R.id.cart_null_gobuy:
                    // Returns to MainActivity with changTab set to "-1" in the bundle.
                    bundle = new Bundle();
                    bundle.putSerializable("changTab", "-1");
                    startActivity(MainActivity.class, bundle);
                    break;
                // 去结算
                case R.id.tv_go_to_pay:
                    // Checkout needs at least one selected row and a successful last cart.update;
                    // mode 2 tells BuynowActivity how to build the order.
                    if (totalCount == 0) {
                        ToastUtil.showShort(getContext(), "请选择要支付的商品");
                    } else {
                        // 购物车更新无误时才可结算
                        if (RefreshCode == 0) {
                            bundle = new Bundle();
                            bundle.putInt("mode", 2);
                            startActivity(BuynowActivity.class, bundle);
                        } else {
                            ToastUtil.showShort(getContext(), RefreshMessage);
                        }
                    }
                    break;
                // 删除
                case R.id.tv_delete:
                    // Tag 1 means "delete selected"; the dialog's confirm button checks that
                    // something is selected.
                    delete_Tag = 1;
                    showDeleteDialog();
                    break;

                // 编辑
                case R.id.subtitle:
                    // Example: flag 0 hides the total and checkout, shows the delete bar and
                    // relabels the button 完成, then flag becomes (0+1)%2 = 1; the next click
                    // reverses this and returns flag to 0.
                    if (flag == 0) {
                        llInfo.setVisibility(View.GONE);
                        tv_go_to_pay.setVisibility(View.GONE);
                        ll_shar.setVisibility(View.VISIBLE);
                        subtitle.setText("完成");
                    } else if (flag == 1) {
                        llInfo.setVisibility(View.VISIBLE);
                        tv_go_to_pay.setVisibility(View.VISIBLE);
                        ll_shar.setVisibility(View.GONE);
                        subtitle.setText("编辑");
                    }
                    flag = (flag + 1) % 2;
                    break;
                // 清空失效商品
                case R.id.clear_lose:
                    // delete_Tag is set to 0 before the loop, so the condition inside the loop
                    // only tests the item's status.
                    shixiaoList = 0;
                    delete_Tag = 0;
                    for (int i = 0; i < groups.size(); i++) {
                        group = groups.get(i);
                        childList = group.getCartitemlist();
                        for (int j = 0; j < childList.size(); j++) {
                            // 统计失效商品数量
                            if (delete_Tag == 0 && !childList.get(j).getStatus().equals("onsale")) {
                                shixiaoList++;
                            }
                        }
                    }
                    // 判断是否有失效商品，如果没有，则提示无需清除，否则弹出提示对话框
                    if (shixiaoList > 0) {
                        // The dialog opens only when at least one non-onsale item exists, so
                        // doDelete is never sent an empty list for this case.
                        showDeleteDialog();
                    } else {
                        ToastUtil.showShort(_context, "暂无失效商品");
                    }
                    break;
            }
        }
    };

    /**
     * 删除商品对话框
     */
    @SuppressWarnings("deprecation")
    private void showDeleteDialog() {
        // Reuses the app-update dialog layout for the delete confirmation, hides its extra text
        // line and picks the title from delete_Tag.
        dialog = new Dialog(_context, R.style.custom_window_dialog);
        LayoutInflater mInflaterUpdataInfo = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout updateInfo = (LinearLayout) mInflaterUpdataInfo.inflate(R.layout.dialog_app_update, null);
        TextView dialog_title_newversion = (TextView) updateInfo.findViewById(R.id.dialog_title_newversion);
        TextView dialog_update_cancel = (TextView) updateInfo.findViewById(R.id.dialog_update_cancel);
        TextView dialog_update_sure = (TextView) updateInfo.findViewById(R.id.dialog_update_sure);
        TextView tv_dialog_gengxin = (TextView) updateInfo.findViewById(R.id.tv_dialog_gengxin);
        tv_dialog_gengxin.setVisibility(View.GONE);
        if (delete_Tag == 0) {
            dialog_title_newversion.setText("确定清空失效商品？");
        } else {
            dialog_title_newversion.setText("确定删除商品？");
        }
        // 值为否的情况
        dialog_update_cancel.setOnClickListener(new View.OnClickListener() {
            // Cancel only dismisses; no request is sent.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 值为是的情况，
        dialog_update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除所有失效商品
                if (delete_Tag == 0) {
                    // Clearing expired items needs no selection; deleting selected items with
                    // nothing selected shows a toast and leaves the dialog open. The dialog is
                    // dismissed only when doDelete returns without a JSONException.
                    try {
                        doDelete();
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (totalCount == 0) {
                    ToastUtil.showShort(_context, "请选择要删除的商品");
                } else {
                    try {
                        doDelete();
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.setContentView(updateInfo, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        // 使用show就全屏了，给window设置属性就能改变大小
        dialog.show();
        // The window size can only be changed after show(); the cast requires _context to be an
        // Activity, otherwise it throws ClassCastException. The dialog takes 80% of the screen
        // width and 40% of its height.
        Display display = ((Activity) _context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
        params.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        params.height = (int) (display.getHeight() * 0.4); // 高度设置为屏幕高度的0.4
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 全选和反选
     */
    private void doCheckAll() throws JSONException {
        // Guards against a click before the first successful fetch or on an empty cart.
        if (null == selva || selva.getGroupCount() <= 0) {
            ToastUtil.showShort(_context, "未获取到数据");
            return;
        }
        // Loops by adapter count but indexes groups and children, which works because the adapter
        // was built from these same lists. Every shop's checkedall flag follows the checkbox, but
        // only on-sale items change; other items keep their flag.
        for (int i = 0; i < selva.getGroupCount(); i++) {
            groups.get(i).setCheckedall(allChekbox.isChecked());
            for (int j = 0; j < selva.getChildrenCount(i); j++) {
                if (children.get(i).getCartitemlist().get(j).getStatus().equals("onsale")) {
                    children.get(i).getCartitemlist().get(j).setIs_checked(allChekbox.isChecked());
                }
            }
        }
        // The order is refresh the list, recompute the totals locally, then push the new selection
        // to the server.
        selva.notifyDataSetChanged();
        calculate();
        UpdateCart();
    }

    /**
     * 修改购物车中商品选中状态
     */
    private void UpdateCart() throws JSONException {
        // Sends the selection and quantity of every on-sale item in one cart.update call, so the
        // server always gets the full state rather than a delta.
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v3");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("obj_type", "item");
        params.put("mode", "cart");

        JSONArray array = new JSONArray();
        JSONObject object1 = new JSONObject();
        // Items that are not on sale are left out. Example: one on-sale item with cart_id 5,
        // selected, quantity "2.5" becomes
        // {"cart_id":5,"is_checked":1,"selected_promotion":…,"totalQuantity":…} with the quantity
        // as getQuantity() returns it.
        for (int i = 0; i < groups.size(); i++) {
            group = groups.get(i);
            childList = group.getCartitemlist();
            for (int j = 0; j < childList.size(); j++) {
                JSONObject object = new JSONObject();
                if (childList.get(j).getStatus().equals("onsale")) {
                    object.put("cart_id", childList.get(j).getCart_id());
                    if (childList.get(j).isIs_checked() != isChecked) {
                        object.put("is_checked", 1);
                    } else {
                        object.put("is_checked", 0);
                    }
                    object.put("selected_promotion", childList.get(j).getSelected_promotion());
                    object.put("totalQuantity", childList.get(j).getQuantity());
                    array.put(object);
                }
            }

        }
        params.put("cart_params", array.toString());
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=cart.update", params,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String str) {
                        GeneralBean bean = GsonUtil.getBeanFromJson(str, GeneralBean.class);
                        String errmsg = GsonUtil.getJsonFromKey(str, "msg");
                        // Stores the code and message for the checkout gate; only a non-zero code
                        // shows a toast, so a successful update is silent.
                        RefreshCode = bean.getErrorcode();
                        RefreshMessage = errmsg;
                        if (bean.getErrorcode() != 0) {
                            ToastUtil.showShort(_context, errmsg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showShort(_context, error_msg);
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        ToastUtil.showShort(_context, msg);
                    }
                });

    }

    /**
     * 删除选中商品和清空失效商品
     */

    private void doDelete() throws JSONException {
        // Builds a cart.del request from the local beans: with tag 0 it takes every item not on
        // sale, and with tag 1 it takes every selected item whatever its status.
        JSONArray array = new JSONArray();
        JSONObject object1 = new JSONObject();
        LoadPD.show(getContext(), "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(getContext()));

        for (int i = 0; i < groups.size(); i++) {
            group = groups.get(i);
            childList = group.getCartitemlist();
            // Example: selected items with cart ids 12 and 15 give the array [12,15], sent as the
            // string "[12,15]" in cart_id.
            for (int j = 0; j < childList.size(); j++) {
                if (delete_Tag == 0) {
                    // 不是在售商品则加入删除列表
                    if (!childList.get(j).getStatus().equals("onsale")) {
                        JSONObject object = new JSONObject();
                        object.put("cartdel_id", childList.get(j).getCart_id());
                        array.put(object.getInt("cartdel_id"));
                    }
                } else {
                    if (childList.get(j).isIs_checked()) {
                        JSONObject object = new JSONObject();
                        object.put("cartdel_id", childList.get(j).getCart_id());
                        array.put(object.getInt("cartdel_id"));
                    }
                }
            }
        }
        params.put("cart_id", array.toString());
        params.put("mode", "cart");

        // On success the local lists are pruned, the totals are recomputed and the cart is fetched
        // again; on any failure only the loader is closed and a message shown.
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=cart.del", params,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String str) {
                        GeneralBean bean = GsonUtil.getBeanFromJson(str, GeneralBean.class);
                        String errmsg = GsonUtil.getJsonFromKey(str, "msg");
                        if (bean.getErrorcode() != 0) {
                            LoadPD.close();
                            ToastUtil.showShort(_context, errmsg);
                        } else {
                            LoadPD.close();
                            List<CartBean.DataBean.CartlistBean> toBeDeleteGroups = new ArrayList<CartBean.DataBean.CartlistBean>();
                            List<CartBean.DataBean.CartlistBean.CartitemlistBeanX> toBeDeleteChilds = new ArrayList<CartBean.DataBean.CartlistBean.CartitemlistBeanX>();
                            // The local list is pruned only when checked items were deleted, and
                            // only for shops flagged checkedall. The RequestCartShop call below
                            // then replaces groups with the server's list.
                            for (int i = 0; i < selva.getGroupCount(); i++) {
                                CartBean.DataBean.CartlistBean shopGroup = groups.get(i);
                                if (delete_Tag == 1 && shopGroup.isCheckedall()) {
                                    toBeDeleteGroups.add(shopGroup);
                                    childList = shopGroup.getCartitemlist();
                                    for (int j = 0; j < selva.getChildrenCount(i); j++) {
                                        CartBean.DataBean.CartlistBean.CartitemlistBeanX product =
                                                childList.get(j);
                                        if (product.isIs_checked()) {
                                            toBeDeleteChilds.add(product);
                                        }
                                    }
                                    childList.removeAll(toBeDeleteChilds);
                                }
                                groups.removeAll(toBeDeleteGroups);
                            }
                            if (StringUtil.isEmpty(groups)) {
                                // If pruning left no shops, the empty-cart panel is shown and no
                                // re-fetch is made.
                                cart_notnull.setVisibility(View.GONE);
                                cart_null.setVisibility(View.VISIBLE);
                            } else {
                                selva.notifyDataSetChanged();
                                ToastUtil.showShort(_context, "删除成功");
                                calculate();
                                RequestCartShop();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        LoadPD.close();
                        ToastUtil.showShort(_context, error_msg);
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        LoadPD.close();
                        ToastUtil.showShort(_context, msg);
                    }
                });
    }

    /**
     * 店铺全选
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) throws JSONException {
        // Applies the shop checkbox to every on-sale item of that shop. The shop's own checkedall
        // flag is not written here; isAllCheck reads the flags as they stand.
        group = groups.get(groupPosition);
        for (int i = 0; i < selva.getGroupCount(); i++) {
            childList = group.getCartitemlist();
        }
        for (int j = 0; j < childList.size(); j++) {
            if (childList.get(j).getStatus().equals("onsale")) {
                childList.get(j).setIs_checked(isChecked);
            }
        }
        if (isAllCheck()) {
            allChekbox.setChecked(true);
        } else {
            allChekbox.setChecked(false);
        }
        selva.notifyDataSetChanged();
        calculate();
        UpdateCart();
    }

    /**
     * 点击店铺进入店铺列表
     */
    @Override
    public void checkItemGroup(int groupPosition) {
        Bundle bundle = new Bundle();
        bundle.putString("shared", "yes");
        bundle.putString("url", "https://app.shop.example/wap/shop-index.html?shop_id=" + groups.get(groupPosition).getShop_id() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context) + "&good_app=app");
        bundle.putString("title", groups.get(groupPosition).getShop_name());
        bundle.putString("logo", groups.get(groupPosition).getShop_logo());
        bundle.putString("name", groups.get(groupPosition).getShop_name());
        bundle.putString("descript", groups.get(groupPosition).getShop_descript());
        bundle.putString("link", groups.get(groupPosition).getShop_link());
        startActivity(WebViewActivity.class, bundle);
    }

    @Override
    public void groupEdit(int groupPosition) {

    }

    @Override
    public void checkItemChild(int groupPosition, int childPosition) {
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
    }

    /**
     * @Title: checkChild
     * @Description: 单个店铺选择子项目
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) throws JSONException {
        // Recomputes the shop's checkedall flag from all of its items, including those not on
        // sale. It becomes true only when every item equals isChecked and isChecked is true.
        // Example: two items both selected after the tap give true; unchecking one gives false.
        // The tapped item's own flag is not written here.
        boolean allChildSameState = true;
        group = groups.get(groupPosition);
        childList = group.getCartitemlist();
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).isIs_checked() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setCheckedall(isChecked);
        } else {
            group.setCheckedall(false);
        }
        if (isAllCheck()) {
            allChekbox.setChecked(true);
        } else {
            allChekbox.setChecked(false);
        }
        selva.notifyDataSetChanged();
        UpdateCart();
        calculate();
    }

    /**
     * @Title: isAllCheck
     * @Description: 判断商品是否全选
     */
    private boolean isAllCheck() {
        // Returns true for an empty list of groups, since no shop fails the test.
        for (CartBean.DataBean.CartlistBean group : groups) {
            if (!group.isCheckedall()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @Title: calculate
     * @Description: 统计操作
     */
    private void calculate() {
        // Rebuilds totalCount and totalPrice from the beans on each call, so it is safe to call
        // repeatedly. Each selected row adds price × quantity. Example: price "12.50" with
        // quantity "2.5" adds 31.25; a selected row with an empty price counts toward totalCount
        // but adds nothing. The quantity is parsed for every row, so a non-numeric quantity throws
        // NumberFormatException.
        totalCount = 0;
        totalPrice = 0.0;
        for (int i = 0; i < groups.size(); i++) {
            group = groups.get(i);
            childList = group.getCartitemlist();
            for (int j = 0; j < childList.size(); j++) {
                double hasToatalCount = Double.valueOf(childList.get(j).getQuantity());
                if (childList.get(j).isIs_checked() != isChecked) {
                    totalCount++;
                    if (!StringUtil.isEmpty(childList.get(j).getPrice().getPrice())) {
                        double price = Double.valueOf(childList.get(j).getPrice().getPrice().trim());
                        totalPrice += price * hasToatalCount;
                    }
                }
            }

        }
        tv_total_price.setText("¥" + ConvertUtil.doubleToString(totalPrice));
        tv_go_to_pay.setText("结算" + "(" + totalCount + ")");
    }

    /**
     * 减少商品数量
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, TextView
            showCountView, boolean isChecked) {
        // Decreases only the whole-number part and keeps the fraction. Example: "3.5" becomes
        // "2.5", while "1.5" stays and shows the minimum-quantity toast. cart.update is sent even
        // when nothing changed.
        String value = showCountView.getText().toString();
        CartBean.DataBean.CartlistBean.CartitemlistBeanX child = (CartBean.DataBean.CartlistBean.CartitemlistBeanX) selva.getChild
                (groupPosition, childPosition);
        if (showCountView.getText().toString().contains(".")) {
            int indexcurr = value.indexOf(".");
            String before = value.substring(0, indexcurr);
            String after = value.substring(indexcurr + 1, value.length());
            if (!StringUtil.isEmpty(value)) {
                int count = Integer.parseInt(before);
                if (count > 1) {
                    count--;
                    showCountView.setText(count + "." + after);
                    String good_num = count + "." + after;
                    child.setQuantity(count + "." + after);
                } else {
                    ToastUtil.showShort(_context, "最少为一件商品");
                }
                try {
                    UpdateCart();
                    selva.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked)
                    calculate();
            } else {
                ToastUtil.showShort(_context, "请输入数量");
            }
        } else {
            // Example: "4" becomes "3"; at "1" a toast appears, and the bean is still written "1"
            // and synced.
            if (!StringUtil.isEmpty(value)) {
                int num = Integer.parseInt(value);
                if (num > 1) {
                    num--;
                    showCountView.setText("" + num);
                } else {
                    ToastUtil.showShort(_context, "最少为一件商品");
                }
                child.setQuantity("" + num);
                try {
                    UpdateCart();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked)
                    calculate();
            } else {
                ToastUtil.showShort(_context, "请输入数量");
            }
        }
    }

    /**
     * 增加商品数量
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, TextView
            showCountView, boolean isChecked) {
        // Increases the whole-number part by one and keeps the fraction. Example: "2.5" becomes
        // "3.5" and "7" becomes "8". A whole part of 0, as in "0.5", only shows the enter-quantity
        // toast.
        String value = showCountView.getText().toString();
        String stock = children.get(groupPosition).getCartitemlist().get(childPosition).getStore().toString();
        if (stock.contains(".")) {
            String before_stock = stock.substring(0, stock.indexOf("."));
        }
        if (showCountView.getText().toString().contains(".")) {


            int indexcurr = value.indexOf(".");
            String before = value.substring(0, indexcurr);
            String after = value.substring(indexcurr + 1, value.length());
            if (Integer.parseInt(before) > 0) {
                total_store = Integer.parseInt(before) + 1;
            } else {
                total_store = Integer.parseInt(before);
            }
            if (!StringUtil.isEmpty(value)) {
                if (Integer.parseInt(before) > 0) {
                    int count = Integer.parseInt(before);
                    product = (CartBean.DataBean.CartlistBean
                            .CartitemlistBeanX) selva.getChild(groupPosition, childPosition);
                    count++;
                    product.setQuantity(count + "." + after);
                    showCountView.setText(count + "." + after);
                    selva.notifyDataSetChanged();

                    try {
                        UpdateCart();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (isChecked)
                        calculate();
                } else {
                    ToastUtil.showShort(_context, "请输入数量");
                }

            } else {
                ToastUtil.showShort(_context, "请输入数量");
            }
        } else {
            // Here calculate runs whatever the value of isChecked is; it recounts from the beans,
            // so the totals come out the same either way.
            if (!StringUtil.isEmpty(value)) {
                if (Integer.parseInt(value) > 0) {
                    product = (CartBean.DataBean.CartlistBean
                            .CartitemlistBeanX) selva.getChild(groupPosition, childPosition);
                    int num = Integer.parseInt(value);
                    num++;
                    product.setQuantity(num + "");
                    showCountView.setText(num + "");
                    selva.notifyDataSetChanged();
                    try {
                        UpdateCart();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    calculate();
                } else {
                    ToastUtil.showShort(_context, "请输入数量");
                }

            } else {
                ToastUtil.showShort(_context, "请输入数量");
            }
        }
    }

    /**
     * 弹出对话框编辑商品数量
     */
    @Override
    public void EditNum(final int groupPosition, final int childPosition, final TextView showCountView, final boolean isChecked) {
        // Reads the item's stock string and splits it at the point into total_store_before and
        // total_store_after when it has one.
        final String good_num = children.get(groupPosition).getCartitemlist().get(childPosition).getStore();
        current_num = showCountView.getText().toString();
        if (good_num.contains(".")) {
            int indexcurrs = String.valueOf(good_num).indexOf(".");
            total_store_before = good_num.substring(0, indexcurrs);
            total_store_after = good_num.substring(indexcurrs + 1, good_num.length());
        }
        final CartBean.DataBean.CartlistBean.CartitemlistBeanX product = (CartBean
                .DataBean.CartlistBean.CartitemlistBeanX) selva.getChild(groupPosition, childPosition);
        // Uses the context field (the host Activity) because the same cast and window sizing as
        // the delete dialog follow.
        dialog = new Dialog(context, R.style.custom_window_dialog);
        // 利用LayoutInflater用来展开需要显示的dialog的布局
        LayoutInflater mInflaterUpdataInfo = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout llDialog = (LinearLayout) mInflaterUpdataInfo.inflate(R.layout.shopcart_goodnum_edit, null);
        final Button tv_num_cancel = (Button) llDialog.findViewById(R.id.shop_goods_cancel);
        final Button tv_num_ok = (Button) llDialog.findViewById(R.id.shop_goods_ok);
        final EditText shop_goods_edit = (EditText) llDialog.findViewById(R.id.shop_goods_edit);
        // The field starts with the displayed quantity, and current_num mirrors it through the
        // TextWatcher below.
        shop_goods_edit.setText(showCountView.getText());
        shop_goods_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shop_goods_edit.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // setFilters replaces the whole filter array, so the filters in effect are
        // CashierInputFilter(9) and a 9-character length cap. With 9 the filter allows 9 − 2 − 1 =
        // 6 whole digits.
        shop_goods_edit.setFilters(new InputFilter[]{new CashierInputFilter(9),
                new InputFilter.LengthFilter(9)});
        shop_goods_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                current_num = s.toString();
            }
        });
        tv_num_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // With a decimal point, the text must pass isNumber, have at most two decimals and a whole
        // part above 0. Example: "3.25" is saved, "0.5" resets the field to "1" with a toast, and
        // "3.255" shows the two-decimal toast. Only the accepted path dismisses the dialog,
        // recalculates when isChecked and syncs.
        tv_num_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop_goods_edit.getText().toString().contains(".")) {
                    if (isNumber(shop_goods_edit.getText().toString().trim())) {
                        int indexcurr = current_num.indexOf(".");
                        input_before = current_num.substring(0, indexcurr);
                        input_after = current_num.substring(indexcurr + 1, current_num.length());
                        MoneyUtil.setEditTextAccuracys(_context, 2, shop_goods_edit);
                        if (input_after.length() <= 2) {
                            if (!StringUtil.isEmpty(current_num) && Integer.parseInt(input_before) > 0) {
                                product.setQuantity(input_before + "." + input_after);
                                showCountView.setText(input_before + "." + input_after);
                                dialog.dismiss();
                                if (isChecked)
                                    calculate();
                                try {
                                    UpdateCart();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showShort(_context, "最少购买数量为1件哦！");
                                shop_goods_edit.setText("1");
                            }
                        } else {
                            ToastUtil.showShort(_context, "最多保留两位小数");
                        }
                    } else {
                        ToastUtil.showShort(_context, "输入金额格式有误");
                    }

                } else {
                    // Whole numbers are accepted when above 0. Example: "12" is saved, while "0"
                    // resets the field to "1". The trimmed field text, not current_num, becomes
                    // the new quantity.
                    if (!StringUtil.isEmpty(current_num) && Integer.parseInt(current_num) > 0) {
                        product.setQuantity(shop_goods_edit.getText().toString().trim());
                        showCountView.setText(shop_goods_edit.getText().toString().trim());
                        dialog.dismiss();
                        if (isChecked)
                            calculate();
                        try {
                            UpdateCart();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(_context, "最少购买数量为1件哦！");
                        shop_goods_edit.setText("1");
                    }

                }
            }
        });
        dialog.setContentView(llDialog, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        // 使用show就全屏了，给window设置属性就能改变大小
        dialog.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
        params.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        params.height = (int) (display.getHeight() * 0.4); // 高度设置为屏幕高度的0.4
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 与店铺聊天
     */
    @Override
    public void goChat(int groupPosition) {
        // Passes the shop's name, mobile and logo to the chat screen and also saves them in
        // preferences through SPUtil.
        Bundle bundle = new Bundle();
        bundle.putString("requrst_Message_Records", "yes");
        bundle.putString("isUserToUser", "yes");
        bundle.putString("shop_name", groups.get(groupPosition).getShop_name());
        bundle.putString("shop_mobile", groups.get(groupPosition).getMobile());
        bundle.putString("shop_head_logo", groups.get(groupPosition).getShop_logo());
        // 保存店铺名称、头像和手机号
        SPUtil.putString(_context, "shop_name", groups.get(groupPosition).getShop_name());
        SPUtil.putString(_context, "shop_head_logo", groups.get(groupPosition).getShop_logo());
        SPUtil.putString(_context, "shop_mobile", groups.get(groupPosition).getMobile());
        startActivity(MyChat_Activity.class, bundle);
    }

    /**
     * Input filter for amount-style text: digits and at most one point, at most two decimals, a
     * capped number of whole digits, and a value below 2147483647.
     */
    public class CashierInputFilter implements InputFilter {

        private static final String ZERO = "0";
        private final int MAX_VALUE = Integer.MAX_VALUE;
        private final int POINTER_AFTER_LENGTH = 2;
        /**
         * Maximum count of whole-number digits; the one-argument constructor recomputes it as the
         * total length minus two decimals and the point.
         */
        private int POINTER_BEFORE_LENGTH = 5;
        private final String POINTER = ".";
        /**
         * Matches text made only of digits and points, including the empty string.
         */
        private Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

        public CashierInputFilter() {
        }

        public CashierInputFilter(int maxLenth) {
            POINTER_BEFORE_LENGTH = maxLenth - POINTER_AFTER_LENGTH - POINTER.length();
        }

        /**
         * Returns the text that replaces source in dest between dstart and dend. Returning
         * dest.subSequence(dstart, dend) keeps that range unchanged, so typed input is rejected,
         * while returning it plus sourceText accepts the input.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();

//             验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                // Deletions arrive with an empty source; returning the empty string lets them
                // through.
                return "";
            }


//             验证非数字或者小数点的情况
            Matcher matcher = mPattern.matcher(source);
            // When the text already has a point, non-digit input and a second point are both
            // refused.
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(sourceText)) { //已经输入小数点的情况下，只能输入数字
                        return "";
                    }
                }

                //验证小数点精度，小数点后只能输入两位
                int index = destText.indexOf(POINTER);
                // length is how far the edit lies past the point. Example: in "12.34", typing at
                // the end gives dend 5 and index 2, so the length is 3 and the input is refused.
                // Edits before the point give a length of 0 or less and pass. The first test
                // refuses typing just before the point once the whole part is full.
                int length = dend - index;
                if (index == POINTER_BEFORE_LENGTH && dstart == POINTER_BEFORE_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
                if (length > 2) {
                    return dest.subSequence(dstart, dend);
                }
            } else {
                // With no point yet, typing at the whole-digit limit forces a decimal part.
                // Example with a limit of 6: "123456" plus "7" becomes "123456.00", and "."
                // becomes ".00". A first character of "0" or "." in an empty field becomes "0.00".
                if (!matcher.matches()) {
                    return "";
                } else {
                    //数字达到前边位数限制验证，要输入小数点
                    if (dstart == POINTER_BEFORE_LENGTH) {

                        if (sourceText.contains(POINTER)) {
                            return dest.subSequence(dstart, dend) + sourceText + "00";
                        } else {
                            return dest.subSequence(dstart, dend) + POINTER + "00";
                        }

                    } else if ((POINTER.equals(sourceText) || ZERO.equals(sourceText)) && TextUtils.isEmpty(destText)) {
                        //验证第一个字符是0或者. ，自动补全为0.00
                        return "0.00";
                    }
                }
            }

            //验证输入范围     2147483647
            if (Double.parseDouble(destText + sourceText) >= 2147483647) {
                // The value is checked as if the source were appended at the end, whatever the
                // cursor position.
                return dest.subSequence(dstart, dend);
            }
            return dest.subSequence(dstart, dend) + sourceText;
        }
    }

    // 判断输入的是不是数字
    public static boolean isNumber(String str) {
        // An unescaped '.' in the pattern matches any single character. The first branch needs a
        // leading 1–9; the second needs a leading 0 and a non-zero digit later. Example: "3.25"
        // and "0.5" match, "0.0" does not.
        String reg = "[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*";
        return Pattern.compile(reg).matcher(str).matches();
    }


}
