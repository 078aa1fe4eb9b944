/*
 * Drives the login screens against the AppTestBase server: account login from the LoginActivity
 * entry, refusal of a wrong or empty password, and SMS-code login through GetVerifyCodeActivity
 * and SMSLoginActivity. Each test types into EditTexts, taps buttons, then waits on toasts,
 * isFinishing or server data, and checks the token and user id kept by MainApplication. Where one
 * screen starts another for a result, the test builds the second activity from the captured intent
 * and hands its result back with receiveResult, to check that the first screen closes too.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Login: account and password (Activity_Login), phone and SMS code (GetVerifyCodeActivity, SMSLoginActivity). */
public class LoginTest extends AppTestBase {

    /**
     * Gives Activity_Login the same "flag" value "3" the entry passes, fills both fields and taps
     * login. It returns without waiting, so each caller waits for its own condition.
     */
    private static Activity_Login login(String account, String password) {
        Activity_Login a = Robolectric.buildActivity(Activity_Login.class, new Intent().putExtra("flag", "3")).setup().get();
        ((EditText) a.findViewById(R.id.ed_inputphone)).setText(account);
        ((EditText) a.findViewById(R.id.ed_inputpass)).setText(password);
        a.findViewById(R.id.click_btn_login).performClick();
        return a;
    }

    @Test
    public void passwordLoginKeepsTokenAndUser() {
        // Set before logging in, so the push registration can later be matched against this value
        // in the server's users row.
        MainApplication.UMDevicesToken = "device-7";
        // the login entry the tabs open: one-click login is not available here, the user picks account login
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", "3")).setup().get();
        // The entry shows a toast when one-click login cannot be used; waiting for it lets that
        // check finish before any button is tapped.
        waitFor("one-click unavailable", () -> ShadowToast.getTextOfLatestToast() != null);
        entry.findViewById(R.id.login).performClick();
        settle();
        // The login button alone must leave the entry screen open.
        assertTrue(!entry.isFinishing());
        entry.findViewById(R.id.account_login).performClick();
        // The account-login button starts Activity_Login for a result; its intent is kept so the
        // result can be delivered back with the same request.
        Intent account = shadowOf(entry).getNextStartedActivityForResult().intent;

        Activity_Login a = Robolectric.buildActivity(Activity_Login.class, account).setup().get();
        ((EditText) a.findViewById(R.id.ed_inputphone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.ed_inputpass)).setText("abc123");
        a.findViewById(R.id.click_btn_login).performClick();
        waitFor("login answer", a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String token = MainApplication.getToken_2(a);
        // The stored token must map on the server to user 1, the owner of 13800000001.
        assertEquals("1", server.userForToken(token).get("user_id").getAsString());
        assertEquals("1", MainApplication.getUiD(a));
        // the device registers for messages with the new token
        waitFor("msg.push", () -> "device-7".equals(server.find("users", "user_id", 1).get("device_tokens").getAsString()));
        // both login screens close
        shadowOf(entry).receiveResult(account, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // Delivering Activity_Login's result code and data to the entry closes the entry as well.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity_Login a = login("13800000001", "wrong1");
        // The refusal comes back from the server asynchronously, so the test waits for the toast
        // instead of reading it at once.
        waitFor("refusal", () -> "账号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
        // A refused login must leave no token stored.
        assertTrue(StringUtil.isEmpty(MainApplication.getToken_2(a)));
    }

    @Test
    public void emptyPasswordIsNotSent() {
        Activity_Login a = login("13800000001", "");
        // Read right after the click, with no wait, so the check happens before any request;
        // settle then lets queued work run to confirm that still no token appears.
        assertEquals("密码为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(StringUtil.isEmpty(MainApplication.getToken_2(a)));
    }

    @Test
    public void smsCodeLogin() {
        GetVerifyCodeActivity phone = Robolectric.buildActivity(GetVerifyCodeActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.inputPhone)).setText("1380000");
        phone.findViewById(R.id.getVerifyCode).performClick();
        // A seven-digit number is refused locally with a toast, and no screen is started.
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.inputPhone)).setText("13800000002");
        phone.findViewById(R.id.getVerifyCode).performClick();
        // With an eleven-digit number, the code screen is started for a result and gets the number
        // as "phoneNumber".
        Intent next = shadowOf(phone).getNextStartedActivityForResult().intent;
        assertEquals("13800000002", next.getStringExtra("phoneNumber"));

        SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, next).setup().get();
        // the SMS service has the server issue a code for the number, which the user reads on its console
        String code = smsCode("13800000002");
        ((EditText) sms.findViewById(R.id.inputVerifyCode)).setText(code + "1");
        sms.findViewById(R.id.login).performClick();
        // Appending "1" makes a code that cannot match, so the server's refusal toast must come
        // first.
        waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.inputVerifyCode)).setText(code);
        sms.findViewById(R.id.login).performClick();
        waitFor("sms login answer", sms::isFinishing);
        // On success SMSLoginActivity finishes with result code 200; the same code is passed back
        // to the phone screen so that it finishes too.
        assertEquals(200, shadowOf(sms).getResultCode());
        // User 2 owns 13800000002, so the SMS login must store that user's token.
        assertEquals("2", server.userForToken(MainApplication.getToken_2(sms)).get("user_id").getAsString());

        shadowOf(phone).receiveResult(next, 200, null);
        assertTrue(phone.isFinishing());
    }
}
