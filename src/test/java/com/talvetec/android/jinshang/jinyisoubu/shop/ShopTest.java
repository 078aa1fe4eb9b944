/*
 * Drives the shop screens under Robolectric, where no activity is really launched: each step reads
 * the intent the current screen recorded and builds the next activity from it by hand. Data
 * arrives asynchronously, so each step waits on a condition (an item count, a tab count, a
 * visibility or a text) before asserting. The tests walk from the top shops to one shop's items,
 * reach a shop through keyword search, and turn a web link into an item list.
 */
package com.talvetec.android.jinshang.jinyisoubu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.Activity_FenLeiLvTwo;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.TopShopActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_HomeSearch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The top shops list the shops that sell most; a shop's page shows its data and its
 * categories, and a category lists the shop's items, which its search narrows (to nothing for a
 * word none has). The keyword search's shop tab finds a shop by its description. A shop's stars read
 * the same in the lists and on its page.
 */
public class ShopTest extends AppTestBase {

    @Test
    public void topShopToItsItems() {
        TopShopActivity top = Robolectric.buildActivity(TopShopActivity.class).setup().get();
        RecyclerView shops = top.findViewById(R.id.recycler);
        // The count of 3 holds a row at position 0 besides the two shops, whose names are read
        // from children 1 and 2.
        waitFor("two shops", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 3);
        // Running the main looper's pending work lays the rows out, so getChildAt returns them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("恒丰辅料", text(shops.getChildAt(1), R.id.shopName));
        assertEquals("锦绣面料行", text(shops.getChildAt(2), R.id.shopName));

        // The third row is the second shop; clicking its image area only records the start intent.
        shops.getChildAt(2).findViewById(R.id.shopImg_parent).performClick();
        Intent open = shadowOf(top).getNextStartedActivity();
        assertEquals(SellStoreActivity.class.getName(), open.getComponent().getClassName());
        SellStoreActivity store = Robolectric.buildActivity(SellStoreActivity.class, open).setup().get();
        TabLayout tabs = store.findViewById(R.id.tabLayout);
        // Four tabs means the shop's categories have arrived; tab 1 lists all items and tab 2 is
        // the first category.
        waitFor("shop page", () -> tabs.getTabCount() == 4);
        assertEquals("锦绣面料行", text(store.getWindow().getDecorView(), R.id.tv_shopName));
        assertEquals("一星级供应商", text(store, R.id.tv_start)); // no ratings yet
        assertEquals("棉布", tabs.getTabAt(2).getText().toString());

        // Selecting a tab starts a separate item-list activity instead of switching page content.
        tabs.getTabAt(1).select(); // 全部
        Intent list = shadowOf(store).getNextStartedActivity();
        assertEquals(Activity_FenLeiLvTwo.class.getName(), list.getComponent().getClassName());
        Activity_FenLeiLvTwo items = Robolectric.buildActivity(Activity_FenLeiLvTwo.class, list).setup().get();
        RecyclerView rv = items.findViewById(R.id.rv_fenlei_two);
        waitFor("the shop's three items", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);

        // the filter panel: a category narrows; 重置 then 确定 bring back the whole shop
        click(items.findViewById(R.id.iv_screen));
        // The category cell is built straight from the panel's adapters (group 0 child 0, then
        // grid position 0), so the click reaches the listener set while the adapter builds the
        // view, not a laid-out view.
        android.widget.ExpandableListView panel = items.findViewById(R.id.exListView_saixuan);
        android.widget.GridView cats = panel.getExpandableListAdapter().getChildView(0, 0, true, null, panel).findViewById(R.id.filtra_child_gv);
        click(cats.getAdapter().getView(0, null, cats).findViewById(R.id.tv_child_gv_item));
        waitFor("one plain cotton", () -> rv.getAdapter().getItemCount() == 1);
        click(items.findViewById(R.id.iv_screen));
        // Reset alone does not restore the list; it returns to three items after confirming.
        click(items.findViewById(R.id.tv_reset));
        click(items.findViewById(R.id.tv_ok));
        waitFor("the three again", () -> rv.getAdapter().getItemCount() == 3);

        EditText search = items.findViewById(R.id.et_search);
        search.setText("斜纹");
        // IME_ACTION_SEARCH imitates the keyboard's search key, which is what runs the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("one twill", () -> rv.getAdapter().getItemCount() == 1);

        search.setText("羊绒");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match is shown by this empty-state view, so that is what is waited for.
        View none = items.findViewById(R.id.rl_wushangpin);
        waitFor("nothing found", () -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void shopTabFindsTheShop() {
        Activity_HomeSearch search = Robolectric.buildActivity(Activity_HomeSearch.class).setup().get();
        // Clicking R.id.a3 before searching is what makes the next intent carry TabID "shop".
        search.findViewById(R.id.a3).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("辅料");
        search.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("shop", next.getStringExtra("TabID"));
        // This is the Activity_FenLeiLvTwo in the classsify package, not the imported one that
        // lists a shop's items, hence the full name.
        com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo results =
                Robolectric.buildActivity(com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo.class, next).setup().get();
        RecyclerView rv = results.findViewById(R.id.rv_fenlei_two);
        waitFor("one shop", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("恒丰辅料", text(rv.getChildAt(0), R.id.tv_home_shop_name));
        // The four lit stars here are matched against the four-star level text on the shop's own
        // page at the end.
        assertEquals(4, litStars(rv.getChildAt(0).findViewById(R.id.home_rb))); // rated 4.5
        rv.getChildAt(0).findViewById(R.id.youzhi_more_item).performClick();
        Intent store = shadowOf(results).getNextStartedActivity();
        assertEquals(SellStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("id"));
        SellStoreActivity page = Robolectric.buildActivity(SellStoreActivity.class, store).setup().get();
        // The level text is filled in after setup, so it is waited for rather than read at once.
        waitFor("its level on its page", () -> text(page, R.id.tv_start).equals("四星级供应商"));
    }

    @Test
    public void aLinkToTheShopsListOpensTheList() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SellStoreActivity.class).putExtra("id", "3");
        SellStoreActivity store = Robolectric.buildActivity(SellStoreActivity.class, open).setup().get();
        WebView web = store.findViewById(R.id.content_wv);
        // Returning true means the client handles the shop-list link itself; it starts the item
        // list and passes the widgets_id value 7 on as the string extra widgetsId.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://www.store.example/wap/shop-list-index.html?shop_id=3&widgets_id=7"));
        Intent list = shadowOf(store).getNextStartedActivity();
        assertEquals(Activity_FenLeiLvTwo.class.getName(), list.getComponent().getClassName());
        assertEquals("7", list.getStringExtra("widgetsId"));
    }
}
