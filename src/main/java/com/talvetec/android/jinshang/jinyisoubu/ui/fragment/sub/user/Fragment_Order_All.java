/*
 * Lists the user's orders in a pull-to-refresh ListView, ten per page, with a placeholder when
 * there are none. The first load starts from initData; later reloads come from onResume, pull-down
 * and load-more. All of them go through requestWait, which posts trade.list with the shared page
 * counter inherited from BaseFragment. The reply goes to setDataToView, which replaces rows for
 * page 1 and appends for later pages. A failed load-more rolls page back so the same page is
 * requested again.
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

/**
 *全部订单Fragment
 */
public class Fragment_Order_All extends BaseFragment {
    private ListView fm_order_all; //全部订单ListView

    private MyOrderAdapter adapter;

    private AutoLinearLayout wait_all_null;
    private MaterialRefreshLayout orderall_refresh;
    private int totalNum;
    /**
     * Last parsed reply, overwritten by every request.
     */
    UserWait bean;
    List<UserWait.DataBean.ListBean> waitList;
    boolean loading = true;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and must not depend on required setup.
     */
    public Fragment_Order_All() {

    }

    public Fragment_Order_All(Context c, int resource) {
        super(c, resource);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only once an adapter exists, that is, after a non-empty list has been shown;
        // before that, the first load comes from initData.
        if (adapter!=null) {
            materialRefreshListener.onRefresh(orderall_refresh);
        }
    }

    @Override
    protected void initView(View fragmentRootView, Bundle savedInstanceState) {
        fm_order_all = (ListView) fragmentRootView.findViewById(R.id.fm_order_all);
        wait_all_null = (AutoLinearLayout) fragmentRootView.findViewById(R.id.wait_all_null);
        orderall_refresh = (MaterialRefreshLayout) fragmentRootView.findViewById(R.id.orderall_refresh);
        orderall_refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    @Override
    protected void BindComponentEvent() {

    }

    @Override
    protected void initData() {
        requestWait();
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {

    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // page is declared in BaseFragment. Incrementing it before the request makes the
            // callback append, and the failure callbacks undo this step.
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

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Ends both animations because the reply may belong to either a pull-down or a load-more.
        orderall_refresh.finishRefresh();
        orderall_refresh.finishRefreshLoadMore();
    }

    private void requestWait() {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v3");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("status","");
        params.put("page_no",page);
        params.put("page_size",10);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.list", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String data) {
                bean = (UserWait) GsonUtil.getBeanFromJson(data, UserWait.class);
                String errormessage = GsonUtil.getJsonFromKey(data, "msg");
                if (bean.getErrorcode() != 0) {
                    // Rolls back a failed load-more: if page 3 fails, page returns to 2, so the
                    // next load-more asks for 3 again. Page 1 is never lowered.
                    if (page > 1) page--;
                    ToastUtil.showShort(_context, errormessage);
                } else {
                    waitList = bean.getData().getList();
                    setDataToView(waitList);
                }
                // Runs after either branch so the indicator stops whether or not the server
                // reported an error.
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (page > 1) page--;
                finishRefresh();
                ToastUtil.showShort(_context, error_msg);
            }

            @Override
            public void onFailure(Exception e, String errMsg) {
                if (page > 1) page--;
                finishRefresh();
                ToastUtil.showShort(_context, errMsg);
            }

        });
    }

    private void setDataToView(List<UserWait.DataBean.ListBean> list) {
        if (page == 1) {
            // An empty first page shows the placeholder and hides the list. A non-empty one reuses
            // an existing adapter by clearing it and re-adding rows.
            if (StringUtil.isEmpty(list)) {
                wait_all_null.setVisibility(View.VISIBLE);
                fm_order_all.setVisibility(View.GONE);
            } else {
                wait_all_null.setVisibility(View.GONE);
                fm_order_all.setVisibility(View.VISIBLE);
                if (adapter==null) {
                    adapter = new MyOrderAdapter(list,getActivity());
                    fm_order_all.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addlist(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            //page>1
            if (StringUtil.isEmpty(list)) {
                ToastUtil.showShort(_context, "\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
            } else if (adapter == null) {
                wait_all_null.setVisibility(View.GONE);
                fm_order_all.setVisibility(View.VISIBLE);
                adapter = new MyOrderAdapter(list,getActivity());
                fm_order_all.setAdapter(adapter);
            } else {
                adapter.addlist(list);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
