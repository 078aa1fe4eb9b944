package com.talvetec.android.jinshang.jinyisoubu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Login;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.AboutActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Acticity_UserSetting;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_Member_Information;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_UpdateName;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Check_LoginPass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tab shows the member (member.index) and leads to the profile form
 * (member.userPerfect), the password change (member.security.*) and the logout (user.logout).
 */
public class AccountTest extends AppTestBase {

    @Test
    public void theTabShowsTheMemberWhoCompletesTheProfile() {
        login(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The member data arrives asynchronously on the main looper, so waitFor polls the name
        // field instead of reading it at once.
        click(main.findViewById(R.id.click_ll_user));
        waitFor("the member", () -> text(main, R.id.user_membername).equals("张明先生"));
        assertEquals("13800000001>", text(main, R.id.phone_tv));
        assertEquals("1", text(main, R.id.daifukuan_num));
        assertEquals("1", text(main, R.id.daipingjia_num));

        click(main.findViewById(R.id.head_iv));
        // The form is built from the exact intent the tab started, so whatever extras that tab
        // puts on it reach the form.
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity_Member_Information form = Robolectric.buildActivity(Activity_Member_Information.class, next).setup().get();
        waitFor("the form", () -> text(form, R.id.userName_et).equals("张明"));
        assertEquals("男", text(form, R.id.sex_tv));

        // no status chosen and no company yet: the form asks for them
        click(form.findViewById(R.id.submit_bt));
        assertEquals("请完善个人信息", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.sf_rl));
        // The status choice opens in a popup window, which is reached through the application
        // shadow's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fzr));
        assertEquals("采购负责人", text(form, R.id.tv_sf));
        click(form.findViewById(R.id.currentAddress_rl));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView provinces = picker.findViewWithTag("options1");
        // Selects the third row of the province column tagged options1. The picker's submit then
        // writes the three-part address asserted below.
        provinces.performItemClick(null, 2, 2);
        click(picker.findViewWithTag("submit"));
        assertEquals("浙江省 杭州市 西湖区", text(form, R.id.currentAddress_tv));
        ((EditText) form.findViewById(R.id.compantyName_et)).setText("明华服饰");
        click(form.findViewById(R.id.submit_bt));

        JsonObject user = server.find("users", "user_id", 1);
        // user is the server's live JsonObject, so the wait sees the company field appear once the
        // save request lands.
        waitFor("the saved profile", () -> user.has("company") && user.get("company").getAsString().equals("明华服饰"));
        assertEquals("3", user.get("shenfen").getAsString());
        // The area is stored as the three names joined by slashes, then a colon, then their three
        // ids joined the same way.
        assertEquals("浙江省/杭州市/西湖区:20/21/22", user.get("area").getAsString());
        waitFor("the thank-you dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.close_iv) != null);

        // the seller app is not installed: the tab offers its download (appdownload.seller)
        click(main.findViewById(R.id.toSell_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_sure));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download address is the server root: server.url() without "topapi/", followed by
        // download/seller.apk.
        assertEquals(server.url().replace("topapi/", "") + "download/seller.apk", download.getDataString());
    }

    @Test
    public void aWrongOldPasswordIsRefusedThenThePasswordChangesAndTheMemberLogsOut() {
        String token = login(server, 2);
        // With status extra 1, the settings screen labels its password row as a change of login
        // password, as the next assert checks.
        Acticity_UserSetting settings = Robolectric.buildActivity(Acticity_UserSetting.class,
                new Intent().putExtra("status", 1)).setup().get();
        assertEquals("修改登录密码", text(settings, R.id.pwd_status));
        click(settings.findViewById(R.id.pwd_al));
        Check_LoginPass change = Robolectric.buildActivity(Check_LoginPass.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.old_pass)).setText("wrong99");
        ((EditText) change.findViewById(R.id.new_pass)).setText("newpass7");
        ((EditText) change.findViewById(R.id.new_pass_ok)).setText("newpass7");
        click(change.findViewById(R.id.check_pass_ok));
        // After the refusal, the stored password must still be the seeded one.
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pass456", server.find("users", "user_id", 2).get("password").getAsString());

        ((EditText) change.findViewById(R.id.old_pass)).setText("pass456");
        click(change.findViewById(R.id.check_pass_ok));
        // peekNextStartedActivity looks without consuming the intent, so the poll can repeat until
        // the login screen is started.
        waitFor("the login screen", () -> {
            Intent i = shadowOf(change).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(Activity_Login.class.getName());
        });
        assertEquals("newpass7", server.find("users", "user_id", 2).get("password").getAsString());
        // After the change, the app's token is empty, so the member has to sign in again.
        assertEquals("", MainApplication.getToken_2(RuntimeEnvironment.getApplication()));

        click(settings.findViewById(R.id.user_xieyi));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("当前版本:  1.0.0", text(about, R.id.version));
        click(about.findViewById(R.id.privacy));
        assertEquals("隐私协议", shadowOf(about).getNextStartedActivity().getStringExtra("title"));

        // signed in again with the new password, the member logs out from the settings
        token = login(server, 2);
        // login is called again first because the password change cleared the token that logout
        // needs.
        click(settings.findViewById(R.id.btn_exitapp));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the logout", settings::isFinishing);
        // Logout also revokes the token on the server, not only in the app.
        assertNull(server.userForToken(token));
        assertEquals("", MainApplication.getToken_2(RuntimeEnvironment.getApplication()));
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertTrue(home.getComponent().getClassName().endsWith("MainActivity"));
        // The home screen is reopened with changTab "0".
        assertEquals("0", home.getStringExtra("changTab"));
    }

    @Test
    public void theNameScreenHandsBackTheEditedName() {
        // Needs no server. The name screen only hands its field back to the caller.
        Activity_UpdateName a = Robolectric.buildActivity(Activity_UpdateName.class,
                new Intent().putExtra("username", "李华")).setup().get();
        assertEquals("李华", text(a, R.id.ed_xingming));
        ((EditText) a.findViewById(R.id.ed_xingming)).setText("  李小华 ");
        click(a.findViewById(R.id.al_update_name));
        assertTrue(a.isFinishing());
        // The screen returns result code 1, not Activity.RESULT_OK (which is -1).
        assertEquals(1, shadowOf(a).getResultCode());
        // The spaces around the typed name are trimmed before it is handed back.
        assertEquals("李小华", shadowOf(a).getResultIntent().getStringExtra("changeName"));
    }

    @Test
    public void aNewPasswordWhoseConfirmationDiffersIsNotSet() {
        login(server, 3);
        // Built without an intent, so the screen gets none of the extras the settings screen might
        // pass.
        Check_LoginPass set = Robolectric.buildActivity(Check_LoginPass.class).setup().get();
        ((EditText) set.findViewById(R.id.new_pass)).setText("newpass8");
        ((EditText) set.findViewById(R.id.new_pass_ok)).setText("newpass9");
        click(set.findViewById(R.id.check_pass_ok));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // settle lets any stray request land before the test checks that the server kept user 3's
        // seeded password.
        settle();
        assertEquals("seller789", server.find("users", "user_id", 3).get("password").getAsString());
    }
}
