/*
 * Shows the user's own questions as a paged list of 20, loaded from the knowledge.question.uqlist
 * request. Pulling to refresh reloads page 1, and scrolling to the end loads currentPage while
 * total says more remain. Every successful response goes through showView, which resets or extends
 * dataList, the list the inner adapter reads directly. currentPage, total and isLoadingMore are
 * shared by the scroll listener, the request callbacks and showView. Each row's delete button
 * stores its qid in deleteQuestionID and then shows the confirmation dialog, and a successful
 * delete reloads page 1. Edit opens SubmitQuestionActivity with the row's data, and tapping the
 * row opens QADetailActivity.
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

public class MyQuestionAllFragment extends Fragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MAdapter mAdapter;
    /**
     * The next page to request. After page 1 loads it is 2, and each further page adds one, so
     * after page N it is N+1.
     */
    private int currentPage = 1;
    private List<MyQuestionListBean.Data.Item> dataList = new ArrayList<>();
    /**
     * Set before a load-more request and cleared when the request completes, whether it succeeds
     * or fails.
     */
    private boolean isLoadingMore = false;
    /**
     * Stays -1 until a list response succeeds, so until then dataList.size() < total is false and
     * reaching the end shows the "all loaded" toast instead of requesting.
     */
    private int total = -1;
    private AlertDialog dialog;
    /**
     * Written by a row's delete button just before the dialog is shown, and read by the dialog's
     * confirm button.
     */
    private String deleteQuestionID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_question_all, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(1);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Finds the adapter position of the last attached child, or -1 when nothing is
                // laid out.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastChildPosition = -1;    //最后一个子项的位置


                if (layoutManager.getChildCount() > 0) {
                    //如果可见列表的子项数量大于0

                    View lastChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    //获取最后一个子项的view对象

                    lastChildPosition = recyclerView.getChildLayoutPosition(lastChildView);
                    //通过最后一个子项view对象获取位置
                }


                // Fires only when scrolling stops, at least one child is shown, the last shown
                // child is the last item and no load is running. With 20 items, position 19
                // satisfies 19 >= 19.
                if (layoutManager.getChildCount() > 0
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastChildPosition >= layoutManager.getItemCount() - 1
                        && !isLoadingMore) {    //如果不在加载中，且最后一个子项完全显示了，
                    // More pages remain while fewer items are held than the server reported. With
                    // 20 held and total 45, page currentPage (2) is requested and the flag blocks
                    // repeat triggers until it finishes.
                    if (dataList.size() < total) {
                        isLoadingMore = true;
                        requestData(currentPage);
                    } else {
                        Toast.makeText(getContext(), "已加载全部~", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });


        // On first creation currentPage is 1, so this loads the first page.
        requestData(currentPage);


        // The negative button runs deleteQuestion with the stored id, and the neutral button only
        // dismisses. The dialog is built once and reused for every row.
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
     * Sends a GET with the token, the 1-based page number and a fixed page size of 20. The page
     * argument decides in showView whether the list is replaced (1) or extended.
     */
    public void requestData(int page) {

        HashMap<String, String> args = new HashMap<>();
        args.put("format", "json");
        args.put("v", "v1");
        args.put("accessToken", MainApplication.getToken_2(getContext()));
        args.put("page_on", String.valueOf(page));
        args.put("page_size", "20");

        MHttpUtil.httpRequest(getContext(), MHttpUtil.GET, MainApplication.getURL(), args, "method=knowledge.question.uqlist", null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only errorcode 0 changes the list. Other codes, JSON errors and
                            // network errors only clear isLoadingMore and stop the refresh spinner.
                            if (json.getInt("errorcode") == 0) {
                                MyQuestionListBean questionListBean = (MyQuestionListBean) GsonUtil.getBeanFromJson(response, MyQuestionListBean.class);
                                // total is refreshed from every successful page, so the
                                // end-of-list check uses the latest server count.
                                total = questionListBean.getData().getTotal();
                                showView(page, questionListBean.getData().getList());
                            } else {
                                stopLoading();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopLoading();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Clearing the flag lets the next scroll to the end retry. The toast is
                        // skipped when the fragment has no context, for example once it is
                        // detached.
                        stopLoading();
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Shared by all failure paths so that neither the load-more guard nor the refresh spinner
     * stays on.
     */
    private void stopLoading() {
        isLoadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Page 1 resets currentPage to 1 and empties the list before adding, so a refresh or a reload
     * after delete replaces the rows. Any other page appends. Either way currentPage then moves
     * one past the page just shown.
     */
    private void showView(int page, List<MyQuestionListBean.Data.Item> list) {
        if (page == 1) {
            currentPage = 1;
            dataList.clear();
            refreshLayout.setRefreshing(false);
        }
        currentPage += 1;

        dataList.addAll(list);
        // The adapter and the linear layout manager are attached only when the first result
        // arrives; later results just notify the existing adapter.
        if (mAdapter == null) {
            mAdapter = new MAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Cleared last, after the new rows are in place, so the scroll listener sees the updated
        // size.
        isLoadingMore = false;

    }

    /**
     * On errorcode 0 it reloads page 1, which replaces the whole list and resets paging. Other
     * codes and network errors only show a failure toast, and a JSON error is only printed.
     */
    private void deleteQuestion(String qid) {
        HashMap<String, String> args = new HashMap<>();
        args.put("format", "json");
        args.put("v", "v1");
        args.put("accessToken", MainApplication.getToken_2(getContext()));
        args.put("qid", qid);
        MHttpUtil.httpRequest(getContext(), MHttpUtil.GET, MainApplication.getURL(), args, "method=knowledge.question.questionDelete", null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getInt("errorcode") == 0) {
                                Toast.makeText(getContext(), "已删除", Toast.LENGTH_SHORT).show();
                                requestData(1);

                            } else if (getContext() != null) {
                                Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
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
     * Reads dataList from the fragment directly, so its size and contents always follow what
     * showView last put there.
     */
    public class MAdapter extends RecyclerView.Adapter<MAdapter.MViewHodle> {


        @Override
        public MAdapter.MViewHodle onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_question, parent, false);

            return new MViewHodle(view);
        }

        @Override
        public void onBindViewHolder(MAdapter.MViewHodle holder, final int position) {
            String status = dataList.get(position).getStatus();
            holder.title.setText(dataList.get(position).getTitle());
            holder.time.setText(dataList.get(position).getPubtime());
            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteQuestionID = dataList.get(position).getQid() + "";
                    dialog.show();
                }
            });
            holder.edit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SubmitQuestionActivity.class);
                    // Passes the row's id, failure reason, content, title and image on to the
                    // editor under these extra keys.
                    intent.putExtra("qid", dataList.get(position).getQid() + "");
                    intent.putExtra("cause", dataList.get(position).getFail_reason());
                    intent.putExtra("content", dataList.get(position).getContent());
                    intent.putExtra("title", dataList.get(position).getTitle());
                    intent.putExtra("img", dataList.get(position).getQuestion_img());
                    startActivity(intent);
                }
            });
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), QADetailActivity.class);
                    intent.putExtra("qid", dataList.get(position).getQid() + "");
                    startActivity(intent);
                }
            });
            // SUCCESS shows the answer count and hides the edit/delete menu, FAIL shows the menu
            // and hides the count, and WAIT hides both. Any other status changes none of these
            // views or the badge.
            switch (status) {
                case "SUCCESS":
                    holder.status.setText("已上线");
                    holder.status.setBackground(getResources().getDrawable(R.drawable.myquestion_status_success));
                    holder.menu_ll.setVisibility(View.GONE);
                    holder.total_ll.setVisibility(View.VISIBLE);
                    holder.total_tv.setText(dataList.get(position).getAnswer() + "");
                    break;
                case "FAIL":
                    holder.status.setText("已驳回");
                    holder.menu_ll.setVisibility(View.VISIBLE);
                    holder.total_ll.setVisibility(View.GONE);
                    holder.status.setBackground(getResources().getDrawable(R.drawable.myquestion_status_fail));
                    break;
                case "WAIT":
                    holder.status.setText("待审核");
                    holder.menu_ll.setVisibility(View.GONE);
                    holder.total_ll.setVisibility(View.GONE);
                    holder.status.setBackground(getResources().getDrawable(R.drawable.myquestion_status_audit));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        //自定义viewHolder类
        public class MViewHodle extends RecyclerView.ViewHolder {
            private LinearLayout parent;
            private LinearLayout total_ll;
            private LinearLayout menu_ll;
            private TextView title, status, time, total_tv, del_tv, edit_tv;

            public MViewHodle(View view) {
                super(view);

                parent = (LinearLayout) view.findViewById(R.id.parent_ll);
                title = (TextView) view.findViewById(R.id.title_tv);
                status = (TextView) view.findViewById(R.id.status_tv);
                time = (TextView) view.findViewById(R.id.time_tv);
                menu_ll = (LinearLayout) view.findViewById(R.id.menu_ll);
                total_tv = (TextView) view.findViewById(R.id.total_tv);
                total_ll = (LinearLayout) view.findViewById(R.id.total_ll);
                del_tv = (TextView) view.findViewById(R.id.del_tv);
                edit_tv = (TextView) view.findViewById(R.id.edit_tv);
            }
        }
    }
}
