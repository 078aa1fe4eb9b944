/*
 * Shows the list-and-grid category browser for the first entry of the category array, filled by
 * one category request. onCreateView binds the views, gives the grid an adapter over the shared
 * lv3_Countent list, starts the request, and installs the list click handler. The request callback
 * fills the left list and puts the first group's third-level items into lv3_Countent. List taps
 * swap in the tapped group's items. Grid taps run an item search and, on success, open the
 * second-level activity with TabID "ml". Since the grid adapter holds lv3_Countent itself, the
 * code edits that list in place and then notifies the adapter.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLeiBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLei_ItemSearchBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify.FenLeiMianLiao_GvAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify.MianLiaoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiningFragment extends BaseFragment {
    ListView lvListMianliao;
    GridView gvFenleiMianliaoShow;
    /**
     * Backing list of the grid adapter. Edit it in place rather than reassigning it, so the
     * adapter keeps seeing it.
     */
    private List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> lv3_Countent = new ArrayList<>();
    FenLeiMianLiao_GvAdapter adapter;
    /**
     * Created on the first non-empty response and reused on reload. Its selected field marks the
     * highlighted row.
     */
    private MianLiaoAdapter mianliaoAdapter;
    /**
     * Latest parsed category response. The list click handler indexes into it by the tapped
     * position.
     */
    private FenLeiBean bean;
    FenLeiBean.DataBean.CategorysBean.Lv2Bean lvIndex;

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent and binds before anything reads the view fields.
        View v = inflater.inflate(R.layout.fragment_lining,null);
        ButterKnife.bind(this,v);
        // Sets up the grid adapter before the request starts, so the response can fill
        // lv3_Countent and notify it.
        setDataToGrideView(lv3_Countent);//初始化右边的Gridview的设置
        //分类网络请求(面料数据)
        requestFenLeiMianLiao();
        lvListMianliao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Keeps the tapped row on the adapter. setDataToView sets it back to 0 when new
                // data arrives.
                mianliaoAdapter.selected = position;
                // Marks the tapped row with the primary colour and resets every other row. Each
                // visible row is reached by child view index i, offset by the first visible position.
                for (int i = 0; i < lvListMianliao.getChildCount(); i++) {

                    TextView tv = (TextView) lvListMianliao.getChildAt(i).findViewById(R.id.tv_mianliao_item);

                    View v = lvListMianliao.getChildAt(i).findViewById(R.id.view_mianliao_line);
                    // Converts child index to position: with first visible position 2 and a tap on
                    // position 4, child i = 2 gets the highlight.
                    if(position == i + lvListMianliao.getFirstVisiblePosition()){
                        v.setBackgroundResource(R.color.colorPrimaryDark);
                        tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    }else{
                        v.setBackgroundResource(R.color.appbg);
                        tv.setTextColor(getResources().getColor(R.color.black));
                        tv.setBackgroundColor(getResources().getColor(R.color.appbg));
                    }

                }
                if (!StringUtil.isEmpty(lv3_Countent)) {
                    lv3_Countent.clear();
                }
                // Uses category index 0, as the request callback does for the left list, so list
                // positions map to the same groups.
                lv3_Countent.addAll(bean.getData().getCategorys().get(0).getLv2().get(position).getLv3());
                if(adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return v;
    }
    /**
     * 分类网络请求(面料数据)
     */
    private void requestFenLeiMianLiao() {
        LoadPD.show(getContext(),"");
        Map<String, Object> params = new HashMap<>();
        params.put("format","json");
        params.put("v","v1");
        // Same category request as the accessory tab; this fragment reads the first category entry
        // from it.
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=category.itemCategory", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                bean = (FenLeiBean) GsonUtil.getBeanFromJson(response, FenLeiBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // A non-zero errorcode closes the dialog and shows the server's msg text without
                // changing the views.
                if(bean.getErrorcode()!=0){
                    LoadPD.close();
                    ToastUtil.showShort(_context,msg);
                }else {
                    LoadPD.close();
                    GsonUtil.getJsonFromKey(response, "data");
                    // The grid field is null after unbind, so a response that arrives after the
                    // view is destroyed ends here. The dialog has already closed.
                    if(gvFenleiMianliaoShow == null){
                        return;
                    }
                    List<FenLeiBean.DataBean.CategorysBean.Lv2Bean> lv2s = bean.getData().getCategorys().get(0).getLv2();
                    // With no second-level groups, lv3s is an empty list, so the grid is cleared
                    // instead of keeping old items.
                    List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> lv3s = StringUtil.isEmpty(lv2s) ? new ArrayList<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean>() : lv2s.get(0).getLv3();
                    lvIndex = StringUtil.isEmpty(lv2s) ? null : lv2s.get(0);
                    setDataToView(lv2s);//初始化左边ListView的设置
                    if(lv3_Countent !=null){
                    lv3_Countent.clear();
                    lv3_Countent.addAll(lv3s);
                    }
                    if(adapter != null){
                    adapter.notifyDataSetChanged();
                    }
                    //设置Gridview的item的监听
                    gvFenleiMianliaoShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //分类搜索请求
                            Map<String, Object> params = new HashMap<>();
                            params.put("format","json");
                            params.put("v","v1");
                            params.put("cat_id",lv3_Countent.get(position).getCat_id());
                            // Final copy of the tapped category id, read later in the search
                            // callback.
                            final int index = lv3_Countent.get(position).getCat_id();//面料ID
                            params.put("page_size",10);//每页条数
                            // page is not declared in this class, so it comes from BaseFragment
                            // and is also sent as the pageno extra.
                            params.put("page_no",page);//页数
                            NetUtil.Request(NetUtil.RequestMethod.POST, "?method=item.search", params, new NetUtil.RequestCallBack() {
                                @Override
                                public void onSuccess(int code, String response) {
                                    FenLei_ItemSearchBean iitemSearchBean = (FenLei_ItemSearchBean) GsonUtil.getBeanFromJson(response, FenLei_ItemSearchBean.class);
                                    GsonUtil.getJsonFromKey(response, "msg");
                                    // A non-zero errorcode only closes the dialog. A zero
                                    // errorcode opens the second-level activity with the id and
                                    // paging as strings.
                                    if(iitemSearchBean.getErrorcode() != 0){
                                        LoadPD.close();
                                    }else{

                                        Intent intent = new Intent(getActivity(), Activity_FenLeiLvTwo.class);
                                        intent.putExtra("catid",""+index);
                                        intent.putExtra("pagesize","10");
                                        intent.putExtra("pageno",""+page);
                                        intent.putExtra("TabID","ml");
                                        startActivity(intent);
                                    }

                                }

                                @Override
                                public void onFailure(int code, String errmsg) {
                                    LoadPD.close();
                                }

                                @Override
                                public void onFailure(Exception e, String errmsg) {
                                    LoadPD.close();
                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void onFailure(int code, String errmsg) {
                // Unlike the search failures, a failed category request also shows the error text
                // in a toast.
                LoadPD.close();
                ToastUtil.showShort(getContext(),errmsg);
            }

            @Override
            public void onFailure(Exception e, String errmsg) {
                LoadPD.close();
                ToastUtil.showShort(getContext(),errmsg);
            }
        });
    }

    /**
     * 初始化右边的Gridview的设置
     */
    private void setDataToGrideView(List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> lv3_countent) {

        // The adapter is built over the list object passed in, which is lv3_Countent, so edits to
        // it appear in the grid after a notify.
        adapter = new FenLeiMianLiao_GvAdapter(getContext(), lv3_countent, R.layout.activity_classify_fenlei_mianliao_gv_item);
        gvFenleiMianliaoShow.setAdapter(adapter);
    }

    /**
     * 初始化左边ListView的设置
     * @param lv2s 左ListView的数据
     */
    private void setDataToView(List<FenLeiBean.DataBean.CategorysBean.Lv2Bean> lv2s) {
        // A null or empty group list shows a short toast and keeps whatever the list already
        // shows.
        if(!StringUtil.isEmpty(lv2s)){
            if(mianliaoAdapter==null){
            mianliaoAdapter = new MianLiaoAdapter(getContext(),lv2s, R.layout.activity_classify_fenlei_item);
            lvListMianliao.setAdapter(mianliaoAdapter);
            }else{
                // Reload path: empties the adapter, moves the selection back to row 0 and adds the
                // new groups. Setting it on the ListView again rebuilds the rows.
                mianliaoAdapter.clearAll();
                mianliaoAdapter.selected = 0;
                mianliaoAdapter.add(lv2s);
                lvListMianliao.setAdapter(mianliaoAdapter);
            }
        }else{
            ToastUtil.showShort(_context,"暂无信息");
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the request callback checks before it updates the grid.
        ButterKnife.unbind(this);
    }
    /**
     * Empty because all setup runs in onCreateView.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void BindComponentEvent() {

    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {

    }
}
