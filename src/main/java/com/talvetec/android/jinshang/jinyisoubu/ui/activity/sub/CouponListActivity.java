/*
 * Lets the user pick one of their coupons for a shop, or choose no coupon, and reports the choice
 * to the calling screen through the result code. onCreate reads the shop id from the intent extra
 * "id", wires the click handlers and calls request, which loads the coupons into the data field
 * and attaches MAdapter; MAdapter reads its rows straight from that field. The selection lives in
 * each coupon's hasSelect flag together with hasUseCoupon. submit then calls either submitUnused
 * or submitCoupon, and each finishes the activity on a successful reply.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.CouponListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListActivity extends Activity {
    private ListView listView;
    /**
     * Replaced by request's response; null until the first reply arrives, and read by the click
     * handlers and by MAdapter.
     */
    private CouponListBean data;
    private MAdapter adapter;
    private RadioButton unusedCheckbox;
    private TextView submit;
    /**
     * Shop id from the intent extra "id", or -1 when the extra is absent; it is sent as text, so
     * -1 goes out as "-1".
     */
    private int sid;
    private ImageView back;
    private RelativeLayout unused_rl;
    /**
     * true：表示使用优惠券
     * false:表示不适用优惠券
     */
    private boolean hasUseCoupon = false;
    /**
     * Shop id of the first loaded coupon, as text; it stays null until a non-empty list arrives,
     * and until then submitUnused uses sid.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        listView = (ListView)findViewById(R.id.listView);
        unusedCheckbox = (RadioButton) findViewById(R.id.unusedCheckbox);
        submit = (TextView) findViewById(R.id.submit);
        sid = getIntent().getIntExtra("id", -1);
        back = (ImageView) findViewById(R.id.back);
        unused_rl = (RelativeLayout) findViewById(R.id.unused_rl);
        // Choosing "no coupon" clears every selection flag. The loop is skipped while no list has
        // loaded.
        unused_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data != null && data.getData() != null && data.getData().getList() != null) {
                    for(CouponListBean.DataBean dataBean : data.getData().getList()) {
                        dataBean.setHasSelect(0);
                    }
                }
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                unusedCheckbox.setChecked(true);
                hasUseCoupon = false;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasUseCoupon is false at start and after the no-coupon row is chosen, so submit
                // cancels coupon use; it turns true only when a coupon row is tapped.
                if(!hasUseCoupon) {
                    submitUnused();
                }else {
                    // Row taps leave at most one coupon with hasSelect 1, and the no-coupon row
                    // clears them all, so at most one use request goes out here.
                    for(CouponListBean.DataBean dataBean : data.getData().getList()) {
                        if(dataBean.getHasSelect() == 1) {
                            submitCoupon(dataBean.getCoupon_code());
                        }
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks only the tapped row: a tap at position 2 of four coupons leaves the flags
                // 0, 0, 1, 0.
                for(int j = 0; j < data.getData().getList().size(); j++) {
                    CouponListBean.DataBean d = data.getData().getList().get(j);
                    if(i == j)
                        d.setHasSelect(1);
                    else
                        d.setHasSelect(0);
                    // set stores back the element just read, so the list keeps its order and size.
                    data.getData().getList().set(j, d);
                }
                // The no-coupon radio button is a separate view outside the list rows, so it is
                // cleared here by hand.
                unusedCheckbox.setChecked(false);
                hasUseCoupon = true;
                adapter.notifyDataSetChanged();
            }
        });
        request();
    }

    /**
     * Cancels coupon use for shopId, or for sid while shopId is null. On errorcode 0 it finishes with result code 1, which differs
     * from the 607 set after applying a coupon.
     */
    private void submitUnused() {
        HashMap par = new HashMap();
        par.put("format", "json");
        par.put("v", "v1");
        par.put("shop_id", shopId != null ? shopId : "" + sid);
        par.put("accessToken", MainApplication.getToken_2(this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=promotion.coupon.cancel", par, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String responseStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if(jsonObject.getInt("errorcode") == 0) {
                        setResult(1);
                        finish();
                    }else {
                        Toast.makeText(CouponListActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CouponListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(CouponListActivity.this, error_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Exception error, String msg) {
                Toast.makeText(CouponListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies the given coupon code; the mode comes unchanged from the intent extra "type". On
     * errorcode 0 the activity finishes with result code 607 for the caller to read.
     */
    private void submitCoupon(String couponCode) {
        HashMap par = new HashMap();
        par.put("format", "json");
        par.put("v", "v1");
        par.put("coupon_code", couponCode);
        par.put("mode", getIntent().getStringExtra("type"));
        par.put("platform", "app");
        par.put("accessToken", MainApplication.getToken_2(this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=promotion.coupon.use", par, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String responseStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if(jsonObject.getInt("errorcode") == 0) {
                        setResult(607);
                        finish();
                    }else {
                        // getString throws when the reply has no msg; the catch below then shows
                        // the exception's message instead.
                        Toast.makeText(CouponListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CouponListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(CouponListActivity.this, error_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Exception error, String msg) {
                Toast.makeText(CouponListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call reads the data field anew, so changed flags show after notifyDataSetChanged. The
     * adapter is attached only after request has stored a non-empty list, so getCount never meets
     * a null list.
     */
    class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.getData().getList().size();
        }

        @Override
        public Object getItem(int i) {
            return data.getData().getList().get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the item id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHoder holder;
            // Inflated rows are reused by the ListView; the holder stored as the tag spares
            // repeated findViewById lookups.
            if(view == null) {
                holder = new ViewHoder();
                view = LayoutInflater.from(CouponListActivity.this).inflate(R.layout.item_coupon_list, null);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.root = (RelativeLayout) view.findViewById(R.id.root);
                holder.checkBox = (RadioButton) view.findViewById(R.id.check_box);
                holder.time = (TextView) view.findViewById(R.id.time);
                holder.shopName = (TextView) view.findViewById(R.id.shop);
                holder.price = (TextView) view.findViewById(R.id.price);
                holder.proviso = (TextView) view.findViewById(R.id.proviso);
                view.setTag(holder);
            }else {
                holder = (ViewHoder) view.getTag();
            }
            CouponListBean.DataBean item = data.getData().getList().get(i);
            // The radio button is set from hasSelect on every bind, because a reused row may still
            // show the previous coupon's check state.
            if(item.getHasSelect() == 1)
                holder.checkBox.setChecked(true);
            else
                holder.checkBox.setChecked(false);
            // Shows the spending threshold, e.g. limit_money 100 gives "¥100可用".
            holder.proviso.setText("¥" + item.getLimit_money() + "可用");
            holder.title.setText(item.getCoupon_name());
            holder.price.setText("¥" + item.getPrice());
            // Validity is shown as start and end time joined by "-", e.g. start A and end B give
            // "A-B".
            holder.time.setText(data.getData().getList().get(i).getCanuse_start_time() + "-" + data.getData().getList().get(i).getCanuse_end_time());
            holder.shopName.setText(data.getData().getList().get(i).getShop_name());

            return view;
        }

        class ViewHoder {
            TextView title;
            RelativeLayout root;
            RadioButton checkBox;
            TextView time;
            TextView shopName;
            TextView proviso;
            TextView price;
        }
    }

    private void request() {
        HashMap par = new HashMap();
        par.put("format", "json");
        par.put("v", "v1");
        par.put("shop_id", "" + sid);
        par.put("accessToken", MainApplication.getToken_2(this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=promotion.coupon.list.usercoupon", par, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String responseStr) {
                data = (CouponListBean) GsonUtil.getBeanFromJson(responseStr, CouponListBean.class);
                // A missing or empty list returns early, so no adapter is set and shopId stays null.
                if(data == null || data.getData() == null || data.getData().getList() == null || data.getData().getList().size() <= 0) {
                    return;
                }
                // shopId is taken before the errorcode check, so any reply with a non-empty list
                // sets it.
                shopId = "" + data.getData().getList().get(0).getShop_id();
                if(data.getErrorcode() == 0) {

                    // A new adapter is built on each successful reply; request runs once, from
                    // onCreate.
                    adapter = new MAdapter();
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onFailure(Exception error, String msg) {

            }
        });
    }
}
