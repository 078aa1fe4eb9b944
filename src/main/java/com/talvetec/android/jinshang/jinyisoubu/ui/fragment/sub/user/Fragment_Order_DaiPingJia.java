/*
 * Shows the orders with status WAIT_RATE as a paged list of ten per request, with pull-to-refresh
 * and load-more. Pull-down resets the inherited page counter to 1 and calls requestWait, and so
 * does onResume once a list exists. Load-more first checks the total held by the last successful
 * reply in bean and only then advances. Successful replies are stored in bean and passed to
 * setDataToView, which replaces rows on page one and appends on later pages. Failures after page
 * one step the counter back so the same page can be asked for again.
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

public class Fragment_Order_DaiPingJia extends BaseFragment {

    private MyOrderAdapter adapter;
    private ListView wait_pingjia_list;
    /**
     * Holds only the most recent successful response, so its list never has more than one page, at most ten
     * entries.
     */
    private UserWait bean;
    private AutoLinearLayout wait_pingjia_null;
    private MaterialRefreshLayout orderdaipingjia_refresh;

    public Fragment_Order_DaiPingJia(Context context, int resLayout) {
        super(context, resLayout);
    }

    public Fragment_Order_DaiPingJia() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a list has been built. Resetting page to 1 first makes the reply
        // replace the rows instead of appending to them.
        if (adapter!=null){
            page = 1;
            requestWait();
            materialRefreshListener.onRefresh(orderdaipingjia_refresh);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        orderdaipingjia_refresh = (MaterialRefreshLayout) view.findViewById(R.id.orderdaipingjia_refresh);
        wait_pingjia_null = (AutoLinearLayout) view.findViewById(R.id.wait_pingjia_null);
        wait_pingjia_list = (ListView) view.findViewById(R.id.wait_pingjia_list);
        orderdaipingjia_refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    /**
     * Ends both spinners, since one helper serves pull-down and load-more replies alike.
     */
    private void finishRefresh() {
        orderdaipingjia_refresh.finishRefresh();
        orderdaipingjia_refresh.finishRefreshLoadMore();
    }

    private MaterialRefreshListener materialRefreshListener =new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Compares the number of orders requested so far (pages times 10) with the server
            // total. For example, a total of 25 fetches pages two and three, while a total of 10 or
            // less ends loading.
            if (bean != null && page * 10 < bean.getData().getPagers().getTotal()){
                page++;
                requestWait();
                // the adapter only exists once a non-empty first page has arrived
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }else{
                ToastUtil.showShort(_context,"数据加载完毕");
                finishRefresh();
            }
        }

        // Used by the pull-down gesture and by onResume.
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            page=1;
            requestWait();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void BindComponentEvent() {

    }

    @Override
    protected void initData() {
        requestWait();
    }

    /**
     * Sends page_no from the current counter with page_size ten. That size matches the factor of
     * 10 in the load-more check, so changing one without the other makes loading stop too early or
     * too late.
     */
    private void requestWait() {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v3");
        map.put("accessToken", MainApplication.getToken_2(getActivity()));
        map.put("status", "WAIT_RATE");
        map.put("page_no", page);
        map.put("page_size", "10");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                // Stored in the field only when errorcode is zero, so the next load-more check
                // reads the last successful response.
                UserWait result = (UserWait) GsonUtil.getBeanFromJson(response, UserWait.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (result.getErrorcode()!= 0) {
                    // Undoes a failed load-more: page 2 failing returns the counter to 1, so the
                    // next load-more passes the total check and asks for page 2 again. Page 1
                    // itself is never lowered.
                    if (page > 1) page--;
                    finishRefresh();
                    ToastUtil.showShort(_context, msg);
                } else {
                    bean = result;
                    finishRefresh();
                    List<UserWait.DataBean.ListBean> waitList = bean.getData().getList();
                    setDataToView(waitList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page > 1) page--;
                finishRefresh();
                ToastUtil.showShort(getActivity(), msg);
            }

            @Override
            public void onFailure(Exception e, String content) {
                if (page > 1) page--;
                finishRefresh();
                ToastUtil.showShort(getActivity(), content);
            }
        });
    }

    /**
     * Page one chooses between the list and the empty placeholder, then builds or refills the
     * adapter. Later pages append to the existing adapter, and an empty later page only shows the
     * end-of-data toast.
     */
    private void setDataToView(List<UserWait.DataBean.ListBean> list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                wait_pingjia_null.setVisibility(View.GONE);
                wait_pingjia_list.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new MyOrderAdapter(list, getActivity());
                    wait_pingjia_list.setAdapter(adapter);
                } else {
                    // Clearing first keeps a refresh from stacking a second copy of page one.
                    adapter.clearAll();
                    adapter.addlist(list);
                }
            } else {
                wait_pingjia_null.setVisibility(View.VISIBLE);
                wait_pingjia_list.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                adapter.addlist(list);
            } else {
                ToastUtil.showShort(_context,"数据加载完毕");
            }
        }
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {

    }
}
