/*
 * Enterprise shop-opening screen launched from Activity_OpenShop. Each of its four overrides only
 * calls the BaseBussActivity version, so its layout, events and back handling all come from the
 * base class.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.os.Bundle;

import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;

public class Activity_QiYeOpen extends BaseBussActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout( savedInstanceState );
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
