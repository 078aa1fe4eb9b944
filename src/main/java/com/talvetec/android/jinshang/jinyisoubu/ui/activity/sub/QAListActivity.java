/*
 * Shows the question-and-answer home page: a RecyclerView whose first row is a header with
 * question and answer counts, shortcuts to the user's own questions and answers, and an ad banner,
 * followed by pages of questions. onCreate fires three independent requests: the counts, the first
 * list page and the ads. The list is first shown only after both the list page and the ad request
 * have finished, in either order; bean and adDone are the shared flags that let whichever finishes
 * second call showView. Later pages are fetched when scrolling stops at the last row and appended
 * to dataList, which the adapter reads directly.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.geek.banner.Banner;
import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.ImageLoader;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.ADBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.QAHomeListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答主页
 */

public class QAListActivity extends Activity {


    /**
     * Bound in onCreate; its layout manager and adapter are set only on the first showView call.
     */
    RecyclerView recyclerView;

    ImageView back;

    /**
     * Latest parsed list page; once it is non-null, the ad callback knows the list is ready to
     * show.
     */
    private QAHomeListBean bean;

    /**
     * Ad data from requestAD; stays null if that request fails, and the header then skips the
     * banner.
     */
    private ADBean adBean;

    /**
     * Header counters, kept as strings from the counts response and shown as "0" until it arrives.
     */
    private String answerCount = "0";
    private String questionCount = "0";

    /**
     * Next page number to request; it starts at 1 and is raised only in showView, so a failed or
     * unshown page is requested again with the same number.
     */
    private int page = 1;

    private QAListAdapter adapter;

    /**
     * Questions of all loaded pages in order; adapter row n shows element n - 1 because row 0 is
     * the header.
     */
    private ArrayList<QAHomeListBean.Data.ItemData> dataList = new ArrayList<>();

    /**
     * Guards against overlapping page requests; set when a load starts from scrolling and cleared
     * by showView or on a failure.
     */
    private boolean isLoadingMore = false;
    /**
     * Total question count reported by the server; -1 until the first page arrives.
     */
    private int total = -1;
    /**
     * True once requestAD has finished, whether it succeeded or failed.
     */
    private boolean adDone = false;

