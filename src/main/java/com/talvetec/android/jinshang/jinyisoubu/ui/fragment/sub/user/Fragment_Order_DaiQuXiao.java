/*
 * Lists the orders returned by trade.cancel.list, ten per page, with pull-to-refresh and
 * load-more. No status field is sent, replies are parsed as UserCancelList, and rows are shown
 * through MyOrderCancelAdapter. Each gesture sets the inherited page counter and calls
 * requestWait, whose reply goes to setDataToView. That method replaces rows for page one and
 * appends them for later pages, while errors after page one step the counter back. Once the
 * adapter exists, each onResume reloads from page one through the pull-down handler.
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
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserCancelList;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserWait;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user.MyOrderCancelAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_Order_DaiQuXiao extends BaseFragment {

    List<UserWait.DataBean.ListBean> waitList;
    private MaterialRefreshLayout orderdaiquxiao_refresh;
    private AutoLinearLayout wait_daiquxiao_null;
    private MyOrderCancelAdapter adapter;
    private ListView wait_daiquxiao_list;

    public Fragment_Order_DaiQuXiao(Context context, int resLayout) {
        super(context, resLayout);
    }

    public Fragment_Order_DaiQuXiao() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // No reload happens until a list exists; the first request comes from initData.
        if (adapter != null) {
            materialRefreshListener.onRefresh(orderdaiquxiao_refresh);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        wait_daiquxiao_null = (AutoLinearLayout) view.findViewById(R.id.wait_daiquxiao_null);
         wait_daiquxiao_list = (ListView) view.findViewById(R.id.wait_daiquxiao_list);
        orderdaiquxiao_refresh = (MaterialRefreshLayout) view.findViewById(R.id.orderdaiquxiao_refresh);
        orderdaiquxiao_refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    /**
     * Both handlers move the page counter before requesting, and setDataToView later reads that
     * same counter to choose between replacing and appending.
     */
    private MaterialRefreshListener materialRefreshListener  = new MaterialRefreshListener() {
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
            // Advances without checking a total; if the new page comes back empty, the only result
            // is the end-of-data toast.
            page++;
            requestWait();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void finishRefresh() {
        orderdaiquxiao_refresh.finishRefresh();
        orderdaiquxiao_refresh.finishRefreshLoadMore();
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
     * triggered this call. The token is looked up through _context.
     */
    private void requestWait() {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v3");
        map.put("accessToken", MainApplication.getToken_2(_context));
        map.put("page_no", page);
        map.put("page_size", "10");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.cancel.list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                UserCancelList bean = (UserCancelList) GsonUtil.getBeanFromJson(response, UserCancelList.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() != 0) {
                    // A failed page 4 returns the counter to 3, so the next load-more asks for 4
                    // again; page 1 is never lowered.
                    if (page > 1) page--;
                    finishRefresh();
                    ToastUtil.showShort(_context, msg);
                } else {
                    List<UserCancelList.DataBean.ListBean> list = bean.getData().getList();
                    setDataToView(list);
                }
                // Runs after both branches, so the success path also stops both indicators.
                finishRefresh();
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
     * Page one chooses between the list and the empty placeholder. Later pages append, and an
     * empty later page leaves the rows as they are.
     */
    private void setDataToView(List<UserCancelList.DataBean.ListBean> list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                wait_daiquxiao_null.setVisibility(View.GONE);
                wait_daiquxiao_list.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    // This adapter takes the context first and the list second, the reverse of the
                    // MyOrderAdapter constructor used by the other order lists.
                    adapter = new MyOrderCancelAdapter(getContext(),list);
                    wait_daiquxiao_list.setAdapter(adapter);
                } else {
                    // Clearing first makes a refresh replace the rows instead of adding a second
                    // copy of page one.
                    adapter.clearAll();
                    adapter.addlist(list);
                }
            } else {
                wait_daiquxiao_null.setVisibility(View.VISIBLE);
                wait_daiquxiao_list.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                // Handles a later page arriving while no adapter exists, for example after an
                // empty page one; the list is built from this page and shown.
                if (adapter == null) {
                    wait_daiquxiao_null.setVisibility(View.GONE);
                    wait_daiquxiao_list.setVisibility(View.VISIBLE);
                    adapter = new MyOrderCancelAdapter(getContext(),list);
                    wait_daiquxiao_list.setAdapter(adapter);
                } else {
                    adapter.addlist(list);
                }
            } else {
                ToastUtil.showShort(_context, "数据加载完毕");
            }
        }
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {

    }

}
