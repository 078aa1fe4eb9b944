/*
 * Shows a shop's goods for one category as a two-column grid or a list, loaded page by page from
 * the item.shop.search endpoint and filtered by keyword, category, widget id and sort order.
 * onCreate reads the extras, wires search, pull-to-refresh and scrolling, then makes the first
 * request. Each successful response goes through the same path: it is parsed into bean, the filter
 * drawer is rebuilt from its categories, SearchCloth fills or appends the adapter and advances
 * page, and the refresh indicators are stopped. Handlers share page, tabId, orderType and adapter:
 * anything that changes the query sets page to 1, and the sort buttons also drop the adapter so
 * the next response builds a new one in grid mode.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.FiltrateBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLei_ItemSearchBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.ShopSearchResultBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.ShopListAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_FenLeiLvTwo extends BaseBussActivity {
    private static final String TAG = "Activity_FenLeiLvTwo";
    ImageView back;
    Toolbar toolbar;
    TextView zonghe;
    TextView xiaoliang;
    TextView jiage;
    ImageView ivOrder;
    AutoLinearLayout orderPrice;
    TextView zuixin;
    ImageView liebiaoQiehuan;
    AutoLinearLayout alChangeList;
    AutoLinearLayout llLiebiao;
    TextView tvResultNull;
    AutoRelativeLayout rlWushangpin;
    RecyclerView rvFenleiTwo;
    MaterialRefreshLayout refresh;
    ImageView ivStick;
    AutoRelativeLayout rlYoushangpin;
    NavigationView navigation;
    TextView tvReset;
    TextView tvOk;
    ExpandableListView exListViewSaixuan;
    DrawerLayout dlRoot;
    private Context context;
    private EditText et_search;
    private ImageView iv_screen;
    private String tabId;
    private String goodname;
    private String shopId;
    /**
     * 0 means the two-column grid is showing, 1 means the linear list; SearchCloth sets it back to
     * 0 whenever it creates a new adapter.
     */
    private int flag = 0;  //标记点击的是列表还是瀑布流
    private int loadTime = 1;
    private String orderType;
    private FenLeiTwo_goodList adapter;
    FiltrateBean filtrateBean;
    private FiltrateAdapter filtra_adapter;
    private List<StoreItemBean.Shopcat> groups;
    private List<StoreItemBean.Child> children;
    private StoreItemBean bean;
    int order = 0;
    /**
     * Price sort toggle: 0 means the next press sorts by price descending, 1 means ascending.
     */
    int orderByPrice = 0;
    FenLei_ItemSearchBean itemSearchBean;
    private ShopSearchResultBean searchResultBean;
    private ShopListAdapter shopListAdapter;
    /**
     * Total item count reported by the server; SearchCloth uses it to stop appending pages once
     * the adapter holds that many items.
     */
    private int total;
    boolean loading = true;
    private String prop_index;
    private String getProp_Index ="";
    /**
     * Scratch list of checked category ids, filled by the confirm button and cleared after each
     * use.
     */
    private ArrayList<String> list = new ArrayList<>();
    private String weigetId ="";
    /**
     * The current success-time scroll listener, kept so the next response can remove it before
     * adding a new one.
     */
    private RecyclerView.OnScrollListener stickScrollListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The catId extra is also re-read by the reset button to restore this starting category.
        tabId = getIntent().getStringExtra("catId");
        shopId =  getIntent().getStringExtra("shopId");
        weigetId = getIntent().getStringExtra("widgetsId");

        //获取输入的值
        goodname = intent.getStringExtra("goodname");
        et_search = (EditText) findViewById(R.id.et_search);
        // The search key restarts from page 1; the keyword itself is read from et_search inside
        // requestFenLeiTwo, and returning true marks the action as handled.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = et_search.getText().toString().trim();
                    itemList.clear();
                    page = 1;
                    requestFenLeiTwo();
                    hintKeyboard();
                    return true;
                }
                return false;
            }
        });
        //处理刷新
        refresh.setMaterialRefreshListener(materialRefreshListener);
        //处理ReyclerView的滚动监听
        rvFenleiTwo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition > 10) {
                        ivStick.setVisibility(View.VISIBLE);
                    } else {
                        ivStick.setVisibility(View.GONE);
                    }
                }
            }
        });

        // First load: page, tabId, shopId and weigetId are already set from the extras above.
        requestFenLeiTwo();

    }

    /**
     * Hides the soft keyboard using the window token of the search field, after a search is
     * submitted.
     */
    private void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }


    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_fenlei);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        context = this;
        iv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlRoot.openDrawer(Gravity.RIGHT);
            }
        });
    }
    /**
     * If the system says a rationale should be shown, requests the permission only after the user
     * presses OK in the dialog; otherwise requests it at once. The result comes back with
     * requestCode.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode){
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * Single click handler for every bound button, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Unchecks every shop category in the panel and goes back to the category the page
                // was opened with.
                for (int i = 0; i < groups.size(); i++) {
                    for (int j = 0; j < groups.get(i).getChildren().size(); j++) {
                        groups.get(i).getChildren().get(j).setIs_check(false);
                    }
                }
                // Restores the category the page was opened with, but makes no new request; the
                // confirm button or a sort does that.
                tabId = getIntent().getStringExtra("catId");
                if(!StringUtil.isEmpty(list)){
                    list.clear();
                }
                // When the filter panel has an adapter it is redrawn with the cleared checks; when
                // it has none, the drawer is closed instead.
                if (filtra_adapter!=null){
                    filtra_adapter.notifyDataSetChanged();
                }else {
                    dlRoot.closeDrawers();
                }

                break;
            case R.id.tv_ok:
                // Collects cat_id from each checked category, in group order and then child order.
                if (!StringUtil.isEmpty(groups)) {
                    for (int i = 0; i < groups.size(); i++) {
                        for (int j = 0; j < groups.get(i).getChildren().size(); j++) {
                            if (groups.get(i).getChildren().get(j).isIs_check()) {
                                list.add(groups.get(i).getChildren().get(j).getCat_id());
                            }
                        }
                    }

                }
                // Turns the list into a comma-separated string, for example ["12","34"] prints as
                // "[12, 34]" and becomes "12, 34".
                prop_index = list.toString().replace("[","").trim().replace("]","").trim();
                page = 1;
                dlRoot.closeDrawers();
                // The ids are cleared after use, so each confirm starts from an empty list.
                list.clear();
                requestFenLeiTwo();
                break;

            case R.id.iv_search:
                dlRoot.openDrawer(Gravity.RIGHT);
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.zonghe:
                // An empty orderType means the server's default order. The pressed label turns
                // opaque red (0xFFFF0000) and the other three turn black.
                orderType = "";
                zonghe.setTextColor(0xFFFF0000);
                xiaoliang.setTextColor(0xFF000000);
                jiage.setTextColor(0xFF000000);
                zuixin.setTextColor(0xFF000000);
                page = 1;
                // Dropping the adapter makes SearchCloth build a new one for page 1 and switch
                // back to the grid.
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.xiaoliang:
                orderType = "sold_quantity";
                zonghe.setTextColor(0xFF000000);
                xiaoliang.setTextColor(0xFFFF0000);
                jiage.setTextColor(0xFF000000);
                zuixin.setTextColor(0xFF000000);
                page = 1;
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.order_price:
                // Alternates on each press: the first press sorts descending with the shot icon,
                // the second sorts ascending with the top icon, and so on.
                if (orderByPrice == 0) {
                    ivOrder.setBackgroundResource(R.drawable.fenleitwo_price_shot);
                    orderByPrice = 1;
                    orderType = "price desc";
                } else {
                    ivOrder.setBackgroundResource(R.drawable.fenleitwo_price_top);
                    orderByPrice = 0;
                    orderType = "price asc";
                }
                zonghe.setTextColor(0xFF000000);
                xiaoliang.setTextColor(0xFF000000);
                jiage.setTextColor(0xFFFF0000);
                zuixin.setTextColor(0xFF000000);
                page = 1;
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.zuixin:
                orderType = "list_time";
                zonghe.setTextColor(0xFF000000);
                xiaoliang.setTextColor(0xFF000000);
                jiage.setTextColor(0xFF000000);
                zuixin.setTextColor(0xFFFF0000);
                page = 1;
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.al_change_list:
                //先获取当前rv集合个数，没有值得情况下，不让他点击切换列表
                if (rvFenleiTwo.getChildCount() == 0) {
                    ToastUtil.showShort(_context, "暂无数据");
                } else {
                    //=============点击切换列表到 status为线性布局status=0
                    if (flag == 0) {
                        flag = 1;
                        liebiaoQiehuan.setBackgroundResource(R.drawable.fenleitwo_select_two);
                        if (adapter != null) {
                            // The adapter's type is set before the layout manager is swapped, and
                            // notifyDataSetChanged then rebinds the items with the matching item
                            // layout.
                            adapter.setType(0);
                        }
                        //设置线性布局
                        rvFenleiTwo.setLayoutManager(new LinearLayoutManager(this));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        flag = 0;
                        liebiaoQiehuan.setBackgroundResource(R.drawable.fenleitwo_select);
                        if (adapter != null) {
                            adapter.setType(1);
                        }
                        //设置网格布局
                        rvFenleiTwo.setLayoutManager(new GridLayoutManager(this, 2));

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                break;
            case R.id.iv_stick:
                // Jumps straight to the first item with no animation.
                rvFenleiTwo.scrollToPosition(0);
                break;
        }
    }


    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Pull-down resets to page 1 and reloads. Load-more keeps page, which SearchCloth already
     * advanced after the last success, so it fetches the next page.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            loadTime = 2;
            page = 1;
            requestFenLeiTwo();
        }

        //上啦加载更多的方法
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            loadTime = 2;
            requestFenLeiTwo();
            loading = true;
        }
    };

    /**
     * Stops both the refresh and load-more indicators and closes the drawer; it runs after success
     * and after both kinds of failure.
     */
    private void finishRefresh() {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        dlRoot.closeDrawers();
    }

    private ArrayList<StoreItemBean.Item> itemList = new ArrayList<>();

    /**
     * Switches to the given shop category and reloads from page 1, closing the filter drawer.
     */
    public void sort(String sc_id) {
        tabId = sc_id;
        page = 1;
        itemList.clear();
        requestFenLeiTwo();
        dlRoot.closeDrawers();
    }


    /**
     * Rebuilds the filter adapter from the categories in the latest response and expands every
     * group. This runs on each successful load, so any checks not yet confirmed are lost. Nothing
     * is rebuilt when the list is empty.
     */
    private void setFiltrateToView() {
        groups = bean.getData().getShopcat();
        if (!StringUtil.isEmpty(groups)) {
            filtra_adapter = new FiltrateAdapter(groups, children, this);
            exListViewSaixuan.setAdapter(filtra_adapter);
            int groupCount = filtra_adapter.getGroupCount();
            for (int j = 0; j < groupCount; j++) {
                exListViewSaixuan.expandGroup(j);
            }
            filtra_adapter.notifyDataSetChanged();
        }

    }

    private void requestFenLeiTwo() {
        // The progress dialog opened here is closed in SearchCloth on success and in each
        // onFailure.
        LoadPD.show(this, "");
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        // The keyword falls back to an empty string if the search field is not set; the page
        // number is sent as a string.
        map.put("search_keywords", et_search == null ? "" : et_search.getText().toString());
        map.put("pages", "" + page);
        map.put("widgets_id", weigetId);
        map.put("widgets_type", "");
        map.put("sc", tabId);
        map.put("shop_id", shopId);
        // A null orderType, before any sort button has been pressed, is sent as an empty string,
        // the same as the default sort.
        map.put("orderBy", orderType != null ? orderType : "");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=item.shop.search", map, new NetUtil.RequestCallBack() {

            @Override
            public void onSuccess(int code, String json) {
                // The order matters: bean must be parsed before the filter panel and SearchCloth
                // read it, and SearchCloth advances page only after the response is applied.
                bean = (StoreItemBean) GsonUtil.getBeanFromJson(json, StoreItemBean.class);
                setFiltrateToView();
                SearchCloth();
                // Removing the previous listener first keeps one of these attached at a time,
                // however many pages load; the listener added in onCreate stays as well.
                if (stickScrollListener != null) {
                    rvFenleiTwo.removeOnScrollListener(stickScrollListener);
                }
                stickScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        if (manager instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            if (firstVisibleItemPosition > 10) {
                                ivStick.setVisibility(View.VISIBLE);
                            } else {
                                ivStick.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                rvFenleiTwo.addOnScrollListener(stickScrollListener);
                finishRefresh();

            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure page is not changed, so a pull-down or load-more retries the same
                // page.
                ToastUtil.showShort(Activity_FenLeiLvTwo.this, msg);
                LoadPD.close();
                finishRefresh();
            }

            @Override
            public void onFailure(Exception e, String msg) {
                ToastUtil.showShort(Activity_FenLeiLvTwo.this, msg);
                LoadPD.close();
                finishRefresh();

            }
        });

    }

    /**
     * Applies the parsed response. A non-zero errorcode shows the server message and leaves page
     * and the list as they are.
     */
    private void SearchCloth() {
        if (bean.getErrorcode() != 0) {
            ToastUtil.showShort(this, bean.getMsg());
            LoadPD.close();
        } else {
            LoadPD.close();
            total = bean.getData().getPagers().getTotal();
            // Page 1 replaces the content: with items it shows the list and either creates the
            // grid adapter or swaps in the new data; with no items it shows the empty view and
            // disables the list/grid switch.
            if (page == 1) {
                if (bean.getData().getItems().size() > 0) {
                    rlYoushangpin.setVisibility(View.VISIBLE);
                    rlWushangpin.setVisibility(View.GONE);
                    if (adapter == null) {
                        adapter = new FenLeiTwo_goodList(this, bean.getData().getItems());
                        rvFenleiTwo.setLayoutManager(new GridLayoutManager(this, 2));
                        flag = 0;
                        liebiaoQiehuan.setBackgroundResource(R.drawable.fenleitwo_select);
                        rvFenleiTwo.setHasFixedSize(true);
                        rvFenleiTwo.setAdapter(adapter);
                    } else {
                        adapter.clearAll();
                        adapter.addData(bean.getData().getItems());
                    }
                } else {
                    rlYoushangpin.setVisibility(View.GONE);
                    rlWushangpin.setVisibility(View.VISIBLE);
                    liebiaoQiehuan.setEnabled(false);
                }
            } else {
                // Later pages are appended only while the adapter holds fewer than total items:
                // with total 45 and 40 shown the next page is added, with 45 shown it is skipped.
                if (adapter.getSize() < total) {
                    adapter.addData(bean.getData().getItems());
                }
            }
            // Any accepted response advances page, even if it was empty or not appended, so the
            // next load-more asks for the following page.
            page++;
        }
    }

}
