/*
 * Shows the account-security screen and routes to login-password handling. initData reads
 * isRealPassword from the launching intent and labels the password row as "set" or "change". A tap
 * on that row forwards the same value to Check_LoginPass in a Bundle, and the back control acts
 * like the system back key. initData writes to login_pass_tv, so it relies on initView having run
 * before it.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;

/**
 * 账户安全：按 isRealPassword（0 为还没有登录密码）进入设置或修改登录密码（Check_LoginPass）。
 */
public class Activity_SecurityCenter extends BaseBussActivity implements View.OnClickListener {

    private TextView login_pass_tv;
    /**
     * Any non-zero value counts as an existing password; it is passed on to the next screen
     * unchanged.
     */
    private int isRealPassword;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_security_center);
    }

    @Override
    protected void initView() {
        super.initView();
        login_pass_tv = (TextView) findViewById(R.id.login_pass_tv);
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
        findViewById(R.id.security_back).setOnClickListener(this);
        findViewById(R.id.login_pass_al).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields 0, which the label below treats as "no password yet".
        isRealPassword = getIntent().getIntExtra("isRealPassword", 0);
        login_pass_tv.setText(isRealPassword == 0 ? "设置登录密码" : "修改登录密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.security_back:
                onBackPressed();
                break;
            case R.id.login_pass_al:
                // Check_LoginPass reads the same key
                Bundle bd = new Bundle();
                bd.putInt("isRealPassword", isRealPassword);
                startActivity(Check_LoginPass.class, bd);
                break;
        }
    }
}
