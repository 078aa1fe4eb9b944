/*
 * Shows a paged two-column grid of goods fetched from the server, with a banner ad above it,
 * pull-to-refresh, load-more and a back-to-top button. onCreate binds the views, show() wires the
 * adapter, spacing, scroll listeners and refresh listener, then requestData loads the first page
 * and requestAD fills the banner. The activity's list `data` is handed by reference to
 * GoodListAdapter, so requestData changes that list directly and then notifies the adapter. `page`
 * holds the next page number to ask for, and show() must run before any request because the
 * callbacks use mAdapter and the refresh layout.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.geek.banner.Banner;
import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.ImageLoader;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.ADBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.ThreeDBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLei_ItemSearchBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ThreeDListActivity extends Activity {

    private RecyclerView three_d_rv;
    /**
     * The only backing store of the grid; the adapter keeps the same reference, so adding to or
     * clearing this list changes what is displayed.
     */
    private List<ThreeDBean.Data.Items> data=new ArrayList<>();
    private ADBean adBean;
    /**
     * Next page for load-more: it starts at 1, goes up by one after each successful load-more, and
     * is reset to 2 after a refresh, because a refresh reloads page 1.
     */
    private int page=1;
    private ImageView back;
    private ImageView ivStick;
    private GoodListAdapter mAdapter;
    private MaterialRefreshLayout refresh;
    /**
     * Request kinds passed to requestData: loadMore appends the response to the list, flash
     * replaces the list with page 1.
     */
    private final int loadMore=1;
    private final int flash=0;
    private Banner banner6;
    private GifImageView gif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_d);
        three_d_rv=findViewById(R.id.three_d_rv);
        back=findViewById(R.id.back);
        banner6=findViewById(R.id.banner6);
        gif=findViewById(R.id.gif);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivStick=findViewById(R.id.iv_stick);
        ivStick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                three_d_rv.scrollToPosition(0);
            }
        });
        refresh=findViewById(R.id.refresh);



        // Must come before requestData, whose success callback calls
        // mAdapter.notifyDataSetChanged().
        show();
        // The first load is a load-more into the empty list, so page 1 is appended and page
        // becomes 2.
        requestData(loadMore,page);
        requestAD();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长

    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call so each visible stretch of the screen is
        // closed off.
        MobclickAgent.onPause(this);
    }


    /**
     * Posts item.itemStyle3dLst for 24 items per page. For flash, the page argument is ignored and
     * page_no is always 1. For loadMore, page_no is the given page. On success it merges the
     * parsed items into `data`; on either failure it shows the error text. Every path ends by
     * stopping both refresh indicators.
     */
    private void requestData(final int type, int page) {
        Map<String,Object> map=new HashMap<>();
        map.put("format","json");
        map.put("v","v1");
        map.put("page_size","24");
        if(type==flash)map.put("page_no", "1");
        else map.put("page_no", page+"");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=item.itemStyle3dLst", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int request_code, String content) {
                ThreeDBean threeDBean = (ThreeDBean) GsonUtil.getBeanFromJson(content,ThreeDBean.class);

                // Trace: the start sends page_no 1 and page becomes 2; the next load-more sends 2
                // and page becomes 3. Because page only moves on success, a failed load-more is
                // retried with the same number.
                if(type==loadMore){
                    data.addAll(threeDBean.getData().getItems());
                    ThreeDListActivity.this.page++;
                }else{
                    // After a refresh, page 1 is on screen, so the next load-more has to ask for
                    // page 2.
                    ThreeDListActivity.this.page=2;
                    data.clear();
                    data.addAll(threeDBean.getData().getItems());
                }
                mAdapter.notifyDataSetChanged();
                // Both indicators are stopped whichever gesture started the request, so neither
                // spinner is left running.
                finishRefresh();
            }

            @Override
            public void onFailure(int request_code, String error_message) {
                Toast.makeText(ThreeDListActivity.this,error_message,Toast.LENGTH_SHORT).show();
                finishRefresh();
            }

            @Override
            public void onFailure(Exception e, String error_message) {
                finishRefresh();
                Toast.makeText(ThreeDListActivity.this,error_message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ends both the pull-down refresh animation and the load-more animation; all request callbacks
     * call it.
     */
    private void finishRefresh(){
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    /**
     * Reports an ad click by id to the advRate method; success and failure are both ignored, so
     * the click still opens its page either way.
     */
    private void advRate(String id){
        Map<String,Object> map=new HashMap<>();
        map.put("format","json");
        map.put("advid",id);
        map.put("v","v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=advRate", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int request_code, String content) {
            }

            @Override
            public void onFailure(int request_code, String error_message) {
            }

            @Override
            public void onFailure(Exception e, String error_message) {
            }
        });
    }


    /**
     * Fetches ad slots 1 to 7 in one call. Only slot ap6 feeds this screen's banner, and ap4
     * supplies the fallback image. If isuse is not "1", the banner is left alone and the gif view
     * is shown instead.
     */
    private void requestAD() {
        Map<String,Object> param = new HashMap<>();
        param.put("format", "json");
        param.put("advid", "1,2,3,4,5,6,7");
        param.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=getadv", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int request_code, String content) {
                adBean= JSONObject.parseObject(content,ADBean.class);
                //自定义的图片加载器
                ImageLoader loader = new ImageLoader() {
                    @Override
                    public void loadView(Context context, BannerEntry data, int index, View view) {
                        // Each banner entry's path is loaded by Glide into the page view, which is
                        // cast to ImageView.
                        Glide.with(context).load(data.getBannerPath()).into((ImageView) view);
                    }
                };

                Banner.OnBannerClickListener bannerClickListener = new Banner.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // position indexes the same ap6 adv list that was passed to
                        // loadImagePaths, so the clicked page and its ad record match.
                        advRate(adBean.getData().getAp6().getAdv().get(position).getId()+"");
                        Bundle bundle = new Bundle();
                        String webLink = adBean.getData().getAp6().getAdv().get(position).getHref();
                        bundle.putString("url", webLink);

                        // The title is a fixed string, while url and link both carry the ad's
                        // href.
                        bundle.putString("title", "webTitle");
                        bundle.putString("shared", "yes");
                        bundle.putString("link", webLink);
                        //页面跳转
                        Intent intent = new Intent(ThreeDListActivity.this, WebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                };
                banner6.setBannerLoader(loader);
                // isuse "1" means the ap6 slot is enabled; any other value hides the banner path
                // and shows the gif.
                if(adBean.getData().getAp6().getAp().getIsuse().equals("1")){
                    banner6.setVisibility(View.VISIBLE);
                    if(adBean.getData().getAp6().getAdv().size()>0) {
                        banner6.loadImagePaths(adBean.getData().getAp6().getAdv());
                        // The click listener is only set when real ads exist, so the fallback
                        // single image never looks up an index in an empty adv list.
                        banner6.setOnBannerClickListener(bannerClickListener);
                    }
                    else{
                        // With no ap6 ads, a single entry is built whose image is the ap4 slot's
                        // default image.
                        ArrayList<ADBean.Data.ADV>list=new ArrayList<>();
                        ADBean.Data.ADV adv=new ADBean.Data.ADV();
                        adv.setImage_url(adBean.getData().getAp4().getAp().getDefault_img());
                        list.add(adv);
                        banner6.loadImagePaths(list);
                    }
                }else{
                    gif.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(int request_code, String error_message) {
            }

            @Override
            public void onFailure(Exception e, String error_message) {
            }
        });

    }

    private void show() {
        mAdapter=new GoodListAdapter(this,data);
        // Two columns; GridSpacingItemDecoration below is built with the same span count so its
        // column math matches.
        three_d_rv.setLayoutManager(new GridLayoutManager(this, 2));
        three_d_rv.setHasFixedSize(true);
        three_d_rv.setAdapter(mAdapter);
        three_d_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int first=((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                }

            }
        });
        // 10 px between cells and rows, with no outer margin around the grid.
        three_d_rv.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        refresh.setMaterialRefreshListener(materialRefreshListener);
        // GridLayoutManager extends LinearLayoutManager, so the check passes for this grid. The
        // back-to-top button appears once the first visible position is past 10, for example at
        // position 12, which is the sixth row.
        three_d_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int first=((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if(first>10) ivStick.setVisibility(View.VISIBLE);
                    else ivStick.setVisibility(View.GONE);
                }

            }
        });
    }
    /**
     * Load-more asks for the current next page; pull-down refresh always reloads page 1 and
     * replaces the list.
     */
    private MaterialRefreshListener materialRefreshListener= new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            requestData(loadMore,page);
        }
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            requestData(flash,1);
        }
    };
        /**
         * Binds each item of the shared list to a GridViewHolder and opens the item's page in
         * WebViewActivity when its image is tapped.
         */
        public class GoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returned for every position; onCreateViewHolder does not read the view type and always
         * inflates item_three_d.
         */
        private int type = 1;
        private List<ThreeDBean.Data.Items> list;
        FenLei_ItemSearchBean itemSearchBean = new FenLei_ItemSearchBean();
        private Context _context;

        public GoodListAdapter(Context context, List<ThreeDBean.Data.Items> list) {
            _context = context;
            this.list = list;
        }


        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int getItemViewType(int position) {
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_d, parent, false);
            return new GridViewHolder(view);


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            GridViewHolder gHolder = (GridViewHolder) holder;
            gHolder.tvName.setText(list.get(position).getGoods_name());
            // Price and unit are joined with a slash, so price 12.5 and unit "m" show as "12.5/m".
            gHolder.tvPriceYZ.setText(list.get(position).getGoods_price()+"/"+list.get(position).getUnit());
            Glide.with(_context).load(list.get(position).getImage_default_id()).into(gHolder.iv);
            // `position` is captured when the row is bound, so the click uses the item that was at
            // that position at bind time.
            gHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ThreeDListActivity.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // The "&access_type=app" suffix is added to the item URL, and the result is
                    // used both as the page to load and as the share link.
                    String url = list.get(position).getUrl()+"&access_type=app";
                    bundle.putString("url", url);
                    bundle.putBoolean("isShowWebTitle", true);
                    bundle.putBoolean("firstShowTitle", true);
                    bundle.putString("shared", "yes");
                    bundle.putString("link", url);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });

        }

        @Override
        public int getItemCount() {

            return list.size();
        }

        //将得来的数据绑定到List中
        public void addData(List<ThreeDBean.Data.Items> list) {
            // The list is the activity's `data`, so this also grows the activity's list before the
            // grid is redrawn.
            this.list.addAll(list);

            notifyDataSetChanged();
        }


        public void clearAll() {
            // Empties the shared list too, which leaves the activity's `data` empty as well.
            list.clear();
            notifyDataSetChanged();
        }


    }

    /**
     * Looks up the views of a list-style row by id: container, image, name, two price fields and a
     * second image.
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private AutoLinearLayout al_rv_item;
        private ImageView iv;
        private TextView tvName;
        private TextView tvPriceYZ;
        private TextView tvPrice;
        private ImageView iv_lv_baomi;


        public LinearViewHolder(View itemView) {
            super(itemView);
            al_rv_item = (AutoLinearLayout) itemView.findViewById(R.id.al_rv_item);
            iv = (ImageView) itemView.findViewById(R.id.imageview);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPriceYZ = (TextView) itemView.findViewById(R.id.tv_price_yz);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            iv_lv_baomi = (ImageView) itemView.findViewById(R.id.iv_lv_baomi);
        }
    }

    /**
     * Holds the image, name and price views of item_three_d so onBindViewHolder does not search
     * the layout again on each bind.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tvName;
        private TextView tvPriceYZ;


        public GridViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.imageview);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPriceYZ = (TextView) itemView.findViewById(R.id.tv_price_yz);
        }
    }

    /**
     * Splits a fixed spacing among the columns so that each cell gets the same total horizontal
     * inset, which keeps the columns equal in width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Items fill rows left to right, so with 2 columns, positions 0, 2, 4 are column 0 and
            // 1, 3, 5 are column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, for 2 columns and spacing 10: column 0 gets left 10, right 5; column
                // 1 gets left 5, right 10. Each cell loses 15, and every gap and both edges are
                // 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, so there is a top edge; every row gets
                // bottom spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, as this screen uses it, for 2 columns and spacing 10: column 0
                // gets left 0, right 5; column 1 gets left 5, right 0. The middle gap is 10 and
                // the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row after the first gets top spacing, so rows are 10 apart with nothing
                // above the first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }



}
