/*
 * Shows the signed-in user's favourited commodities in a paged list with pull-to-refresh,
 * load-more and per-item deletion. Each load posts the current page number, and the success
 * callback hands the returned items to setDataToView. That method replaces the adapter's contents
 * on page 1 and appends on later pages. The page field is shared by the refresh listener,
 * onResume, onActivityResult and that callback, and every full reload sets it to 1 before
 * requesting. An empty first page hides the list and shows a placeholder layout instead.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.CollectBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.DeleteCollectBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user.CollectAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.RefreshUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_Collect_Commodity extends Fragment {

    private final static String TAG = Fragment_Collect_Commodity.class.getSimpleName();

    /**
     * Found with findViewById in onCreateView rather than by the generated binder.
     */
    private ListView lvMycollectCommodity;
    /**
     * Package-visible so the generated binder can assign it; shown in place of the list when there
     * is nothing to display.
     */
    AutoRelativeLayout arMycollectHideorshowCommodity;
    MaterialRefreshLayout refresh;

    private CollectAdapter adapter;
      /**
       * Last parsed list response; setDataToView reads the server's total from it to decide when
       * paging is exhausted.
       */
      CollectBean collectBean;
     List<CollectBean.DataBean.ListBean> list;

    /**
     * One-based page number sent as page_no: 1 means replace, anything higher means append.
     */
    private int page = 1;

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {


            // Incremented before requesting so the response is handled by the append branch of
            // setDataToView.
            page++;
            requestMyCommodity();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

            // Back to page 1 so the response replaces the current rows instead of adding to them.
            page = 1;
            requestMyCommodity();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_collect_commodity, container, false);
        // Binding must come first, because refresh is null until the binder assigns it and the
        // listener is attached to it below.
        ButterKnife.bind(this, view);
        lvMycollectCommodity = (ListView) view.findViewById(R.id.lv_mycollect_commodity);
        refresh.setMaterialRefreshListener(materialRefreshListener);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 so the adapter's contents are replaced, not appended to.
        page = 1;
        requestMyCommodity();
    }

    private void requestMyCommodity() {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(getActivity()));
        params.put("page_no", page);
        // Ten items per page; the total check in setDataToView relies on rows arriving in pages of
        // this size.
        params.put("page_size", "10");
        // Asynchronous, so the callbacks read page when the response arrives, not when the request
        // was sent.
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.favorite.item.list", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int backCode, String json) {
                collectBean = (CollectBean) GsonUtil.getBeanFromJson(json, CollectBean.class);
                String msg = GsonUtil.getJsonFromKey(json, "msg");
                // A non-zero errorcode is a server-side rejection whose msg is shown; every
                // branch, failures included, finishes the refresh so the spinner stops whatever
                // the outcome.
                if (collectBean.getErrorcode() != 0) {
                    RefreshUtil.finishRefresh(refresh);
                    ToastUtil.showShort(getActivity(), msg);
                } else {
                    RefreshUtil.finishRefresh(refresh);
                    // Holds only this page's items, not the accumulated list.
                    list = collectBean.getData().getList();
                    setDataToView(list);
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(int backCode, String content) {
                RefreshUtil.finishRefresh(refresh);
                ToastUtil.showShort(getActivity(), content);

            }

            @Override
            public void onFailure(Exception e, String content) {
                RefreshUtil.finishRefresh(refresh);
                ToastUtil.showShort(getActivity(), content);

            }
        });
    }

    private void setDataToView(List<CollectBean.DataBean.ListBean> list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                arMycollectHideorshowCommodity.setVisibility(View.GONE);
                lvMycollectCommodity.setVisibility(View.VISIBLE);
                // The first non-empty load creates and attaches the adapter; later first-page
                // loads reuse it by clearing and re-adding.
                if (adapter == null) {
                    adapter = new CollectAdapter(getActivity(), list, R.layout.activity_user_mycollect_commodity);
                    lvMycollectCommodity.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addBean(list);
                }
                // Attaches the delete handler once the adapter is known to exist.
                deleteCommodity();
            } else {
                arMycollectHideorshowCommodity.setVisibility(View.VISIBLE);
                lvMycollectCommodity.setVisibility(View.GONE);
            }
        } else {
            // The row count is taken before this page is added. For example, with a total of 20,
            // requesting page 3 after two pages of 10 finds 20 rows and only shows the finished
            // toast.
            if (lvMycollectCommodity.getCount() >= collectBean.getData().getPagers().getTotal()) {
                ToastUtil.showShort(getActivity(), "数据加载完毕");
            } else {
                // An empty later page appends nothing and leaves the delete handler as it was.
                if (!StringUtil.isEmpty(list)) {
                    adapter.addlist(list);
                    deleteCommodity();
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void deleteCommodity() {
        // Run after each successful non-empty load, so the adapter always has this handler once it
        // shows rows.
        adapter.setOnItemDeleteClickListener(new CollectAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(final int position, int id) {
                Map<String, Object> params = new HashMap<>();
                params.put("format", "json");
                params.put("v", "v1");
                params.put("accessToken", MainApplication.getToken_2(getActivity()));
                params.put("item_id", id);
                NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.favorite.item.remove", params, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int backCode, String json) {
                        DeleteCollectBean deleteCollectBean = (DeleteCollectBean) GsonUtil.getBeanFromJson(json, DeleteCollectBean.class);
                        String msg = GsonUtil.getJsonFromKey(json, "msg");
                        if (deleteCollectBean.getErrorcode() != 0) {
                            ToastUtil.showShort(getActivity(), msg);
                        } else {
                            ToastUtil.showShort(getActivity(), "删除成功");
                            // The row is removed locally instead of reloading, and the placeholder
                            // is then toggled from the remaining row count.
                            adapter.deleteItem(position);
                            adapter.notifyDataSetChanged();
                            if (lvMycollectCommodity.getCount() > 0) {
                                arMycollectHideorshowCommodity.setVisibility(View.GONE);
                                lvMycollectCommodity.setVisibility(View.VISIBLE);
                            } else {
                                arMycollectHideorshowCommodity.setVisibility(View.VISIBLE);
                                lvMycollectCommodity.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int backCode, String content) {
                        ToastUtil.showShort(getActivity(), content);
                    }

                    @Override
                    public void onFailure(Exception e, String content) {
                        ToastUtil.showShort(getActivity(), content);
                    }
                });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 forces a reload from page 1; other results are ignored.
        switch (requestCode) {
            case 0:
                page = 1;
                requestMyCommodity();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
