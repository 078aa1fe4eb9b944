/*
 * Opens ThreeDListActivity, waits until it shows one style per item in the server's "items" list
 * and the banner is visible, then lays out the RecyclerView. It then checks the second style's
 * name and price, and that tapping it opens WebViewActivity at that item's wap page.
 */
package com.talvetec.android.jinshang.jinyisoubu.fitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.ThreeDListActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The 3D styles list (item.itemStyle3dLst) with its banner (getadv ap6); a style opens its
 * page in the web view.
 */
public class ThreeDListTest extends AppTestBase {

    @Test
    public void stylesAndBannerShowAndAStyleOpensItsPage() {
        ThreeDListActivity a = Robolectric.buildActivity(ThreeDListActivity.class).setup().visible().get();
        RecyclerView rv = a.findViewById(R.id.three_d_rv);
        // The expected count follows the server's item list, so adding items there changes it.
        int items = server.list("items").size();
        waitFor("the styles", () -> rv.getAdapter().getItemCount() == items);
        waitFor("the banner", () -> a.findViewById(R.id.banner6).getVisibility() == View.VISIBLE);
        // findViewHolderForAdapterPosition only returns holders for laid-out positions, so the
        // list is measured and laid out at 1080×1920 first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);

        // The second row pairs with items[1] on the server, whose item_id the URL check uses.
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("纯棉斜纹牛仔布 深蓝", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("26.00/米", ((TextView) second.findViewById(R.id.tv_price_yz)).getText().toString());

        second.findViewById(R.id.imageview).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The page must be on the test server's own port under /wap/ and end with the second
        // item's id and access_type=app.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/wap/"));
        assertTrue(url, url.endsWith("?item_id=" + server.list("items").get(1).getAsJsonObject().get("item_id").getAsString() + "&access_type=app"));
    }
}
