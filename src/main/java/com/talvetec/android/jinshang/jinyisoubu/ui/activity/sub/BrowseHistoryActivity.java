/*
 * Shows the user's browsing history as a server-loaded list and lets the user delete single
 * entries or clear all of them. onCreate binds the views, then request posts history.itemget and
 * fills the shared data list, which backs the adapter. The adapter's delete callback and the clean
 * button both go through requestDel, which posts history.itemdel, updates the adapter and shows
 * the empty view once data holds no entries.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.BroseHistoryBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.BroseHistoryAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowseHistoryActivity extends Activity {
    private BroseHistoryAdapter adapter;

    private LinearLayout empty_ll;
    private ListView listView;
    /**
     * Owned by this activity and handed to the adapter on the first load; requestDel reads it
     * afterwards to decide whether the empty view replaces the list.
     */
    private ArrayList<BroseHistoryBean.DataList> data = new ArrayList<>();
    private ImageView back;
    private TextView clean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_history);
        // init must run first, because request's callback uses listView and empty_ll, which init
        // looks up.
        init();
        request();
    }

    private void init() {
        empty_ll = (LinearLayout) findViewById(R.id.empty_ll);
        listView = (ListView) findViewById(R.id.listView);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        clean = (TextView) findViewById(R.id.clean);
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id -1 selects the clear-all request in requestDel; the position 0 is not
                // read on that branch.
                requestDel(0, -1);
            }
        });

    }

    private void request() {
        HashMap<String, Object> par = new HashMap<>();
        par.put("v", "v1");
        par.put("accessToken", MainApplication.getToken_2(this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=history.itemget", par, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String responseStr) {
                BroseHistoryBean bean = (BroseHistoryBean) GsonUtil.getBeanFromJson(responseStr, BroseHistoryBean.class);
                if(bean.getErrorcode() == 0) {
                    // Entries are appended, not replaced; the list starts empty and request runs
                    // once, from onCreate.
                    data.addAll(bean.getData().getList());
                    if(data.size() > 0) {
                        // The adapter is built only once and wired so that each row's delete
                        // action sends its row position and entry id to requestDel.
                        if (adapter == null) {
                            adapter = new BroseHistoryAdapter(BrowseHistoryActivity.this, data, R.layout.item_browse_history);
                            adapter.setOnItemDeleteClickListener(new BroseHistoryAdapter.OnItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i, int id) {
                                    requestDel(i, id);
                                }
                            });
                        }
                        listView.setAdapter(adapter);
                    }else {
                        // With no entries the ListView is hidden and the empty layout shown, and
                        // no adapter is created.
                        empty_ll.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(BrowseHistoryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Exception error, String msg) {
                Toast.makeText(BrowseHistoryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestDel(final int position, final int id) {
        HashMap<String, Object> par = new HashMap<>();
        par.put("v", "v1");
        // A clear-all request sends type "all" and still sends itemIds as "-1"; a single delete
        // sends only itemIds, e.g. id 42 sends "42".
        if(id == -1)
            par.put("type", "all");
        par.put("itemIds", String.valueOf(id));
        par.put("accessToken", MainApplication.getToken_2(this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=history.itemdel", par, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String responseStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.getInt("errorcode") == 0) {
                        if (id == -1) {
                            // an empty history has no adapter: nothing to clear
                            if (adapter != null)
                                adapter.clearAll();
                        } else
                            adapter.deleteItem(position);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the empty-view check below still runs.
                    e.printStackTrace();
                }
                // The empty view replaces the list only once no entry is left.
                if (data.isEmpty()) {
                    listView.setVisibility(View.GONE);
                    empty_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onFailure(Exception error, String msg) {
                Toast.makeText(BrowseHistoryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
