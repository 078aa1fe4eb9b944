/*
 * Runs the start-up flows: WelcomeActivity with and without a saved account, its update check
 * against the server's buyer version, the first-run privacy dialog and guide pager,
 * SplashActivity, and MainActivity's tabs, first-run tips and re-login prompt. Values written
 * through SharedPreferencesUtil choose the path: the "isFirst" flag skips privacy and guide, and a
 * user name and password saved under "LoginSP" make the welcome screen log in by itself. Tests
 * that change the server's buyer version write "1.0.0" back at their end.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.service.MyService;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The start: WelcomeActivity (privacy, guide, update check, ad, auto-login) and MainActivity's four tabs. */
public class StartTest extends AppTestBase {

    /**
     * The Robolectric application is the Context for preferences and for the services and screens
     * the app starts.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Marks the first run as done and saves the credentials the welcome screen uses for its
     * automatic login.
     */
    private static void savedAccount(String name, String password) {
        SharedPreferencesUtil.setBoolean(app(), "isFirst", "isFirst", true);
        SharedPreferencesUtil.setString(app(), "LoginSP", "USER_NAME", name);
        SharedPreferencesUtil.setString(app(), "LoginSP", "USER_PASSWORD", password);
    }

    /** Waits until the activity started the next screen and returns its intent. */
    private static Intent next(android.app.Activity a) {
        // A one-element array lets the lambda hand out the intent it polls.
        final Intent[] got = new Intent[1];
        // (the permission request comes first)
        waitFor("next screen", () -> (got[0] = shadowOf(a).getNextStartedActivity()) != null && got[0].getComponent() != null);
        return got[0];
    }

