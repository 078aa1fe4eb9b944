/*
 * Shows one chat image full screen. It registers with the default EventBus in onCreate and
 * receives the sticky FullImageInfo on the main thread. It then loads the image URL into fullImage
 * with Glide. Tapping the layout finishes the screen without animation.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.FullImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天图片全屏查看：图片由聊天页以粘性事件 FullImageInfo 传来；点一下关闭。
 */
public class FullImageActivity extends Activity {

    private ImageView fullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        fullImage = (ImageView) findViewById(R.id.full_image);
        findViewById(R.id.full_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Zero for both animations makes the close instant instead of using the default
                // transition.
                overridePendingTransition(0, 0);
            }
        });
        // Registering after fullImage is set matters because a pending sticky event can be
        // delivered during register, and onEvent needs the view.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FullImageInfo fullImageInfo) {
        // Removing the sticky event at once keeps a later opening of this screen from showing this
        // old image again.
        EventBus.getDefault().removeStickyEvent(fullImageInfo);
        Glide.with(this).load(fullImageInfo.getImageUrl()).into(fullImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
