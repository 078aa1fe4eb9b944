package com.talvetec.android.jinshang.jinyisoubu.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Login;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The item detail shows the item, its cheapest sku and similar items; a member collects
 * it and takes it back, and adds 2.5 m to the cart after a quantity of 0 is refused. A visitor who
 * wants to buy is sent to the login. A protected item asks a visitor to register or log in, a member
 * for its password, and opens on the right one.
 */
public class ItemDetailTest extends AppTestBase {

    static Activity_Commodity_Detail open(int itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Commodity_Detail.class).putExtra("itemid", itemId);
        Activity_Commodity_Detail d = Robolectric.buildActivity(Activity_Commodity_Detail.class, intent).setup().get();
        waitFor("the item", () -> !text(d, R.id.tv_detail_title).isEmpty());
        settle(); // the stock of the preset sku (item.sku) follows the detail
        return d;
    }

    @Test
    public void collectThenAddToCart() {
        login(server, 1);
        Activity_Commodity_Detail d = open(1001);
        assertEquals("40支纯棉平纹布 白色", text(d, R.id.tv_detail_title));
        assertEquals("¥18.50/米", text(d, R.id.tv_detial_price));
        assertEquals("白色|大货|现货", text(d, R.id.tv_guige));
        GridView similar = d.findViewById(R.id.tuijian_gv);
        assertEquals(1, similar.getAdapter().getCount()); // the twill of the same cotton category

        click(d.findViewById(R.id.detail_shoucang));
        waitFor("collected", () -> text(d, R.id.iscollect).equals("已收藏"));
        assertEquals(1, server.list("favorites").size());
        click(d.findViewById(R.id.detail_shoucang));
        waitFor("taken back", () -> text(d, R.id.iscollect).equals("收藏"));
        assertEquals(0, server.list("favorites").size());

        click(d.findViewById(R.id.add_car));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        EditText num = v.findViewById(R.id.num);
        num.setText("0");
        click(v.findViewById(R.id.detail_ok));
        assertEquals("最少购买数量为1件", ShadowToast.getTextOfLatestToast());
        num.setText("2.5");
        click(v.findViewById(R.id.detail_ok));
        waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject cart = server.list("carts").get(0).getAsJsonObject();
        assertEquals(10011, cart.get("sku_id").getAsInt());
        assertEquals("2.5", cart.get("quantity").getAsString());
    }

    @Test
    public void protectedItemOpensOnItsPassword() {
        MainApplication.loginOff(RuntimeEnvironment.getApplication());
        open(1003);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_login)); // register or log in
        login(server, 1);
        Activity_Commodity_Detail d = open(1003);
        assertEquals(View.GONE, d.findViewById(R.id.detail_content).getVisibility());
        Dialog pass = ShadowDialog.getLatestDialog();
        EditText et = pass.findViewById(R.id.dialog_et_preview);
        et.setText("silk61");
        click(pass.findViewById(R.id.dialog_tv_ok));
        waitFor("refused", () -> "商品密码错误".equals(ShadowToast.getTextOfLatestToast()));
        et.setText("silk16");
        click(pass.findViewById(R.id.dialog_tv_ok));
        waitFor("opened", () -> d.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, d.findViewById(R.id.al_addcar).getVisibility());
    }

    @Test
    public void visitorIsSentToLogin() {
        MainApplication.loginOff(RuntimeEnvironment.getApplication());
        Activity_Commodity_Detail d = open(2002);
        click(d.findViewById(R.id.buy_now));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
        assertEquals("2002", next.getStringExtra("flag"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** A second point typed (as a keyboard hands it over, with its spans) into the quantity is refused. */
    @Test
    public void secondPointInTheQuantityIsRefused() {
        login(server, 1);
        Activity_Commodity_Detail d = open(1001);
        click(d.findViewById(R.id.add_car));
        EditText num = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.num);
        num.setText("2.5");
        num.append(new SpannableString("."));
        assertEquals("2.5", num.getText().toString());
    }

    /** The shop server is out of reach, so the item never arrives: the member's taps on the bar keep the screen. */
    @Test
    public void barWorksWhileTheItemIsMissing() throws Exception {
        login(server, 1);
        String url = pointAtClosedPort();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Commodity_Detail.class).putExtra("itemid", 1001);
            Activity_Commodity_Detail d = Robolectric.buildActivity(Activity_Commodity_Detail.class, intent).setup().get();
            settle();
            click(d.findViewById(R.id.add_car));
            click(d.findViewById(R.id.detail_shared));
            assertEquals("没有获取到分享内容", ShadowToast.getTextOfLatestToast());
            click(d.findViewById(R.id.al_kf));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.online_ll));
            assertEquals(MyChat_Activity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("shop.server.url", url);
        }
    }
}
