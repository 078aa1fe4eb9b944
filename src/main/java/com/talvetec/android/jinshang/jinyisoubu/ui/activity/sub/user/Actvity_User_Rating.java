/*
 * Shows the user's order ratings, loaded page by page from the member.rate.list endpoint, with
 * pull-to-refresh and load-more. onCreate binds the views and attaches the refresh listener, and
 * initData triggers the first request. requestUserPingJia sends the current page number, rolls it
 * back on any error and passes results to setDataToView. setDataToView replaces the adapter
 * contents when the page is 1 and appends them otherwise. On the first page it also switches
 * visibility between the empty-state layout and the list.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.User_PingJiaListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user.User_PingJiaList_Adapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Actvity_User_Rating extends BaseBussActivity {


    ImageView ratingBack;
    Toolbar toolbar;
    AutoLinearLayout userPingjiaNull;
    ListView userPingjiaList;
    MaterialRefreshLayout refresh;//下拉刷新
    /**
     * Created on the first non-empty result and reused afterwards, so later results go through
     * clearAll/addlist instead of a new adapter.
     */
    private  User_PingJiaList_Adapter adapter;//评价列表适配器
    private List<User_PingJiaListBean.DataBean.ListBean> user_pingjia_list;
    private TextView toComment_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The listener is attached only after binding, because refresh stays null until bind
        // assigns it.
        ButterKnife.bind(this);
        refresh.setMaterialRefreshListener(materialRefreshListener);
    }


    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_user_myrating);
        toComment_bt = (TextView) findViewById(R.id.toComment_bt);
        // Opens the order list with the int extra "wait" set to 4, then finishes this screen so
        // that going back from there skips it.
        toComment_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Actvity_User_Rating.this, Activity_MyOrder.class);
                Bundle nBundle = new Bundle();
                nBundle.putInt("wait", 4);
                intent.putExtras(nBundle);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestUserPingJia();
    }

    //刷新
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Load-more moves to the next page. If the request fails, the callback steps the page
            // back, so the next attempt asks for the same page again.
            page += 1;
            requestUserPingJia();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Restarting at page 1 makes setDataToView replace the list instead of appending to
            // it.
            page = 1;
            requestUserPingJia();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Stops both indicators, because the callbacks do not track whether a refresh or a load-more
     * started the request.
     */
    private void finishRefresh(){
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    //订单评价的列表
    private void requestUserPingJia() {
        // Each of the three callbacks closes the progress dialog opened here.
        LoadPD.show(this, "");
        Map<String, Object> map = new HashMap<>();
        map.put("format", "format");
        map.put("v", "v1");
        map.put("accessToken", MainApplication.getToken_2(_context));
        // page_no carries the page counter shared with the refresh listener, and page_size is
        // fixed at 10 items.
        map.put("page_no", page);
        map.put("page_size", "10");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.rate.list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String content) {
                User_PingJiaListBean userPingJiaBean = (User_PingJiaListBean) GsonUtil.getBeanFromJson(content, User_PingJiaListBean.class);
                String msg = GsonUtil.getJsonFromKey(content, "msg");
                // A non-zero errorcode counts as failure: the server's msg is shown and the page
                // is rolled back, except that page 1 stays at 1. Example: a load-more at page 3
                // that fails leaves page at 2, so the next load-more requests 3 again.
                if (userPingJiaBean.getErrorcode()!= 0) {
                    if (page > 1) {
                        page -= 1;
                    }
                    LoadPD.close();
                    finishRefresh();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    finishRefresh();
                    // The returned list is kept in the field and handed on. setDataToView then
                    // chooses between replacing and appending based on page.
                    user_pingjia_list = userPingJiaBean.getData().getList();
                    setDataToView(user_pingjia_list);
                }

                }
            @Override
            public void onFailure(int statusCode, String message) {
                // Transport failures use the same rollback as a non-zero error code.
                if (page > 1) {
                    page -= 1;
                }
                LoadPD.close();
                finishRefresh();
                ToastUtil.showShort(_context, message);
            }

            @Override
            public void onFailure(Exception e, String message) {
                if (page > 1) {
                    page -= 1;
                }
                LoadPD.close();
                finishRefresh();
                ToastUtil.showShort(_context, message);
            }
        });

    }


    /**
     * On page 1, a non-empty result hides the empty view and either creates the adapter or clears
     * and refills it, while an empty result shows the empty view. On later pages, a non-empty
     * result is appended, and an empty one only shows a toast, leaving page at its advanced value.
     */
    private void setDataToView(List<User_PingJiaListBean.DataBean.ListBean> user_pingjia_list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(user_pingjia_list)) {
                userPingjiaNull.setVisibility(View.GONE);
                userPingjiaList.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new User_PingJiaList_Adapter(_context, user_pingjia_list, R.layout.item_user_pingjia_list);
                    userPingjiaList.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addlist(user_pingjia_list);
                }

            } else {
                userPingjiaNull.setVisibility(View.VISIBLE);
                userPingjiaList.setVisibility(View.GONE);
            }

        } else {
            if (!StringUtil.isEmpty(user_pingjia_list)) {
                // The adapter can still be null here if page 1 came back empty before a load-more,
                // so this branch also brings the list into view.
                if (adapter == null) {
                    userPingjiaNull.setVisibility(View.GONE);
                    userPingjiaList.setVisibility(View.VISIBLE);
                    adapter = new User_PingJiaList_Adapter(_context, user_pingjia_list, R.layout.item_user_pingjia_list);
                    userPingjiaList.setAdapter(adapter);
                } else {
                    adapter.addlist(user_pingjia_list);
                }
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
     * Only rating_back is handled, and it behaves like the system back key.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rating_back:
                onBackPressed();
                break;
        }
    }

}
