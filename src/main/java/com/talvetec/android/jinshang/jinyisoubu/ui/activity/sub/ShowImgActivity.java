/*
 * Shows one image, loaded by Glide from the "url" intent extra, in a zoomable PhotoView. Tapping
 * the surrounding layout closes the screen, while taps on the image itself are absorbed.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;

public class ShowImgActivity extends Activity {

    private PhotoView imageView;
    private String url;
    private RelativeLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showimg);
        url = getIntent().getStringExtra("url");
        parent = (RelativeLayout) findViewById(R.id.parent);
        imageView = (PhotoView) findViewById(R.id.img_iv);
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(url).into(imageView);
        // Consume taps on the image so they don't reach the parent and close the screen
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImgActivity.this.finish();
            }
        });
        // enable() switches on the PhotoView's zoom gestures.
        imageView.enable();
    }
}
