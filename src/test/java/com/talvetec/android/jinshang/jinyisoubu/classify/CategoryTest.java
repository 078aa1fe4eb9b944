/*
 * Exercises MainActivity's categories tab. The test waits for the fabric tree, switches the
 * left-hand second-level row, taps a third-level cell, and builds Activity_FenLeiLvTwo from the
 * intent that tap started. It then checks the accessory page and that an accessory's filter offers
 * only the accessories' colours. Before getChildAt, the main looper is idled so the list views
 * have created their children. The second test edits the server's in-memory categories to leave
 * category 1 without children and restores them in finally, because server.db is read by the other
 * tests.
 */
package com.talvetec.android.jinshang.jinyisoubu.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories tab shows the fabric tree (second level left, third level right); a
 * second-level row switches the right side, a third-level category lists its items; the accessory
 * page shows the accessory tree, and an accessory's filter only the accessories' specs.
 */
public class CategoryTest extends AppTestBase {

    @Test
    public void categoryListsItsItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This switches to the categories tab; the fabric tree loads from the server after this.
        main.findViewById(R.id.click_ll_fenlei).performClick();
        ListView left = main.findViewById(R.id.lv_list_mianliao);
        GridView right = main.findViewById(R.id.gv_fenlei_mianliao_show);
        // At first there are two second-level rows, and two third-level cells for the first row.
        waitFor("fabric tree", () -> left.getAdapter() != null && left.getAdapter().getCount() == 2 && right.getAdapter().getCount() == 2);

        // Idling the main looper lets the list lay out its rows so getChildAt(1) returns a view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picking the second row, silk, replaces the right grid's contents with its single
        // third-level category.
        left.performItemClick(left.getChildAt(1), 1, 1); // 丝绸
        waitFor("silk", () -> right.getAdapter().getCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("真丝双绉", ((TextView) right.getChildAt(0).findViewById(R.id.tv_fenlei_mianliao)).getText().toString());

        right.performItemClick(right.getChildAt(0), 0, 0);
        final Intent[] next = new Intent[1];
        waitFor("items screen", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The third-level category id goes out as the string "121" in the "catid" extra.
        assertEquals("121", next[0].getStringExtra("catid"));
        Activity_FenLeiLvTwo items = Robolectric.buildActivity(Activity_FenLeiLvTwo.class, next[0]).setup().get();
        RecyclerView rv = items.findViewById(R.id.rv_fenlei_two);
        waitFor("the silk item", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);

        main.findViewById(R.id.tv_fenlei_fuliao).performClick();
        // lv_fuliao is looked up inside the condition, which allows for it being null until the
        // accessory page is in place.
        waitFor("accessory tree", () -> {
            ListView accessories = main.findViewById(R.id.lv_fuliao);
            return accessories != null && accessories.getAdapter() != null && accessories.getAdapter().getCount() == 2;
        });

        // an accessory's items: their filter offers the accessories' specs only
        GridView buttons = main.findViewById(R.id.gv_fuliao);
        waitFor("buttons", () -> buttons.getAdapter() != null && buttons.getAdapter().getCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first accessory cell starts another Activity_FenLeiLvTwo, caught the same way
        // through next[0].
        buttons.performItemClick(buttons.getChildAt(0), 0, 0);
        waitFor("accessory items", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        ExpandableListView filters = Robolectric.buildActivity(Activity_FenLeiLvTwo.class, next[0]).setup().get().findViewById(R.id.exListView_saixuan);
        waitFor("filter", () -> filters.getExpandableListAdapter() != null);
        // The first group's first child view is built straight from the adapter without expanding
        // the list. Its grid holds the colour values.
        View colours = filters.getExpandableListAdapter().getChildView(0, 0, true, null, filters);
        // Three colours are expected: 黑色, 白色 and 卡其.
        assertEquals(3, ((GridView) colours.findViewById(R.id.filtra_child_gv)).getAdapter().getCount()); // 黑色 白色 卡其
    }

    @Test
    public void fabricsWithoutSubcategoriesOpenEmpty() {
        List<JsonObject> moved = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("categories")) {
            // Every category whose parent is 1 is moved to parent -1, leaving category 1 with no
            // children. Each moved object is kept for restoring.
            if (e.getAsJsonObject().get("parent_id").getAsInt() == 1) {
                moved.add(e.getAsJsonObject());
                e.getAsJsonObject().addProperty("parent_id", -1);
            }
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.click_ll_fenlei).performClick();
            settle();
            // After settle, the left list is checked against -1 from count, and the right grid
            // must have zero cells.
            assertEquals(-1, count((ListView) main.findViewById(R.id.lv_list_mianliao)));
            assertEquals(0, ((GridView) main.findViewById(R.id.gv_fenlei_mianliao_show)).getAdapter().getCount());
        } finally {
            // The moved categories go back to parent 1 even when an assertion fails, so the shared
            // server data is unchanged for later tests.
            for (JsonObject c : moved) {
                c.addProperty("parent_id", 1);
            }
        }
    }
}
