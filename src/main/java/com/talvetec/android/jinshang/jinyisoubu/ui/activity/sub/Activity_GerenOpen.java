/*
 * A screen with one button. Its layout is set and bound before the base class's onCreate runs.
 * Back presses finish the activity and then call animBack.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;

public class Activity_GerenOpen extends BaseBussActivity {
    Button clickBtnGerenopen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because bind finds
        // clickBtnGerenopen inside that layout. Both steps also run before super.onCreate, so the
        // button field is already filled during base-class setup.
        setContentView(R.layout.activity_gerenopen);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_btn_gerenopen:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called instead of super.onBackPressed, so the base class's back handling does
        // not run here.
        finish();
        animBack();
    }
}
