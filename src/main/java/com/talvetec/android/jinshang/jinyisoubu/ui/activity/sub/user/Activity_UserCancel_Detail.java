/*
 * Shows the detail of one order cancellation. initData sends the "cancel_id" extra and the access
 * token to trade.cancel.get. On a zero error code it copies the order number, paid amount, reason,
 * request time, finish time and a status text into the text views. A nonzero code or a failed
 * request shows the message in a toast instead. A loading dialog opens before the request and is
 * closed in each callback branch.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.CancelDetailList;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户 订单-详情
 */

public class Activity_UserCancel_Detail extends BaseBussActivity {

    ImageView canceldetailBack;
    TextView tvShenqingTime;
    TextView wanchengTime;
    TextView dingdanNum;
    TextView cancelPaynum;
    TextView cancelCause;
    TextView shenqingStatu;


    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        // Here the base step runs before setContentView, the reverse of the order used in
        // Activity_UpdateName.
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_user_cancellist_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        requestCancelDetailList();
    }

    //取消订单 详情
    private void requestCancelDetailList() {
        // Opened before the request; each branch of the callback below closes it, so any reply
        // ends the loading state.
        LoadPD.show(_context, "");
        Intent intent = getIntent();
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        // The extra goes into the map as the Serializable object the caller stored, not as a
        // string; if it is missing, HashMap keeps a null value under "cancel_id".
        params.put("cancel_id", intent.getSerializableExtra("cancel_id"));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=trade.cancel.get", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The reply is read twice: once as a CancelDetailList for the code and data, and
                // once for the raw "msg" key, which is shown only on error.
                CancelDetailList cancelDetailList = (CancelDetailList) GsonUtil.getBeanFromJson(content, CancelDetailList.class);
                String msg = GsonUtil.getJsonFromKey(content, "msg");
                // Any nonzero code shows msg and leaves the text views as the layout set them.
                if (cancelDetailList.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                    LoadPD.close();
                    return;
                } else {
                    LoadPD.close();
                    // String.valueOf turns the id into text, so a numeric tid such as 1024 shows
                    // as "1024" rather than going to setText(int), which would treat it as a
                    // resource id.
                    dingdanNum.setText(String.valueOf(cancelDetailList.getData().getTid()));
                    cancelPaynum.setText(cancelDetailList.getData().getPayed_fee());
                    cancelCause.setText(cancelDetailList.getData().getReason());
                    tvShenqingTime.setText(cancelDetailList.getData().getCreated_time());
                    wanchengTime.setText(cancelDetailList.getData().getFinish_time());
                    // The equals check is case-sensitive: only the exact "SUCCESS" gives the
                    // success text, and any other value, "success" included, shows the failure
                    // text.
                    if (cancelDetailList.getData().getRefunds_status().equals("SUCCESS")) {
                        shenqingStatu.setText("申请成功");
                    } else {
                        shenqingStatu.setText("申请失败");
                    }
                }
            }

            // The two onFailure overloads, one taking a code and one an exception, act alike:
            // toast msg and close the dialog.
            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
            }

            @Override
            public void onFailure(Exception e, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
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
     * Only the back image is wired to this method; any other id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.canceldetail_back:
                onBackPressed();
                break;
        }
    }
}
