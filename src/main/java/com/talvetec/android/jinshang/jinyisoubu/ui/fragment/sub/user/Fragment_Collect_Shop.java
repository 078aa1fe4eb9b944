/*
 * Shows the user's collected shops in a pull-to-refresh list, ten per page, and lets each shop be
 * removed from the collection. A request runs on every resume, on pull-down (page 1) and on
 * load-more (next page). Its callback passes the returned list to setDtataToView, which replaces
 * or appends adapter rows and switches between the list and an empty placeholder. The shared page
 * counter decides whether a reply replaces or extends the list, so it must be set before each
 * request. After rows are added, deleteShop re-attaches the delete listener, whose success
 * callback removes the row and re-checks the placeholder.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.DeleteCollectBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.MyCollectShopBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user.MyCollectShopAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.RefreshUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_Collect_Shop extends Fragment {

    /**
     * These are filled by the generated ViewBinder during ButterKnife.bind in onCreateView and are
     * null until then.
     */
    ImageView ivCollect;
    AutoRelativeLayout arMycollectHideorshow;
    ListView lvMycollectshopCommodity;
    MaterialRefreshLayout refresh;

    /**
     * Page number sent as page_no; 1 means the reply replaces the list, and larger values append
     * to it.
     */
    private int page = 1;
    private MyCollectShopAdapter adapter;
    /**
     * Last list reply; setDtataToView reads its pager total to stop appending on later pages.
     */
    private MyCollectShopBean bean;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume from page 1, so the list is requested again
        // whenever the fragment comes back to the front.
        page = 1;
        requestCollectShop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_collect_shop, container, false);
        // Must come before the listener setup below, because refresh is only assigned by this
        // binding.
        ButterKnife.bind(this, view);
        lvMycollectshopCommodity = (ListView) view.findViewById(R.id.lv_mycollectshop_commodity);
        refresh.setMaterialRefreshListener(materialRefreshListener);
        return view;
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Advancing before the request makes the callback see page > 1 and append. The notify
            // here runs before the reply arrives; the callback notifies again once rows change.
            page++;
            requestCollectShop();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            page = 1;
            requestCollectShop();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };


    private void requestCollectShop() {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken",MainApplication.getToken_2(getActivity()));
        params.put("page_no",page);
        params.put("page_size","10");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.favorite.shop.list", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String data) {
                // The body is parsed twice: once into the bean for the error code and data, and
                // once for the raw msg shown on error.
                bean = (MyCollectShopBean) GsonUtil.getBeanFromJson(data, MyCollectShopBean.class);
                String errorMessage = GsonUtil.getJsonFromKey(data, "msg");
                if (bean.getErrorcode()!=0){
                    ToastUtil.showShort(getActivity(), errorMessage);
                    // Every reply path, including both onFailure overloads, ends the refresh
                    // animation so the pull or load-more indicator stops.
                    RefreshUtil.finishRefresh(refresh);
                } else {
                    RefreshUtil.finishRefresh(refresh);
                    List<MyCollectShopBean.DataBean.ListBean> list = bean.getData().getList();
                    setDtataToView(list);
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                RefreshUtil.finishRefresh(refresh);
                ToastUtil.showShort(getActivity(), error_msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                RefreshUtil.finishRefresh(refresh);
                ToastUtil.showShort(getActivity(), msg);
            }
        });

    }

    /**
     * 把查询过来的数据设置给view
     * @param list
     */
    private void setDtataToView(List<MyCollectShopBean.DataBean.ListBean> list) {
        // On page 1 an empty list hides the ListView and shows the placeholder. Otherwise the
        // adapter is created once, and later refills clear it and re-add rows, so the same adapter
        // stays attached.
        if (page == 1) {
            if (StringUtil.isEmpty(list)) {
                //没有数据
                arMycollectHideorshow.setVisibility(View.VISIBLE);
                lvMycollectshopCommodity.setVisibility(View.GONE);
            } else {
                //有数据
                arMycollectHideorshow.setVisibility(View.GONE);
                lvMycollectshopCommodity.setVisibility(View.VISIBLE);
                if (adapter==null) {
                    adapter = new MyCollectShopAdapter(getActivity(),list,R.layout.activity_user_mycollect_shop);
                    lvMycollectshopCommodity.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addlist(list);
                }
                // Needed after each fill so the adapter's rows report deletes back to this
                // fragment.
                deleteShop();
            }
        } else {
            //page>1
            if (lvMycollectshopCommodity.getCount() >= bean.getData().getPagers().getTotal()) {
                ToastUtil.showShort(getActivity(), "\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
            } else {
                if (StringUtil.isEmpty(list)) {
                } else {
                    adapter.addlist(list);
                    deleteShop();
                }
            }
        }
    }

    private void deleteShop() {
        adapter.setOnItemDeleteClickListener(new MyCollectShopAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(final int i, int shop_id) {
                // The loading dialog opened here is closed on every reply path below.
                LoadPD.show(getContext(),"");
                Map<String,Object> params = new HashMap<>();
                params.put("format","json");
                params.put("v","v1");
                params.put("accessToken",MainApplication.getToken_2(getActivity()));
                params.put("shop_id",shop_id);
                NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.favorite.shop.remove", params, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String data) {
                        DeleteCollectBean bean = (DeleteCollectBean) GsonUtil.getBeanFromJson(data, DeleteCollectBean.class);
                        String errorMessage = GsonUtil.getJsonFromKey(data, "msg");
                        if (bean.getErrorcode()!=0) {
                            LoadPD.close();
                            ToastUtil.showShort(getActivity(),errorMessage);
                        } else {
                            LoadPD.close();
                            ToastUtil.showShort(getActivity(), "\u5220\u9664\u6210\u529f");
                            // The row is removed only after the server confirms. Visibility is
                            // then decided again from the list count, so deleting the last shop
                            // brings back the placeholder.
                            adapter.deleteItem(i);
                            adapter.notifyDataSetChanged();
                            if (lvMycollectshopCommodity.getCount() > 0) {
                                arMycollectHideorshow.setVisibility(View.GONE);
                                lvMycollectshopCommodity.setVisibility(View.VISIBLE);
                            } else {
                                arMycollectHideorshow.setVisibility(View.VISIBLE);
                                lvMycollectshopCommodity.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        LoadPD.close();
                        ToastUtil.showShort(getActivity(),error_msg);
                    }

                    @Override
                    public void onFailure(Exception e, String msg) {
                        LoadPD.close();
                        ToastUtil.showShort(getActivity(),msg);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 reloads using the current page value rather than resetting it to 1.
            case 0:
                requestCollectShop();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
