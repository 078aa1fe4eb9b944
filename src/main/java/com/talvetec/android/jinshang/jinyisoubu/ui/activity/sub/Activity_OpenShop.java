/*
 * Screen for choosing how to open a shop: a back row closes it, and two rows open the personal or
 * the enterprise open-shop screen. Taps arrive from the view binder at onViewClicked, which
 * switches on the view id. Launches go through the overridden startActivity, which builds an
 * explicit Intent from the stored context and then plays the right-to-left slide from animNext.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class Activity_OpenShop extends BaseBussActivity {

    AutoLinearLayout llOpenshopBack;
    ImageView tvGuahaoSend;
    Toolbar toolbar;
    Button clickBtnTiaoguo;
    LinearLayout clickLlGerenOpen;
    LinearLayout clickQiyeopenClick;


    private Context _context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the bound fields are already set when
        // the base onCreate runs.
        setContentView(R.layout.activity_openshop);
        ButterKnife.bind(this);
        _context = Activity_OpenShop.this;
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        finish();
        animBack();
    }

    /**
     * Ids that are not listed fall through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_openshop_back:
                onBackPressed();
                break;
            case R.id.click_ll_geren_open:
                startActivity(Activity_GerenOpen.class,null);
                break;
            case R.id.click_qiyeopen_click:
                startActivity(Activity_QiYeOpen.class,null);
                break;
        }
    }

    @Override
    public void startActivity(Class mClass, Bundle mBundle) {
        Intent mIntent = new Intent(_context, mClass);
        // A null bundle, which both callers here pass, adds no extras.
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        _context.startActivity(mIntent);
        animNext();
    }

    @Override
    public void animNext() {
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
