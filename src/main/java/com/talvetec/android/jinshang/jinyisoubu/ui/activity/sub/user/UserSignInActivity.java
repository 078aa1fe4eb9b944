/*
 * Shows a member's daily check-in streak and lets them check in once per day. onCreate binds the
 * views, copies the seven day labels and six connector views into arrays indexed by day, then
 * calls requestData. requestData posts member.index and passes the data object to showSignDays,
 * which fills the streak, points and day circles and sets isCheckin. A tap on the sign-in button
 * calls checkIn only while isCheckin is false. A successful member.addCheckin response reloads
 * through requestData, so the screen and the flag are refreshed from the server rather than
 * changed locally.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ResultBean;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSignInActivity extends Activity {
    TextView sign_in;
    TextView oneDay;
    View oneDay_right;
    TextView twoDay;
    View twoDay_right;
    TextView threeDay;
    View threeDay_right;
    TextView fourDay;
    View fourDay_right;
    TextView fiveDay;
    View fiveDay_right;
    TextView sixDay;
    View sixDay_right;
    TextView sevenDay;
    TextView total;
    TextView days;
    TextView today;
    ImageView back;
    /**
     * Index j holds the label for day j+1; showSignDays walks it in order for reward text and
     * signed marks.
     */
    private TextView[] textViewsArray = new TextView[7];
    /**
     * Index i holds the connector after day i+1; seven days have only six gaps between them.
     */
    private View[] dayRight = new View[6];
    /**
     * Written only by showSignDays from the server's checkined value; onClick reads it to skip
     * checkIn.
     */
    private boolean isCheckin = false;//是否签到

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign_in);
        ButterKnife.bind(this);
        textViewsArray[0] = oneDay;
        textViewsArray[1] = twoDay;
        textViewsArray[2] = threeDay;
        textViewsArray[3] = fourDay;
        textViewsArray[4] = fiveDay;
        textViewsArray[5] = sixDay;
        textViewsArray[6] = sevenDay;

        dayRight[0] = oneDay_right;
        dayRight[1] = twoDay_right;
        dayRight[2] = threeDay_right;
        dayRight[3] = fourDay_right;
        dayRight[4] = fiveDay_right;
        dayRight[5] = sixDay_right;
        // Runs after both arrays are filled, because the response handler writes into them.
        requestData();
    }

    /**
     * 初始化请求数据
     */
    private void requestData() {
        // Each of the three callbacks below closes the dialog first, so success, server error and
        // exception paths all clear it.
        LoadPD.show(UserSignInActivity.this, "");
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("format", "json");
        bodyMap.put("v", "v2");
        bodyMap.put("accessToken", MainApplication.getToken_2(UserSignInActivity.this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.index", bodyMap, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                LoadPD.close();
                try {
                    JSONObject object = new JSONObject(json);
                    // A nonzero errorcode leaves the screen as laid out, with no message shown.
                    if (object.getInt("errorcode") == 0) {
                        showSignDays(object.getJSONObject("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String json) {
                LoadPD.close();
                ToastUtil.showShort(UserSignInActivity.this,json);
            }

            @Override
            public void onFailure(Exception e, String message) {
                LoadPD.close();
                ToastUtil.showShort(UserSignInActivity.this,message);
            }
        });
    }

    /**
     * 签到
     */
    private void checkIn() {
        // Unlike requestData, the token travels in a header, the version is v1 and the call goes
        // through the Volley-based MHttpUtil.
        HashMap<String, String> headerParamsMap = new HashMap<>();
        headerParamsMap.put("accessToken", MainApplication.getToken_2(UserSignInActivity.this));
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("format", "json");
        paramsMap.put("v", "v1");
        MHttpUtil.httpRequest(this, Request.Method.POST,
                MainApplication.getURL(), paramsMap, "method=member.addCheckin", headerParamsMap,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ResultBean resultBean = (ResultBean) GsonUtil.getBeanFromJson(response, ResultBean.class);
                        // On success the screen is rebuilt by reloading; a nonzero errorcode is
                        // ignored and isCheckin stays false.
                        if (resultBean.getErrorcode() == 0) {
                            requestData();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showShort(UserSignInActivity.this, error.toString());
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sign_in:
                // Once the server has reported today as checked, further taps do nothing.
                if (!isCheckin) {
                    checkIn();
                }
                break;

        }
    }

    private void showSignDays(JSONObject jsonObject) {
        try {
            JSONObject daysJson = jsonObject.getJSONObject("checkin_days");
            days.setText(daysJson.getString("days"));
            // The checked-in look is applied only here and never reverted; the else branch only
            // clears the flag.
            if (jsonObject.getBoolean("checkined")) {
                sign_in.setText("已签到");
                sign_in.setBackground(getDrawable(R.drawable.sign_in_button_selector));
                sign_in.setTextColor(getResources().getColor(R.color.black));
                isCheckin = true;
            } else {
                isCheckin = false;
            }
            total.setText(jsonObject.getString("point"));
            JSONObject desc = daysJson.getJSONObject("desc");
            // Five or more days shows a flat 5 and zero shows 0; for 1 to 4 the day count is used
            // as a string key into desc, so days 3 reads desc["3"].point.
            if (daysJson.getInt("days") >= 5) {
                today.setText("今日已奖励5积分");
            } else if (daysJson.getInt("days") == 0) {
                today.setText("今日已奖励0积分");
            } else {
                today.setText("今日已奖励" + desc.getJSONObject(daysJson.getString("days")).getString("point") + "积分");
            }

            int signDays = daysJson.getInt("days");
            // Above seven days every label shows +5; otherwise label j shows desc[j+1].point, so
            // desc must then hold keys "1" to "7".
            for (int j = 0; j < textViewsArray.length; j++) {
                TextView view = textViewsArray[j];
                if (signDays > 7) {
                    view.setText("+5");
                } else {
                    view.setText("+" + desc.getJSONObject(String.valueOf(j + 1)).getString("point"));
                }
                view.setTextColor(getResources().getColor(R.color.black));
            }

            // Marks days modulo 7 as signed; for example, days 9 marks the first two circles, and a
            // completed week marks all seven.
            int markedDays = (signDays > 0 && signDays % 7 == 0) ? 7 : signDays % 7;
            // Day i's left connector is dayRight[i-1], so with markedDays 3 the loop colors
            // dayRight[0] and dayRight[1], and the guard skips day one, which has none.
            for (int i = 0; i < markedDays; i++) {
                TextView view = textViewsArray[i];
                view.setText("已签");
                view.setBackground(getDrawable(R.drawable.sign_in_circle_selector));
                view.setTextColor(getResources().getColor(R.color.white));
                if (i - 1 >= 0 && i - 1 < dayRight.length) {
                    dayRight[i - 1].setBackgroundColor(getResources().getColor(R.color.sign_red));
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
