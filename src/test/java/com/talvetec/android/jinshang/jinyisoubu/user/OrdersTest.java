/*
 * Exercises the tabbed order screen, whose pages are fragments held in a.fragments. Each page is
 * reached by tapping its tab button, and lists are read from a fragment's view once it exists. The
 * first test confirms receipt of order 5003 from the all tab, then checks the rating page it
 * opens, the trade status on the server and the to-receive page emptying. It then pays order 5001
 * and forces a refusal by changing that trade's status on the server. Other tests cover the end of
 * paging on the to-rate tab, the cancelled tab, and an empty state that fills after a refresh.
 */
package com.talvetec.android.jinshang.jinyisoubu.user;

import static com.talvetec.android.jinshang.jinyisoubu.user.UserTestSupport.fromAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.PayModeList;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_MyOrder;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_UserCancel_Detail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My orders opens on the asked tab; receipt is confirmed, an unpaid order goes to payment,
 * the to-rate tab ends its paging, the cancelled tab lists cancellations; a member without orders
 * sees the empty state. Receipt is confirmed from the all tab (the to-receive page not yet
 * shown), a tab shown again still lists, a refused payment toasts the server's msg.
 */
public class OrdersTest extends AppTestBase {

    /**
     * Builds the order screen without going through the account tab; the wait extra chooses the
     * starting page, and these tests pass 0.
     */
    private static Activity_MyOrder open(int wait) {
        return Robolectric.buildActivity(Activity_MyOrder.class, new Intent().putExtra("wait", wait)).setup().get();
    }

