/*
 * Shows a two-pane category browser: second-level categories in a list on the left and their
 * third-level entries in a grid on the right, filled by one category request. onCreateView binds
 * the views, gives the grid an adapter over the shared lv3_Countent list, starts the request, and
 * installs the list click handler. The request callback fills the left list from the second entry
 * of the category array and copies the first group's third-level items into lv3_Countent. List
 * taps swap in the tapped group's items. Grid taps run an item search and, on success, open the
 * second-level activity for the chosen category id. Because the grid adapter holds lv3_Countent
 * itself, the code edits that list in place and then notifies the adapter.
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
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify.FuLiaoAdapter;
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

/**
 * Description:  辅料
 */

public class AccessoryFragment extends BaseFragment {

    /**
     * Filled by the generated view binder in onCreateView and set to null again in onDestroyView.
     */
    ListView lvFuliao;
    GridView gvFuliao;
    FenLeiBean.DataBean.CategorysBean.Lv2Bean lvIndex;
    /**
     * Backing list of the grid adapter. Change it in place and do not reassign it, or the grid
     * stops reflecting the changes.
     */
    private List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> lv3_Countent = new ArrayList<>();
    private List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> lv3;
    /**
     * Created on the first non-empty response and reused after that. Its selected field holds the
     * highlighted row and is reset to 0 on reload.
     */
    private FuLiaoAdapter fuliaoAdapter;
    /**
     * Latest parsed category response. The list click handler reads it by tapped position.
     */
    private FenLeiBean bean;
    /**
     * Grid adapter created in onCreateView, before the request starts, so later
     * notifyDataSetChanged calls have a target.
     */
    private FenLeiMianLiao_GvAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, then binds, so the view fields exist before
        // setDataToGrideView and the click listener use them.
        View v = inflater.inflate(R.layout.fragment_accessory,null);
        ButterKnife.bind(this,v);

        // The grid gets its adapter while lv3_Countent is still empty; the response only fills the
        // list and notifies.
        setDataToGrideView(lv3_Countent);//初始化右边的Gridview的设置
        //分类网络请求(辅料数据)
        requestFenLeiFuLiao();
        //设置ListView的item的监听
        lvFuliao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stores the tapped row on the left adapter so the highlight survives until the
                // next reload resets it to 0.
                fuliaoAdapter.selected = position;
                // Highlights the tapped row and resets every other row to the app background
                // colour. Each visible row is reached through its child view index i, offset by
                // the first visible position.
                for (int i = 0; i < lvFuliao.getChildCount(); i++) {

                    TextView tv = (TextView) lvFuliao.getChildAt(i).findViewById(R.id.tv_mianliao_item);
                    View vview = lvFuliao.getChildAt(i).findViewById(R.id.view_mianliao_line);
                    // Matches the child index to an adapter position: with first visible position
                    // 3 and a tap on position 5, child i = 2 is highlighted.
                    if(position == lvFuliao.getFirstVisiblePosition() + i){
                        vview.setBackgroundResource(R.color.colorPrimaryDark);
                        tv.setBackgroundResource(R.color.white);
                        tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }else{
                        vview.setBackgroundResource(R.color.appbg);
                        tv.setBackgroundResource(R.color.appbg);
                        tv.setTextColor(getResources().getColor(R.color.black));

                    }

                }
                if (!StringUtil.isEmpty(lv3_Countent)) {
                    lv3_Countent.clear();
                }
                // Reads category index 1, the same index the request callback uses to fill the
                // left list, so the tapped position lines up with the list rows.
                lv3_Countent.addAll(bean.getData().getCategorys().get(1).getLv2().get(position).getLv3());
                if(adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return v;
    }

