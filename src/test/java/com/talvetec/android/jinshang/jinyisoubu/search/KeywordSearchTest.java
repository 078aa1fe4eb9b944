/*
 * Starts from MainActivity's search box and builds each following screen from the intent the
 * previous one started. Activity_HomeSearch must show five hot keywords, refuse an empty keyword,
 * and for "纯棉" keep one history entry and open Activity_FenLeiLvTwo. That results screen is then
 * sorted by price, switched to list view, narrowed by the colour 白色, and pulled past its last
 * page.
 */
package com.talvetec.android.jinshang.jinyisoubu.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_HomeSearch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The search view shows the hot keywords, a keyword is kept in the history and opens the
 * item results, which sort by price and narrow by a filter value; an empty keyword is refused.
 */
public class KeywordSearchTest extends AppTestBase {

    @Test
    public void keywordOpensSortedResultsThatTheFilterNarrows() {
        // from the app: the home tab's search box
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_serch).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_HomeSearch.class.getName(), open.getComponent().getClassName());
        Activity_HomeSearch search = Robolectric.buildActivity(Activity_HomeSearch.class, open).setup().get();
        GridView hot = search.findViewById(R.id.hotKeyWords_gv);
        // The five hot keywords come from the server after the screen is set up, so the test waits
        // for them.
        waitFor("hot keywords", () -> hot.getAdapter().getCount() == 5);

        // an empty keyword is refused
        search.findViewById(R.id.iv_search).performClick();
        // An empty box only gives a toast; no screen is started.
        assertEquals("请输入查找内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search)).setText("纯棉");
        search.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(Activity_FenLeiLvTwo.class.getName(), next.getComponent().getClassName());
        // The keyword goes out as "goodname", together with TabID "ml".
        assertEquals("纯棉", next.getStringExtra("goodname"));
        assertEquals("ml", next.getStringExtra("TabID"));
        ListView history = search.findViewById(R.id.listView);
        // The history list now holds exactly this one keyword.
        assertEquals(1, history.getCount());

        Activity_FenLeiLvTwo results = Robolectric.buildActivity(Activity_FenLeiLvTwo.class, next).setup().get();
        RecyclerView rv = results.findViewById(R.id.rv_fenlei_two);
        // Two items match "纯棉"; both are cotton.
        waitFor("two cotton items", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);

        // the first tap on price sorts dearest first
        results.findViewById(R.id.order_price).performClick();
        // The first tap on price puts the dearest first, which is the denim. The condition waits
        // for two laid-out children, because getChildAt(0) needs them.
        waitFor("sorted by price", () -> rv.getAdapter() != null && rv.getChildCount() == 2
                && "纯棉斜纹牛仔布 深蓝".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));

        // list view instead of the grid
        results.findViewById(R.id.al_change_list).performClick();
        // Switching to the list changes the RecyclerView's layout manager to LinearLayoutManager.
        assertEquals(LinearLayoutManager.class, rv.getLayoutManager().getClass());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // filter: colour 白色
        ExpandableListView filters = results.findViewById(R.id.exListView_saixuan);
        waitFor("filter props", () -> filters.getExpandableListAdapter() != null);
        // The first group's first child row is built from the adapter. Its grid offers the colour
        // values.
        View row = filters.getExpandableListAdapter().getChildView(0, 0, true, null, filters);
        GridView values = row.findViewById(R.id.filtra_child_gv);
        // Each value's view is built from the adapter and checked by its label. Only the box
        // reading 白色 is clicked.
        for (int i = 0; i < values.getAdapter().getCount(); i++) {
            CheckBox box = values.getAdapter().getView(i, null, values).findViewById(R.id.tv_child_gv_item);
            if (box.getText().toString().equals("白色")) {
                box.performClick();
            }
        }
        // Confirming the filter reloads the results with the chosen value.
        results.findViewById(R.id.tv_ok).performClick();
        waitFor("only the white cotton", () -> rv.getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("40支纯棉平纹布 白色", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // pulling up past the last page keeps the rows and tells the end
        ((MaterialRefreshLayout) results.findViewById(R.id.refresh)).autoRefreshLoadMore();
        // Loading more past the last page shows "数据加载完毕". The single row and the results view both
        // stay.
        waitFor("the end told", () -> "数据加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.rl_youshangpin).getVisibility());
    }
}
