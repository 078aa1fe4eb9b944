/*
 * Drives a buy-now checkout against the test server. The test seeds a "fastbuys" record for member
 * 1, opens BuynowActivity, and uses coupons() to build CouponListActivity from the intent the
 * checkout started for a result. The coupon screen's result code is passed back to the checkout by
 * hand with receiveResult. The one-slot array `started` is shared by both coupons() calls, so the
 * second call overwrites the first intent. The second test points the shop server URL at a closed
 * port and restores the earlier URL in finally, so later tests reach the server again.
 */
package com.talvetec.android.jinshang.jinyisoubu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.BuynowActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.CouponListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/**
 * At the checkout of a "buy now" the member picks a shop coupon
 * (promotion.coupon.list.usercoupon, promotion.coupon.use; one above the order's money is refused)
 * and gives it back (promotion.coupon.cancel); the checkout shows the coupon chosen.
 */
public class CouponTest extends AppTestBase {

    /** Opens the coupon list from the checkout's coupon row, as the member taps it. */
    private static CouponListActivity coupons(BuynowActivity b, ShadowActivity.IntentForResult[] started) {
        // Tapping the coupon row makes the checkout start the list for a result. The started
        // intent is kept in started[0] so the caller can check its extras and later hand that same
        // intent to receiveResult.
        click(b.findViewById(R.id.coupon_rl));
        started[0] = shadowOf(b).getNextStartedActivityForResult();
        // The list screen is built from the very intent the checkout started, so every extra the
        // checkout set, such as "type", reaches it.
        CouponListActivity c = Robolectric.buildActivity(CouponListActivity.class, started[0].intent).setup().get();
        ListView rows = c.findViewById(R.id.listView);
        // The wait also covers the adapter still being null. The count must be exactly two: the
        // shop's two coupons for this member.
        waitFor("the coupons", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // populateItems makes the ListView create its row views, so getChildAt(0) and
        // getChildAt(1) below return rows instead of null.
        shadowOf(rows).populateItems();
        return c;
    }

    @Test
    public void aCouponIsPickedAtTheCheckoutAndGivenBack() {
        login(server, 1);
        // "buy now" of 10 m of the white cotton of shop 1: 185.00
        JsonObject buy = new JsonObject();
        buy.addProperty("user_id", 1);
        buy.addProperty("item_id", 1001);
        buy.addProperty("sku_id", 10011);
        buy.addProperty("quantity", "10");
        buy.addProperty("color_no", "");
        // The checkout reads its order from the server's "fastbuys" list, so this record must be
        // added before BuynowActivity is built. Ten metres giving 185.00 means 18.50 a metre.
        server.list("fastbuys").add(buy);
        BuynowActivity b = Robolectric.buildActivity(BuynowActivity.class, new Intent().putExtra("mode", 1)).setup().get();
        waitFor("the checkout", () -> text(b, R.id.tv_heji).equals("合计：¥185.00"));
        // No coupon has been chosen yet, so the coupon name starts empty.
        assertEquals("", text(b, R.id.couponName));

        // A one-slot array lets coupons() hand back the started intent alongside the activity it
        // returns.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        CouponListActivity c = coupons(b, started);
        // The checkout marks the list as opened from a buy-now order with type "fastbuy".
        assertEquals("fastbuy", started[0].intent.getStringExtra("type"));
        ListView rows = c.findViewById(R.id.listView);
        assertEquals("锦绣面料行满100减10", text(rows.getChildAt(0), R.id.title));
        assertEquals("¥100.00可用", text(rows.getChildAt(0), R.id.proviso));
        assertEquals("¥10.00", text(rows.getChildAt(0), R.id.price));
        assertEquals("锦绣面料行", text(rows.getChildAt(1), R.id.shop));

        // 满500减60 does not fit an order of 185.00
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // The second row needs an order of 500.00. The order is 185.00, so submitting is refused
        // with a toast and the list stays open.
        click(c.findViewById(R.id.submit));
        waitFor("the refusal", () -> "订单金额满500.00元才能使用该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());

        // The first row needs 100.00, and 185.00 reaches that, so submitting is accepted and the
        // list finishes.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(c.findViewById(R.id.submit));
        waitFor("the coupon used", c::isFinishing);
        // The list finishes with result code 607. The checkout only learns of the choice when that
        // code is forwarded with the original intent.
        assertEquals(607, shadowOf(c).getResultCode());
        shadowOf(b).receiveResult(started[0].intent, 607, null);
        waitFor("the coupon at the checkout", () -> text(b, R.id.couponName).equals("锦绣面料行满100减10"));
        // The 10.00 off from "满100减10" is shown as the reduction.
        assertEquals("10.00", text(b, R.id.buynow_jianmian));

        // Reopening writes the new started intent over started[0].
        CouponListActivity again = coupons(b, started);
        ListView rows2 = again.findViewById(R.id.listView);
        // The coupon already applied comes back pre-checked in its row.
        assertTrue(((RadioButton) rows2.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        click(again.findViewById(R.id.unused_rl));
        assertTrue(((RadioButton) again.findViewById(R.id.unusedCheckbox)).isChecked());
        click(again.findViewById(R.id.submit));
        waitFor("the coupon given back", again::isFinishing);
        // Giving the coupon back finishes with result code 1 and empties the server's
        // "coupon_choices" list.
        assertEquals(1, shadowOf(again).getResultCode());
        assertEquals(0, server.list("coupon_choices").size());
    }

    /** The shop server is out of reach, so no coupon arrives: choosing none keeps the screen and says why it did not go through. */
    @Test
    public void noCouponWhileTheListIsMissing() throws Exception {
        login(server, 1);
        // The returned value is the URL in force before the switch. The finally block puts it back
        // even if an assertion fails.
        String url = pointAtClosedPort();
        try {
            // The activity is built directly with the id and type extras the checkout would send,
            // because there is no checkout in this test.
            CouponListActivity c = Robolectric.buildActivity(CouponListActivity.class,
                    new Intent().putExtra("id", 1).putExtra("type", "fastbuy")).setup().get();
            // settle lets the failed coupon request run its course before the screen is used.
            settle();
            click(c.findViewById(R.id.unused_rl));
            assertTrue(((RadioButton) c.findViewById(R.id.unusedCheckbox)).isChecked());
            click(c.findViewById(R.id.submit));
            // Any toast counts here; its exact text is not checked.
            waitFor("the failure told", () -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(c.isFinishing());
        } finally {
            System.setProperty("shop.server.url", url);
        }
    }
}
