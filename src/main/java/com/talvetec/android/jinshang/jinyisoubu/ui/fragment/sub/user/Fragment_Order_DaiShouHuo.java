/*
 * Shows the orders with status WAIT_BUYER_CONFIRM_GOODS as a paged list of ten per request, with
 * pull-to-refresh and load-more. The gestures, onResume and the public refresh method set the
 * inherited page counter and call requestWait. The reply goes to setDataToView, which replaces
 * rows for page one and appends them for later pages. On any error the indicators are stopped and
 * the counter steps back if it is above 1. The adapter is created lazily from the first non-empty
 * reply, and its existence decides whether onResume reloads.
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

public class Fragment_Order_DaiShouHuo extends BaseFragment{

    private MyOrderAdapter adapter;
    private AutoLinearLayout wait_shouhuo_null;
    private ListView wait_shouhuo_list;
    private MaterialRefreshLayout orderdaishouhuo_refresh;

    public Fragment_Order_DaiShouHuo(Context context, int resLayout) {
        super(context, resLayout);
    }

    public Fragment_Order_DaiShouHuo() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload until a list has been built, since the first request comes from
        // initData; after that, returning to this screen behaves like a pull-down.
        if (adapter!=null){
            materialRefreshListener.onRefresh(orderdaishouhuo_refresh);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        orderdaishouhuo_refresh = (MaterialRefreshLayout) view.findViewById(R.id.orderdaishouhuo_refresh);
        wait_shouhuo_null = (AutoLinearLayout) view.findViewById(R.id.wait_shouhuo_null);
        wait_shouhuo_list = (ListView) view.findViewById(R.id.wait_shouhuo_list);
        orderdaishouhuo_refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    private MaterialRefreshListener  materialRefreshListener =new MaterialRefreshListener() {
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
        orderdaishouhuo_refresh.finishRefresh();
        orderdaishouhuo_refresh.finishRefreshLoadMore();
    }


    /**
     * Callers must use this only after a non-empty list has been shown, because the adapter is
     * notified unconditionally. Like onRefresh, it restarts from page one so the reply replaces
     * the rows.
     */
    public void refresh(){
        page = 1;
        requestWait();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void BindComponentEvent() {

    }

    @Override
    protected void initData() {
        requestWait();
    }

    /**
     * Reads page when the map is built, so the value sent is the one set by whichever caller
     * triggered this request; page_size is fixed at ten.
     */
    private void requestWait() {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v3");
        map.put("accessToken", MainApplication.getToken_2(getActivity()));
        map.put("status", "WAIT_BUYER_CONFIRM_GOODS");
        map.put("page_no", page);
        map.put("page_size", "10");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                UserWait bean = (UserWait) GsonUtil.getBeanFromJson(response, UserWait.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() != 0) {
                    finishRefresh();
                    // A failed page 2 brings the counter back to 1, so the next load-more asks for
                    // page 2 again; page 1 is never lowered to 0.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showShort(_context, msg);
                } else {
                    finishRefresh();
                    List<UserWait.DataBean.ListBean> list = bean.getData().getList();
                    setDataToView(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                finishRefresh();
                if (page > 1) {
                    page--;
                }
                ToastUtil.showShort(getActivity(), msg);
            }

            @Override
            public void onFailure(Exception e, String content) {
                finishRefresh();
                if (page > 1) {
                    page--;
                }
                ToastUtil.showShort(getActivity(), content);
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
                wait_shouhuo_null.setVisibility(View.GONE);
                wait_shouhuo_list.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new MyOrderAdapter(list, getActivity());
                    wait_shouhuo_list.setAdapter(adapter);
                } else {
                    // Clearing first makes a refresh replace the rows instead of stacking a second
                    // copy of page one.
                    adapter.clearAll();
                    adapter.addlist(list);
                }
            } else {
                wait_shouhuo_null.setVisibility(View.VISIBLE);
                wait_shouhuo_list.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                // Handles a later page arriving while no adapter exists, for example after an
                // empty page one; the list is built from this page and made visible.
                if (adapter == null) {
                    wait_shouhuo_null.setVisibility(View.GONE);
                    wait_shouhuo_list.setVisibility(View.VISIBLE);
                    adapter = new MyOrderAdapter(list, getActivity());
                    wait_shouhuo_list.setAdapter(adapter);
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
