/*
 * Shows one question with its answers and their nested child replies, loaded from the server by
 * question id. onCreate reads "qid" from the launching intent and calls requestData. requestData
 * sends a GET for method knowledge.question.info, and on errorcode 0 parses the body with Gson
 * into data and dataList, then showView builds or refreshes the list. QADetialAdapter shows the
 * question as a header row followed by one row per answer, and gives each answer with children its
 * own ChildRecyclerAdapter. Reply buttons at all three levels open ReplyQuestionActivity for a
 * result, or the login screen when there is no token, and a result code of 200 reloads the data.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.QADetailBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题详情页
 */
public class QADetailActivity extends Activity implements View.OnClickListener{

    private RecyclerView recyclerView;
    /**
     * Answers shown below the header. The adapter holds this same list object, so clearing and
     * refilling it in requestData changes what the adapter shows without replacing the list.
     */
    private ArrayList<QADetailBean.Data.Answer> dataList = new ArrayList<QADetailBean.Data.Answer>();
    /**
     * Null until the first successful load; showView creates it then and reuses it on later loads.
     */
    private QADetialAdapter adapter;
    private ImageView back;
    /**
     * Request code passed to startActivityForResult for every reply screen opened from this page.
     */
    private final int requestCode = 10;
    /**
     * Parsed response of the last successful load. It stays null until then, which is why the
     * bottom reply bar checks it before opening the reply screen.
     */
    private QADetailBean.Data data;
    /**
     * Question id sent as the qid parameter of each request; getStringExtra gives null if the
     * launcher passed no "qid".
     */
    private String qid = "";
    private Gson gson;
    private LinearLayout replyQuestion_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qadetail);
        // Reply bar for answering the question itself; taps are handled by this activity's
        // onClick.
        replyQuestion_ll = (LinearLayout) findViewById(R.id.replyQuestion_ll);
        replyQuestion_ll.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.address_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        qid = getIntent().getStringExtra("qid");
        gson = new Gson();
        // Gson must exist before this call, because the response listener uses it to parse the
        // body.
        requestData();
    }

    /**
     * Loads the question and its answers, from onCreate and again after a reply screen returns
     * 200. Only a response whose errorcode is 0 updates the screen. Any other errorcode, a body
     * that JSONObject cannot parse, or a network error leaves the current content as it is.
     */
    public void requestData() {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("qid", qid);
        MHttpUtil.httpRequest(QADetailActivity.this, MHttpUtil.GET, MainApplication.getURL(), params,
                "method=knowledge.question.info", null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            System.out.println(s);
                            JSONObject json = new JSONObject(s);
                            // The raw text is parsed with JSONObject only to read errorcode; the
                            // full body is then parsed a second time by Gson into the bean.
                            if(json.getInt("errorcode") == 0) {
                                QADetailBean bean = gson.fromJson(s, QADetailBean.class);
                                data = bean.getData();
                                // Clearing before addAll makes a reload replace the answers rather
                                // than append duplicates.
                                dataList.clear();
                                dataList.addAll(data.getAnswer());
                                showView();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume(); //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Binds data to the list. The first call sets the layout manager and creates the adapter.
     * Later calls only hand the new question to the adapter and notify a full refresh, since the
     * new answers already reach it through the shared dataList.
     */
    private void showView() {
        if(adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new QADetialAdapter(data, this);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.questionData = data.getQuestion();
            adapter.notifyDataSetChanged();
        }

        // Hides the reply bar when the question's status is anything other than "SUCCESS".
        // getStatus must not return null here, or equals throws.
        if(!data.getQuestion().getStatus().equals("SUCCESS")) {
            replyQuestion_ll.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from a reply screen triggers a reload, so the new reply appears.
        if(requestCode == requestCode && resultCode == 200) {
            this.requestData();
        }
    }

    /**
     * Handles the bottom reply bar. Without a login token it opens the login screen. Otherwise,
     * once data has loaded, it opens ReplyQuestionActivity with type "1", first_id and second_id
     * both "0" and an empty title, and waits for a result. A tap before the first load does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.replyQuestion_ll) {
            if(StringUtil.isEmpty(MainApplication.getToken_2(this))){
                startActivity(new Intent(QADetailActivity.this, Activity_Login.class));
            }else if(data != null) {
                Intent intent = new Intent(this, ReplyQuestionActivity.class);
                // Concatenating with "" turns whatever getQid returns into the string extra the
                // reply screen reads.
                intent.putExtra("question_id", "" + data.getQuestion().getQid());
                intent.putExtra("first_id", "0");
                intent.putExtra("second_id", "0");
                intent.putExtra("type", "1");
                intent.putExtra("title", "");
                startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * adapter
     */
    public class QADetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private int withoutChild = 0;//没有子项
        private int withChild = 1;//含子项
        private int top = 2; // 问题头部
        /**
         * Same object as the activity's dataList, assigned in the constructor.
         */
        private List<QADetailBean.Data.Answer> list;
        private Context context;
        /**
         * showView replaces this on reload, because the header row reads it directly.
         */
        private QADetailBean.Data.QuestionBean questionData;//问题内容

        public QADetialAdapter(QADetailBean.Data data, Context context) {
            this.context = context;
            this.list = dataList;
            this.questionData = data.getQuestion();
        }

        /**
         * Inflates one of three layouts by view type; a type other than 0, 1 or 2 would return
         * null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            RecyclerView.ViewHolder hodel = null;
            if(viewType == withoutChild) {
                View v = inflater.inflate(R.layout.item_qadetail_answer_without_child, parent, false);
                hodel = new WithoutChildVH(v);
            }
            if(viewType == withChild) {
                View v = inflater.inflate(R.layout.item_qadetail_answer_with_child, parent, false);
                hodel = new WithChildVH(v);
            }
            if(viewType == top) {
                View v = inflater.inflate(R.layout.item_top_qadetail, parent, false);
                hodel = new TopVh(v);
            }
            return hodel;
        }

        /**
         * Position 0 binds the question header, and every other position binds the answer at
         * position - 1. A deleted answer (is_delete not 0) hides its content and shows only the
         * deleted marker. Each answer's reply button opens ReplyQuestionActivity with type "2",
         * first_id set to the answer's aid, second_id "0" and the title taken from getReply.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder hodel1, int position) {
            int viewType = getItemViewType(position);
            // One intent per bound row. It is filled in only when the reply button is tapped.
            final Intent intent = new Intent(QADetailActivity.this, ReplyQuestionActivity.class);
            if(viewType == top) {
            }else {
                // Offset by one for the header row. With 3 answers, position 1 reads index 0 and
                // position 3 reads index 2.
                final QADetailBean.Data.Answer itemData = list.get(position - 1);
                WithoutChildVH hodel = null;

                if(viewType == withoutChild) {
                    hodel = (WithoutChildVH) hodel1;
                    if(itemData.getIs_delete() == 0) {
                        hodel.content_ll.setVisibility(View.VISIBLE);
                        hodel.haveDel_tv.setVisibility(View.GONE);
                        hodel.nickName_tv.setText(itemData.getReply());
                        hodel.time_tv.setText(itemData.getReply_time());
                        hodel.content_tv.setText(itemData.getContent());
                        // The image view is shown only for a non-null, non-empty URL and hidden
                        // otherwise, so a recycled holder does not keep an earlier row's image
                        // visible.
                        if(itemData.getAnswer_img() != null && !itemData.getAnswer_img().equals("")){
                            hodel.img_iv.setVisibility(View.VISIBLE);
                            Glide.with(QADetailActivity.this).load(itemData.getAnswer_img()).into(hodel.img_iv);
                        }else {
                            hodel.img_iv.setVisibility(View.GONE);
                        }
                        // Opens the full image viewer with this answer's image URL.
                        hodel.img_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(QADetailActivity.this, ShowImgActivity.class);
                                intent.putExtra("url", itemData.getAnswer_img());
                                startActivity(intent);
                            }
                        });
                        // The login token is checked at tap time, not at bind time, so after
                        // logging in the same row's button opens the reply screen without a
                        // rebind.
                        hodel.reply_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtil.isEmpty(MainApplication.getToken_2(QADetailActivity.this))) {
                                    startActivity(new Intent(QADetailActivity.this, Activity_Login.class));
                                } else {
                                    intent.putExtra("question_id", "" + data.getQuestion().getQid());
                                    intent.putExtra("first_id", "" + itemData.getAid());
                                    intent.putExtra("second_id", "0");
                                    intent.putExtra("type", "2");
                                    intent.putExtra("title", itemData.getReply());
                                    startActivityForResult(intent, requestCode);
                                }
                            }
                        });
                    }else {
                        hodel.content_ll.setVisibility(View.GONE);
                        hodel.haveDel_tv.setVisibility(View.VISIBLE);
                    }
                }

                WithChildVH hodel2 = null;
                // Same binding as the row without children, plus a nested list of this answer's
                // child replies.
                if(viewType == withChild) {
                    hodel2 = (WithChildVH) hodel1;
                    if(itemData.getIs_delete() == 0) {
                        hodel2.content_ll.setVisibility(View.VISIBLE);
                        hodel2.haveDel_tv.setVisibility(View.GONE);
                        hodel2.nickName_tv.setText(itemData.getReply());
                        hodel2.time_tv.setText(itemData.getReply_time());
                        hodel2.content_tv.setText(itemData.getContent());
                        if(itemData.getAnswer_img() != null && !itemData.getAnswer_img().equals("")){
                            hodel2.img_iv.setVisibility(View.VISIBLE);
                            Glide.with(QADetailActivity.this).load(itemData.getAnswer_img()).into(hodel2.img_iv);
                        }else {
                            hodel2.img_iv.setVisibility(View.GONE);
                        }
                        hodel2.img_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(QADetailActivity.this, ShowImgActivity.class);
                                intent.putExtra("url", itemData.getAnswer_img());
                                startActivity(intent);
                            }
                        });
                        hodel2.reply_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtil.isEmpty(MainApplication.getToken_2(QADetailActivity.this))) {
                                    startActivity(new Intent(QADetailActivity.this, Activity_Login.class));
                                } else {
                                    intent.putExtra("question_id", "" + data.getQuestion().getQid());
                                    intent.putExtra("first_id", "" + itemData.getAid());
                                    intent.putExtra("second_id", "0");
                                    intent.putExtra("type", "2");
                                    intent.putExtra("title", itemData.getReply());
                                    startActivityForResult(intent, requestCode);
                                }
                            }
                        });
                    }else {
                        hodel2.content_ll.setVisibility(View.GONE);
                        hodel2.haveDel_tv.setVisibility(View.VISIBLE);
                    }

                    // A new child adapter and layout manager are created on every bind, so a
                    // recycled holder always shows the current answer's children.
                    ChildRecyclerAdapter adapter = new ChildRecyclerAdapter(context, itemData.getChild());
                    hodel2.childList_recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    hodel2.childList_recyclerView.setAdapter(adapter);
                }
            }
            TopVh hodel3 = null;
            if(viewType == top) {
                hodel3 = (TopVh) hodel1;
                hodel3.content_tv.setText(questionData.getContent());
                hodel3.createTime_tv.setText(questionData.getPubtime());
                hodel3.nickname_tv.setText(questionData.getUname());
                hodel3.question_title_tv.setText(questionData.getTitle());
                // With an image URL, Glide loads the question image and a tap opens it in the
                // viewer. With no image the view is hidden.
                if(questionData.getQuestion_img() != null && !questionData.getQuestion_img().equals("")) {
                    Glide.with(context).load(questionData.getQuestion_img()).into(hodel3.question_img_iv);
                    hodel3.question_img_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(QADetailActivity.this, ShowImgActivity.class);
                            intent.putExtra("url", questionData.getQuestion_img());
                            startActivity(intent);
                        }
                    });
                }else {
                    hodel3.question_img_iv.setVisibility(View.GONE);
                }
                // The count comes from the question's answer field as sent by the server, not from
                // the size of the local answer list.
                hodel3.questCount_tv.setText("全部回答 " + questionData.getAnswer());
            }
        }

        /**
         * One extra row for the question header, so an empty answer list still shows the header
         * (count 1).
         */
        @Override
        public int getItemCount() {
            return list.size() + 1;
        }

        /**
         * Position 0 is the header, type 2. For an answer, an empty child list gives type 0 and a
         * non-empty one type 1, and getChild must not return null. Example: for answers with 0 and
         * 2 children, positions 0, 1 and 2 give types 2, 0 and 1.
         */
        @Override
        public int getItemViewType(int position) {
            int temp = position -1;
            if(temp == -1) {
                return top;
            }
            int length = list.get(temp).getChild().size();
            return length == 0 ? withoutChild : withChild;
        }

        /**
         * Holder for an answer row without child replies. Its views are looked up once here and
         * reused when the holder is recycled.
         */
        public class WithoutChildVH extends RecyclerView.ViewHolder{
            private CircleImageView head_iv;
            private TextView nickName_tv;
            private TextView content_tv;
            private TextView reply_tv;
            private TextView time_tv;
            private LinearLayout content_ll;
            private TextView haveDel_tv;
            RecyclerView child;
            private ImageView img_iv;

            public WithoutChildVH(View v) {
                super(v);
                img_iv = (ImageView) v.findViewById(R.id.img_iv);
                head_iv = (CircleImageView) v.findViewById(R.id.head_circle_iv);
                nickName_tv = (TextView) v.findViewById(R.id.nickName);
                reply_tv = (TextView) v.findViewById(R.id.reply_tv);
                content_tv = (TextView) v.findViewById(R.id.content_tv);
                time_tv = (TextView) v.findViewById(R.id.time_tv);
                child = (RecyclerView) v.findViewById(R.id.child_list);
                content_ll = (LinearLayout) v.findViewById(R.id.content_ll);
                haveDel_tv = (TextView) v.findViewById(R.id.haveDel_tv);
            }
        }

        /**
         * Holder for an answer row that also contains a nested child_list.
         */
        public class WithChildVH extends RecyclerView.ViewHolder{
            private CircleImageView head_iv;
            private TextView nickName_tv;
            private TextView content_tv;
            private TextView reply_tv;
            private LinearLayout content_ll;
            private ImageView img_iv;
            private TextView haveDel_tv;

            private RecyclerView childList_recyclerView;
            private TextView time_tv;

            public WithChildVH(View v) {
                super(v);
                img_iv = (ImageView) v.findViewById(R.id.img_iv);
                head_iv = (CircleImageView) v.findViewById(R.id.head_circle_iv);
                nickName_tv = (TextView) v.findViewById(R.id.nickName);
                reply_tv = (TextView) v.findViewById(R.id.reply_tv);
                content_tv = (TextView) v.findViewById(R.id.content_tv);
                childList_recyclerView = (RecyclerView) v.findViewById(R.id.child_list);
                time_tv = (TextView) v.findViewById(R.id.time_tv);
                content_ll = (LinearLayout) v.findViewById(R.id.content_ll);
                haveDel_tv = (TextView) v.findViewById(R.id.haveDel_tv);
            }
        }

        /**
         * Holder for the question header row from item_top_qadetail.
         */
        public class TopVh extends RecyclerView.ViewHolder {

            private TextView question_title_tv;
            private TextView createTime_tv;
            private TextView nickname_tv;
            private ImageView question_img_iv;
            private TextView content_tv;
            private TextView questCount_tv;

            public TopVh(View v) {
                super(v);
                question_img_iv = (ImageView) v.findViewById(R.id.question_img_iv);
                question_title_tv = (TextView) v.findViewById(R.id.question_title_tv);
                createTime_tv = (TextView) v.findViewById(R.id.createTime_tv);
                content_tv = (TextView) v.findViewById(R.id.content_tv);
                nickname_tv = (TextView) v.findViewById(R.id.nickName_tv);
                questCount_tv = (TextView) v.findViewById(R.id.question_cout_tv);
            }
        }
    }


    /**
     * 含子评论的list
     */
    public class ChildRecyclerAdapter extends RecyclerView.Adapter<ChildRecyclerAdapter.ChildViewHodel> {

        /**
         * Child replies of one answer, shown inside that answer's row with a single layout type.
         * QADetialAdapter passes the list in on each bind.
         */
        private List<QADetailBean.Data.Answer.Child> list;
        private Context context;

        public ChildRecyclerAdapter(Context context, List<QADetailBean.Data.Answer.Child> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public ChildViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.item_qadetail_child, parent, false);
            ChildViewHodel hodel = new ChildViewHodel(v);
            return hodel;
        }

        /**
         * Binds the text, time and optional image of one child reply. Its reply button opens
         * ReplyQuestionActivity with type "3", second_id set to this child's aid, first_id from
         * getReplyed_aid_first and the title from getReply.
         */
        @Override
        public void onBindViewHolder(ChildViewHodel hodel, int position) {
            final QADetailBean.Data.Answer.Child itemData = list.get(position);
            hodel.title.setText(itemData.getText());
            hodel.createTime.setText(itemData.getReply_time());

            final Intent intent = new Intent(QADetailActivity.this, ReplyQuestionActivity.class);

            // The image is shown for a non-null, non-empty URL and hidden otherwise, so recycled
            // rows do not keep a stale image.
            if(itemData.getAnswer_img() != null && !itemData.getAnswer_img().equals("")){
                hodel.img_iv.setVisibility(View.VISIBLE);
                Glide.with(QADetailActivity.this).load(itemData.getAnswer_img()).into(hodel.img_iv);
            }else {
                hodel.img_iv.setVisibility(View.GONE);
            }

            hodel.img_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QADetailActivity.this, ShowImgActivity.class);
                    intent.putExtra("url", itemData.getAnswer_img());
                    startActivity(intent);
                }
            });

            hodel.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same login check as the other reply buttons. A 200 result from the reply
                    // screen lands in the activity's onActivityResult and reloads the whole
                    // question.
                    if (StringUtil.isEmpty(MainApplication.getToken_2(QADetailActivity.this))) {
                        startActivity(new Intent(QADetailActivity.this, Activity_Login.class));
                    } else {
                        intent.putExtra("question_id", "" + data.getQuestion().getQid());
                        intent.putExtra("second_id", "" + itemData.getAid());
                        intent.putExtra("first_id", "" + itemData.getReplyed_aid_first());
                        intent.putExtra("type", "3");
                        intent.putExtra("title", itemData.getReply());
                        startActivityForResult(intent, requestCode);
                    }
                }
            });
        }

        /**
         * Size of the list given to the constructor; a null list would throw here.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holder for one child reply row from item_qadetail_child.
         */
        public class ChildViewHodel extends RecyclerView.ViewHolder{

            TextView title;
            TextView content;
            TextView reply;
            TextView createTime;
            private ImageView img_iv;

            public ChildViewHodel(View v) {
                super(v);

                img_iv = (ImageView) v.findViewById(R.id.img_iv);
                title = (TextView) v.findViewById(R.id.title_tv);
                content = (TextView) v.findViewById(R.id.content_tv);
                createTime = (TextView) v.findViewById(R.id.time_tv);
                reply = (TextView) v.findViewById(R.id.reply_tv);
            }
        }
    }
}
