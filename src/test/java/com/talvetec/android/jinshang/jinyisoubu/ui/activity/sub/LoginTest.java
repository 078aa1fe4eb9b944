package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Login with phone and SMS code (GetVerifyCodeActivity, SMSLoginActivity). */
public class LoginTest extends AppTestBase {

    @Test
    public void smsCodeLogin() {
        GetVerifyCodeActivity phone = Robolectric.buildActivity(GetVerifyCodeActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.inputPhone)).setText("1380000");
        phone.findViewById(R.id.getVerifyCode).performClick();
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.inputPhone)).setText("13800000002");
        phone.findViewById(R.id.getVerifyCode).performClick();
        Intent next = shadowOf(phone).getNextStartedActivityForResult().intent;
        assertEquals("13800000002", next.getStringExtra("phoneNumber"));

        SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, next).setup().get();
        // the SMS the phone receives: the code the server knows for the number
        JsonObject code = new JsonObject();
        code.addProperty("code", "246810");
        code.addProperty("type", "signin");
        server.db.getAsJsonObject("sms_codes").add("13800000002", code);
        ((EditText) sms.findViewById(R.id.inputVerifyCode)).setText("246801");
        sms.findViewById(R.id.login).performClick();
        waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.inputVerifyCode)).setText("246810");
        sms.findViewById(R.id.login).performClick();
        waitFor("sms login answer", sms::isFinishing);
        assertEquals(200, shadowOf(sms).getResultCode());
        assertEquals("2", server.userForToken(MainApplication.getToken_2(sms)).get("user_id").getAsString());

        shadowOf(phone).receiveResult(next, 200, null);
        assertTrue(phone.isFinishing());
    }
}
