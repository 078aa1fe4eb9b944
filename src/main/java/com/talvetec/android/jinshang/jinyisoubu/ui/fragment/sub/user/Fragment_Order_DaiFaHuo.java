/*
 * Lists the user's orders awaiting shipment by requesting trade.list with status
 * WAIT_SELLER_SEND_GOODS, ten at a time, into a pull-to-refresh ListView with an empty
 * placeholder. initData starts the first load. onResume, pull-down and load-more call requestWait
 * again, with the page counter inherited from BaseFragment set to 1 or advanced. setDataToView
 * then replaces rows for page 1 or appends them for later pages, and any failed load-more moves
 * page back one step.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserWait;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user.MyOrderAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_Order_DaiFaHuo extends BaseFragment{

    //********************************  初始化  ******************************
    private ListView wait_daifahuo_list;
    /**
     * Shown instead of the list when page 1 comes back empty.
     */
    private AutoLinearLayout wait_daifahuo_null;

    //********************************  变量  ******************************
    private MyOrderAdapter adapter;
    private MaterialRefreshLayout orderwaitfahuo_refresh;
    List<UserWait.DataBean.ListBean> waitList;

    /**
     * Hands the context and layout resource to BaseFragment; the empty constructor below is the
     * one the framework uses when it recreates the fragment.
     */
    public Fragment_Order_DaiFaHuo(Context c, int resource) {
        super(c, resource);
    }

    public Fragment_Order_DaiFaHuo() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh until a non-empty list has produced an adapter, leaving the first load
        // to initData.
        if (adapter!=null) {
            materialRefreshListener.onRefresh(orderwaitfahuo_refresh);
        }
    }

    @Override
    protected void initView(View fragmentRootView, Bundle savedInstanceState) {
        orderwaitfahuo_refresh = (MaterialRefreshLayout) fragmentRootView.findViewById(R.id.orderwaitfahuo_refresh);
        wait_daifahuo_null = (AutoLinearLayout) fragmentRootView.findViewById(R.id.wait_daifahuo_null);
        wait_daifahuo_list = (ListView) fragmentRootView.findViewById(R.id.wait_daifahuo_list);
        // The listener field is initialised when the object is constructed, so it is already
        // non-null when attached here.
        orderwaitfahuo_refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    @Override
    protected void BindComponentEvent() {

    }

    @Override
    protected void initData() {
        requestWait();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Advancing first makes the reply append; the notify below runs before that reply
            // arrives.
            page++;
            requestWait();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            page = 1;
            requestWait();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void finishRefresh() {
        // Stops both the pull-down and load-more indicators, since either may have started the
        // request.
        orderwaitfahuo_refresh.finishRefresh();
        orderwaitfahuo_refresh.finishRefreshLoadMore();
    }

    /**
     * 请求等待待发货的订单
     */
    private void requestWait() {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v3");
        // Limits the server list to orders in this status; otherwise the request matches the
        // all-orders screen.
        params.put("status","WAIT_SELLER_SEND_GOODS");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("page_no",page);
        params.put("page_size",10);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.list", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String data) {
                UserWait bean = (UserWait) GsonUtil.getBeanFromJson(data, UserWait.class);
                String errormessage = GsonUtil.getJsonFromKey(data, "msg");
                if (bean.getErrorcode() != 0) {
                    // A failed load-more returns page to the last loaded value, for example from 4
                    // back to 3, so the next load-more retries page 4. Page 1 stays as it is.
                    if (page > 1) {
                        page--;
                    }
                    finishRefresh();
                    ToastUtil.showShort(_context, errormessage);
                } else {
                    // Ends the indicator before updating rows; the error and success paths both
                    // finish it.
                    finishRefresh();
                    waitList = bean.getData().getList();
                    setDataToView(waitList);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                ToastUtil.showShort(_context, error_msg);
            }

            @Override
            public void onFailure(Exception e, String errMsg) {
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                ToastUtil.showShort(_context, errMsg);
            }

        });
    }

    private void setDataToView(List<UserWait.DataBean.ListBean> list) {
        if (page == 1) {
            // An empty first page hides the list and shows the placeholder. Otherwise the adapter
            // is made once and then refilled by clearing it and adding rows.
            if (StringUtil.isEmpty(list)) {
                wait_daifahuo_null.setVisibility(View.VISIBLE);
                wait_daifahuo_list.setVisibility(View.GONE);
            } else {
                wait_daifahuo_null.setVisibility(View.GONE);
                wait_daifahuo_list.setVisibility(View.VISIBLE);
                if (adapter==null) {
                    adapter = new MyOrderAdapter(list,getActivity());
                    wait_daifahuo_list.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addlist(list);
                }
            }
        } else {
            //page>1
            if (StringUtil.isEmpty(list)) {
                ToastUtil.showShort(_context, "\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
            } else if (adapter == null) {
                wait_daifahuo_null.setVisibility(View.GONE);
                wait_daifahuo_list.setVisibility(View.VISIBLE);
                adapter = new MyOrderAdapter(list,getActivity());
                wait_daifahuo_list.setAdapter(adapter);
            } else {
                adapter.addlist(list);
            }
        }
    }
}
