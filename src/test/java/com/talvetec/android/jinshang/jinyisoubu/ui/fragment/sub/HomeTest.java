/*
 * Tests the home tab inside MainActivity and the quality-shops page against the AppTestBase
 * server. Each test marks the first run as done and grants the camera permission; startMain then
 * opens MainActivity and waits until the goods recycler holds its two items. The tests tap goods,
 * banners, ads and function entries and check the intents MainActivity starts, with and without a
 * login. Tests that edit server.db, such as the banner colour and the shop list, put the data back
 * in finally so later tests see it unchanged.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.geek.banner.Banner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.LoginActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_Home_ShopMore;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_Purchase;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home tab (HomeFragment in MainActivity) and the quality shops (Activity_Home_ShopMore). */
public class HomeTest extends AppTestBase {

    /**
     * Set by startMain; the tests read it only after calling startMain.
     */
    private MainActivity main;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void openHome() {
        // Marking the first run as done means MainActivity starts without the tip shade.
        SharedPreferencesUtil.setBoolean(app(), "isFirst", "isFirst", true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView items = main.findViewById(R.id.recycler);
        // The wait needs both the adapter count and two laid-out children, since the tests read
        // the rows' child views right afterwards.
        waitFor("home items", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2 && items.getChildCount() == 2);
        return main;
    }

    @Test
    public void homeShowsItemsAndOpensThem() {
        startMain();
        RecyclerView women = main.findViewById(R.id.recycler);
        assertEquals("桑蚕丝双绉 16姆米", ((TextView) row(women, 0).findViewById(R.id.title_home)).getText().toString());
        assertEquals("88.00/米", ((TextView) row(women, 0).findViewById(R.id.price_home)).getText().toString());
        row(women, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Commodity_Detail.class.getName(), detail.getComponent().getClassName());
        // String.valueOf compares the serialized item id whatever number type it was put in as.
        assertEquals("1001", String.valueOf(detail.getSerializableExtra("itemid")));

        // the accessory tab shows the accessories
        main.findViewById(R.id.new_fu).performClick();
        // The accessory tab refills the same recycler, so the wait watches for the first title to
        // change.
        waitFor("accessories", () -> women.getChildCount() == 2
                && "四眼树脂纽扣 15mm".equals(((TextView) row(women, 0).findViewById(R.id.title_home)).getText().toString()));

        RecyclerView functions = main.findViewById(R.id.fragment_home_rv);
        assertEquals(8, functions.getAdapter().getItemCount());
        RecyclerView tide = main.findViewById(R.id.rv_home_xinchao);
        assertEquals(2, tide.getAdapter().getItemCount());

        // the recommended goods: shown from the server's "rec", a tap opens the item
        GridView rec = main.findViewById(R.id.gv_home_tuijian);
        // The grid fills from the server's "rec" list asynchronously, so the test waits for both
        // children.
        waitFor("recommended", () -> rec.getChildCount() == 2);
        assertEquals("40支纯棉平纹布 白色", ((TextView) rec.getChildAt(0).findViewById(R.id.home_buttomtv_title)).getText().toString());
        assertEquals("¥88.00/米", ((TextView) rec.getChildAt(1).findViewById(R.id.home_buttomtv_price)).getText().toString());
        // Position 1 is the second recommended item, whose id is 1003.
        rec.performItemClick(rec.getChildAt(1), 1, 1);
        assertEquals("1003", String.valueOf(shadowOf(main).getNextStartedActivity().getSerializableExtra("itemid")));

        // 流行趋势 opens the fashion page
        main.findViewById(R.id.ar_home_liuxing_more).performClick();
        String fashion = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(fashion, fashion.contains("wap/fashion-index.html?access_type=app"));

        // the top ad: a tap opens its page and counts the click
        Banner ad = main.findViewById(R.id.banner1);
        // The Banner's first child is its ViewPager; the wait makes sure a page exists to tap.
        waitFor("ads", () -> ad.getVisibility() == View.VISIBLE && ((ViewPager) ad.getChildAt(0)).getChildCount() > 0);
        ((ViewPager) ad.getChildAt(0)).getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.find("advs", "id", 101).get("href").getAsString(), web.getStringExtra("url"));
        // The server counts the click asynchronously, so the test waits for clicks to reach 1.
        waitFor("click counted", () -> server.find("advs", "id", 101).get("clicks").getAsInt() == 1);
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() {
        startMain();
        RecyclerView functions = main.findViewById(R.id.fragment_home_rv);
        // 模特试衣 wants a login: the popup asks, and "去登录" opens the login screen
        functions.getChildAt(2).performClick();
        // While the login popup is open the window is dimmed to alpha 0.4; continuing restores it
        // to 1.
        assertEquals(0.4f, main.getWindow().getAttributes().alpha, 0.001f);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("未登录，是否去登录", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        popup.findViewById(R.id.continue_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001f);
        // 拍照找货 asks too
        main.findViewById(R.id.ll_photosearch).performClick();
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        // 发布求购 sends the user to login first
        functions.getChildAt(0).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", login.getStringExtra("flag"));
    }

    @Test
    public void bannerWithoutColourGetsTheDefaultColour() {
        JsonObject banner = server.db.getAsJsonObject("home").getAsJsonArray("banners").get(0).getAsJsonObject();
        // remove returns the old value, so finally can put the same element back.
        JsonElement colour = banner.remove("bgcolor");
        try {
            startMain();
            int dark = app().getResources().getColor(R.color.colorPrimaryDark);
            // Without bgcolor, both the search bar and the status bar fall back to
            // colorPrimaryDark.
            assertEquals(dark, ((ColorDrawable) main.findViewById(R.id.search_ll).getBackground()).getColor());
            assertEquals(dark, main.getWindow().getStatusBarColor());
        } finally {
            banner.add("bgcolor", colour);
        }
    }

    @Test
    public void loggedInUserPublishesPurchaseRequest() {
        // The token from login is expected at the end of both purchase URLs.
        String token = login(server, 1);
        startMain();
        // 拍照找货 offers to take or pick a photo
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.findViewById(R.id.ll_photosearch).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing() && chooser.findViewById(R.id.choose_userhead_photo) != null);
        RecyclerView functions = main.findViewById(R.id.fragment_home_rv);
        functions.getChildAt(0).performClick();
        Intent purchase = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Purchase.class.getName(), purchase.getComponent().getClassName());
        Activity_Purchase p = Robolectric.buildActivity(Activity_Purchase.class, purchase).setup().get();
        String url = shadowOf((WebView) p.findViewById(R.id.purchase_webview)).getLastLoadedUrl();
        // The purchase page loads app-add-fund.html with the token as its last parameter.
        assertTrue(url, url.contains("app-add-fund.html") && url.endsWith("appToken=" + token));

        // 我的求购 on the account tab opens the list over https
        main.findViewById(R.id.click_ll_user).performClick();
        // Running the looper after the tab tap lets the next tap register.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.al_procurement).performClick();
        // Lets work delayed up to 400 ms run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String mine = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(mine, mine.startsWith("https://") && mine.endsWith("appToken=" + token));
    }

