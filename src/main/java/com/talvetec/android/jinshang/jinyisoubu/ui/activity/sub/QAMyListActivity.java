/*
 * Menu screen that opens the user's answer list or question list; ButterKnife fills its three view
 * fields and routes their clicks to onClick.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;

/**
 * 我的问答列表
 */
public class QAMyListActivity extends Activity {


    /**
     * Package-visible so the binder can assign it directly; the binder uses this exact field name.
     */
    RelativeLayout myanser_rl;

    RelativeLayout myquestion_rl;

    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_mylist);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.myanswer_rl:
                Intent intent = new Intent(QAMyListActivity.this,MyAnswerActivity.class);
                startActivity(intent);
                break;
            case R.id.myquestion_rl:
                Intent intent1 = new Intent(QAMyListActivity.this,MyQuestionActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
