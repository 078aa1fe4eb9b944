/*
 * Shows the shop list from the shop.list method, ten shops per page, in a pull-to-refresh
 * ListView. initData makes the first request. Pulling down resets to page 1 and replaces the rows,
 * while loading more asks for the next page and appends it. The inherited page counter is shared
 * by the refresh listener, the request and setDataToView. On any failure it steps back one page,
 * never below 1, so the same page is fetched again next time.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.ShopListMore_Bean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.Home_ShopMore_Adapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页商家列表更多
 */
public class Activity_Home_ShopMore extends BaseBussActivity {

    @Bind(R.id.shop_more_back)
    ImageView shopMoreBack;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_home_shop_more)
    ListView lvHomeShopMore;
    @Bind(R.id.shop_more_refresh)
    MaterialRefreshLayout refresh;
    private Home_ShopMore_Adapter adapter;
    /**
     * Rows of the most recent successful response, overwritten each time one arrives.
     */
    private List<ShopListMore_Bean.DataBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refresh is null until ButterKnife fills the bound fields, so the listener is attached
        // after binding.
        ButterKnife.bind(this);
        refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_home_shop_more);
    }

    /**
     * Both calls are made so the spinner stops whichever gesture, refresh or load-more, started
     * the request.
     */
    private void finishRefresh() {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Without an adapter nothing has been shown yet, so load-more fetches page 1 instead
            // of advancing.
            if (adapter != null) {
                page++;
            } else {
                page = 1;
            }
            requestHomeShopMore();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            page = 1;
            requestHomeShopMore();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void initData() {
        super.initData();
        requestHomeShopMore();
    }

    private void requestHomeShopMore() {
        LoadPD.show(Activity_Home_ShopMore.this, "");
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("format", "json");
        parameter.put("v", "v1");
        parameter.put("page_no", page);
        parameter.put("page_size", "10");

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=shop.list", parameter, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                ShopListMore_Bean shopListMoreBean = GsonUtil.getBeanFromJson(response, ShopListMore_Bean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (shopListMoreBean.getErrorcode() != 0) {
                    // Undoes the load-more increment: a failed page 3 leaves page at 2, so the
                    // next load-more asks for 3 again, while page 1 stays 1.
                    if (page > 1) {
                        page--;
                    }
                    LoadPD.close();
                    finishRefresh();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    finishRefresh();
                    list = shopListMoreBean.getData().getList();
                    setDataToView(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                LoadPD.close();
                finishRefresh();
                ToastUtil.showShort(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                LoadPD.close();
                finishRefresh();
                ToastUtil.showShort(_context, errorMsg);
            }
        });
    }


    /**
     * Page 1 fills the list: the first data creates the adapter, and later refreshes clear its
     * rows and add the new ones. Later pages append. An empty result only shows a toast: "no more
     * info" on page 1, "all loaded" on later pages.
     */
    private void setDataToView(List<ShopListMore_Bean.DataBean.ListBean> list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                if (adapter == null) {
                    adapter = new Home_ShopMore_Adapter(_context, list, R.layout.home_recycle_youzhi_item);
                    lvHomeShopMore.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addlist(list);
                }
            } else {
                ToastUtil.showShort(_context, "暂无更多信息");
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                adapter.addlist(list);
            } else {
                ToastUtil.showShort(_context, "数据加载完毕");
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the back button is wired here, and it behaves like the system back key.
     */
    @OnClick(R.id.shop_more_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_more_back:
                onBackPressed();
                break;
        }
    }
}