    /**
     * Reports the click through advRate, then opens the ad's href in WebViewActivity, passing it
     * both as "url" and "link" with a fixed title and sharing flag. The position indexes the same
     * ap7 adv list given to the banner, and the listener is set only when that list is non-empty.
     */
    Banner.OnBannerClickListener clickListener7 = new Banner.OnBannerClickListener() {

        @Override
        public void onBannerClick(int position) {
            advRate(adBean.getData().getAp7().getAdv().get(position).getId() + "");
            Bundle bundle = new Bundle();
            String href = adBean.getData().getAp7().getAdv().get(position).getHref();
            bundle.putString("url", href);
            bundle.putString("title", "webTitle");
            bundle.putString("shared", "yes");
            bundle.putString("link", href);
            Intent intent = new Intent(QAListActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };


    /**
     * Loads each banner entry's image path with Glide; the view is cast to ImageView, so the
     * banner must supply ImageView items.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadView(Context context, BannerEntry bannerEntry, int i, View view) {
            Glide.with(context).load(bannerEntry.getBannerPath()).into((ImageView) view);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qalist);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        back = (ImageView) findViewById(R.id.address_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The counts request runs alongside the list request; its result is applied whenever it
        // arrives, and the header picks it up when bound.
        requestData();
        requestList(page);
        // Infinite scroll, checked only when scrolling settles, so at most one request starts per
        // stop.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The last attached child is the last one laid out; if its adapter position is at
                // least itemCount - 1, the final row is on screen. Example: with the header and 20
                // questions itemCount is 21, so the check passes once row 20 is visible.
                if (layoutManager.getChildCount() > 0
                        //停止滚动
                        && newState == RecyclerView.SCROLL_STATE_IDLE

                        && !isLoadingMore
                        //到达最后一个 item
                        && recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1)) >= layoutManager.getItemCount() - 1) {
                    // Set before the size check, so when everything is already loaded the flag
                    // stays true and later idle scrolls skip this block; the toast is shown once.
                    isLoadingMore = true;
                    // Example: total 45 with 40 loaded requests the next page; at 45 loaded no
                    // request is made.
                    if (dataList.size() < total) {
                        requestList(page);
                    } else {
                        Toast.makeText(QAListActivity.this, "已全部加载~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Ads are requested last, yet their callback may still finish before the list.
        requestAD();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking; the onResume and onPause calls go in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches the header counts with the knowledge.question.index method; a nonzero errorcode
     * shows the server message and leaves the counts unchanged.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        MHttpUtil.httpRequest(QAListActivity.this, MHttpUtil.GET, MainApplication.getURL(), params, "method=knowledge.question.index", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int isSuccess = object.getInt("errorcode");
                    if (isSuccess == 0) {
                        questionCount = object.getJSONObject("data").getString("count_question");
                        answerCount = object.getJSONObject("data").getString("count_answer");
                        // Before the adapter exists there is nothing to refresh; the first header
                        // bind reads the fields directly.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        String s = object.getString("msg");
                        Toast.makeText(QAListActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(QAListActivity.this, error.getMessage());
            }
        }
        );
    }

    /**
     * Requests one page of 20 questions; the caller passes the page field, which showView advances
     * after a page is displayed.
     */
    private void requestList(int page_no) {
        HashMap<String, String> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("page_no", String.valueOf(page_no));
        params.put("page_size", "20");
        params.put("accessToken", MainApplication.getToken_2(QAListActivity.this));
        MHttpUtil.httpRequest(QAListActivity.this, MHttpUtil.GET, MainApplication.getURL(), params, "method=knowledge.question.qlist", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the loading dialog on every response, success or not.
                LoadPD.close();
                try {
                    JSONObject object = new JSONObject(response);
                    int isSuccess = object.getInt("errorcode");
                    if (isSuccess == 0) {
                        // The response is parsed twice: JSONObject for the errorcode check, then
                        // Gson into QAHomeListBean for the data.
                        bean = (QAHomeListBean) GsonUtil.getBeanFromJson(response, QAHomeListBean.class);
                        total = bean.getData().getTotal();
                        // Only the first page replaces the list; page is still 1 here because
                        // showView has not yet run for this response.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(bean.getData().getList());
                        // If the ads are still pending, the list waits; the ad callback calls
                        // showView once it sees bean set.
                        if (adDone) {
                            showView();
                        }
                    } else {
                        // The failing page keeps its number, so the next scroll to the end retries
                        // it.
                        isLoadingMore = false;
                        String s = object.getString("msg");
                        Toast.makeText(QAListActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isLoadingMore = false;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors also close the dialog and release the loading flag so scrolling
                // can retry.
                LoadPD.close();
                isLoadingMore = false;
                ToastUtil.showShort(QAListActivity.this, error.getMessage());
            }
        }

        );
    }

    /**
     * Called once per loaded page after ads are done. The first call creates the layout manager
     * and adapter; later calls only refresh. Advancing page here means a page counts as loaded
     * only once displayed.
     */
    private void showView() {
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new QAListAdapter(QAListActivity.this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        page++;
        isLoadingMore = false;
    }


    /**
     * Adapter over the header plus dataList; it keeps no copy, so changes to dataList show after
     * notifyDataSetChanged.
     */
    public class QAListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * View type codes; only row 0 uses the header code.
         */
        private int type_top_code = 2;
        private int type_item_code = 1;

        public QAListAdapter(Context context) {
            this.context = context;
        }


        /**
         * Inflates the header layout for the header type and the question row layout for any other
         * type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (viewType == type_top_code) {
                View view = inflater.inflate(R.layout.item_qahome_list_top, parent, false);
                vh = new TopVh(view);
            } else {
                View view = inflater.inflate(R.layout.item_qahome_item, parent, false);
                vh = new ItemVH(view);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final int type = getItemViewType(position);
            // One Intent per bind, reused by the row's click listener; the qid extra is set at
            // click time.
            final Intent intent = new Intent(QAListActivity.this, QADetailActivity.class);
            if (type == type_item_code) {
                // Row positions are shifted by one for the header: position 5 shows dataList index
                // 4.
                final QAHomeListBean.Data.ItemData itemData = dataList.get(position - 1);
                ItemVH vh = (ItemVH) holder;
                vh.title_tv.setText(itemData.getTitle());
                vh.time_tv.setText(itemData.getPubtime());
                vh.total_tv.setText(itemData.getAnswer());
                // Rows without an image hide the ImageView, so a recycled row keeps no old picture
                // visible.
                if (itemData.getQuestion_img() != null && !itemData.getQuestion_img().equals("")) {
                    vh.img_iv.setVisibility(View.VISIBLE);
                    Glide.with(QAListActivity.this).load(itemData.getQuestion_img()).into(vh.img_iv);
                } else {
                    vh.img_iv.setVisibility(View.GONE);
                }
                vh.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent.putExtra("qid", itemData.getQid());
                        startActivity(intent);
                    }
                });

            }

            // The header is rebound on each notifyDataSetChanged, so counts and ads set after the
            // first bind appear then.
            if (type == type_top_code) {
                TopVh vh = (TopVh) holder;
                vh.questionCount_tv.setText(questionCount);
                vh.answerCount_tv.setText(answerCount);
                vh.myAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both header buttons send a user with an empty token to LoginActivity
                        // instead of the target screen.
                        if(StringUtil.isEmpty(MainApplication.getToken_2(QAListActivity.this))){
                            startActivity(new Intent(QAListActivity.this,LoginActivity.class));
                        }else {
                            Intent intent = new Intent(QAListActivity.this, QAMyListActivity.class);
                            startActivity(intent);
                        }

                    }
                });
                vh.myQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(StringUtil.isEmpty(MainApplication.getToken_2(QAListActivity.this))){
                            startActivity(new Intent(QAListActivity.this,LoginActivity.class));
                        }else {
                            Intent intent = new Intent(QAListActivity.this, SubmitQuestionActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                vh.banner7.setBannerLoader(imageLoader);
                // The banner is shown only when ad data exists and slot ap7 has isuse "1".
                if (adBean != null && adBean.getData().getAp7().getAp().getIsuse().equals("1")) {
                    vh.banner7.setVisibility(View.VISIBLE);
                    if (adBean.getData().getAp7().getAdv().size() > 0) {
                        vh.banner7.loadImagePaths(adBean.getData().getAp7().getAdv());
                        vh.banner7.setOnBannerClickListener(clickListener7);
                    } else {
                        // With no ads in the slot, a single entry with the slot's default image is
                        // shown and no click listener is set.
                        ArrayList<ADBean.Data.ADV> list = new ArrayList<ADBean.Data.ADV>();
                        ADBean.Data.ADV adv = new ADBean.Data.ADV();
                        adv.setImage_url(adBean.getData().getAp7().getAp().getDefault_img());
                        list.add(adv);
                        vh.banner7.loadImagePaths(list);
                    }
                } else {
                    // Without usable ad data the banner's visibility is left as it is and img_iv
                    // is shown instead.
                    vh.img_iv.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so the header shows even with an empty list.
            return dataList.size() + 1;
        }


        /**
         * Position 0 maps to data index -1 and is the header; every other position is a question
         * row.
         */
        @Override
        public int getItemViewType(int position) {
            int dataPosition = position - 1;
            if (dataPosition == -1) {
                return type_top_code;
            } else {
                return type_item_code;

            }
        }

        /**
         * Holds the views of one question row, found by id in item_qahome_item.
         */
        public class ItemVH extends RecyclerView.ViewHolder {
            private ImageView img_iv;
            private TextView title_tv, total_tv, time_tv;
            private LinearLayout parent;

            public ItemVH(View itemView) {
                super(itemView);
                img_iv = (ImageView) itemView.findViewById(R.id.img_iv);
                title_tv = (TextView) itemView.findViewById(R.id.title_tv);
                total_tv = (TextView) itemView.findViewById(R.id.total_tv);
                time_tv = (TextView) itemView.findViewById(R.id.time_tv);
                parent = (LinearLayout) itemView.findViewById(R.id.parent_ll);
            }
        }

        /**
         * Holds the header views; img_iv is the image shown in place of the banner when no ad data
         * is usable.
         */
        public class TopVh extends RecyclerView.ViewHolder {

            private ImageView img_iv;
            private LinearLayout myQuestion, myAnswer;
            private TextView answerCount_tv, questionCount_tv;

            private Banner banner7;

            public TopVh(View itemView) {
                super(itemView);
                banner7 = (Banner) itemView.findViewById(R.id.banner7);
                img_iv = (ImageView) itemView.findViewById(R.id.img_iv);
                myQuestion = (LinearLayout) itemView.findViewById(R.id.myquestion_ll);
                myAnswer = (LinearLayout) itemView.findViewById(R.id.myanswer_ll);
                answerCount_tv = (TextView) itemView.findViewById(R.id.answerCount_tv);
                questionCount_tv = (TextView) itemView.findViewById(R.id.questionCount_tv);
            }
        }

    }


    /**
     * Reports a banner click for the given ad id with a POST to advRate; every response and
     * failure is ignored.
     */
    private void advRate(String advId) {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("advid", advId);
        params.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=advRate", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String body) {
            }

            @Override
            public void onFailure(int code, String body) {
            }

            @Override
            public void onFailure(Exception e, String data) {
            }
        });
    }

    /**
     * Fetches ads for ids 1 through 7 at once, though only slot ap7 is read here. Each outcome
     * sets adDone and shows the list if it already arrived, so a failed ad request does not block
     * the list.
     */
    private void requestAD() {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("advid", "1,2,3,4,5,6,7");
        params.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=getadv", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String body) {
                // Parsed with fastjson, unlike the list, which uses GsonUtil.
                adBean = com.alibaba.fastjson.JSONObject.parseObject(body, ADBean.class);
                adDone = true;
                if (bean != null) {
                    showView();
                }
            }

            @Override
            public void onFailure(int code, String body) {
                adDone = true;
                if (bean != null) {
                    showView();
                }
            }

            @Override
            public void onFailure(Exception e, String data) {
                adDone = true;
                if (bean != null) {
                    showView();
                }
            }
        });
    }


}