    /**
     * 分类网络请求(辅料数据)
     */
    private void requestFenLeiFuLiao() {

        //启动数据加载
        LoadPD.show(getActivity(),"");
        Map<String, Object> params = new HashMap<>();
        params.put("format","json");
        params.put("v","v1");
        // Asks for the full category tree as JSON. The results are handled on the callback below.
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=category.itemCategory", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                bean = (FenLeiBean) GsonUtil.getBeanFromJson(response, FenLeiBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // A non-zero errorcode shows the server's msg text and leaves both views as they
                // were.
                if(bean.getErrorcode()!=0){
                    ToastUtil.showShort(_context,msg);
                    LoadPD.close();
                }else {
                    // The dialog is closed before the view check so that it also closes when the
                    // response arrives after the views were unbound.
                    LoadPD.close();
                    // onDestroyView unbinds and nulls these fields, so a response that arrives
                    // after the view is gone stops here.
                    if (lvFuliao == null || gvFuliao == null) {
                        return;
                    }
                    GsonUtil.getJsonFromKey(response, "data");
                    List<FenLeiBean.DataBean.CategorysBean.Lv2Bean> lv2 = bean.getData().getCategorys().get(1).getLv2();
                    // lv31 is null when there are no second-level groups, and the check below then
                    // keeps the grid's current contents.
                    List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> lv31 = StringUtil.isEmpty(lv2) ? null : lv2.get(0).getLv3();
                    lvIndex = bean.getData().getCategorys().get(0).getLv2().get(0);
                    setDataToView(lv2);//初始化左边ListView的设置
                    // Replaces the grid items only when the first group has third-level entries;
                    // an empty or null list leaves the earlier items shown.
                    if(!StringUtil.isEmpty(lv31)){
                    lv3_Countent.clear();
                        lv3_Countent.addAll(lv31);
                    }
                    if(adapter!=null){
                    adapter.notifyDataSetChanged();
                    }
                    //设置Gridview的item的监听
                    gvFuliao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //分类搜索请求
                            Map<String, Object> params = new HashMap<>();
                            params.put("format","json");
                            params.put("v","v1");
                            params.put("cat_id",lv3_Countent.get(position).getCat_id());
                            // Copied into a final local so the search callback can put it in the
                            // intent.
                            final int index = lv3_Countent.get(position).getCat_id();//辅料ID
                            params.put("page_size",10);//每页条数
                            // page is not declared in this class, so it comes from BaseFragment;
                            // the same value is passed on as the pageno extra.
                            params.put("page_no",page);//页数
                            NetUtil.Request(NetUtil.RequestMethod.POST, "?method=item.search", params, new NetUtil.RequestCallBack() {
                                @Override
                                public void onSuccess(int code, String response) {
                                    FenLei_ItemSearchBean iitemSearchBean = (FenLei_ItemSearchBean) GsonUtil.getBeanFromJson(response, FenLei_ItemSearchBean.class);
                                    GsonUtil.getJsonFromKey(response, "msg");
                                    // The search result serves only as a gate: the activity opens
                                    // when errorcode is 0, and nothing happens otherwise. Ids and
                                    // paging are passed as strings.
                                    if(iitemSearchBean.getErrorcode() == 0){

                                        Intent intent = new Intent(getActivity(), Activity_FenLeiLvTwo.class);
                                        intent.putExtra("catid",""+index);
                                        intent.putExtra("pagesize","10");
                                        intent.putExtra("pageno",""+page);
                                        intent.putExtra("TabID","fl");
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

            // Network failures only close the loading dialog; no message is shown.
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

    /**
     * 初始化右边的Gridview的设置
     */
    private void setDataToGrideView(List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> lv3Needs) {
        // The adapter wraps the given list object, so passing lv3_Countent ties the grid to the
        // list edited elsewhere.
        adapter = new FenLeiMianLiao_GvAdapter(getContext(), lv3Needs, R.layout.activity_classify_fenlei_mianliao_gv_item);
        gvFuliao.setAdapter(adapter);
    }

    /**
     * 初始化左边ListView的设置
     * @param lv2 左ListView的数据
     */
    private void setDataToView(List<FenLeiBean.DataBean.CategorysBean.Lv2Bean> lv2) {
        // A null or empty list shows a short toast and leaves the current list adapter untouched.
        if(!StringUtil.isEmpty(lv2)){
            if(fuliaoAdapter==null){
                fuliaoAdapter = new FuLiaoAdapter(getContext(),lv2, R.layout.activity_classify_fenlei_item);
                lvFuliao.setAdapter(fuliaoAdapter);
            }else {
                // On reload, the existing adapter is emptied, its selection reset to the first
                // row, and refilled. Setting it again makes the ListView rebuild its rows.
                fuliaoAdapter.clearAll();
                fuliaoAdapter.selected = 0;
                fuliaoAdapter.add(lv2);
                lvFuliao.setAdapter(fuliaoAdapter);
            }
        }else{
            ToastUtil.showShort(_context,"暂无信息");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the request callback checks before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * Left empty because this fragment does all its setup in onCreateView.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void BindComponentEvent() {

    }

    @Override
    protected void doActivityResult(int requestCode, Intent data){

    }
}
