/*
 * Logs a member in, opens MySharedActivity and waits for that member's shares from the test
 * server. It then checks the row order and contents, the rules dialog, and the screen each kind of
 * share opens. Member 2 has no shares, so the second test only waits for the empty view.
 */
package com.talvetec.android.jinshang.jinyisoubu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MySharedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The member's shares (user.sharelist), newest first, open what was shared. */
public class ShareTest extends AppTestBase {

    @Test
    public void theSharesAreListedNewestFirstAndOpenWhatWasShared() {
        login(server, 1);
        MySharedActivity a = Robolectric.buildActivity(MySharedActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both counts must reach 3. The adapter can hold the data before the RecyclerView has laid
        // out its children, and getChildAt below needs the children.
        waitFor("the shares", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.empty).getVisibility());
        assertEquals("真丝面料节", text(list.getChildAt(0), R.id.title));
        assertEquals("锦绣面料行", text(list.getChildAt(1), R.id.title));
        View cotton = list.getChildAt(2);
        assertEquals("40支纯棉平纹布 白色", text(cotton, R.id.title));
        // For the cotton share, "12" and "6" are the records and integral the server holds.
        assertEquals("12", text(cotton, R.id.records));
        assertEquals("6", text(cotton, R.id.integral));

        // The rules icon opens a dialog, and its confirm button closes it again.
        click(a.findViewById(R.id.rule_iv));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        click(rules.findViewById(R.id.sure_tv));
        assertFalse(rules.isShowing());

        click(cotton.findViewById(R.id.parent));
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Commodity_Detail.class.getName(), item.getComponent().getClassName());
        // assertEquals compares 1001 as a boxed Integer, so the "itemid" extra must be a
        // serializable Integer; a String or Long would fail.
        assertEquals(1001, item.getSerializableExtra("itemid"));
        // The middle row is a shop share. It opens SellStoreActivity with the shop id passed as
        // the string "1".
        click(list.getChildAt(1).findViewById(R.id.parent));
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(SellStoreActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));
    }

    @Test
    public void aMemberWhoSharedNothingSeesTheEmptyList() {
        // Member 2 has shared nothing, so the empty view must become visible.
        login(server, 2);
        MySharedActivity a = Robolectric.buildActivity(MySharedActivity.class).setup().get();
        waitFor("the empty list", () -> a.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
