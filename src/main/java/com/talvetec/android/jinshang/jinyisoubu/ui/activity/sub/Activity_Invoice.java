/*
 * An invoice-type screen with two checkboxes that act as a pair: checking one unchecks the other.
 * The company detail section is shown only when the company box becomes checked. The layout is set
 * in setCustomLayout, and onCreate binds the views and then attaches the checkbox listeners. A tap
 * on buy_back arrives through the binder and goes to onBackPressed.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class Activity_Invoice extends BaseBussActivity {

    ImageView buyBack;
    Toolbar toolbar;
    AutoLinearLayout alQiyeFapiaoDetail;
    TextView tvInvoiceSave;
    CheckBox invoiceGeren;
    CheckBox invoiceQiye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind runs after super.onCreate and needs the activity_invoice views to exist already. If
        // the layout has not been set by then, findRequiredView fails.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Listeners must be attached after bind, because invoiceGeren and the other fields are
        // null until then.
        invoiceGeren.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when a box becomes checked. Unchecking a box changes nothing, so both
                // boxes can end up unchecked, and the detail section keeps whatever visibility it
                // last had.
                if (invoiceGeren.isChecked()) {
                    invoiceQiye.setChecked(false);
                    alQiyeFapiaoDetail.setVisibility(View.GONE);
                }
            }
        });
        // Example: the user checks invoiceQiye. This listener unchecks invoiceGeren, which fires
        // invoiceGeren's listener with the box unchecked, so that listener does nothing. The
        // detail section becomes visible, and the calls do not loop.
        invoiceQiye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (invoiceQiye.isChecked()) {
                    invoiceGeren.setChecked(false);
                    alQiyeFapiaoDetail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only buy_back is routed here by the binder, so this switch has a single case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        // setContentView runs after the base class's setCustomLayout, so this layout replaces any
        // content the base call set.
        setContentView(R.layout.activity_invoice);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
