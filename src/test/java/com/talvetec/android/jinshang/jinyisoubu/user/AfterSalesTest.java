/*
 * Drives the cancellation list, the cancellation detail and the after-sales request screens under
 * Robolectric against the shared fake server. Member 1 sees rows and detail fields, member 2 sees
 * empty states and toasts, and member 2 is refused member 1's cancellation. Each test logs in
 * first, then builds its screen from the intent the account tab starts or from a bare intent. It
 * then waits on a condition, because the views fill only after the screen's requests answer.
 */
package com.talvetec.android.jinshang.jinyisoubu.user;

import static com.talvetec.android.jinshang.jinyisoubu.user.UserTestSupport.fromAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_CancelList;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_UserCancel_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_User_ExChange;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The member's cancellations (list and one in detail) and after-sales requests; a member
 * who never cancelled sees the empty state. The times of a cancellation; after-sales
 * requests from the account tab.
 */
public class AfterSalesTest extends AppTestBase {

    @Test
    public void cancellationListAndDetail() {
        // Member 1 owns the cancellation and the two after-sales requests that the assertions
        // below expect.
        login(server, 1);
        // Building from the account-tab intent also proves that the tab's cancellation entry
        // starts this screen, since fromAccountTab asserts the target class.
        Activity_CancelList list = Robolectric.buildActivity(Activity_CancelList.class,
                fromAccountTab(R.id.al_user_cancellist, Activity_CancelList.class)).setup().get();
        ListView rows = list.findViewById(R.id.list_user_cancel);
        // Rows are read only once the count reaches 1, since the list fills after its request
        // answers.
        waitFor("the cancellations", () -> count(rows) == 1);
        View first = row(rows, 0);
        assertEquals("锦绣面料行", text(first, R.id.cancel_shopname));
        assertEquals("152.00", text(first, R.id.cancel_money));
        assertEquals("共8件", text(first, R.id.cancel_num));

        // Opened directly with cancel_id 1, so the detail must show the same amount of 152.00 as
        // the row above.
        Activity detail = Robolectric.buildActivity(Activity_UserCancel_Detail.class,
                new Intent().putExtra("cancel_id", 1)).setup().get();
        // The order number appearing marks that the detail request has answered, so the remaining
        // fields are read only after it.
        waitFor("the detail", () -> text(detail.getWindow().getDecorView(), R.id.dingdan_num).equals("5006"));
        View d = detail.getWindow().getDecorView();
        assertEquals("152.00", text(d, R.id.cancel_paynum));
        assertEquals("颜色选错了", text(d, R.id.cancel_cause));
        assertEquals("申请成功", text(d, R.id.shenqing_statu));
        // Both times are compared as the exact strings shown, so any change to the date format
        // breaks these two checks.
        assertEquals("2026-10-25 09:00:00", text(d, R.id.tv_shenqing_time));
        assertEquals("2026-10-25 12:00:00", text(d, R.id.wancheng_time));
    }

    @Test
    public void afterSalesRequests() {
        login(server, 1);
        Activity_User_ExChange a = Robolectric.buildActivity(Activity_User_ExChange.class,
                fromAccountTab(R.id.go_exchange, Activity_User_ExChange.class)).setup().get();
        ListView rows = a.findViewById(R.id.user_tuihuan_list);
        waitFor("the requests", () -> count(rows) == 2);
        assertEquals("桑蚕丝双绉 16姆米", text(row(rows, 0), android.R.id.text1));
        assertEquals("退货 已完成", text(row(rows, 1), android.R.id.text2));
        // With requests present the empty-state view stays hidden; the empty-case test checks the
        // reverse.
        assertEquals(View.GONE, a.findViewById(R.id.al_tuihuan_null).getVisibility());
    }

    @Test
    public void memberWithoutCancellationsSeesEmptyState() {
        login(server, 2);
        // Built with no extras, so this path skips the account tab entirely.
        Activity_CancelList list = Robolectric.buildActivity(Activity_CancelList.class).setup().get();
        waitFor("the empty state", () -> list.findViewById(R.id.ar_cancellist_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.cancel_list_content).getVisibility());
        // The empty list also raises a toast, read as the latest toast at this point.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        Activity_User_ExChange exchange = Robolectric.buildActivity(Activity_User_ExChange.class).setup().get();
        waitFor("no requests", () -> count((ListView) exchange.findViewById(R.id.user_tuihuan_list)) == 0);
        // The request screen's empty view must show for member 2, just as the cancellation list's
        // did.
        assertTrue(exchange.findViewById(R.id.al_tuihuan_null).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void someoneElsesCancellationIsRefused() {
        // Member 2 asks for cancellation 1, which the first test shows belongs to member 1.
        login(server, 2);
        Activity detail = Robolectric.buildActivity(Activity_UserCancel_Detail.class,
                new Intent().putExtra("cancel_id", 1)).setup().get();
        waitFor("the refusal", () -> "取消记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The order number field stays empty, so nothing from the refused answer was filled in.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.dingdan_num));
    }
}
