/*
 * Shows a paged list of shops from the shop.goodshop endpoint in a RecyclerView with a header row,
 * pull-to-refresh and load-more. onCreate wires the buttons and the refresh listener, then
 * requests the first page. request posts the page number and a fixed page size, and a successful
 * response goes to showData, which replaces or appends to dataList and records the page. Every
 * error path goes through finishLoading. MAdapter draws row 0 as a header and each later row from
 * dataList; each shop row holds two GridViews fed by TitleAdapter and GoodsAdapter, whose clicks
 * open other screens with ids passed as extras.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GoodshopBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.Activity_FenLeiLvTwo;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TopShopActivity extends Activity {
    private ImageView toApplyShop, back;
    private RecyclerView recyclerView;
    private MAdapter adapter;
    private MaterialRefreshLayout refreshLayout;
    private GoodshopBean bean;
    /**
     * Last page loaded successfully. Load-more asks for page + 1, so after pages 1 and 2 the next
     * request is page 3. It changes only in showData, so a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Backing list for MAdapter, kept across requests. It is cleared only when a page 1 response
     * arrives.
     */
    private ArrayList<GoodshopBean.ItemData> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topshop);

        toApplyShop = (ImageView) findViewById(R.id.applyShop);
        toApplyShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TopShopActivity.this, ApplyShop.class));
            }
        });

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh always restarts from the first page; showData then clears the list
                // instead of appending.
                request(1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Reads the page field, so the next page follows the last successful load, not the
                // last request sent.
                request(page + 1);
            }
        });

        // Initial load; the page field is still 1 here, so this behaves like a refresh.
        request(page);

    }

    /**
     * The parameter shadows the page field. The captured final value is handed to showData, so
     * each response is stored under the page it asked for, whatever the field holds at that
     * moment. page_size is fixed at 10.
     */
    private void request(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page_no", page + "");
        params.put("page_size", "10");
        params.put("v", "v1");

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=shop.goodshop", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int requestCode, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only errorcode 0 is parsed into the bean; any other code shows the server's
                    // msg, leaves the list and the page counter as they were and closes the refresh
                    // indicators.
                    if (json.getInt("errorcode") == 0) {
                        bean = (GoodshopBean) GsonUtil.getBeanFromJson(response, GoodshopBean.class);
                        showData(page);
                    } else {
                        finishLoading();
                        Toast.makeText(TopShopActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    finishLoading();
                    Toast.makeText(TopShopActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int requestCode, String msg) {
                finishLoading();
                Toast.makeText(TopShopActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Exception ex, String msg) {
                finishLoading();
                Toast.makeText(TopShopActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Closes both indicators because the request does not record whether a refresh or a load-more
     * started it.
     */
    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishRefreshLoadMore();
    }

    /**
     * Requires bean to hold the response just parsed for this page. Example: page 1 with 10 shops
     * leaves 10 rows plus the header; a following page 2 with 10 shops makes 20 and sets the field
     * to 2.
     */
    private void showData(int page) {
        refreshLayout.finishRefresh();
        refreshLayout.finishRefreshLoadMore();

        if (page == 1) {
            dataList.clear();
            dataList.addAll(bean.getData().getLst());
            this.page = 1;
        } else {
            dataList.addAll(bean.getData().getLst());
            this.page = page;
        }
        // The adapter and layout manager are created on the first successful load only, so until
        // then the list shows nothing, not even the header. Later loads reuse them and
        // notifyDataSetChanged redraws every row.
        if (this.adapter == null) {
            this.adapter = new MAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(TopShopActivity.this));
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Row 0 is a header with no data; every other row is one shop from dataList.
     */
    class MAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == 0) {
                View view = LayoutInflater.from(TopShopActivity.this).inflate(R.layout.item_topshop_top, parent, false);
                holder = new TopViewHodel(view);
            } else {
                View view = LayoutInflater.from(TopShopActivity.this).inflate(R.layout.item_topshop, parent, false);
                holder = new MViewHodel(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            final int position = position1;
            // The header holder has nothing to bind.
            if (getItemViewType(position) == 0) {
                TopViewHodel hodel = (TopViewHodel) holder;

            } else {
                // position 0 is the header, so shop items start one row later
                final GoodshopBean.ItemData data = dataList.get(position - 1);

                MViewHodel hodel = (MViewHodel) holder;
                Glide.with(TopShopActivity.this).load(data.getShop_image()).into(hodel.shopImg);
                hodel.shopTitle.setText(data.getShopinfo().getCompanyIntroduction());
                // Fresh grid adapters are built on each bind, so a recycled row never keeps the
                // previous shop's categories or goods. The shop id lets category clicks stay
                // scoped to this shop.
                hodel.title_gridView.setAdapter(new TitleAdapter(data.getCatthree(), data.getShop_id()));
                hodel.goods_gridView.setAdapter(new GoodsAdapter(data.getItemsList().getList()));
                hodel.shopName.setText(data.getShopinfo().getShop_name());
                // Tapping the image area opens SellStoreActivity with the shop id under the "id"
                // extra.
                hodel.shopImg_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TopShopActivity.this, SellStoreActivity.class);
                        intent.putExtra("id", data.getShop_id());
                        startActivity(intent);
                    }
                });
            }

        }


        @Override
        public int getItemCount() {
            // The +1 is the header row, so an empty dataList still yields one row.
            return dataList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: position 0 gives pos -1 and type 0 (header); position 3 gives type 1 and
            // binds dataList.get(2).
            int pos = position - 1;
            if (pos < 0)
                return 0;
            return 1;
        }

    }

    /**
     * Looks up the views of one item_topshop row once, so binds only set their contents.
     */
    class MViewHodel extends RecyclerView.ViewHolder {
        private ImageView shopImg;
        private TextView shopTitle, shopName;
        private GridView title_gridView, goods_gridView;
        private RelativeLayout shopImg_parent;

        public MViewHodel(View view) {
            super(view);
            shopImg = (ImageView) view.findViewById(R.id.shopImg);
            shopTitle = (TextView) view.findViewById(R.id.shopTitle);
            title_gridView = (GridView) view.findViewById(R.id.title_gridview);
            goods_gridView = (GridView) view.findViewById(R.id.goods_gridview);
            shopName = (TextView) view.findViewById(R.id.shopName);
            shopImg_parent = (RelativeLayout) view.findViewById(R.id.shopImg_parent);
        }
    }

    class TopViewHodel extends RecyclerView.ViewHolder {

        public TopViewHodel(View view) {
            super(view);
        }

    }

    /**
     * Feeds a shop's category cells; a click opens Activity_FenLeiLvTwo with the category id and
     * the shop id.
     */
    class TitleAdapter extends BaseAdapter {
        ArrayList<GoodshopBean.CatthreItem> list;
        String shopId;

        public TitleAdapter(ArrayList<GoodshopBean.CatthreItem> list, String shopId) {
            // work on a copy so rebinding does not keep prepending "all" to the shop's list
            list = new ArrayList<>(list);
            // The extra leading cell is added only for 1 to 3 categories. Example: 2 categories
            // give 3 cells, the first with an empty cat id. With 0 or more than 3 categories the
            // list is shown as received.
            if (list.size() > 0 && list.size() <= 3) {
                GoodshopBean.CatthreItem item = new GoodshopBean.CatthreItem();
                item.setCat_name("全部");
                item.setCat_id("");
                list.add(0, item);
            }
            this.shopId = shopId;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused.
            View view = LayoutInflater.from(TopShopActivity.this).inflate(R.layout.item_topshop_title, parent, false);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(list.get(position).getCat_name());
            // Styling follows position, not the item, so cell 0 always gets the white-text
            // selector even when no extra cell was added and it is a real category.
            if (position != 0) {
                title.setBackground(getDrawable(R.drawable.topshop_title_selector));
                title.setTextColor(Color.parseColor("#0f0f0f"));
            } else {
                title.setBackground(getDrawable(R.drawable.topshop_title_all_selector));
                title.setTextColor(Color.parseColor("#ffffff"));
            }
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TopShopActivity.this, Activity_FenLeiLvTwo.class);
                    // For the added cell this sends an empty cat id along with the shop id.
                    intent.putExtra("catId", list.get(position).getCat_id());
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Feeds a shop's goods cells, holding the list it is given without copying it.
     */
    class GoodsAdapter extends BaseAdapter {
        ArrayList<GoodshopBean.ItemsList.Item> list;

        public GoodsAdapter(ArrayList<GoodshopBean.ItemsList.Item> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GoodshopBean.ItemsList.Item data = list.get(position);
            convertView = LayoutInflater.from(TopShopActivity.this).inflate(R.layout.item_topshop_goods, parent, false);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView price = (TextView) convertView.findViewById(R.id.price);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);

            LinearLayout parent_ll = (LinearLayout) convertView.findViewById(R.id.parent);
            parent_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the item id stored as a Serializable under
                    // "itemid".
                    Intent intent = new Intent(TopShopActivity.this, Activity_Commodity_Detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemid", data.getItem_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            title.setText(data.getTitle());
            // Example: price 12.5 and unit "m" show as "¥12.5/m".
            price.setText("¥" + data.getPrice() + "/" + data.getUnit());
            // Glide is skipped for a null or empty image id, so the ImageView shows whatever the
            // layout defines.
            if (data.getImage_default_id() != null && !data.getImage_default_id().equals(""))
                Glide.with(TopShopActivity.this).load(data.getImage_default_id()).into(img);
            return convertView;
        }
    }
}
