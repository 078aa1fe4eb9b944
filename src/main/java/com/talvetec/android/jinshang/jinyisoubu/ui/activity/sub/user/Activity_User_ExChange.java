/*
 * Loads one page of the member's after-sales records and shows them in a list. initData posts
 * member.aftersales.list with the access token, the current page number and a page size of 10. On
 * a zero error code it parses the reply again into UserAfterSalesList and gives its list to an
 * ExChangeAdapter, and alTuihuanNull appears when that list is empty. A nonzero code or a failed
 * request closes the loading dialog and toasts the message.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserAfterSalesList;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user.ExChangeAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户 订单-退换货
 */

public class Activity_User_ExChange extends BaseBussActivity {

    ImageView exchangeBack;
    Toolbar toolbar;
    AutoLinearLayout alTuihuanNull;
    ListView userTuihuanList;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_user_exchange);
    }

    @Override
    protected void initData() {
        super.initData();
        requestUserTuiHuan();
    }

    private void requestUserTuiHuan() {
        LoadPD.show(Activity_User_ExChange.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        // page is sent as it is, while page_size is the string "10"; each call loads only one
        // page.
        params.put("page_no", page);
        params.put("page_size", "10");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.aftersales.list", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The reply is first read as a GeneralBean only for its error code, so an error
                // reply is rejected before the list shape is parsed.
                GeneralBean tuihuanBean = (GeneralBean) GsonUtil.getBeanFromJson(content, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(content, "msg");
                if (tuihuanBean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                    return;
                } else {
                    LoadPD.close();
                    // the empty view shows while the list has no rows
                    userTuihuanList.setEmptyView(alTuihuanNull);
                    // The same content is parsed a second time, now into the type that carries the
                    // rows.
                    UserAfterSalesList bean = GsonUtil.getBeanFromJson(content, UserAfterSalesList.class);
                    // Each success sets a new adapter in place of any earlier one, so rows are
                    // replaced, not appended. With 0 rows the ListView hides and alTuihuanNull
                    // shows; with 3 rows the list shows.
                    userTuihuanList.setAdapter(new ExChangeAdapter(_context, bean.getData().getList()));
                }
            }

            // Both failure paths close the dialog first and then show msg, as the error branch
            // above does.
            @Override
            public void onFailure(int code, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Only exchange_back is wired to this method; the default case ignores every other view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
