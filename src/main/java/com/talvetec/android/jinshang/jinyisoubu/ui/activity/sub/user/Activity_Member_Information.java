/*
 * Shows and edits a member's profile. On creation it parses region.json into three parallel name
 * lists for a province/city/county picker, then requests the member's saved data and fills in
 * name, company, sex, role and area, decoding their codes into labels and ids. Sex and role are
 * chosen from one shared bottom popup whose options write sexId or statusId and a label. Area is
 * chosen from a three-level picker that writes provinceId, cityId and countyId. Submit checks the
 * required values, posts them and shows a dialog on success, while a non-empty seller_go intent
 * extra hides the editing controls.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.AddressAreaBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserIndexBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_AddressSetting;
import com.talvetec.android.jinshang.jinyisoubu.util.GetJsonDataUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员信息
 */
public class Activity_Member_Information extends BaseBussActivity implements View.OnClickListener{
    @Bind(R.id.ll_huiyuanxinxi_back)
    ImageView llHuiyuanxinxiBack;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.sex_tv)
    TextView sex_tv;
    @Bind(R.id.tv_update_shouhuo)
    TextView tvUpdateShouhuo;
    @Bind(R.id.rl_update_shouhu)
    AutoRelativeLayout rlUpdateShouhu;
    AutoRelativeLayout rlUpdateUserName;

    @Bind(R.id.userName_et)
    EditText userName_et;
    private Button submit_bt;
    private EditText compantyName_et;
    TextView currentAddress_tv;
    RelativeLayout currentAddress_rl;
    private OptionsPickerView pickerView;//三级联动
    /**
     * Parallel lists: first[i] is province i's name, two[i][j] is city j of that province and
     * threeList[i][j][k] is county k of that city; the picker returns the same three indexes for
     * all of them.
     */
    private ArrayList<String> first;
    private ArrayList<ArrayList<String>> two;
    private ArrayList<ArrayList<ArrayList<String>>> threeList;
    /**
     * The parsed region tree is kept so that the indexes chosen in the picker can be turned back
     * into ids.
     */
    ArrayList<AddressAreaBean> bean;
    ArrayList<AddressAreaBean.ChildrenBeanX> city;
    private Window mWindow;
    private WindowManager.LayoutParams wmlp;
    private View statusView;
    private View sexView;
    private PopupWindow popupWindow;
    AutoRelativeLayout sf_rl;
    private AutoRelativeLayout sex_ll;
    private TextView male;
    private TextView female;
    private TextView sex_cancel;
    private TextView sjs;
    private TextView fzr;
    private TextView fr;
    private TextView other;
    private TextView cancel;
    TextView accountId_tv;
    TextView text_sf;
    /**
     * sexId and statusId stay null until loaded or chosen, and submitUserInfo refuses to send
     * while either is null.
     */
    private String sexId;
    private String statusId;
    /**
     * Ids of the chosen area; they are filled either by the picker or from the loaded profile, and
     * joined with commas on submit.
     */
    private String provinceId,cityId,countyId;
    LinearLayout invisiable_ll;

    /**
     * Tags for showPopupwindow that select which content view the shared popup displays.
     */
    private final int SEX = 1;
    private final int STATUS = 2;
    private int sex = -1;
    private PopupWindow sexPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind sets rlUpdateShouhu to the rl_update_shouhu view, so the listener below goes on
        // that view whatever the field held before.
        ButterKnife.bind(this);
        rlUpdateShouhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Activity_AddressSetting.class,null);
            }
        });
        // The area lists are built before the profile request; requestUserPage does not read them
        // and takes the area ids straight from the response.
        getAreaData();

        requestUserPage();
    }


    /*解析s省市区json数据*/
    public void getAreaData() {
        //先拿到Json数据从而拿到对象
        first = new ArrayList<String>();
        // New lists are created on each call, so calling this again rebuilds the data instead of
        // appending to it.
        two = new ArrayList<ArrayList<String>>();
        threeList = new ArrayList<>();
        GetJsonDataUtil dataUtil = new GetJsonDataUtil();
        String jsonData = dataUtil.getJson(Activity_Member_Information.this,"region.json");
        // Gson builds an ArrayList for a List type token, which is what the cast expects; bean is
        // kept so chooseCity can look up ids.
        bean = (ArrayList<AddressAreaBean>) GsonUtil.getListFromJson(jsonData, new TypeToken<List<AddressAreaBean>>() {});
        //省数据一级的保存
        for (int i = 0; i < bean.size() ; i++) {
            String firstStr = bean.get(i).getValue();//得到一级列表
            first.add(firstStr);//加入first
            // city is a field overwritten for each province, so after the loop it holds only the
            // last province's cities.
            city = (ArrayList<AddressAreaBean.ChildrenBeanX>) bean.get(i).getChildren();//得到城市列表
            ArrayList<String> citys = new ArrayList<>();//新建一个包含城市名的列表
            // teams gets one county list per city, in the same order as citys, so threeList[i][j]
            // lines up with two[i][j].
            ArrayList<ArrayList<String>> teams = new ArrayList<>();
            for (int j = 0; j <city.size() ; j++) {
                ArrayList<String> middle = new ArrayList<>();//新建一个放区域的列表
                String cirtyStr = city.get(j).getValue();//获取城市名
                citys.add(cirtyStr);//把城市名加入到citys列表中去
                ArrayList<AddressAreaBean.ChildrenBeanX.ChildrenBean> county = (ArrayList<AddressAreaBean.ChildrenBeanX.ChildrenBean>) city.get(j).getChildren();
                for (int k = 0; k < county.size(); k++) {
                    String areaStr = county.get(k).getValue();
                    middle.add(areaStr);
                }
                //把遍历的区域列表加到teams列表
                teams.add(middle);
            }
            //把城市列表加到two中，区域列表加到threeList中去。
            two.add(citys);
            // For example, a province with two cities of 3 and 5 counties adds a list of 2 city
            // names to two and a list holding county lists of sizes 3 and 5 to threeList.
            threeList.add(teams);
        }



    }

    /*选择所在地区*/
    public void chooseCity(View view){
        // A new picker is built on each call; its callback receives one index per column into the
        // parallel lists.
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Names come from the flat lists and ids from bean; both are indexed the same way
                // because getAreaData built the lists in bean's order.
                String opt1tx = first.get(options1);
                String opt2tx = two.get(options1).get(options2);

                String opt3tx = threeList.get(options1).get(options2).get(options3);
                // Indexes (0,1,2), for example, give province 0, its city 1 and that city's county
                // 2, joined with single spaces.
                String area = opt1tx+" "+opt2tx+" "+opt3tx;
                currentAddress_tv.setText(area);
                provinceId = bean.get(options1).getId();
                cityId = bean.get(options1).getChildren().get(options2).getId();
                countyId = bean.get(options1).getChildren().get(options2).getChildren().get(options3).getId();
            }
        }).setContentTextSize(14)
                .setOutSideCancelable(true)
                .setTitleSize(18)
                .setTitleText("城市选择")
                .build();
        // Passing three nested lists links the columns, so the second and third columns follow the
        // chosen province and city.
        pickerView.setPicker(first,two,threeList);//三级选择器
        pickerView.show();
    }

    /*提交用户信息*/
    private void submitUserInfo() {
        String name = userName_et.getText().toString();
        // Name and company must be non-empty and sex, role and province must be chosen; of the
        // area ids only provinceId is checked.
        if (!name.equals("") && sexId != null && provinceId != null && statusId != null && !compantyName_et.getText().toString().equals("")){
            Map<String, String> header = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            // This request uses API version v1 in the header and passes accessToken among the form
            // parameters.
            header.put("format","json");
            header.put("v","v1");
            params.put("accessToken", MainApplication.getToken_2(this));
            params.put("username",name);
            params.put("sex",sexId);
            params.put("shenfen",statusId);
            params.put("company",compantyName_et.getText().toString());
            // The area is sent as three comma-separated ids; ids 5, 50 and 500 give "5,50,500".
            params.put("area",provinceId+","+cityId+","+countyId);
            MHttpUtil.httpRequest(this, MHttpUtil.POST, MainApplication.getURL(), header, "method=member.userPerfect", params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty or null response does nothing. A JSON parse error is printed and
                    // the user is told the submission failed.
                    if (response != null && !response.equals("")){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // errorcode 0 means the data was accepted and opens the success
                            // dialog, and any other code shows the server's msg; a missing
                            // errorcode throws JSONException and ends in the catch below.
                            int errorcode = jsonObject.getInt("errorcode");
                            if (errorcode == 0){
                                successDialog();
                            }else {
                                Toast.makeText(Activity_Member_Information.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Activity_Member_Information.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(Activity_Member_Information.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Toast.makeText(application, "请完善个人信息", Toast.LENGTH_SHORT).show();
        }

    }

    private void requestUserPage(){
        // The loading dialog is closed in the success branch, the error-code branch and both
        // failure callbacks.
        LoadPD.show(this,"");
        Map<String, Object> header = new HashMap<>();
        header.put("format","json");
        header.put("v","v2");
        // Unlike the submit request, this one puts accessToken in the header and uses API version
        // v2.
        header.put("accessToken",MainApplication.getToken_2(Activity_Member_Information.this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.index", header, new NetUtil.RequestCallBack(){
            @Override
            public void onSuccess(int code,String response) {
                // The response is parsed twice: once into UserIndexBean and once to read the msg
                // shown when the error code is not zero.
                UserIndexBean organizationSettingBean = (UserIndexBean) GsonUtil.getBeanFromJson(response, UserIndexBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");

                switch (organizationSettingBean.getErrorcode()) {
                    case 0:
                        LoadPD.close();
                        UserIndexBean.DataBean.UserPerfect userPerfect = organizationSettingBean.getData().getUserPerfect();
                        userName_et.setText(userPerfect.getUsername());
                        // A null company is shown as empty text, while the username is set as
                        // returned.
                        compantyName_et.setText(userPerfect.getCompany() == null ? "" : userPerfect.getCompany());

                        String sex = userPerfect.getSex();
                        // Sex "0" maps to 女 and "1" to 男, the same codes onClick writes; any other
                        // value leaves sexId and the label unchanged.
                        if (sex != null){
                            if(sex.equals("0")){
                                sexId = "0";
                                sex_tv.setText("女");
                            }else if (sex.equals("1")){
                                sexId = "1";
                                sex_tv.setText("男");
                            }
                        }
                        accountId_tv.setText(organizationSettingBean.getData().getMobile());

                        // Only role codes 1, 3, 4 and 10 are recognised, the same four the role
                        // popup can set; an empty, null or other code leaves statusId as it was.
                        if (userPerfect.getShenfen() != null && !userPerfect.getShenfen().equals("")){
                            String shenfen = userPerfect.getShenfen();

                            switch (shenfen){
                                case "1":
                                    statusId = "1";
                                    text_sf.setText("企业法人");
                                    break;
                                case "3":
                                    statusId = "3";
                                    text_sf.setText("采购负责人");
                                    break;
                                case "4":
                                    statusId = "4";
                                    text_sf.setText("服装设计师");
                                    break;
                                case "10":
                                    statusId = "10";
                                    text_sf.setText("其他");
                                    break;
                            }
                        }

                        String area = userPerfect.getArea();
                        if (area != null && !area.equals("")){
                            // area has the form names:ids, each part holding three slash-separated
                            // values; "A/B/C:1/2/3" shows "A B C" and sets provinceId 1, cityId 2
                            // and countyId 3.
                            String area1 = area.substring(0, area.indexOf(":"));
                            String area2 = area.substring(area.indexOf(":")+1, area.length());
                            String[] split1 = area1.split("/");
                            String[] split2 = area2.split("/");
                            currentAddress_tv.setText(split1[0]+" "+split1[1]+" "+split1[2]);
                            provinceId = split2[0];
                            cityId = split2[1];
                            countyId = split2[2];
                        }

                        break;
                    default:
                        LoadPD.close();
                        ToastUtil.showShort(Activity_Member_Information.this, msg);
                        break;
                }
            }

            @Override
            public void onFailure(int code,String response) {
                LoadPD.close();
                ToastUtil.showShort(Activity_Member_Information.this,response);
            }

            @Override
            public void onFailure(Exception exception, String info) {
                LoadPD.close();
                ToastUtil.showShort(Activity_Member_Information.this,info);
            }
        });
    }

    /*提交资料完成提示*/
    private void successDialog() {
        // A new dialog is created for each successful submit; both the confirm text and the close
        // icon only dismiss it.
        Dialog dialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.dialog_information, null);
        TextView sure_btn = (TextView) inflate.findViewById(R.id.sure_tv);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ImageView close_iv = (ImageView) inflate.findViewById(R.id.close_iv);

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        // The dialog width is 90% of the display width, for example 972 px on a display 1080 px
        // wide.
        attributes.width = (int) (outSize.x * 0.9);
        dialog.show();
        // The attributes holding the width are written back after show() so the displayed window
        // uses them.
        dialog.getWindow().setAttributes(attributes);
        // Context.getDrawable(int) needs API level 21 or later.
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.information_shap));
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_user_information);
        this.invisiable_ll = (LinearLayout) findViewById(R.id.invisiable_ll);
        this.accountId_tv = (TextView) findViewById(R.id.accountId_tv);
        // The window and its attributes are kept so that the popup can dim this window and restore
        // it later.
        wmlp = getWindow().getAttributes();
        mWindow = getWindow();
        sf_rl = (AutoRelativeLayout) findViewById(R.id.sf_rl);
        // Both popup layouts are inflated once here and reused every time the popup opens.
        statusView = View.inflate(this, R.layout.pop_information_status, null);
        sexView = View.inflate(this, R.layout.pop_information_sex, null);
        // Here rlUpdateShouhu is set to the rl_update_user_name view, and the visibility change
        // below acts on that view.
        rlUpdateShouhu = (AutoRelativeLayout) findViewById(R.id.rl_update_user_name);
        submit_bt= (Button) findViewById(R.id.submit_bt);
        Intent intent = getIntent();
        String userName = intent.getStringExtra("userName");
        String seller_go = intent.getStringExtra("seller_go");
        // Any non-empty seller_go extra hides these three controls, leaving the page for viewing
        // only.
        if (seller_go != null && !StringUtil.isEmpty(seller_go)){
            invisiable_ll.setVisibility(View.GONE);
            rlUpdateShouhu.setVisibility(View.GONE);
            submit_bt.setVisibility(View.GONE);
        }
        //性别弹窗中的选项
        male = (TextView) sexView.findViewById(R.id.sex_male);
        female = (TextView) sexView.findViewById(R.id.sex_female);
        sex_cancel = (TextView) sexView.findViewById(R.id.sex_cancel);
        // All popup options and the two rows that open the popup are handled by this activity's
        // onClick.
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        sex_cancel.setOnClickListener(this);
        text_sf = (TextView) findViewById(R.id.tv_sf);
        sjs = (TextView) statusView.findViewById(R.id.sjs);
        fzr = (TextView) statusView.findViewById(R.id.fzr);
        fr = (TextView) statusView.findViewById(R.id.fr);
        other = (TextView) statusView.findViewById(R.id.other);
        cancel = (TextView) statusView.findViewById(R.id.cancel);
        sex_ll = (AutoRelativeLayout) findViewById(R.id.sex_ll);
        sf_rl.setOnClickListener(this);       //点击弹出身份选择
        sex_ll.setOnClickListener(this);      //点击弹出性别选择
        sjs.setOnClickListener(this);         //点击身份变为设计师
        fzr.setOnClickListener(this);         //点击身份变为负责人
        fr.setOnClickListener(this);          //点击身份变为法人
        other.setOnClickListener(this);       //点击身份变为其他
        cancel.setOnClickListener(this);      //点击取消，关闭弹窗

        //各种Popupwindow
        sexPopupWindow = new PopupWindow(this);
        sexPopupWindow.setBackgroundDrawable(null);
        // One popup serves both the sex and the role choices; showPopupwindow swaps its content
        // view.
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 100;
        layoutParams.rightMargin = 100;


        // This looks up the same R.id.userName_et view that ButterKnife binds to this field.
        userName_et = (EditText) findViewById(R.id.userName_et);

        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUserInfo();
            }
        });
        compantyName_et = (EditText) findViewById(R.id.compantyName_et);
        currentAddress_tv = (TextView) findViewById(R.id.currentAddress_tv);
        currentAddress_rl = (RelativeLayout) findViewById(R.id.currentAddress_rl);
        // Tapping the area row opens the three-level picker.
        currentAddress_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCity(v);
            }
        });
    }

    @Override
    protected void initView() {

        super.initView();
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.ll_huiyuanxinxi_back)
    public void onViewClicked(View view) {
        // Only the back view is routed here, through the generated binder.
        switch (view.getId()) {
            case R.id.ll_huiyuanxinxi_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 直接从底部弹出window,tag=1 為性別
     * tag=2 為身份
     */
    private void showPopupwindow(int tag) {
        // Tag 1 shows the sex options and tag 2 the role options; any other tag keeps the previous
        // content.
        switch (tag) {
            case SEX:
                popupWindow.setContentView(sexView);
                break;
            case STATUS:
                popupWindow.setContentView(statusView);
                break;
        }
        // Dims this window to 30% opacity while the popup is open; dismissPopupwindow sets it back
        // to 1.
        wmlp.alpha = 0.3f;
        mWindow.setAttributes(wmlp);
        // The popup is anchored to the R.id.parent view, at the bottom centre with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void dismissPopupwindow() {
        // Each option and cancel click calls this, which restores full opacity before the popup
        // closes.
        wmlp.alpha = 1;
        mWindow.setAttributes(wmlp);
        popupWindow.dismiss();
    }



    @Override
    public void onClick(View v) {
        // The codes written here match those requestUserPage decodes: sex 1 is 男 and 0 is 女; role
        // 1 is 企业法人, 3 采购负责人, 4 服装设计师 and 10 其他.
        switch (v.getId()) {

            case R.id.sex_male:
                sexId = "1";
                sex_tv.setText("男");
                dismissPopupwindow();
                break;
            case R.id.sex_female:
                sexId = "0";
                sex_tv.setText("女");
                dismissPopupwindow();
                break;
            // The role row opens the popup with the role options; the sex row below opens it with
            // the sex options.
            case R.id.sf_rl:
                showPopupwindow(STATUS);

                break;
            case R.id.cancel:
                dismissPopupwindow();
                break;
            case R.id.fzr:
                //负责人
                statusId = "3";
                text_sf.setText("采购负责人");
                dismissPopupwindow();
                break;
            case R.id.fr:
                //法人
                statusId = "1";
                text_sf.setText("企业法人");
                dismissPopupwindow();
                break;
            case R.id.other:
                //其他
                statusId = "10";
                text_sf.setText("其他");
                dismissPopupwindow();
                break;
            case R.id.sjs:
                statusId = "4";
                text_sf.setText("服装设计师");
                dismissPopupwindow();
                break;
            case R.id.sex_cancel:
                dismissPopupwindow();
                break;
            case R.id.sex_ll:
                showPopupwindow(SEX);
                break;
        }
    }


}
