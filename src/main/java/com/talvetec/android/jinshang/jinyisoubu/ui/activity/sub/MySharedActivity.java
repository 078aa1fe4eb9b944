/*
 * Shows the signed-in user's shared items in a paged RecyclerView. Pages come from a POST to the
 * app URL with method user.sharelist, and the results go into one shared list that the adapter
 * reads. Pull-to-refresh resets to page 1 and replaces the list, while pulling up requests the
 * page held by a counter that only advances after a successful response. Each row shows a title,
 * time, hit count and points, picks an icon by item type, and opens a store page, a product page
 * or a web view depending on its type and url.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.SharedListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MySharedActivity extends Activity {
    /**
     * Backing data for the adapter; requestData clears it for page 1 and appends later pages, and
     * the adapter reads it by position.
     */
    private ArrayList<SharedListBean.Data.ItemList> list = new ArrayList<>();
    private MAdapter adapter = new MAdapter();
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout empty;
    MaterialRefreshLayout sellerRefresh;
    private ImageView rule_iv;
    private SelfDialog selfDialog;
    private ImageView back;


    /**
     * Number of the next page to request; it starts at 1 and is incremented after every successful
     * response, so after the first load it is 2.
     */
    private int page = 1;
    /**
     * Page count reported by the server in data.pageNum, overwritten on each successful response.
     */
    private int pageTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshared);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        empty = (LinearLayout) findViewById(R.id.empty);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        sellerRefresh = (MaterialRefreshLayout) findViewById(R.id.seller_refresh);

        rule_iv = (ImageView) findViewById(R.id.rule_iv);
        back = (ImageView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Built once here and reused; its layout is set up in its own onCreate.
        selfDialog = new SelfDialog(this);
        rule_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfDialog.show();
            }
        });

        sellerRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Uses the current page counter, which already points one past the last page
                // loaded; the row update happens in the response callback, and the call below only
                // redraws what the list holds now.
                requestData(page);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to 1 makes the response handler clear the list instead of appending to
                // it.
                page = 1;
                requestData(page);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Loads page 1 when the screen opens.
        requestData(page);
    }

    /**
     * pf is the page to fetch; the callback captures it so the handler can tell a first-page
     * reload from an append.
     */
    private void requestData(final int pf) {
        String url = MainApplication.getURL();
        HashMap<String, String> map = new HashMap<String, String>();
        // Per-request parameters, kept apart from the fixed format and version pair in map; the
        // page size is fixed at 30.
        HashMap paramsMap = new HashMap<String, String>();
        map.put("format", "json");
        map.put("v", "v1");
        paramsMap.put("accessToken", MainApplication.getToken_2(this));
        paramsMap.put("page", pf + "");
        paramsMap.put("page_size", 30 + "");
        MHttpUtil.httpRequest(this, MHttpUtil.POST, url, map, "method=user.sharelist", paramsMap, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SharedListBean sharedListBean = new Gson().fromJson(response, SharedListBean.class);
                // Any non-zero error code leaves the list, page counter and empty view untouched,
                // and only the refresh indicators are stopped.
                if (sharedListBean.getErrorcode() == 0) {

                    pageTotal = sharedListBean.getData().pageNum;
                    // A first-page result replaces the list; for example, pulling to refresh with
                    // 60 rows loaded drops them and shows the new first 30.
                    if (pf == 1) {
                        list.clear();
                        page = 1;
                    }
                    list.addAll(sharedListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The empty placeholder follows the size of the whole list, not the size of
                    // this page.
                    if (MySharedActivity.this.list.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                    // Because the counter only advances here, a failed request asks for the same
                    // page again on the next pull-up.
                    page++;
                }
                // Called on both the success and error paths, so the spinner does not stay visible
                // after a request ends.
                finishRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishRefresh();
            }
        });
    }

    /**
     * Stops both the pull-down and pull-up indicators, since neither callback records which
     * gesture started the request.
     */
    private void finishRefresh() {
        sellerRefresh.finishRefresh();
        sellerRefresh.finishRefreshLoadMore();
    }

    /**
     * Reads rows straight from the outer list, so any change to that list must be followed by a
     * notify call on this adapter.
     */
    class MAdapter extends RecyclerView.Adapter<MAdapter.MHolder> {

        @Override
        public MHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MySharedActivity.this).inflate(R.layout.item_myshard, parent, false);
            return new MHolder(view);
        }

        @Override
        public void onBindViewHolder(MHolder holder, final int position) {
            final SharedListBean.Data.ItemList data = list.get(position);
            holder.title.setText(data.getTitle());
            holder.time.setText(data.getCreated_time());
            holder.records.setText(data.getHits_num());
            holder.integral.setText(data.getJifen());

            // The type selects the source icon; types 1, 2 and 6 each have their own drawable.
            switch (data.getType()) {
                case 1:
                    holder.from_iv.setBackground(getDrawable(R.drawable.from1));
                    break;
                case 2:
                    holder.from_iv.setBackground(getDrawable(R.drawable.from2));
                    break;

                case 6://店铺详情
                    holder.from_iv.setBackground(getDrawable(R.drawable.from6));
                    break;
                // Clearing the background is needed because holders are recycled; otherwise a row
                // of another type would keep the icon of the row it last showed.
                default:
                    holder.from_iv.setBackground(null);
                    break;
            }

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 6 rows open the store screen with the source id as a string extra;
                    // every other type is routed by its url.
                    if(data.getType()==6){
                        Intent intent=new Intent(MySharedActivity.this,SellStoreActivity.class);
                        intent.putExtra("id", data.getFrom_id()+"");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        // Urls containing item-detail open the native product screen with the
                        // source id under itemid; all other urls load in a web view.
                        if (list.get(position).getUrl().contains("item-detail")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("itemid", list.get(position).getFrom_id());//商品id

                            intent.putExtras(bundle);
                            intent.setClass(MySharedActivity.this, Activity_Commodity_Detail.class);
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            // The token is joined with & after whatever the stored url already
                            // holds, while link keeps the url without the token.
                            bundle.putString("url", list.get(position).getUrl() + "&appToken=" + MainApplication.getToken_2(MySharedActivity.this));
                            bundle.putString("shared", "yes");
                            bundle.putString("link", list.get(position).getUrl());
                            intent.putExtras(bundle);
                            intent.setClass(MySharedActivity.this, WebViewActivity.class);
                            startActivity(intent);
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's views so binding does not search the layout each time.
         */
        class MHolder extends RecyclerView.ViewHolder {

            TextView title;
            TextView time;
            TextView records;
            TextView integral;
            ImageView from_iv;
            LinearLayout parent;

            public MHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                time = (TextView) itemView.findViewById(R.id.time);
                integral = (TextView) itemView.findViewById(R.id.integral);
                records = (TextView) itemView.findViewById(R.id.records);
                from_iv = (ImageView) itemView.findViewById(R.id.from_iv);
                parent = (LinearLayout) itemView.findViewById(R.id.parent);
            }
        }
    }

    /**
     * RecyclerView的滑动监听
     */
    public abstract class MOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Snapshot of the layout state, taken on every scroll event.
         */
        int visibleItemCount, totalItemCount, firstVisibleItem;
        private LinearLayoutManager mLinearLayoutManager;
        private int previousTotal = 0; // 总的条目
        private boolean loading = true; // 正在加载
        private int currentPage = 1; // 当前页

        public MOnScrollListener(LinearLayoutManager linearLayoutManager) {
            this.mLinearLayoutManager = linearLayoutManager;
        }

        /**
         * Compares the index of the first visible row with the number of rows not on screen; with
         * 30 items, 8 visible and the first visible at 22, 30 - 8 = 22 is not above 22, so page 2
         * is requested.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            visibleItemCount = recyclerView.getChildCount(); // 可见条目item数
            totalItemCount = mLinearLayoutManager.getItemCount(); // 总的条目item数
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition(); // 第一个可见条目的索引 position

            // While loading, it waits until the item count grows past the count seen at the last
            // request before allowing the next trigger, so one short scroll does not fire several
            // loads.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
                currentPage++;
                onLoadMore(currentPage);
                loading = true;
            }
        }

        public abstract void onLoadMore(int currentPage);
    }

    /**
     * Help dialog whose only button closes it.
     */
    class SelfDialog extends Dialog {
        private TextView sure;

        public SelfDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_myshared);
            // Touches outside the dialog do not close it, which leaves the button as the on-screen
            // way to dismiss it.
            setCanceledOnTouchOutside(false);
            initView();
            initView();
        }

        private void initView() {
            sure = (TextView) findViewById(R.id.sure_tv);

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }
}
