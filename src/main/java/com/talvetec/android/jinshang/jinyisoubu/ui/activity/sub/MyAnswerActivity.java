/*
 * Shows the user's answered questions as a paged RecyclerView list, fetched over HTTP with Volley
 * at 20 entries per request. requestList sends a page number. On success the JSON is parsed into a
 * bean, the total is stored, and the items are appended to dataList, or replace it when page 1 was
 * asked for. showView then updates the list and advances the page counter. Pull-to-refresh asks
 * for page 1 again, and scrolling to the last row asks for the next page until dataList reaches
 * the server's total. The fields page, total and isLoadingMore are shared between the scroll
 * listener and the response handlers, and tapping a row opens QADetailActivity with that
 * question's qid.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.MyAnswerBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的回答
 */

public class MyAnswerActivity extends Activity {
    ImageView back;
    RecyclerView recyclerView;
    /**
     * Next page to request. On a refresh showView resets it to 1 and then increments it, so after
     * the first page it holds 2.
     */
    private int page = 1;
    private ArrayList<MyAnswerBean.Data.ItemData> dataList = new ArrayList<>();
    private boolean isLoadingMore = false;
    /**
     * Item count reported by the server. It stays -1 until the first good response, so a scroll to
     * the end before then finds size < total false and only shows the toast.
     */
    private int total = -1;
    private QAListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer_list);


        recyclerView = findViewById(R.id.recyclerView);
        // The first page is requested before refreshLayout is looked up; the handlers only touch
        // refreshLayout once the response arrives, after onCreate has finished.
        requestList(1);


        back = findViewById(R.id.address_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Fires when scrolling stops with the last adapter row on screen. Example with
                // total 45: page 1 gives 20 rows and sets page to 2. The next scroll loads page 2
                // for 40 rows, then page 3 for 45 rows, and the scroll after that shows "已加载全部~".
                if (layoutManager.getChildCount() > 0
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !isLoadingMore
                        && recyclerView.getChildLayoutPosition(
                        recyclerView.getChildAt(recyclerView.getChildCount() - 1)) >= layoutManager.getItemCount() - 1
                        && !isLoadingMore) {
                    if (dataList.size() < total) {
                        // Set before the request so further idle scroll events do not start a
                        // second load. showView or resetLoadState clears it when the response
                        // arrives.
                        isLoadingMore = true;
                        requestList(page);

                    } else {
                        Toast.makeText(MyAnswerActivity.this, "已加载全部~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which clears the old rows once the answer
                // comes back.
                requestList(1);
            }
        });
    }

    /**
     * pageNum decides both which page the server returns and how the result is handled. Page 1
     * replaces the list and ends the refresh spinner; any other page appends and ends the
     * load-more state.
     */
    private void requestList(final int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("page_on", String.valueOf(pageNum));
        params.put("page_size", "20");
        params.put("accessToken", MainApplication.getToken_2(this));
        MHttpUtil.httpRequest(this, MHttpUtil.GET, MainApplication.getURL(), params,
                "method=knowledge.question.uans",
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadPD.close();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errorCode = jsonObject.getInt("errorcode");
                            if (errorCode == 0) {
                                MyAnswerBean myAnswerBean = (MyAnswerBean) GsonUtil.getBeanFromJson(response, MyAnswerBean.class);
                                total = Integer.parseInt(myAnswerBean.getData().getTotal());
                                if (pageNum == 1) {  // 如果是 第一页 则将以前的数据清除
                                    dataList.clear();
                                }
                                dataList.addAll(myAnswerBean.getData().getList());
                                showView(pageNum);


                            } else {

                                // Every failure path resets the loading state for the page that
                                // was asked for. Otherwise the spinner keeps running, or
                                // isLoadingMore stays true and blocks any further load-more.
                                resetLoadState(pageNum);
                                String errorReason = jsonObject.getString("msg");
                                Toast.makeText(MyAnswerActivity.this, errorReason, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            resetLoadState(pageNum);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        resetLoadState(pageNum);
                        ToastUtil.showShort(MyAnswerActivity.this, error.getMessage());
                    }
                });
    }

    /**
     * Undoes only the flag that matches the request type: page 1 comes from onCreate or a refresh,
     * and other pages come from the scroll listener.
     */
    private void resetLoadState(int requestPageNum) {
        if (requestPageNum == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            isLoadingMore = false;
        }
    }

    private void showView(int requestPageNum) {
        if (requestPageNum == 1) {
            refreshLayout.setRefreshing(false);
            page = 1;
        } else {
            isLoadingMore = false;
        }

        // The layout manager and adapter are installed on the first successful response. Later
        // responses only notify the existing adapter that dataList changed.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new QAListAdapter(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        page++;

    }

    /**
     * Binds one row per entry of the activity's dataList using item_myanswer. getItemViewType
     * always reports the same type, so every row uses ItemVH.
     */
    public class QAListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int type_item_code = 1;
        private int type_top_code = 2;
        private Context context;

        public QAListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView;

            itemView = LayoutInflater.from(context).inflate(R.layout.item_myanswer, parent, false);

            return new ItemVH(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A new Intent is built on each bind and captured together with that row's item, so a
            // click opens the detail page for the question shown in that row.
            final Intent intent = new Intent(MyAnswerActivity.this, QADetailActivity.class);
            final MyAnswerBean.Data.ItemData itemData = dataList.get(position);
            ItemVH itemVH = (ItemVH) holder;
            itemVH.title_tv.setText(itemData.getTitle());
            itemVH.time_tv.setText(itemData.getPubtime());
            itemVH.total_tv.setText(itemData.getAnswer());
            itemVH.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("qid", itemData.getQid());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return type_item_code;
        }


        public class ItemVH extends RecyclerView.ViewHolder {
            private TextView title_tv, time_tv, total_tv;
            private LinearLayout parent;

            public ItemVH(View itemView) {
                super(itemView);
                title_tv = itemView.findViewById(R.id.title_tv);
                total_tv = itemView.findViewById(R.id.total_tv);
                time_tv = itemView.findViewById(R.id.time_tv);
                parent = itemView.findViewById(R.id.parent_ll);
            }
        }
    }
}
