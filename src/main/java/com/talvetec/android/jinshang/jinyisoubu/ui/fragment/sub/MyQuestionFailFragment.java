/*
 * Shows the current user's questions fetched with status FAIL as a paged list, with
 * pull-to-refresh and loading of the next page when scrolling stops at the bottom. requestData
 * sends the page request and, on errorcode 0, hands the parsed items to showView. showView resets
 * or appends dataList, advances currentPage and clears isLoadingMore, which the scroll listener
 * checks before asking for more. A row's delete button stores its qid in deleteQuestionID and
 * shows a shared confirmation dialog, whose confirm button calls deleteQuestion; a successful
 * delete reloads from page 1. Edit opens SubmitQuestionActivity with the row's fields, and tapping
 * a row opens QADetailActivity.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.MyQuestionListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.QADetailActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SubmitQuestionActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionFailFragment extends Fragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request: showView sets it to 1 on a first-page load and then increments it
     * after every successful load, so it is 2 after page 1 arrives.
     */
    private int currentPage = 1;
    /**
     * Backing list read directly by the adapter; cleared on a page-1 load and appended to
     * otherwise.
     */
    private List<MyQuestionListBean.Data.Item> dataList = new ArrayList<>();
    /**
     * Keeps the scroll listener from starting a second page request while one is pending; every
     * response path sets it back to false.
     */
    private boolean isLoadingMore = false;
    /**
     * Server-reported item count, -1 until the first successful response, so before then the check
     * dataList.size() < total is always false and no further page is requested.
     */
    private int total = -1;
    private MAdapter mAdapter;
    /**
     * Set by a row's delete click just before the dialog is shown, then read when the confirm
     * button is pressed.
     */
    private String deleteQuestionID;
    /**
     * Built once per view creation and reused for every delete; it only acts on whatever
     * deleteQuestionID holds at confirm time.
     */
    private AlertDialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_question_all, container,false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, which showView treats as a full reset of the
                // list and page counter.
                requestData(1);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only checks the bottom once scrolling has stopped, the list has children and no
                // page load is pending.
                if (layoutManager.getChildCount() > 0
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !isLoadingMore) {
                    //在屏幕停止后
                    View lastChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    // The last visible child is at or past the final adapter index, e.g. with 20
                    // items a child at position 19 satisfies 19 >= 19.
                    if (recyclerView.getChildLayoutPosition(lastChildView) >= layoutManager.getItemCount() - 1) {
                        //滑动到底部了
                        if (dataList.size() < total){
                            isLoadingMore = true;
                            requestData(currentPage);
                            return;
                        }
                        Toast.makeText(getContext(), "已加载全部~", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // First load uses currentPage, which is 1 on a fresh fragment.
        requestData(currentPage);
        dialog = new AlertDialog.Builder(getContext()).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteQuestion(deleteQuestionID);
            }
        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle("确定删除该问题?").create();
        return view;
    }

    /**
     * Requests one page of 20 items with status FAIL from method knowledge.question.uqlist,
     * asynchronously. Only errorcode 0 reaches showView; other error codes and unparsable JSON
     * just stop the spinner and clear isLoadingMore silently, while a network error also shows a
     * toast.
     */
    public void requestData(final int page){
        HashMap<String,String> map = new HashMap<>();
        map.put("format","json");
        map.put("v","v1");
        map.put("status","FAIL");
        map.put("accessToken", MainApplication.getToken_2(getContext()));
        map.put("page_on",String.valueOf(page));
        map.put("page_size","20");
        MHttpUtil.httpRequest(getContext(), MHttpUtil.GET, MainApplication.getURL(), map, "method=knowledge.question.uqlist", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when errorcode is absent, which the catch below
                    // handles like a failed load.
                    int errorcode = jsonObject.getInt("errorcode");
                    if (errorcode == 0){
                        MyQuestionListBean myQuestionListBean = (MyQuestionListBean) GsonUtil.getBeanFromJson(response, MyQuestionListBean.class);
                        // Refreshed on every successful page so the load-more check compares
                        // against the latest server count.
                        total = myQuestionListBean.getData().getTotal();
                        showView(page, myQuestionListBean.getData().getList());
                    } else {
                        isLoadingMore = false;
                        refreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isLoadingMore = false;
                    refreshLayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadingMore = false;
                refreshLayout.setRefreshing(false);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Page 1 replaces the list and any other page is appended. After a refresh currentPage goes 1
     * then 2; a following load of page 2 moves it to 3.
     */
    private void showView(int page, List<MyQuestionListBean.Data.Item> list) {
        if(page == 1){
            currentPage = 1;
            dataList.clear();
            refreshLayout.setRefreshing(false);
        }
        currentPage++;
        dataList.addAll(list);
        // The layout manager and adapter are attached only when the first data arrives; later
        // loads only notify the existing adapter.
        if (mAdapter == null){
            mAdapter = new MAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        // Cleared last so the next stop at the bottom can request another page.
        isLoadingMore = false;
    }

    /**
     * Sends the qid to method knowledge.question.questionDelete. On errorcode 0 it shows a toast
     * and reloads from page 1, so the row disappears and paging restarts; other codes and network
     * errors show a failure toast.
     */
    private void deleteQuestion(String id){
        HashMap<String,String> map = new HashMap<>();
        map.put("format","json");
        map.put("v","v1");
        map.put("accessToken", MainApplication.getToken_2(getContext()));
        map.put("qid",id);
        MHttpUtil.httpRequest(getContext(), MHttpUtil.GET, MainApplication.getURL(), map, "method=knowledge.question.questionDelete", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorcode = jsonObject.getInt("errorcode");
                    if (errorcode == 0){
                        Toast.makeText(getContext(), "已删除", Toast.LENGTH_SHORT).show();
                        requestData(1);
                    } else if (getContext() != null) {
                        Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed delete response is only logged, with no message to the user.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the fragment's dataList directly, so list changes appear once showView calls
     * notifyDataSetChanged.
     */
    public class MAdapter extends RecyclerView.Adapter<MAdapter.MViewHodle> {

        @Override
        public MAdapter.MViewHodle onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_my_question,parent,false);
            return new MViewHodle(v);
        }

        @Override
        public void onBindViewHolder(MAdapter.MViewHodle holder, final int position) {
            String status = dataList.get(position).getStatus();
            holder.title.setText(dataList.get(position).getTitle());
            holder.time.setText(dataList.get(position).getPubtime());
            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qid is read from dataList at click time using the position captured at
                    // bind time.
                    deleteQuestionID = ""+dataList.get(position).getQid();
                    dialog.show();
                }
            });
            holder.edit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row's qid, fail reason, content, title and image to
                    // SubmitQuestionActivity as string extras so the question can be edited and
                    // resubmitted.
                    Intent intent = new Intent(getContext(),SubmitQuestionActivity.class);
                    intent.putExtra("qid",""+dataList.get(position).getQid());
                    intent.putExtra("cause",dataList.get(position).getFail_reason());
                    intent.putExtra("content",dataList.get(position).getContent());
                    intent.putExtra("title",dataList.get(position).getTitle());
                    intent.putExtra("img",dataList.get(position).getQuestion_img());
                    startActivity(intent);
                }
            });
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the qid is passed; the detail screen works from that id.
                    Intent intent = new Intent(getContext(),QADetailActivity.class);
                    intent.putExtra("qid",""+dataList.get(position).getQid());
                    startActivity(intent);
                }
            });
            // Each case sets the visibility of both menu_ll and total_ll, because recycled holders
            // would otherwise keep a previous row's layout.
            switch (status) {
                case "FAIL":
                    // Rejected questions get the edit and delete menu.
                    holder.status.setText("已驳回");
                    holder.menu_ll.setVisibility(View.VISIBLE);
                    holder.total_ll.setVisibility(View.GONE);
                    holder.status.setBackground(getResources().getDrawable(R.drawable.myquestion_status_fail));
                    break;
                case "WAIT":
                    holder.status.setText("待审核");
                    // Questions waiting for review show neither the menu nor the answer count.
                    holder.menu_ll.setVisibility(View.GONE);
                    holder.total_ll.setVisibility(View.GONE);
                    holder.status.setBackground(getResources().getDrawable(R.drawable.myquestion_status_audit));
                    break;
                case "SUCCESS":
                    holder.status.setText("已上线");
                    holder.status.setBackground(getResources().getDrawable(R.drawable.myquestion_status_success));
                    holder.menu_ll.setVisibility(View.GONE);
                    holder.total_ll.setVisibility(View.VISIBLE);
                    // Approved questions show their answer count, converted to text by string
                    // concatenation.
                    holder.total_tv.setText(dataList.get(position).getAnswer() + "");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Looks up each row's views once when the item layout is inflated, so binding only sets
         * values.
         */
        public class MViewHodle extends RecyclerView.ViewHolder{
            private LinearLayout parent;
            private TextView title;
            private TextView status;
            private TextView time;
            private TextView total_tv;
            private TextView del_tv;
            private TextView edit_tv;
            private LinearLayout menu_ll;
            private LinearLayout total_ll;

            public MViewHodle(View itemView) {
                super(itemView);
                parent = itemView.findViewById(R.id.parent_ll);
                title = itemView.findViewById(R.id.title_tv);
                status = itemView.findViewById(R.id.status_tv);
                time = itemView.findViewById(R.id.time_tv);
                menu_ll = itemView.findViewById(R.id.menu_ll);
                total_tv = itemView.findViewById(R.id.total_tv);
                total_ll = itemView.findViewById(R.id.total_ll);
                del_tv = itemView.findViewById(R.id.del_tv);
                edit_tv = itemView.findViewById(R.id.edit_tv);
            }
        }
    }
}
