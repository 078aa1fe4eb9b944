/*
 * Shows a read-only list of the items being settled, parsed from JSON that the starting screen
 * passes in the BuynowActivity_listJson extra. setCustomLayout sets the layout and wires the back
 * icon. initData then parses the JSON into arrayListBean and hands it to setDataToView.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.BuyNowDetailBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.Adapter_BuyNow_Detail;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_BuyNow_Detail extends BaseBussActivity {
    private                   Adapter_BuyNow_Detail adapter;
    ArrayList<BuyNowDetailBean> arrayListBean = new ArrayList<>();
    private ImageView  jiesuanQingdanBack;
    private ListView  jiesuanQingdanList;
    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_jiesuan_qingdan);
        jiesuanQingdanList = (ListView) findViewById(R.id.jiesuan_qingdan_list);
        jiesuanQingdanBack = (ImageView) findViewById(R.id.jiesuan_qingdan_back);
        // The back icon behaves like the system back key.
        jiesuanQingdanBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        String listJsonStr = getIntent().getStringExtra("BuynowActivity_listJson");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BuyNowDetailBean objects rather than plain maps.
        arrayListBean = (ArrayList<BuyNowDetailBean>) GsonUtil.getListFromJson(listJsonStr, new TypeToken<List<BuyNowDetailBean>>() {
        });
        setDataToView(arrayListBean);
    }
    private void setDataToView(ArrayList<BuyNowDetailBean> list) {
        // The adapter is built on the first call and refilled with clearAll then addlist on later
        // calls, so the ListView keeps one adapter.
        if (adapter == null) {
            adapter = new Adapter_BuyNow_Detail(_context, list, R.layout.item_buybow_detail);
            jiesuanQingdanList.setAdapter(adapter);
        } else {
            adapter.clearAll();
            adapter.addlist(list);
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
