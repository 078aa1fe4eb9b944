/*
 * Lists the user's cancelled trades page by page from trade.cancel.list, with pull-to-refresh and
 * load-more. setCustomLayout sets the layout, initData requests the first page, and
 * materialRefreshListener triggers later loads. The inherited page counter chooses the page to
 * request and whether setDataToView replaces or appends rows. Each response path closes the
 * progress dialog and stops the refresh animation.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserCancelList;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user.CanaelListAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_CancelList extends BaseBussActivity {
    ImageView addressBack;
    ListView listUserCancel;
    MaterialRefreshLayout cancelorderRefresh;
    Toolbar toolbar;
    AutoLinearLayout cancelListContent;
    AutoRelativeLayout arCancellistNull;

    private CanaelListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view to be in place, since every id is looked up as a required
        // view.
        ButterKnife.bind(this);
        cancelorderRefresh.setMaterialRefreshListener(materialRefreshListener);
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_user_cancellist);
    }

    @Override
    protected void initData() {
        super.initData();
        queryCancelList();
    }

    private void queryCancelList() {
        LoadPD.show(this, "");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("v", "v3");
        map.put("accessToken", MainApplication.getToken_2(_context));
        // The inherited page counter goes out as page_no, and page_size is fixed at 10.
        map.put("page_no", page);
        map.put("page_size", "10");

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.cancel.list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {

                UserCancelList data = (UserCancelList) GsonUtil.getBeanFromJson(result, UserCancelList.class);
                String msg = GsonUtil.getJsonFromKey(result, "msg");
                // A nonzero errorcode means the page was not delivered, so the counter is stepped
                // back as on a network failure.
                if (data.getErrorcode() != 0) {
                    // The guard keeps page at 1 or above. If loading page 3 fails, page drops to
                    // 2, and the next load-more increments it back to 3 to retry that same page.
                    if (page > 1) page--;
                    LoadPD.close();
                    finishRefresh();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    // Only the success branch passes rows on. setDataToView decides between
                    // replacing and appending by the current page.
                    List<UserCancelList.DataBean.ListBean> list = data.getData().getList();
                    setDataToView(list);

                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String result) {
                if (page > 1) page--;
                ToastUtil.showShort(_context, result);
                finishRefresh();
                LoadPD.close();
            }

            @Override
            public void onFailure(Exception e, String result) {
                if (page > 1) page--;
                ToastUtil.showShort(_context, result);
                finishRefresh();
                LoadPD.close();
            }
        });


    }

    // 自定义上拉下拉加载对象
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // The counter is incremented before the request, so page_no asks for the next page.
            // The failure paths undo this increment.
            page++;
            queryCancelList();
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // A pull-to-refresh restarts at page 1, which makes setDataToView replace the adapter
            // contents.
            page = 1;
            queryCancelList();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    };

    /**
     * Both animations are stopped, because the same callbacks serve refresh and load-more and only
     * one of them may be running.
     */
    private void finishRefresh() {
        cancelorderRefresh.finishRefresh();
        cancelorderRefresh.finishRefreshLoadMore();
    }

    /**
     * On page 1, a non-empty list either creates the adapter or replaces its rows, and an empty
     * list hides the content and shows the empty view. On later pages, rows are appended, and an
     * empty list means the end. For example, 10 rows on page 1 and then 0 on page 2 keeps the 10
     * and shows the toast "数据加载完毕".
     */
    private void setDataToView(List<UserCancelList.DataBean.ListBean> list) {

        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                if (adapter == null) {
                    adapter = new CanaelListAdapter(_context, list, R.layout.activity_user_cancellist_item);
                    listUserCancel.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addlist(list);
                }
            }else{
                ToastUtil.showShort(_context, "暂无数据");
                cancelListContent.setVisibility(View.GONE);
                arCancellistNull.setVisibility(View.VISIBLE);

            }

        } else {

            if (!StringUtil.isEmpty(list)) {
                if (adapter == null) {
                    // The adapter can still be null here if page 1 came back empty and a load-more
                    // then returned rows, so the adapter is created on a later page too.
                    adapter = new CanaelListAdapter(_context, list, R.layout.activity_user_cancellist_item);
                    listUserCancel.setAdapter(adapter);
                } else {
                    adapter.addlist(list);
                }

            } else  {

                ToastUtil.showShort(_context, "数据加载完毕");

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reached from the binder's listener on address_back, which behaves like the system back key.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_back:
                onBackPressed();
                break;
        }
    }
}
