/*
 * Collects a recipient's name, company, mobile number, optional postal code, a region picked from
 * a three-level list and a street line, then creates or updates a shipping address on the server.
 * onCreate reads addr_id and address_isdefault from the launching Intent. When addr_id is present,
 * it loads that address with member.address.get and sets getCode to 1, so saving calls
 * member.address.update instead of member.address.create. getAreaData parses region.json into
 * parallel name lists for the picker. The comma-joined region ids are kept in shared preferences,
 * written by the loaded address or by a picker choice, and both save requests read them back as
 * region_id.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.AddressAreaBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.AddressItemGet;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GetJsonDataUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_AddAddress extends BaseBussActivity implements PopupWindow.OnDismissListener {
    @Bind(R.id.address_back)
    ImageView addressBack;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_company_name)
    ClearEditText et_company_name;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_email)
    ClearEditText etUserEmail;
    @Bind(R.id.shouhuo_address)
    EditText address;
    @Bind(R.id.ll_address)
    AutoLinearLayout llAddress;
    @Bind(R.id.street_address)
    ClearEditText streetAddress;
    @Bind(R.id.addaddress_cb)
    CheckBox addaddressCb;
    @Bind(R.id.save_address)
    TextView saveAddress;

    /**
     * Province, city and county ids of the latest picker choice; they are only combined into the
     * stored region_id value.
     */
    private String shengId;
    private String shiId;
    private String xianId;
    /**
     * first[i] is the name of province i, two[i][j] the name of city j in that province, and
     * threeList[i][j][k] the name of county k in that city. The indices match bean, so picker
     * positions map back to ids.
     */
    private ArrayList<String> first;
    private ArrayList<ArrayList<String>> two;
    private ArrayList<ArrayList<ArrayList<String>>> threeList;
    /**
     * The parsed region tree; chooseCity reads ids from it using the picker indices.
     */
    ArrayList<AddressAreaBean> bean;
    /**
     * Points at the current province's cities while getAreaData runs.
     */
    ArrayList<AddressAreaBean.ChildrenBeanX> city;
    Intent intent;
    /**
     * addr_id of the address being edited; it is null or empty when a new address is being added.
     */
    private String getEditID;
    /**
     * It becomes 1 only in onCreate when addr_id is non-empty, and chooseType uses it to choose
     * update over create.
     */
    private int getCode = 0;//0传递空变量    1请求后台修改地址
    private OptionsPickerView pickerView;
    /**
     * Only the exact value "1" starts the default checkbox checked.
     */
    private String isDefaultAddress;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bind must come before addaddressCb is used below, otherwise the field is still null.
        ButterKnife.bind(this);
        intent = getIntent();
        getEditID = intent.getStringExtra("addr_id");//addr_id
        isDefaultAddress = intent.getStringExtra("address_isdefault");//address_isdefault
        // The empty check comes first; a missing extra, "0" or any other value leaves the box
        // unchecked.
        if (!StringUtil.isEmpty(isDefaultAddress) && isDefaultAddress.equals("1")) {
            addaddressCb.setChecked(true);
        } else {
            addaddressCb.setChecked(false);
        }
        // The request runs asynchronously, and getCode is set before any response arrives, so a
        // save tapped while loading already goes to update.
        if (!StringUtil.isEmpty(getEditID)) {
            requestGetExtra();
            getCode = 1;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getAreaData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //解析区域数据 -----------------------------------------------------------------------------------
    public void getAreaData() {
        // Fresh lists on each call keep repeated parsing from appending duplicate entries.
        first = new ArrayList<>();
        two = new ArrayList<>();
        threeList = new ArrayList<>();

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();

        TypeToken<List<AddressAreaBean>> type = new TypeToken<List<AddressAreaBean>>() {
        };

        // The JSON text for region.json comes from GetJsonDataUtil and is parsed by Gson into a
        // list of province beans.
        bean = (ArrayList<AddressAreaBean>) GsonUtil.getListFromJson(getJsonDataUtil.getJson(this, "region.json"), type);
        // Example: a province with cities A and B, whose counties are [a1, a2] and [b1], adds its
        // name to first, [A, B] to two and [[a1, a2], [b1]] to threeList.
        for (int i = 0; i < bean.size(); i++) {

            String name = bean.get(i).getValue();
            first.add(name);

            city = (ArrayList<AddressAreaBean.ChildrenBeanX>) bean.get(i).getChildren();
            ArrayList<String> fName = new ArrayList<>();
            ArrayList<ArrayList<String>> thName = new ArrayList<>();
            for (int j = 0; j < city.size(); ++j) {
                ArrayList<String> sName = new ArrayList<>();
                String twoName = city.get(j).getValue();

                fName.add(twoName);
                ArrayList<AddressAreaBean.ChildrenBeanX.ChildrenBean> children = city.get(j).getChildren();
                for (int k = 0; k < children.size(); ++k) {
                    String thName2 = children.get(k).getValue();
                    sName.add(thName2);
                }
                // sName is added even when a city has no counties, which keeps threeList aligned
                // with city indices.
                thName.add(sName);
            }
            two.add(fName);
            threeList.add(thName);
        }

    }

    /**
     * Loads the address being edited and fills the form fields; every callback branch closes the
     * progress dialog.
     */
    private void requestGetExtra() {
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("addr_id", getEditID);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.address.get", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                // An errorcode of 0 means success; otherwise the response's msg is shown.
                AddressItemGet bean = (AddressItemGet) GsonUtil.getBeanFromJson(result, AddressItemGet.class);
                String msg = GsonUtil.getJsonFromKey(result, "msg");
                if (bean.getErrorcode() == 0) {
                    LoadPD.close();
                    etUserName.setText(bean.getData().getName());
                    etUserPhone.setText("" + bean.getData().getMobile());
                    // An empty postal code clears the field instead of concatenating it into the
                    // text.
                    if (StringUtil.isEmpty(bean.getData().getZip())) {
                        etUserEmail.setText("");
                    } else {
                        etUserEmail.setText("" + bean.getData().getZip());
                    }
                    address.setText("" + bean.getData().getArea());
                    et_company_name.setText(bean.getData().getCompany());
                    streetAddress.setText("" + bean.getData().getAddrdetail());
                    // The loaded region ids go under the same key that chooseCity writes, so
                    // saving without picking a new region sends the existing one.
                    SharedPreferencesUtil.setString(Activity_AddAddress.this, "sp_region_id", "region_id", bean.getData().getRegion_id());
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
            }

            @Override
            public void onFailure(Exception e, String msg) {
                ToastUtil.showShort(_context, msg);
                LoadPD.close();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Every back exit, including after a successful save, returns result code 0 with
        // addAddress_Refresh set to "0", using the launching Intent as the result data.
        intent.putExtra("addAddress_Refresh", "0");
        setResult(0, intent);
        super.onBackPressed();
    }


    /**
     * These three ids are the ones the view binder gives click listeners.
     */
    @OnClick({R.id.address_back, R.id.save_address,R.id.shouhuo_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_back:
                onBackPressed();
                break;
            case R.id.save_address:
                chooseType();
                break;
            case R.id.shouhuo_address:
                chooseCity(view);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a short prompt: name,
     * company, mobile presence (trimmed) and format, region text, street, then postal code.
     * Passing all checks sends an update when getCode is 1, otherwise a create.
     */
    private void chooseType() {
        if (StringUtil.isEmpty(etUserName.getText().toString())) {
            ToastUtil.showShort(_context, "请填写用户名");
        } else {
            if (StringUtil.isEmpty(et_company_name.getText().toString())) {
                ToastUtil.showShort(_context, "请填写公司名称");
            } else {
                if (StringUtil.isEmpty(etUserPhone.getText().toString().trim())) {
                    ToastUtil.showShort(_context, "请填写手机号");
                } else {
                    if (!StringUtil.isMobileNO(etUserPhone.getText().toString())) {
                        ToastUtil.showShort(_context, "手机号输入错误");
                    } else {
                        if (StringUtil.isEmpty(address.getText().toString())) {//shouhuo_address
                            ToastUtil.showShort(_context, "请选择所在地区");
                        } else {
                            if (StringUtil.isEmpty(streetAddress.getText().toString())) {
                                ToastUtil.showShort(_context, "请填写所在街道");
                            } else {
                                // An empty postal code is allowed and skips the isZipNO check.
                                if (StringUtil.isEmpty(etUserEmail.getText().toString())) {
                                    if (getCode == 1) {
                                        updateAddress();
                                    } else {
                                        requestAddAddress();
                                    }
                                } else {
                                    if (!StringUtil.isZipNO(etUserEmail.getText().toString())) {
                                        ToastUtil.showShort(_context, "邮政编码不正确");
                                    } else {
                                        if (getCode == 1) {
                                            updateAddress();
                                        } else {
                                            requestAddAddress();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    //修改收货地址
    private void updateAddress() {
        // Sends the form as a v2 member.address.update request; text values are trimmed, except
        // the postal code, which is sent as typed.
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v2");
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("addr_id", getEditID);//收货地址ID
        // region_id is whatever the preference holds, from the loaded address or the picker; it
        // falls back to an empty string if neither has written it.
        params.put("region_id", SharedPreferencesUtil.getString(this, "sp_region_id", "region_id", ""));//地址ID 地区ID格式如:1,3,7
        params.put("addr", streetAddress.getText().toString().trim());//详细地址
        params.put("name", etUserName.getText().toString().trim());//姓名
        params.put("company", et_company_name.getText().toString().trim());
        params.put("mobile", etUserPhone.getText().toString().trim());//电话
        params.put("zip", etUserEmail.getText().toString());//邮编
        // def_addr is 1 when the default box is checked and 0 otherwise.
        if (addaddressCb.isChecked()) {//address_isdefault
            params.put("def_addr", 1);//是否默认 1为默认
        } else {
            params.put("def_addr", 0);//是否默认 1为默认
        }
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.address.update", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                GeneralBean bean = (GeneralBean) GsonUtil.getBeanFromJson(result, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(result, "msg");
                if (bean.getErrorcode() == 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "保存成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("add_addr", "addr_save_ok");
                    // A successful update leaves through onBackPressed, so the caller receives
                    // result code 0.
                    onBackPressed();
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    //新增收货地址 ----------------------------------------------------------------------------------------------
    private void requestAddAddress() {
        // Sends the same parameters as updateAddress, without addr_id, as a member.address.create
        // request.
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v2");
        params.put("company", et_company_name.getText().toString().trim());
        params.put("accessToken", MainApplication.getToken_2(_context));
        params.put("region_id", SharedPreferencesUtil.getString(this, "sp_region_id", "region_id", ""));//地址ID 地区ID格式如:1,3,7
        params.put("addr", streetAddress.getText().toString().trim());//详细地址
        params.put("name", etUserName.getText().toString().trim());//姓名
        params.put("mobile", etUserPhone.getText().toString().trim());//电话
        params.put("zip", etUserEmail.getText().toString());//邮编
        if (addaddressCb.isChecked()) {//address_isdefault
            params.put("def_addr", 1);//是否默认 1为默认
        } else {
            params.put("def_addr", 0);//是否默认 1为默认
        }
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.address.create", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                GeneralBean bean = (GeneralBean) GsonUtil.getBeanFromJson(result, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(result, "msg");
                if (bean.getErrorcode() == 0) {
                    LoadPD.close();
                    // The from extra decides how the screen returns. From addressList it goes back
                    // through onBackPressed; any other value returns result code 200 with the new
                    // address's fields read from the response's data object.
                    if (getIntent().getStringExtra("from").equals("addressList")) {
                        ToastUtil.showShort(_context, "保存成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("add_addr", "addr_save_ok");
                        onBackPressed();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.getJSONObject("data");
                            Intent intent = new Intent();
                            // addr_id is read as an int and joined with "" so it travels as a
                            // String extra. The area value is sent under the addrdetail key.
                            intent.putExtra("addr_id", data.getInt("addr_id") + "").putExtra("name", data.getString("name")).putExtra("mobile", data.getString("mobile")).putExtra("addrdetail", data.getString("area")).putExtra("company", data.getString("company"));
                            setResult(200, intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    //选择城市
    public void chooseCity(View view) {
        // Hides the keyboard, since the tapped region field is an EditText that may hold focus
        // while the picker opens.
        InputMethodManager imm = (InputMethodManager) _context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        pickerView = new OptionsPickerView.Builder(_context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices address the parallel lists. For example, options 2, 0, 1 show
                // first[2], two[2][0] and threeList[2][0][1] joined by spaces.
                String shi = first.get(options1) + " "
                        + two.get(options1).get(options2) + " "
                        + threeList.get(options1).get(options2).get(options3);
                address.setText(shi);
                shengId = bean.get(options1).getId();
                shiId = bean.get(options1).getChildren().get(options2).getId();
                xianId = bean.get(options1).getChildren().get(options2).getChildren().get(options3).getId();
                // The ids come from bean at the same indices and are stored as
                // province,city,county in the preference that both save requests read.
                SharedPreferencesUtil.setString(Activity_AddAddress.this, "sp_region_id", "region_id", shengId + "," + shiId + "," + xianId);
            }
        })
                .setContentTextSize(14)
                .setOutSideCancelable(true)
                .setTitleSize(18)
                .setTitleText("城市选择")
                .build();
        // A new picker is built on every tap and is filled with the lists prepared by getAreaData.
        pickerView.setPicker(first, two, threeList);
        pickerView.show();
    }

    @Override
    public void onDismiss() {

    }
}
