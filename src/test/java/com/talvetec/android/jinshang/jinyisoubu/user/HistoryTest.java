/*
 * Walks the browse history as member 1. Viewing item 1003 on the detail screen adds a history
 * record on the server. The history screen, opened from the account tab, is then checked for its
 * first row, its open and delete buttons, and clear-all. Clearing again on an already empty
 * history must keep the empty view. Server-side effects are read from the server's history list
 * after each step.
 */
package com.talvetec.android.jinshang.jinyisoubu.user;

import static com.talvetec.android.jinshang.jinyisoubu.user.UserTestSupport.fromAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.BrowseHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Viewing an item puts it first in the browse history; an entry opens its item, one is
 * deleted, then all are cleared; clearing an empty history leaves it empty.
 */
public class HistoryTest extends AppTestBase {

    @Test
    public void viewDeleteAndClear() {
        login(server, 1);
        // Only setup is needed: the activity is never read, it just has to record the view.
        Robolectric.buildActivity(Activity_Commodity_Detail.class, new Intent().putExtra("itemid", 1003)).setup();
        // Waits until the server's history list holds three records, the number of rows the screen
        // is then expected to show.
        waitFor("the view to be noted", () -> server.list("history").size() == 3);

        BrowseHistoryActivity a = Robolectric.buildActivity(BrowseHistoryActivity.class,
                fromAccountTab(R.id.go_baike, BrowseHistoryActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.listView);
        waitFor("the history", () -> count(list) == 3);
        View first = row(list, 0);
        // Row 0 is item 1003, as the itemid of the intent started by tapping it confirms, so the
        // latest view comes first.
        assertEquals("桑蚕丝双绉 16姆米", text(first, R.id.title));
        assertEquals("¥88.00/米", text(first, R.id.price));
        first.findViewById(R.id.root).performClick();
        assertEquals(1003, shadowOf(a).getNextStartedActivity().getIntExtra("itemid", 0));

        // Deleting row 0 must remove item 1003's record on the server, checked by searching the
        // list's JSON text for the exact item_id pair.
        first.findViewById(R.id.delete).performClick();
        waitFor("one entry gone", () -> count(list) == 2);
        assertEquals(2, server.list("history").size());
        assertFalse(server.list("history").toString().contains("\"item_id\":1003"));
        // With two entries left, the list stays visible rather than switching to the empty view.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("四眼树脂纽扣 15mm", text(row(list, 0), R.id.title));

        // Clean removes every entry, leaving no rows on screen and no records on the server.
        a.findViewById(R.id.clean).performClick();
        waitFor("the empty state", () -> a.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
        assertEquals(0, server.list("history").size());

        // A second screen, built without extras while the history is already empty; clearing it
        // must leave the empty view shown.
        BrowseHistoryActivity none = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        waitFor("the empty history", () -> none.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.clean).performClick();
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_ll).getVisibility());
    }
}
