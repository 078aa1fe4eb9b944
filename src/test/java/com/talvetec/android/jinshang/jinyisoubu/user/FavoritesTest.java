/*
 * Checks the favourites screen with its item and shop tabs. The test puts favourite records
 * straight into the fake server, opens the screen from the account tab as member 1, and follows
 * each row's open and delete buttons. Opening is checked through the intent the screen starts.
 * Deleting is checked through the rows left, the toast, and for the shop, a search of the server's
 * favorites list with findShopFavourite.
 */
package com.talvetec.android.jinshang.jinyisoubu.user;

import static com.talvetec.android.jinshang.jinyisoubu.user.UserTestSupport.fromAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_MyCollect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourite items and shops in two tabs; a row opens the item or the shop, its delete
 * button removes it; a member without favourite shops sees the empty state.
 */
public class FavoritesTest extends AppTestBase {

    /**
     * Appends one record to the server's favorites list. The id key is built from the type: type
     * "item" gives item_id and "shop" gives shop_id, which is the key findShopFavourite looks for.
     */
    private static void favourite(int userId, String type, int id) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", userId);
        f.addProperty("type", type);
        f.addProperty(type + "_id", id);
        server.list("favorites").add(f);
    }

    @Test
    public void itemsAndShops() {
        // Added before login and before the screen is built, and 2002 is added after 1001.
        favourite(1, "item", 1001);
        favourite(1, "item", 2002);
        favourite(1, "shop", 2);
        login(server, 1);
        Activity_MyCollect a = Robolectric.buildActivity(Activity_MyCollect.class,
                fromAccountTab(R.id.ll_myCollect, Activity_MyCollect.class)).setup().get();
        ListView items = a.findViewById(R.id.lv_mycollect_commodity);
        waitFor("the favourite items", () -> count(items) == 2);
        // Row 0 holds 2002, the item added last, as the itemid extra checked below confirms.
        View newest = row(items, 0);
        assertEquals("5号尼龙拉链 20cm", text(newest, R.id.commodity_name));
        assertEquals("¥ 0.80/条", text(newest, R.id.commodity_price));

        // The started intent is read right after the click with no wait, so opening the item must
        // not depend on a request.
        newest.findViewById(R.id.al_shoucang_shangpin_godetail).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Commodity_Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals(2002, detail.getIntExtra("itemid", 0));

        // The same row view is clicked again. The removal is awaited because the list drops from 2
        // rows to 1 only later.
        newest.findViewById(R.id.ar_shoucang_delete).performClick();
        waitFor("the removal", () -> count(items) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the removal only the earlier item is left, now in row 0.
        assertEquals("40支纯棉平纹布 白色", text(row(items, 0), R.id.commodity_name));

        // settle runs after the tab click and before the shop list is looked up.
        a.findViewById(R.id.rb_dianpu).performClick();
        settle();
        ListView shops = a.findViewById(R.id.lv_mycollectshop_commodity);
        waitFor("the favourite shop", () -> count(shops) == 1);
        View shop = row(shops, 0);
        assertEquals("恒丰辅料", text(shop, R.id.commodity_shopname));
        shop.findViewById(R.id.user_shoucang_shop_godetail).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(SellStoreActivity.class.getName(), store.getComponent().getClassName());
        // The shop id is sent as a string extra, while the item id above is an int.
        assertEquals("2", store.getStringExtra("id"));

        shop.findViewById(R.id.ar_shoucang_shop_delete).performClick();
        // Removing the only favourite shop must switch the shop tab to its empty view.
        waitFor("the empty shop tab", () -> a.findViewById(R.id.ar_mycollect_hideorshow).getVisibility() == View.VISIBLE);
        // Proves the delete reached the server's data and did not just shrink the list on screen.
        assertNull(findShopFavourite(1, 2));
    }

    /**
     * Scans the favorites list for a record of this user whose shop_id equals shopId. Item records
     * have no shop_id and are skipped by the has check before getAsInt runs. Null means nothing
     * matched.
     */
    private static JsonObject findShopFavourite(int userId, int shopId) {
        for (com.google.gson.JsonElement e : server.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_id").getAsInt() == userId && f.has("shop_id") && f.get("shop_id").getAsInt() == shopId) {
                return f;
            }
        }
        return null;
    }
}
