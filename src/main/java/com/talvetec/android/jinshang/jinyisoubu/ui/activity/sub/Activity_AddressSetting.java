/*
 * Lists the signed-in member's saved delivery addresses and lets the user pick, delete, set as
 * default, edit or add one. Each load posts the access token to the member.address.list endpoint
 * through QueryAddressLisy, keeps the rows in list and hands them to setDataToView. setDataToView
 * either fills the shared adapter and re-registers the row callbacks or shows the empty
 * placeholder. Delete and set-default post to their own endpoints and reload on success, while add
 * and edit open Activity_AddAddress under request code GET_CODE and reload in onActivityResult.
 * Picking a row returns its details to the caller with result 200 and closes the screen.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.QueryAddressBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.QueryAddressAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * info:地址管理
 */
public class Activity_AddressSetting extends BaseBussActivity {


    /**
     * Request code shared by the add and edit launches; onActivityResult reloads the list for it
     * without looking at the result code.
     */
    private int GET_CODE = 0;
    ImageView buyBack;
    TextView    btBuyBack;
    TextView    addAddress;
    Toolbar     toolbar;
    AutoRelativeLayout addressNull;
    MaterialRefreshLayout refresh;
    Intent mIntent;
    /**
     * Value received as the addrssTag extra and handed back unchanged as putRefresh_Code when the
     * user leaves with back.
     */
    private String getReflsh_Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields; it must come before the setMaterialRefreshListener call, which
        // would otherwise hit a null refresh.
        ButterKnife.bind(this);
        mIntent = getIntent();
        getReflsh_Code = mIntent.getStringExtra("addrssTag");
        refresh.setMaterialRefreshListener(materialRefreshListener);
        String add_addr = new Bundle().getString("add_addr");
        if (!StringUtil.isEmpty(add_addr)) {
            QueryAddressLisy();
        }
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_address_setting);
        addressList = ((ListView) findViewById(R.id.address_list));
        // Index i addresses list, the rows kept from the latest successful load.
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                QueryAddressBean.DataBean.ListBean getBean = list.get(i);
                Intent intent = new Intent();
                // addr_id is turned into a String by concatenation before it is put, so the caller
                // reads it as a string extra.
                intent.putExtra("addr_id", "" + getBean.getAddr_id())
                        .putExtra("name", getBean.getName())
                        .putExtra("company", getBean.getCompany())
                        .putExtra("mobile", getBean.getMobile())
                        .putExtra("addrdetail", getBean.getAddrdetail());
                // Result code 200 tells the caller an address was chosen; leaving with back
                // returns 0 instead.
                setResult(200, intent);
                finish();

            }
        });
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
    }

    /**
     * Pulling down simply reloads the whole list through QueryAddressLisy.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            QueryAddressLisy();
        }
    };

    /**
     * Stops both the pull-to-refresh and the load-more animations. It is called on success, when
     * the body carries a non-zero errorcode, and on both failure paths.
     */
    private void finishRefresh() {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the address list when the screen's data is initialised.
        QueryAddressLisy();
    }

    List<QueryAddressBean.DataBean.ListBean> list;

    /**
     * Shows the progress dialog, then posts format, v and the access token to member.address.list.
     * Every callback path both closes the progress dialog and stops the refresh animation, so
     * neither is left spinning on an error. Only a zero errorcode replaces list and redraws the
     * screen.
     */
    private void QueryAddressLisy() {
        LoadPD.show(this, "");
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("accessToken", MainApplication.getToken_2(_context));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.address.list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int i, String s) {
                QueryAddressBean bean = GsonUtil.getBeanFromJson(s, QueryAddressBean.class);
                // msg is read straight from the raw JSON so it can be shown when errorcode is
                // non-zero.
                String msg = GsonUtil.getJsonFromKey(s, "msg");
                if (bean.getErrorcode() != 0) {
                    finishRefresh();
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    finishRefresh();
                    LoadPD.close();
                    // list is replaced before rendering so item clicks read the same rows the
                    // adapter was given.
                    list = bean.getData().getList();
                    setDataToView(list, null);

                }

            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtil.showShort(_context, s);
                LoadPD.close();
                finishRefresh();
            }

            @Override
            public void onFailure(Exception e, String s) {
                ToastUtil.showShort(_context, s);
                finishRefresh();
                LoadPD.close();
            }
        });
    }

    private QueryAddressAdapter adapter;
    private Dialog              dialog;

    /**
     * Shows the list when it has rows and the placeholder when StringUtil.isEmpty reports it
     * empty. The adapter is created once and later refilled with clearAll then addlist, so the
     * ListView keeps the same adapter. On the empty branch the adapter is left untouched and its
     * old rows are only hidden. The row callbacks are set again on every call and capture this
     * call's list, so the positions they receive index the rows just loaded.
     */
    private void setDataToView(final List<QueryAddressBean.DataBean.ListBean> list, Object o) {
        if (!StringUtil.isEmpty(list)) {
            addressList.setVisibility(View.VISIBLE);
            addressNull.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new QueryAddressAdapter(_context, list, R.layout.activity_queryaddress_item);
                addressList.setAdapter(adapter);
            } else {
                adapter.clearAll();
                adapter.addlist(list);

            }
            adapter.onDetailChlick(new QueryAddressAdapter.onDetailChlick() {
                @Override
                public void onDetailChlick(final int position) {

                    // Skips the dialog when the activity is finishing, since a dialog cannot be
                    // shown on a window that is going away.
                    if (!isFinishing()) {
                        dialog = new Dialog(Activity_AddressSetting.this, R.style.custom_window_dialog);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_app_update, null);
                        TextView tv_title = ((TextView) layout.findViewById(R.id.dialog_title_newversion));
                        TextView tv_cancle = ((TextView) layout.findViewById(R.id.dialog_update_cancel));
                        TextView tv_sure = ((TextView) layout.findViewById(R.id.dialog_update_sure));
                        TextView tv_dialog_gengxin = ((TextView) layout.findViewById(R.id.tv_dialog_gengxin));
                        tv_dialog_gengxin.setVisibility(View.GONE);
                        //使对话框样式生效
                        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // Touches outside do not close the dialog; only cancel or confirm does.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        //获取屏幕的宽和高
                        Display display = getWindowManager().getDefaultDisplay();
                        //为对话框设置大小
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        // Size is applied after show() from the display size: on a 1080 x 1920
                        // display the dialog becomes 864 x 768 pixels (80% of width, 40% of
                        // height, truncated to int).
                        lp.width = (int) (display.getWidth() * 0.8);
                        lp.height = (int) (display.getHeight() * 0.4);
                        dialog.getWindow().setAttributes(lp);

                        tv_title.setText("确定删除该地址吗？");


                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Confirm closes the dialog first, then posts the chosen row's
                                // addr_id to member.address.delete.
                                dialog.dismiss();
                                LoadPD.show(Activity_AddressSetting.this, "");
                                Map<String, Object> map = new HashMap<>();
                                map.put("format", "json");
                                map.put("v", "v1");
                                map.put("accessToken", MainApplication.getToken_2(_context));
                                map.put("addr_id", list.get(position).getAddr_id());

                                NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.address.delete", map, new NetUtil.RequestCallBack() {
                                    @Override
                                    public void onSuccess(int i, String s) {
                                        GeneralBean generalBean = GsonUtil.getBeanFromJson(s, GeneralBean.class);
                                        String msg = GsonUtil.getJsonFromKey(s, "msg");
                                        if (generalBean.getErrorcode() != 0) {
                                            ToastUtil.showShort(_context, msg);
                                            LoadPD.close();
                                        } else {
                                            LoadPD.close();
                                            // The row is removed from the adapter at once so it
                                            // disappears right away, then QueryAddressLisy reloads
                                            // from the server so list and the adapter agree again.
                                            adapter.deleteItem(position);
                                            ToastUtil.showShort(_context, "删除成功");
                                            adapter.notifyDataSetChanged();
                                            QueryAddressLisy();
                                        }
                                    }

                                    // Delete failures only show the message and close the progress
                                    // dialog; the list is left as it was.
                                    @Override
                                    public void onFailure(int i, String s) {
                                        ToastUtil.showShort(_context, s);
                                        LoadPD.close();
                                    }

                                    @Override
                                    public void onFailure(Exception e, String s) {
                                        ToastUtil.showShort(_context, s);
                                        LoadPD.close();
                                    }
                                });

                            }
                        });

                    }

                }
            });
            adapter.onSetDefaultChlick(new QueryAddressAdapter.onSetDefaultChlick() {
                @Override
                public void onSetDefaultChlick(final int position) {
                    // Set-default posts the row's addr_id; on success the whole list is reloaded,
                    // which picks up the server's new default flags.
                    LoadPD.show(Activity_AddressSetting.this, "");
                    Map<String, Object> map = new HashMap<>();
                    map.put("format", "json");
                    map.put("v", "v1");
                    map.put("accessToken", MainApplication.getToken_2(_context));
                    map.put("addr_id", list.get(position).getAddr_id());
                    NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.address.setDefault", map, new NetUtil.RequestCallBack() {
                        @Override
                        public void onSuccess(int i, String s) {
                            GeneralBean bean = GsonUtil.getBeanFromJson(s, GeneralBean.class);
                            String msg = GsonUtil.getJsonFromKey(s, "msg");
                            if (bean.getErrorcode() != 0) {
                                LoadPD.close();
                                ToastUtil.showShort(_context, msg);
                            } else {
                                LoadPD.close();
                                ToastUtil.showShort(_context, "设置成功");
                                adapter.notifyDataSetChanged();
                                QueryAddressLisy();
                            }


                        }

                        @Override
                        public void onFailure(int i, String s) {
                            LoadPD.close();
                            ToastUtil.showShort(_context, s);
                        }

                        @Override
                        public void onFailure(Exception e, String s) {
                            LoadPD.close();
                            ToastUtil.showShort(_context, s);
                        }
                    });

                }
            });
            adapter.onEditChlick(new QueryAddressAdapter.onEditChlick() {
                @Override
                public void onEditChlick(int position) {
                    Intent intent = new Intent(_context, Activity_AddAddress.class);
                    Bundle bundle = new Bundle();
                    // address_isdefault is put only when def_addr is 1, so for any other row the
                    // edit screen finds the key absent.
                    if (list.get(position).getDef_addr() == 1) {
                        bundle.putString("address_isdefault", "1");
                    }
                    String addr_id = "" + list.get(position).getAddr_id();
                    bundle.putString("addr_id", "" + list.get(position).getAddr_id());
                    intent.putExtras(bundle);
                    // The result comes back to onActivityResult with GET_CODE, which reloads the
                    // list whatever the edit screen returned.
                    startActivityForResult(intent, GET_CODE);
                    animNext();

                }
            });




        } else {
            // Empty result: the placeholder replaces the list.
            addressNull.setVisibility(View.VISIBLE);
            addressList.setVisibility(View.GONE);
        }


    }
    ListView addressList;


    @Override
    public void onBackPressed() {
        // Reuses the starting intent to send back the tag; setResult must run before
        // super.onBackPressed, which finishes the activity and delivers the result.
        mIntent.putExtra("putRefresh_Code", getReflsh_Code);

        setResult(0, mIntent);


        super.onBackPressed();
    }

    /**
     * Handler bound to both the back icon and the add control; any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_back:
                onBackPressed();
                break;
            case R.id.add_address:
                Intent intent = new Intent(_context, Activity_AddAddress.class);
                // The from extra marks this as an add launched from the list, unlike the edit
                // launch, which sends addr_id.
                intent.putExtra("from", "addressList");
                startActivityForResult(intent, GET_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from add or edit, including a cancel, triggers a reload.
        if (requestCode == GET_CODE) {
            QueryAddressLisy();
        }
    }


}
