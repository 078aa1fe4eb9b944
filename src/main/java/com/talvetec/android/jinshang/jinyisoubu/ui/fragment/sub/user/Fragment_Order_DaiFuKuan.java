/*
 * Shows the orders with status WAIT_BUYER_PAY as a paged list of ten per request, with
 * pull-to-refresh and load-more. Each gesture sets the inherited page counter and calls
 * requestWait, which POSTs trade.list for that page. On success setDataToView replaces the rows
 * for page one or appends them for later pages. On any error after page one the counter steps
 * back. The adapter is built lazily from the first non-empty reply, and once it exists each
 * onResume reloads from page one. The views found in initView must be set before a reply arrives,
 * because every callback stops the refresh layout.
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

public class Fragment_Order_DaiFuKuan extends BaseFragment {

    /**
     * Reassigned from each successful reply, so it holds only the latest page's rows, never the
     * accumulated list.
     */
    List<UserWait.DataBean.ListBean> waitList;
    private MaterialRefreshLayout orderdaifukuan_refresh;
    private AutoLinearLayout wait_daifukuan_null;
    private MyOrderAdapter adapter;
    private ListView wait_fukuan_list;

    public Fragment_Order_DaiFuKuan(Context context, int resLayout) {
        super(context, resLayout);
    }

    public Fragment_Order_DaiFuKuan() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload until a list has been built, since the first request comes from
        // initData; after that, returning to this screen takes the same path as a pull-down.
        if (adapter!=null){
            materialRefreshListener.onRefresh(orderdaifukuan_refresh);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        wait_daifukuan_null = (AutoLinearLayout) view.findViewById(R.id.wait_daifukuan_null);
        wait_fukuan_list = (ListView) view.findViewById(R.id.wait_daifahuo_list);
        orderdaifukuan_refresh = (MaterialRefreshLayout) view.findViewById(R.id.orderdaifukuan_refresh);
        orderdaifukuan_refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    private MaterialRefreshListener materialRefreshListener =new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            page=1;
            requestWait();
            // the adapter only exists once a non-empty first page has arrived
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Advances without comparing against any total; if the new page comes back empty,
            // setDataToView only shows the end-of-data toast and keeps the current rows.
            page++;
            requestWait();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Stops both spinners, because the shared page counter is the only record of which gesture
     * started the request.
     */
    private void finishRefresh() {
        orderdaifukuan_refresh.finishRefresh();
        orderdaifukuan_refresh.finishRefreshLoadMore();
    }

    @Override
    protected void BindComponentEvent() {


    }

    @Override
    protected void initData() {
        requestWait();
    }

    /**
     * Reads page when the map is built, so the value sent is the one set by the gesture that
     * triggered this call; page_size is fixed at ten.
     */
    private void requestWait() {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v3");
        map.put("accessToken", MainApplication.getToken_2(getActivity()));
        map.put("status", "WAIT_BUYER_PAY");
        map.put("page_no", page);
        map.put("page_size", "10");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                UserWait bean = (UserWait) GsonUtil.getBeanFromJson(response, UserWait.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() != 0) {
                    // Rolls back a failed load-more so the next attempt asks for the same page:
                    // page 3 failing returns the counter to 2, and the next load-more requests 3
                    // again. Page 1 is never lowered to 0.
                    if (page > 1) page--;
                    finishRefresh();
                    ToastUtil.showShort(_context, msg);
                } else {
                    finishRefresh();
                    waitList = bean.getData().getList();
                    setDataToView(waitList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page > 1) page--;
                ToastUtil.showShort(getActivity(), msg);
                finishRefresh();
            }

            @Override
            public void onFailure(Exception e, String content) {
                if (page > 1) page--;
                ToastUtil.showShort(getActivity(), content);
                finishRefresh();
            }
        });
    }

    /**
     * Page one chooses between the list and the empty placeholder. Later pages only append, and an
     * empty later page leaves the rows untouched.
     */
    private void setDataToView(List<UserWait.DataBean.ListBean> list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                wait_daifukuan_null.setVisibility(View.GONE);
                wait_fukuan_list.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new MyOrderAdapter(list, getActivity());
                    wait_fukuan_list.setAdapter(adapter);
                } else {
                    // Clearing first makes a refresh replace the rows instead of stacking a second
                    // copy of page one.
                    adapter.clearAll();
                    adapter.addlist(list);
                }
            } else {
                wait_daifukuan_null.setVisibility(View.VISIBLE);
                wait_fukuan_list.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                // Handles a later page arriving while no adapter exists, for example after an
                // empty page one; the list is built from this page and made visible.
                if (adapter == null) {
                    wait_daifukuan_null.setVisibility(View.GONE);
                    wait_fukuan_list.setVisibility(View.VISIBLE);
                    adapter = new MyOrderAdapter(list, getActivity());
                    wait_fukuan_list.setAdapter(adapter);
                } else {
                    adapter.addlist(list);
                }
            } else {
                ToastUtil.showShort(_context,"数据加载完毕");
            }
        }
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {

    }
}