    @Test
    public void aBannerToAnotherSiteGetsNoToken() {
        login(server, 1);
        startMain();
        ViewPager banners = main.findViewById(R.id.fragment_home_vp);
        // The banner view with id 1 is built asynchronously, so the test waits for it to exist.
        waitFor("banners", () -> banners.findViewById(1) != null);
        banners.findViewById(1).findViewById(R.id.iv_home_viewpager).performClick();
        // A banner linking to another site must open its URL as given, with no appToken added.
        assertEquals("http://127.0.0.1:" + server.port() + "/wap/silk.html?access_type=app", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void moreShopsListsTheShops() {
        startMain();
        main.findViewById(R.id.home_youzhi_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Home_ShopMore.class.getName(), more.getComponent().getClassName());
        Activity_Home_ShopMore shops = Robolectric.buildActivity(Activity_Home_ShopMore.class, more).setup().get();
        ListView list = shops.findViewById(R.id.lv_home_shop_more);
        waitFor("shops", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("锦绣面料行", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_home_shop_name)).getText().toString());
        assertEquals("恒丰辅料", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_home_shop_name)).getText().toString());
        // litStars counts the lit stars of the shop's rating bar; the second shop must show four.
        assertEquals(4, litStars(list.getAdapter().getView(1, null, list).findViewById(R.id.home_rb))); // as on its page
    }

    @Test
    public void emptyShopListRefreshesToTheShops() {
        JsonArray shops = server.db.getAsJsonArray("shops");
        // deepCopy keeps the shops, since the loop below empties the same array the server reads.
        JsonArray all = shops.deepCopy();
        while (shops.size() > 0) shops.remove(0);
        try {
            Activity_Home_ShopMore page = Robolectric.buildActivity(Activity_Home_ShopMore.class).setup().get();
            // With no shops the page shows a toast instead of a list.
            waitFor("no shops yet", () -> "暂无更多信息".equals(ShadowToast.getTextOfLatestToast()));
            shops.addAll(all);
            ((MaterialRefreshLayout) page.findViewById(R.id.shop_more_refresh)).autoRefresh();
            ListView list = page.findViewById(R.id.lv_home_shop_more);
            waitFor("shops", () -> count(list) == 2);
        } finally {
            // Refills only if the test stopped before addAll, so the shops are never added twice.
            if (shops.size() == 0) shops.addAll(all);
        }
    }
}
