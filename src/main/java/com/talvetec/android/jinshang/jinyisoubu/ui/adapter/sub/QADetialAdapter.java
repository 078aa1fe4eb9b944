/*
 * Shows a question-and-answer thread as one RecyclerView, with a header row for the question
 * followed by one row per answer. getItemViewType picks the row kind from the position and from
 * whether the answer has replies. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, shifting the position by one to skip the header. Answers with replies
 * host a nested RecyclerView driven by ChildRecyclerAdapter, which lists each reply's text and
 * time. The answer list and the question are taken from the data passed to the constructor and are
 * only read.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.QADetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QADetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three view type codes. getItemViewType returns only these, and onCreateViewHolder must
     * handle each of them, since an unmatched code would leave the holder null.
     */
    private int withoutChild = 0;
    private int withChild = 1;
    private int top = 2;
    private Context context;
    /**
     * Must be non-null: getItemCount and getItemViewType call size() and get() on it.
     */
    private List<QADetailBean.Data.Answer> list;
    private QADetailBean.Data.QuestionBean questionData;

    /**
     * data must be non-null; the answer list and the question are both read from it here.
     */
    public QADetialAdapter(QADetailBean.Data data, Context context) {
        this.context = context;
        list = data.getAnswer();
        questionData = data.getQuestion();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        LayoutInflater mInflater = LayoutInflater.from(context);
        if (viewType == withoutChild) {
            View withoutChildView = mInflater.inflate(R.layout.item_qadetail_answer_without_child, parent, false);
            vh = new WithoutChildVH(withoutChildView);
        } else if (viewType == withChild) {
            View withChildView = mInflater.inflate(R.layout.item_qadetail_answer_with_child, parent, false);
            vh = new WithChildVH(withChildView);
        } else if (viewType == top) {
            View topView = mInflater.inflate(R.layout.item_top_qadetail, parent, false);
            vh = new TopVh(topView);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header check comes first because position 0 has no answer. Every other position maps
        // to answer index position - 1, e.g. with 3 answers position 3 binds list.get(2).
        int viewType = getItemViewType(position);
        if (viewType != top) {
            QADetailBean.Data.Answer data = list.get(position - 1);
            if (viewType == withoutChild) {
                WithoutChildVH vh = (WithoutChildVH) holder;
                vh.nickName_tv.setText(data.getReply());
                vh.time_tv.setText(data.getReply_time());
                vh.content_tv.setText(data.getContent());
            }
            if (viewType == withChild) {
                WithChildVH vh = (WithChildVH) holder;
                vh.nickName_tv.setText(data.getReply());
                vh.time_tv.setText(data.getReply_time());
                vh.content_tv.setText(data.getContent());
                // A new child adapter and layout manager are set on every bind, so a recycled row
                // always shows the replies of the answer now at this position.
                ChildRecyclerAdapter adapter = new ChildRecyclerAdapter(context, data.getChild());
                vh.childList_recyclerView.setLayoutManager(new LinearLayoutManager(context));
                vh.childList_recyclerView.setAdapter(adapter);
            }
        }
        // questionData must be non-null, since every header field is read from it.
        if (viewType == top) {
            TopVh vh = (TopVh) holder;
            vh.content_tv.setText(questionData.getContent());
            vh.createTime_tv.setText(questionData.getPubtime());
            vh.nickname_tv.setText(questionData.getUname());
            vh.question_title_tv.setText(questionData.getTitle());
            Glide.with(context).load(questionData.getQuestion_img()).into(vh.question_img_iv);
            // The label is the fixed text followed by the question's answer field, e.g. a value of
            // 5 gives 全部回答 5.
            vh.questCount_tv.setText("全部回答 " + questionData.getAnswer());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty answer list still shows the question, giving a
        // count of 1.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        int type;
        // position 0 is the question header, answers follow it
        int realPos = position - 1;
        if (realPos == -1) {
            type = top;
        } else {
            // Each answer's child list must be non-null. An empty one picks the plain layout and
            // any replies pick the layout with the nested list; e.g. position 2 checks answer 1.
            if (list.get(realPos).getChild().size() == 0) {
                type = withoutChild;
            } else {
                type = withChild;
            }
        }
        return type;
    }

    /**
     * Lists the replies of one answer; being static, it keeps its own context and list rather than
     * the outer adapter's.
     */
    public static class ChildRecyclerAdapter extends RecyclerView.Adapter<ChildRecyclerAdapter.ChildViewHodel> {


        private List<QADetailBean.Data.Answer.Child> list;
        private Context context;

        public ChildRecyclerAdapter(Context context, List<QADetailBean.Data.Answer.Child> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public ChildViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            View childView = mInflater.inflate(R.layout.item_qadetail_child, parent, false);
            ChildViewHodel vh = new ChildViewHodel(childView);
            return vh;
        }

        /**
         * Binds the reply text into title and its reply time into createTime.
         */
        @Override
        public void onBindViewHolder(ChildViewHodel holder, int position) {
            QADetailBean.Data.Answer.Child child = list.get(position);
            holder.title.setText(child.getText());
            holder.createTime.setText(child.getReply_time());
        }

        @Override
        public int getItemCount() {
            // The list given to the constructor must be non-null.
            return list.size();
        }


        /**
         * Looks up its text views once, when the row is created, so binding only sets text.
         */
        public static class ChildViewHodel extends RecyclerView.ViewHolder {

            TextView title;
            TextView content;
            TextView createTime;
            TextView reply;

            public ChildViewHodel(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title_tv);
                content = (TextView) itemView.findViewById(R.id.content_tv);
                createTime = (TextView) itemView.findViewById(R.id.time_tv);
                reply = (TextView) itemView.findViewById(R.id.reply_tv);
            }
        }
    }


    /**
     * Holds the question header views, looked up once per inflated header.
     */
    public static class TopVh extends RecyclerView.ViewHolder {

        private ImageView question_img_iv;
        private TextView question_title_tv;
        private TextView createTime_tv;
        private TextView content_tv;
        private TextView nickname_tv;
        private TextView questCount_tv;

        public TopVh(View itemView) {
            super(itemView);
            question_img_iv = (ImageView) itemView.findViewById(R.id.question_img_iv);
            question_title_tv = (TextView) itemView.findViewById(R.id.question_title_tv);
            createTime_tv = (TextView) itemView.findViewById(R.id.createTime_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            nickname_tv = (TextView) itemView.findViewById(R.id.nickName_tv);
            questCount_tv = (TextView) itemView.findViewById(R.id.question_cout_tv);
        }
    }

    /**
     * Holder for answers without replies, built from the item_qadetail_answer_without_child
     * layout.
     */
    public static class WithoutChildVH extends RecyclerView.ViewHolder {
        private CircleImageView head_iv;
        private TextView nickName_tv;
        private TextView reply_tv;
        private TextView content_tv;
        RecyclerView child;
        private TextView time_tv;

        public WithoutChildVH(View itemView) {
            super(itemView);
            head_iv = (CircleImageView) itemView.findViewById(R.id.head_circle_iv);
            nickName_tv = (TextView) itemView.findViewById(R.id.nickName);
            reply_tv = (TextView) itemView.findViewById(R.id.reply_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            this.child = (RecyclerView) itemView.findViewById(R.id.child_list);
        }
    }

    /**
     * Holder for answers with replies; childList_recyclerView gets its adapter in
     * onBindViewHolder, not here.
     */
    public static class WithChildVH extends RecyclerView.ViewHolder {
        private CircleImageView head_iv;
        private TextView nickName_tv;
        private TextView reply_tv;
        private TextView content_tv;

        private RecyclerView childList_recyclerView;
        private TextView time_tv;

        public WithChildVH(View itemView) {
            super(itemView);
            head_iv = (CircleImageView) itemView.findViewById(R.id.head_circle_iv);
            nickName_tv = (TextView) itemView.findViewById(R.id.nickName);
            reply_tv = (TextView) itemView.findViewById(R.id.reply_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            childList_recyclerView = (RecyclerView) itemView.findViewById(R.id.child_list);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

}
