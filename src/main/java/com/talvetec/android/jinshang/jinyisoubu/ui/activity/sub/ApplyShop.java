/*
 * Minimal screen, built on the plain Activity rather than BaseBussActivity, that shows the
 * apply-shop layout; tapping the back image just finishes it.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class ApplyShop extends Activity {
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyshop);

        // The layout must contain an ImageView with id back, or this cast or the listener call
        // below fails.
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
