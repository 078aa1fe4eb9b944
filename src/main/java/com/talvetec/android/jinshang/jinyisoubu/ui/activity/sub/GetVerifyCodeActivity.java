/*
 * Asks for a phone number and, once StringUtil.isMobile accepts it, opens SMSLoginActivity with
 * that number for the code step. A result code of 200 from that screen is passed on to this
 * activity's caller and this screen closes too; the back button just finishes.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

import crossoverone.statuslib.StatusUtil;

public class GetVerifyCodeActivity extends Activity {
    private TextView getVerifyCode;
    private ImageView back;
    private EditText inputPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getverifycode);
        StatusUtil.setSystemStatus(GetVerifyCodeActivity.this, true, true);
        // Colors the status bar through StatusUtil with white and a translucent black, before the
        // views are looked up.
        StatusUtil.setUseStatusBarColor(GetVerifyCodeActivity.this, Color.parseColor("#ffffff"), Color.parseColor("#33000000"));
        getVerifyCode = (TextView) findViewById(R.id.getVerifyCode);
        back = (ImageView) findViewById(R.id.back);
        inputPhone = (EditText) findViewById(R.id.inputPhone);
        getVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a number accepted by StringUtil.isMobile moves on, sent as the extra
                // "phoneNumber"; any other input gets a toast asking for a correct phone number.
                if(StringUtil.isMobile(inputPhone.getText().toString())) {
                    Intent intent = new Intent(GetVerifyCodeActivity.this, SMSLoginActivity.class);
                    intent.putExtra("phoneNumber", inputPhone.getText().toString());
                    startActivityForResult(intent, 5);
                }else {
                    Toast.makeText(GetVerifyCodeActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 is checked and requestCode is ignored, so a 200 from any activity
        // started here forwards 200 and closes this one.
        if(resultCode == 200) {
            setResult(200);
            finish();
        }
    }
}
