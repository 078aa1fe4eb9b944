/*
 * Lets the user pay an existing payment. initData reads the payment id and amount from the intent.
 * The confirm button then posts payment.pay.create with the token, the id and the pay app chosen
 * in the radio group. A progress dialog covers the request and is closed in every callback. A
 * non-zero error code shows the server message, status "succ" reports success and closes the
 * screen, and any other status keeps the screen open for another try.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.CreatePaymentBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择支付方式: shows the amount of the payment "pid" ("money") and pays it with the chosen pay
 * app through payment.pay.create. Opened after trade.create from the checkout, and with
 * isWebGo "1" from the order lists. A payment that comes back unpaid stays open in the orders.
 */
public class PayModeList extends BaseBussActivity {
    private TextView payMoney;
    private RadioGroup payModeGroup;
    private String pid;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        // setContentView in the base class also binds ButterKnife. The views are looked up right
        // after it, so they exist before initView, BindComponentEvent and initData run.
        setContentView(R.layout.activity_pay_mode_list);
        payMoney = (TextView) findViewById(R.id.pay_money);
        payModeGroup = (RadioGroup) findViewById(R.id.pay_mode_group);
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
        findViewById(R.id.pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.pay_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPay();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // pid is read once here and reused on every press of pay_ok, so a retry after an unpaid
        // result pays the same payment.
        pid = getIntent().getStringExtra("pid");
        payMoney.setText("¥" + getIntent().getStringExtra("money"));
    }

    private void requestPay() {
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("payment_id", pid);
        // Only the pay_wxpay button selects "wxpayApp". Any other checked button, or none at all
        // (id -1), sends "alipayApp".
        params.put("pay_app_id", payModeGroup.getCheckedRadioButtonId() == R.id.pay_wxpay ? "wxpayApp" : "alipayApp");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=payment.pay.create", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                LoadPD.close();
                CreatePaymentBean bean = GsonUtil.getBeanFromJson(result, CreatePaymentBean.class);
                // msg is read by key straight from the raw JSON, separately from the bean.
                String msg = GsonUtil.getJsonFromKey(result, "msg");
                // Any non-zero errorcode is handled as a failure: the message is toasted and the
                // screen stays open.
                if (bean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                } else if ("succ".equals(bean.getData().getStatus())) {
                    ToastUtil.showShort(_context, "支付成功");
                    finish();
                } else {
                    ToastUtil.showShort(_context, "订单未支付，可在我的订单中继续支付");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Both failure paths close the dialog first, so it never stays on screen after an
                // error.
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
}
