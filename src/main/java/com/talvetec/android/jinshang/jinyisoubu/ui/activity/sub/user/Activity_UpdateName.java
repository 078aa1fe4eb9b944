/*
 * Lets the user edit a name and hands it back to the calling activity. initData fills the text
 * field from the "username" extra. The back key, the back image and the save button all run
 * onBackPressed, which returns the trimmed text under "changeName" with result code 1.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;

public class Activity_UpdateName extends BaseBussActivity {

    ImageView alUpdateName;
    Toolbar toolbar;
    EditText edXingming;
    Button updateNameSave;

    /**
     * 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so the caller's onActivityResult
     * has to test for 1.
     */
    private int resultCode = 1;
    Intent resultIntent = new Intent();

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_updatename);
        super.setCustomLayout(savedInstanceState);

    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getExtras() returns null when the launching intent has no extras, so callers must always
        // put extras; a missing "username" key yields null, which setText shows as empty.
        String username = intent.getExtras().getString("username");
        edXingming.setText(username);
        super.initData();
    }


    @Override
    public void onBackPressed() {
        // The result has to be set before the activity finishes, or it is dropped
        String changeName = edXingming.getText().toString().trim();
        // The text is sent even when unchanged or empty: "  abc " arrives as "abc", and spaces
        // alone arrive as "".
        resultIntent.putExtra("changeName", changeName);
        setResult(resultCode, resultIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.al_update_name:
                onBackPressed();
                break;
            // The save button returns the edited name the same way as the back image.
            case R.id.update_name_save:
                onBackPressed();
                break;
        }
    }
}
