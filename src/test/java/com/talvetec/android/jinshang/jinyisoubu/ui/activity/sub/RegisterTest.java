/*
 * Covers registration and password reset against the AppTestBase server. Registration asks for an
 * SMS code, reads the code the server stored under sms_codes for that number, submits it with a
 * password and the agreement checkbox, then checks the new row in the server's users table. A
 * too-short password must be refused before anything is sent. The reset test changes the password
 * in Activity_ForgetPass, then logs in with the old and new passwords to show only the new one is
 * accepted.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registration with an SMS code (Activity_Regist) and the password reset (Activity_ForgetPass). */
public class RegisterTest extends AppTestBase {

    /**
     * The id must belong to an EditText in the activity's layout, or the cast fails.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Unlike LoginTest's helper, this builds Activity_Login with no extras, then taps login and
     * returns without waiting for an answer.
     */
    private static Activity_Login login(String account, String password) {
        Activity_Login a = Robolectric.buildActivity(Activity_Login.class).setup().get();
        type(a, R.id.ed_inputphone, account);
        type(a, R.id.ed_inputpass, password);
        a.findViewById(R.id.click_btn_login).performClick();
        return a;
    }

    @Test
    public void registerWithSmsCode() {
        Activity_Regist a = Robolectric.buildActivity(Activity_Regist.class).setup().get();
        type(a, R.id.regist_inputphone, "13900000009");
        a.findViewById(R.id.btn_get_verification_code).performClick();
        waitFor("code sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView codeButton = a.findViewById(R.id.btn_get_verification_code);
        // The countdown label ending in 秒后获取 and the disabled button show the code went out and
        // another request is blocked for now.
        assertTrue(codeButton.getText().toString().endsWith("秒后获取"));
        assertFalse(codeButton.isEnabled());
        // The code is read straight from server.db, where the server keeps the last code per phone
        // number.
        String code = server.db.getAsJsonObject("sms_codes").getAsJsonObject("13900000009").get("code").getAsString();

        type(a, R.id.regist_inputyanzheng, code);
        type(a, R.id.regist_inputpass, "abc123");
        ((CheckBox) a.findViewById(R.id.regist_cb)).setChecked(true);
        // settle lets work queued by the typing and the checkbox finish before the next tap.
        settle();
        a.findViewById(R.id.click_btn_regist_next).performClick();
        waitFor("registered", a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The result intent hands the new number back as "userPhone".
        assertEquals("13900000009", shadowOf(a).getResultIntent().getStringExtra("userPhone"));
        JsonObject user = server.find("users", "mobile", "13900000009");
        // The server's user row must hold the password exactly as typed.
        assertEquals("abc123", user.get("password").getAsString());
    }

    @Test
    public void shortPasswordIsRefused() {
        Activity_Regist a = Robolectric.buildActivity(Activity_Regist.class).setup().get();
        type(a, R.id.regist_inputphone, "13900000008");
        type(a, R.id.regist_inputyanzheng, "123456");
        // "abc12" has five characters, one fewer than the six-character minimum the toast names.
        type(a, R.id.regist_inputpass, "abc12");
        ((CheckBox) a.findViewById(R.id.regist_cb)).setChecked(true);
        a.findViewById(R.id.click_btn_regist_next).performClick();
        // Read with no wait, so the refusal must come from the local check, before any request.
        assertEquals("密码由6-20位数字和字母组成", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(a.isFinishing());
        // assertNull shows no user row was created for the number.
        assertNull(server.find("users", "mobile", "13900000008"));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        Activity_ForgetPass a = Robolectric.buildActivity(Activity_ForgetPass.class,
                new Intent().putExtra("login_phone", "13800000002")).setup().get();
        // The "login_phone" extra pre-fills the phone field, so the code button can be tapped
        // without typing a number.
        assertEquals("13800000002", ((EditText) a.findViewById(R.id.et_forgetpass_inputphone)).getText().toString());
        a.findViewById(R.id.btn_get_forgetpass_verification_code).performClick();
        type(a, R.id.et_forgetpass_inputyanzheng, smsCode("13800000002"));
        type(a, R.id.et_forgetpass_inputnewpass, "newpass1");
        settle();
        a.findViewById(R.id.btn_forgetpass_next).performClick();
        waitFor("reset", a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // pass456 is the account's password from before the reset.
        Activity_Login old = login("13800000002", "pass456");
        waitFor("old password refused", () -> "账号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Activity_Login now = login("13800000002", "newpass1");
        waitFor("new password accepted", now::isFinishing);
        assertEquals("2", MainApplication.getUiD(now));
        // The refused login screen must stay open.
        assertFalse(old.isFinishing());
    }

    @Test
    public void codeButtonStillWorksAfterATapWithoutNumber() {
        Activity_ForgetPass a = Robolectric.buildActivity(Activity_ForgetPass.class).setup().get();
        // With an empty number the tap shows an error toast; the button must stay enabled
        // afterwards, unlike after a successful send.
        a.findViewById(R.id.btn_get_forgetpass_verification_code).performClick();
        assertEquals("手机号码输入错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_forgetpass_inputphone, "13800000002");
        assertTrue(a.findViewById(R.id.btn_get_forgetpass_verification_code).isEnabled());
    }
}