    @Test
    public void returningUserSeesAdThenMainLoggedIn() {
        savedAccount("13800000001", "abc123");
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the open ad shows with its countdown, then the app goes on by itself
        waitFor("ad shown", () -> w.findViewById(R.id.countdown_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, w.findViewById(R.id.background_iv).getVisibility());
        Intent main = next(w);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The automatic login also starts MyService.
        assertEquals(MyService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // isTokenEnable true tells MainActivity that the saved login was accepted.
        assertTrue(main.getBooleanExtra("isTokenEnable", false));
        assertEquals("1", server.userForToken(MainApplication.getToken_2(w)).get("user_id").getAsString());

        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager tabs = m.findViewById(R.id.vp_main);
        assertEquals(4, tabs.getAdapter().getCount());
        m.findViewById(R.id.click_ll_fenlei).performClick();
        assertEquals(1, tabs.getCurrentItem());
        // Running the main looper after each tap lets the next tap register.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
        m.findViewById(R.id.click_ll_user).performClick();
        assertEquals(3, tabs.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.click_ll_home).performClick();
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test
    public void refusedSavedPasswordOpensLogin() {
        // "changed" is not the account's password, so the automatic login is refused.
        savedAccount("13800000001", "changed");
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = next(w);
        assertFalse(main.getBooleanExtra("isTokenEnable", true));
        // The default "x" would come back if the key were missing, so reading "" shows the refused
        // password was overwritten with an empty string.
        assertEquals("", SharedPreferencesUtil.getString(app(), "LoginSP", "USER_PASSWORD", "x"));

        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // With isTokenEnable false, MainActivity opens Activity_Login as soon as it starts.
        assertEquals(Activity_Login.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertEquals("账号或者密码错误,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        SharedPreferencesUtil.setBoolean(app(), "isFirst", "isFirst", true);
        // Raising the server's buyer version to 1.1.0 makes the update check find a newer version.
        server.db.getAsJsonObject("app_versions").getAsJsonObject("buyer").addProperty("version", "1.1.0");
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本：v1.1.0是否更新？", ((TextView) d.findViewById(R.id.dialog_title_newversion)).getText().toString());
        // Cancelling the update lets the welcome screen go on to MainActivity.
        d.findViewById(R.id.dialog_update_cancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        // Restores the usual server version so later tests do not see the update dialog.
        server.db.getAsJsonObject("app_versions").getAsJsonObject("buyer").addProperty("version", "1.0.0");
    }

    @Test
    public void firstRunAsksPrivacyThenGuideLeadsToMain() throws Exception {
        // Nothing marks the first run as done, so the privacy dialog opens first.
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_agree).performClick();
        assertFalse(privacy.isShowing());

        ViewPager guide = w.findViewById(R.id.vp_welcom);
        assertEquals(3, guide.getAdapter().getCount());
        // Jumps straight to the last of the three guide pages, without animation.
        guide.setCurrentItem(2, false);
        // the user pulls on past the last page: a drag that ends without settling
        Field f = ViewPager.class.getDeclaredField("mOnPageChangeListener");
        f.setAccessible(true);
        ViewPager.OnPageChangeListener l = (ViewPager.OnPageChangeListener) f.get(guide);
        l.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        // DRAGGING followed directly by IDLE, with no SETTLING in between, on the last page is
        // what makes the welcome screen open MainActivity and finish.
        l.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(MainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertTrue(w.isFinishing());

        // MainActivity walks the new user through its five tips before the bottom bar shows
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For a new user the tip shade covers the screen and hides the bottom bar.
        assertEquals(View.VISIBLE, m.findViewById(R.id.shade_rl).getVisibility());
        // Each tap on next_tv moves on by one tip; the fifth tap closes the shade.
        for (int i = 0; i < 5; i++) {
            m.findViewById(R.id.next_tv).performClick();
        }
        assertEquals(View.GONE, m.findViewById(R.id.shade_rl).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.bottom_navigation).getVisibility());
        // After the tips, isFirst is true, so neither the guide nor the tips show again.
        assertTrue(SharedPreferencesUtil.getBoolean(app(), "isFirst", "isFirst", false));
    }

    @Test
    public void splashShowsLaunchImageThenMain() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // start_iv is hidden once the launch image is in background_iv.
        waitFor("launch image", () -> s.findViewById(R.id.start_iv).getVisibility() == View.GONE);
        assertTrue(((android.widget.ImageView) s.findViewById(R.id.background_iv)).getDrawable() != null);
        assertEquals(MainActivity.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        // The "relogin" extra with "tokenInvalid" makes MainActivity show the re-login prompt.
        Intent main = new Intent(app(), MainActivity.class).putExtra("relogin", "tokenInvalid");
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Dialog d = null;
        // Several dialogs may have been shown; the loop keeps the last one still showing that has
        // dialog_title_newversion, the title view the prompt shares with the update dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.dialog_title_newversion) != null) d = shown;
        }
        assertTrue("the re-login prompt shows", d != null);
        assertEquals("登录状态失效，请重新登录！", ((TextView) d.findViewById(R.id.dialog_title_newversion)).getText().toString());
        click(d.findViewById(R.id.dialog_update_sure));
        assertEquals(Activity_Login.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckWithoutVersionGoesOnToMain() {
        SharedPreferencesUtil.setBoolean(app(), "isFirst", "isFirst", true);
        // An empty version string must count as no update, so the welcome screen goes straight on
        // to MainActivity.
        server.db.getAsJsonObject("app_versions").getAsJsonObject("buyer").addProperty("version", "");
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(w).getComponent().getClassName());
        server.db.getAsJsonObject("app_versions").getAsJsonObject("buyer").addProperty("version", "1.0.0");
    }

    @Test
    public void twoPartNewerVersionShowsUpdateDialog() {
        SharedPreferencesUtil.setBoolean(app(), "isFirst", "isFirst", true);
        // A two-part version such as "1.1" must still count as newer than the app's and is shown
        // as "v1.1".
        server.db.getAsJsonObject("app_versions").getAsJsonObject("buyer").addProperty("version", "1.1");
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("检测到新版本：v1.1是否更新？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_newversion)).getText().toString());
        server.db.getAsJsonObject("app_versions").getAsJsonObject("buyer").addProperty("version", "1.0.0");
    }
}
