/*
 * Shows the buyer's message list in a pull-to-refresh RecyclerView, fetching it ten items at a
 * time from the msg.list endpoint. onCreateView binds the views, sets up a vertical list and sends
 * the first request; the refresh listener then resets or advances the shared page counter and
 * requests again. Every response path closes the progress dialog and ends both refresh animations,
 * and on error steps page back so the same page is asked for next time. setDataToView uses page to
 * decide whether a result replaces the list or is appended to it.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.MsgListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter.Seller_InfomationAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgFragment extends Fragment {
    // Views are bound by SystemMsgFragment$$ViewBinder
    RecyclerView sellerInfomation;
    MaterialRefreshLayout sellerRefresh;
    AutoLinearLayout arMsgNull;
    /**
     * 1-based page number sent as page_no; refresh resets it to 1, load-more adds one, and a
     * failure on a later page takes that step back.
     */
    private int page = 1;
    private Seller_InfomationAdapter adapter;
    private List<MsgListBean.DataBean.ListBean> listBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_system_msg, container, false);
        ButterKnife.bind(this, root);
        // With nested scrolling off, the list does not pass its scroll events on to a
        // nested-scrolling parent.
        sellerInfomation.setFocusable(false);
        sellerInfomation.setNestedScrollingEnabled(false);
        sellerInfomation.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RequestList();
        sellerRefresh.setMaterialRefreshListener(materialRefreshListener);
        return root;
    }

    private void finishRefresh() {
        sellerRefresh.finishRefresh();
        sellerRefresh.finishRefreshLoadMore();
    }

    /**
     * 请求数据的方法
     */
    private void RequestList() {
        LoadPD.show(getContext(), "");
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("format", "json");
        postMap.put("v", "v1");
        postMap.put("type", "buyer");
        postMap.put("page_no", page);
        postMap.put("page_size", 10);
        postMap.put("field", 10);
        postMap.put("accessToken", MainApplication.getToken_2(getContext()));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=msg.list", postMap, new NetUtil.RequestCallBack() {

            @Override
            public void onSuccess(int ErroeCode, String response) {
                String msg = GsonUtil.getJsonFromKey(response, "msg");

                MsgListBean infoBean = (MsgListBean) GsonUtil.getBeanFromJson(response, MsgListBean.class);
                int errorcode = infoBean.getErrorcode();
                // A response that reaches onSuccess can still carry a nonzero errorcode; it is
                // handled like a failure and the server's msg is shown as a toast.
                if (errorcode != 0) {
                    //请求失败
                    if (page > 1) page--;
                    finishRefresh();
                    ToastUtil.showShort(getContext(), msg);
                    LoadPD.close();
                } else {
                    LoadPD.close();
                    finishRefresh();
                    // Only this page's items are kept in listBeans; setDataToView uses page to
                    // decide whether they replace or extend the adapter's rows.
                    listBeans = infoBean.getData().getList();
                    setDataToView(listBeans);
                }
            }

            @Override
            public void onFailure(int ErroeCode, String msg) {
                if (page > 1) page--;
                finishRefresh();
                ToastUtil.showShort(getContext(), msg);
                LoadPD.close();
            }

            @Override
            public void onFailure(Exception e, String msg) {
                if (page > 1) page--;
                finishRefresh();
                ToastUtil.showShort(getContext(), msg);
                LoadPD.close();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Load-more advances page before the request so page_no asks for the next slice of
            // ten.
            page = page + 1;
            RequestList();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            page = 1;
            RequestList();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * 刷新UI
     */
    public void setDataToView(List<MsgListBean.DataBean.ListBean> listBeans) {
        // Page 1 replaces the whole list, creating the adapter on first use; an empty page 1
        // clears any old rows and shows the empty-state layout instead.
        if (page == 1) {
            // 第一次加载
            if (!StringUtil.isEmpty(listBeans)) {
                arMsgNull.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new Seller_InfomationAdapter(getContext(), listBeans);
                    sellerInfomation.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addData(listBeans);
                }
            } else {
                if (adapter != null) adapter.clearAll();
                arMsgNull.setVisibility(View.VISIBLE);
            }
        } else {
            // A later page adds its items after the rows already shown; an empty later page leaves
            // the list as it is and shows a toast that everything is loaded.
            if (!StringUtil.isEmpty(listBeans)) {
                adapter.addData(listBeans);
            } else {
                ToastUtil.showShort(getContext(), "数据加载完毕");
            }
        }
    }
}
