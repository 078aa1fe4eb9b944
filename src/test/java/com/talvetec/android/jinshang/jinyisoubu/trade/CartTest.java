/*
 * Checks the cart tab of MainActivity against cart rows that the tests add directly to the
 * server's "carts" list with put(). The ExpandableListView shows a group row for each shop,
 * followed by that shop's item rows. So with one item per shop, two shops give 4 children, and
 * child 1 and child 3 are the item rows. Taps on check boxes, quantity and delete are confirmed by
 * reading the server's rows back, and the total is checked against the prices. Two tests change a
 * shared item on the server and restore it in finally.
 */
package com.talvetec.android.jinshang.jinyisoubu.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_BuyNow_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.BuynowActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart tab (MainActivity tab 2) lists a member's cart by shop with the checked
 * total; unchecking, a quantity step and deleting go to the server; checkout needs something
 * checked and then opens the checkout of the cart, whose shop row lists its items.
 */
public class CartTest extends AppTestBase {

    /**
     * A cart row for user 2, the member that checkStepDeleteAndCheckout logs in.
     */
    private static void put(int cartId, int itemId, int skuId, String quantity) {
        put(2, cartId, itemId, skuId, quantity);
    }

    /**
     * Every row starts checked with no promotion or colour, and its quantity is a string, so
     * decimal metres such as "2.5" fit.
     */
    private static void put(int userId, int cartId, int itemId, int skuId, String quantity) {
        JsonObject c = new JsonObject();
        c.addProperty("cart_id", cartId);
        c.addProperty("user_id", userId);
        c.addProperty("item_id", itemId);
        c.addProperty("sku_id", skuId);
        c.addProperty("quantity", quantity);
        c.addProperty("is_checked", true);
        c.addProperty("selected_promotion", "");
        c.addProperty("color_no", "");
        server.list("carts").add(c);
    }

