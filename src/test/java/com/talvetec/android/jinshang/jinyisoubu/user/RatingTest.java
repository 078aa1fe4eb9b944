/*
 * Checks the screen of ratings the member has given, built either from the account tab or
 * directly. Member 1 sees one rating with its shop, order number and two images, and load-more
 * ends with a toast. Member 2's empty view leads to the orders screen on page 4 and closes itself.
 * Member 3 gets a rating copied in on the server and sees it after a refresh.
 */
package com.talvetec.android.jinshang.jinyisoubu.user;

import static com.talvetec.android.jinshang.jinyisoubu.user.UserTestSupport.fromAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_MyOrder;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Actvity_User_Rating;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The ratings the member gave, paged; a member who never rated is sent to the orders to
 * rate.
 */
public class RatingTest extends AppTestBase {

    @Test
    public void listsRatingsAndEndsPaging() {
        login(server, 1);
        Actvity_User_Rating a = Robolectric.buildActivity(Actvity_User_Rating.class,
                fromAccountTab(R.id.user_myrating, Actvity_User_Rating.class)).setup().get();
        ListView list = a.findViewById(R.id.user_pingjia_list);
        // Member 1 has exactly one rating.
        waitFor("the ratings", () -> count(list) == 1);
        View r = row(list, 0);
        assertEquals("拉链顺滑，发货很快", text(r, R.id.user_pingjia_content));
        assertEquals("恒丰辅料", text(r, R.id.companyName_tv));
        // The order number is compared together with its label prefix as one string.
        assertEquals("订单编号: 50051", text(r, R.id.orderNumber_tv));
        // The rating carries two images, shown in its grid.
        assertEquals(2, ((GridView) r.findViewById(R.id.img_gv)).getAdapter().getCount());

        ((MaterialRefreshLayout) a.findViewById(R.id.user_pingjialist_refresh)).autoRefreshLoadMore();
        // The end toast is awaited and the count stays 1, so load-more must append nothing.
        waitFor("the end of the list", () -> "数据加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(list));
    }

    @Test
    public void memberWithoutRatingsGoesToOrdersToRate() {
        login(server, 2);
        Actvity_User_Rating a = Robolectric.buildActivity(Actvity_User_Rating.class).setup().get();
        waitFor("the empty state", () -> a.findViewById(R.id.user_pingjia_null).getVisibility() == View.VISIBLE);
        // The button opens the orders screen with wait 4, the same page the account tab's to-rate
        // entry lands on, and finishes this screen.
        a.findViewById(R.id.toComment_bt).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_MyOrder.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getExtras().getInt("wait"));
        // The screen finishes itself after starting the orders screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingGivenAfterEmptyStateShowsOnRefresh() {
        login(server, 3);
        Actvity_User_Rating a = Robolectric.buildActivity(Actvity_User_Rating.class).setup().get();
        waitFor("the empty state", () -> a.findViewById(R.id.user_pingjia_null).getVisibility() == View.VISIBLE);
        // deepCopy keeps rate 1 unchanged, while the copy gets id 99 and owner 3.
        JsonObject rate = server.find("rates", "rate_id", 1).deepCopy();
        rate.addProperty("rate_id", 99);
        rate.addProperty("user_id", 3);
        server.list("rates").add(rate);

        ((MaterialRefreshLayout) a.findViewById(R.id.user_pingjialist_refresh)).autoRefresh();
        // After the refresh the list shows the new rating and the empty view is hidden.
        ListView list = a.findViewById(R.id.user_pingjia_list);
        waitFor("the rating", () -> count(list) == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.user_pingjia_null).getVisibility());
    }
}