    /**
     * Taps the tab button at index page of the array, idles the main looper so the switch runs,
     * and waits for that page's fragment view. It then returns the view with the given id inside
     * it. The tests use 0 for all, 1 for unpaid, 3 for to-receive, 4 for to-rate and 5 for
     * cancelled. An index outside 0 to 5 throws.
     */
    private static ListView list(Activity_MyOrder a, int page, int id) {
        a.findViewById(new int[]{R.id.wait_all, R.id.wait_pay, R.id.wait_fahuo, R.id.wait_shouhuo,
                R.id.wait_pingjia, R.id.wait_quxiao}[page]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fragment has a view only once the pager has created its page, so reading it earlier
        // would give null.
        waitFor("page " + page, () -> a.fragments.get(page).getView() != null);
        return a.fragments.get(page).getView().findViewById(id);
    }

    @Test
    public void confirmReceiptFromAllTabThenPay() {
        login(server, 1);
        Activity_MyOrder a = Robolectric.buildActivity(Activity_MyOrder.class,
                fromAccountTab(R.id.user_wodedingdan, Activity_MyOrder.class)).setup().get();
        ListView all = list(a, 0, R.id.fm_order_all);
        waitFor("the orders", () -> count(all) == 6);
        // Row 3 of the six is order 5003, waiting for receipt, with two goods in its nested list.
        View order = row(all, 3);
        assertEquals("待收货", text(order, R.id.status));
        assertEquals("¥980.00", text(order, R.id.money));
        assertEquals(2, ((ListView) order.findViewById(R.id.goodsList)).getAdapter().getCount());

        // The left button opens a confirm dialog; tapping its sure button sends the confirmation,
        // after which the rating page starts.
        order.findViewById(R.id.leftMenu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_update_sure).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor("the rating page", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rate.getComponent().getClassName());
        assertTrue(rate.getStringExtra("url").contains("member-rate-add.html?tid=5003"));
        assertEquals("TRADE_FINISHED", server.find("trades", "tid", 5003).get("status").getAsString());
        // Page 3 is read straight from its fragment without tapping its tab, so it has not been
        // shown yet; it must still switch to its empty view.
        View empty = a.fragments.get(3).getView().findViewById(R.id.wait_shouhuo_null);
        waitFor("the emptied to-receive page", () -> empty.getVisibility() == View.VISIBLE);

        // Member 1 has exactly one unpaid order, 5001.
        ListView toPay = list(a, 1, R.id.wait_daifahuo_list);
        waitFor("the unpaid order", () -> count(toPay) == 1);
        View unpaid = row(toPay, 0);
        assertEquals("去付款", text(unpaid, R.id.leftMenu));
        unpaid.findViewById(R.id.leftMenu).performClick();
        waitFor("the payment screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayModeList.class.getName(), pay.getComponent().getClassName());
        // The amount travels as a string extra.
        assertEquals("185.00", pay.getStringExtra("money"));
        // The pid extra must name a payment record that the server created for this attempt.
        assertTrue(server.find("payments", "payment_id", pay.getStringExtra("pid")) != null);

        // Closing 5001 on the server while its row stays on screen makes the next pay tap fail
        // with the server's message.
        server.find("trades", "tid", 5001).addProperty("status", "TRADE_CLOSED_BY_USER");
        unpaid.findViewById(R.id.leftMenu).performClick();
        waitFor("the refusal", () -> "订单不存在或无需支付".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the status so the trade is unpaid again for the steps that follow.
        server.find("trades", "tid", 5001).addProperty("status", "WAIT_BUYER_PAY");

        // Shows page 2 and then page 0 again; the all list must still hold six orders after being
        // hidden.
        list(a, 2, R.id.wait_daifahuo_list);
        assertEquals(6, count(list(a, 0, R.id.fm_order_all)));
    }

    @Test
    public void toRatePagingEndsAndCancelledTabLists() {
        login(server, 1);
        Activity_MyOrder a = Robolectric.buildActivity(Activity_MyOrder.class,
                fromAccountTab(R.id.daipingjia, Activity_MyOrder.class)).setup().get();
        // The account tab's to-rate entry lands the pager on page 4 before any tab is tapped.
        assertEquals(4, ((ViewPager) a.findViewById(R.id.vpShow_user_order)).getCurrentItem());
        ListView toRate = list(a, 4, R.id.wait_pingjia_list);
        waitFor("the order to rate", () -> count(toRate) >= 1);
        assertEquals("去评价", text(row(toRate, 0), R.id.rightMenu));
        ((MaterialRefreshLayout) a.fragments.get(4).getView().findViewById(R.id.orderdaipingjia_refresh)).autoRefreshLoadMore();
        // The end-of-data toast is asserted right after load-more with no wait.
        assertEquals("数据加载完毕", ShadowToast.getTextOfLatestToast());

        ListView cancelled = list(a, 5, R.id.wait_daiquxiao_list);
        waitFor("the cancelled order", () -> count(cancelled) == 1);
        View c = row(cancelled, 0);
        assertEquals("锦绣面料行", text(c, R.id.cancel_shopname));
        c.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_UserCancel_Detail.class.getName(), detail.getComponent().getClassName());
        // The cancel id is read as a Serializable, so it must arrive as a boxed Integer equal to
        // 1.
        assertEquals(1, detail.getSerializableExtra("cancel_id"));
    }

    @Test
    public void memberWithoutOrdersSeesEmptyState() {
        login(server, 2);
        Activity_MyOrder a = open(0);
        waitFor("the empty state", () -> a.fragments.get(0).getView() != null
                && a.fragments.get(0).getView().findViewById(R.id.wait_all_null).getVisibility() == View.VISIBLE);
        // Member 2 has no trades, so page 0 hides its list behind the empty view.
        assertEquals(View.GONE, a.fragments.get(0).getView().findViewById(R.id.fm_order_all).getVisibility());
    }

    @Test
    public void orderPlacedAfterEmptyStateShowsOnRefresh() {
        // Member 3 also starts with no trades.
        login(server, 3);
        Activity_MyOrder a = open(0);
        waitFor("the empty state", () -> a.fragments.get(0).getView() != null
                && a.fragments.get(0).getView().findViewById(R.id.wait_all_null).getVisibility() == View.VISIBLE);
        // The copy gets a new tid and owner. deepCopy matters, because calling addProperty on the
        // found object itself would alter trade 5002.
        JsonObject order = server.find("trades", "tid", 5002).deepCopy();
        order.addProperty("tid", 5099);
        order.addProperty("user_id", 3);
        server.list("trades").add(order);

        // A refresh of page 0 must refetch and swap the empty view back to the list holding the
        // one new order.
        View page = a.fragments.get(0).getView();
        ((MaterialRefreshLayout) page.findViewById(R.id.orderall_refresh)).autoRefresh();
        ListView all = page.findViewById(R.id.fm_order_all);
        waitFor("the new order", () -> count(all) == 1);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.wait_all_null).getVisibility());
    }
}