    /** The app opened on its cart tab. */
    private static MainActivity openCart() {
        // Tab 2 selects the cart.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2);
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    @Test
    public void checkStepDeleteAndCheckout() {
        login(server, 2);
        put(1, 1001, 10011, "2");
        put(2, 2001, 20011, "100");
        MainActivity m = openCart();
        ExpandableListView list = m.findViewById(R.id.exListView);
        // Four children means two shop rows and one item row under each. The adapter is null until
        // the cart has loaded.
        waitFor("two shops", () -> list.getExpandableListAdapter() != null && list.getChildCount() == 4);
        assertEquals("锦绣面料行", text(list.getChildAt(0), R.id.tv_source_name));
        assertEquals("¥57.00", text(m, R.id.tv_total_price)); // 2 x 18.50 + 100 x 0.20

        // Child 3 is the second shop's item row, cart 2 with 100 buttons.
        click(list.getChildAt(3).findViewById(R.id.check_box)); // the buttons
        waitFor("unchecked on the server", () -> !server.find("carts", "cart_id", 2).get("is_checked").getAsBoolean());
        // 57.00 minus the 20.00 of the buttons gives 37.00.
        assertEquals("¥37.00", text(m, R.id.tv_total_price));
        // Child 1 is the cloth row, cart 1, and tv_add raises its quantity from 2 to 3.
        click(list.getChildAt(1).findViewById(R.id.tv_add));
        waitFor("three metres", () -> server.find("carts", "cart_id", 1).get("quantity").getAsString().equals("3"));
        // 3 x 18.50 = 55.50, with the buttons still unchecked.
        assertEquals("¥55.50", text(m, R.id.tv_total_price));

        click(m.findViewById(R.id.subtitle)); // 编辑
        // Only cart 1 is checked now, and that is the row the server loses.
        click(m.findViewById(R.id.tv_delete));
        Dialog sure = ShadowDialog.getLatestDialog();
        click(sure.findViewById(R.id.dialog_update_sure));
        waitFor("the cloth deleted", () -> server.find("carts", "cart_id", 1) == null);
        // The remaining shop row and its single item.
        waitFor("one shop left", () -> list.getChildCount() == 2);
        // the cart then reloads (cart.get, under the loading dialog): its answer replaces the rows
        waitFor("the cart reloaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("恒丰辅料", text(list.getChildAt(0), R.id.tv_source_name));

        click(m.findViewById(R.id.subtitle)); // 完成
        click(m.findViewById(R.id.tv_go_to_pay));
        // Nothing is checked, so checkout is refused with a toast.
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        // The next started screen may be null or another activity, so the assertion only fails if
        // it is the checkout.
        assertFalse(shadowOf(m).peekNextStartedActivity() != null
                && BuynowActivity.class.getName().equals(shadowOf(m).peekNextStartedActivity().getComponent().getClassName()));

        // After the delete, child 1 is the buttons row.
        click(list.getChildAt(1).findViewById(R.id.check_box));
        waitFor("checked on the server", () -> server.find("carts", "cart_id", 2).get("is_checked").getAsBoolean());
        click(m.findViewById(R.id.tv_go_to_pay));
        Intent go = shadowOf(m).getNextStartedActivity();
        assertEquals(BuynowActivity.class.getName(), go.getComponent().getClassName());
        // Mode 2 opens the checkout of the cart, while buy now uses mode 1.
        assertEquals(2, go.getIntExtra("mode", 0));
        BuynowActivity b = Robolectric.buildActivity(BuynowActivity.class, go).setup().get();
        // Only the buttons are checked: 100 x 0.20 = 20.00.
        waitFor("the cart checkout", () -> text(b, R.id.tv_heji).equals("合计：¥20.00"));
        ListView shops = b.findViewById(R.id.confim_order_list);
        assertEquals(1, shops.getAdapter().getCount());
        shadowOf(shops).populateItems();
        // Opens the item list of the only shop.
        click(shops.getChildAt(0).findViewById(R.id.buynow_godetail));
        Activity_BuyNow_Detail items = Robolectric.buildActivity(Activity_BuyNow_Detail.class,
                shadowOf(b).getNextStartedActivity()).setup().get();
        ListView rows = items.findViewById(R.id.jiesuan_qingdan_list);
        shadowOf(rows).populateItems();
        assertEquals("四眼树脂纽扣 15mm", text(rows.getChildAt(0), R.id.buynow_detail_title));
        assertEquals("x 100", text(rows.getChildAt(0), R.id.tv_buynow_detail_num));
    }

    /** 清空失效商品 takes out only what is no longer on sale: the checked cloth of the same shop stays listed. */
    @Test
    public void clearingInvalidItemsKeepsTheCheckedOnes() {
        login(server, 3);
        // With this status, item 1002 is no longer on sale. The property is removed again in
        // finally.
        server.find("items", "item_id", 1002).addProperty("approve_status", "instock");
        try {
            put(3, 31, 1001, 10011, "2");
            put(3, 32, 1002, 10021, "1");
            MainActivity m = openCart();
            ExpandableListView list = m.findViewById(R.id.exListView);
            // Items 1001 and 1002 belong to one shop: a shop row plus two item rows.
            waitFor("one shop, two rows", () -> list.getExpandableListAdapter() != null && list.getChildCount() == 3);

            click(m.findViewById(R.id.clear_lose));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_sure));
            waitFor("the invalid row deleted", () -> server.find("carts", "cart_id", 32) == null);
            waitFor("the cloth still listed", () -> list.getChildCount() == 2);
            assertEquals(View.GONE, m.findViewById(R.id.cart_null).getVisibility());
            // Only the cloth is left: 2 x 18.50 = 37.00.
            assertEquals("¥37.00", text(m, R.id.tv_total_price));
        } finally {
            server.find("items", "item_id", 1002).remove("approve_status");
        }
    }

    /** A shop the server sends without a name (its item's shop has no row) is left out; the named shop is laid out with its item. */
    @Test
    public void aShopWithoutANameIsLeftOut() {
        login(server, 1);
        // Shop 99 has no row, so the server sends the shop of item 2001 without a name. Shop 2 is
        // set back in finally.
        server.find("items", "item_id", 2001).addProperty("shop_id", 99);
        try {
            put(1, 11, 2001, 20011, "5");
            put(1, 12, 1001, 10011, "2");
            MainActivity m = openCart();
            ExpandableListView list = m.findViewById(R.id.exListView);
            // Only the named shop and its cloth row remain, two children in all.
            waitFor("the named shop", () -> list.getExpandableListAdapter() != null && list.getChildCount() == 2);
            assertEquals("锦绣面料行", text(list.getChildAt(0), R.id.tv_source_name));
            assertEquals("40支纯棉平纹布 白色", text(list.getChildAt(1), R.id.tv_intro));
        } finally {
            server.find("items", "item_id", 2001).addProperty("shop_id", 2);
        }
    }
}
