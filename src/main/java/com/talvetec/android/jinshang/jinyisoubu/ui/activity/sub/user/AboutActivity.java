/*
 * Shows an about screen that loads a remote logo, displays the installed app's version name, and
 * opens the usage and privacy agreements in WebViewActivity. onCreate finds the views and
 * registers the activity itself as the click listener for back, register and privacy, then calls
 * init to fill in the logo and version text. onClick dispatches on the clicked view's id.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;

public class AboutActivity extends Activity  implements View.OnClickListener{

    private Button register;
    private Button privacy;
    private ImageView logo;
    private TextView version;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        register = (Button)findViewById(R.id.register);
        privacy = (Button) findViewById(R.id.privacy);
        logo = (ImageView) findViewById(R.id.logo);
        version = (TextView) findViewById(R.id.version);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        register.setOnClickListener(this);
        privacy.setOnClickListener(this);

        init();
    }

    private void init() {
        // Glide.with(this) ties the request to this activity's lifecycle, and the image arrives
        // asynchronously after onCreate has returned.
        Glide.with(this).load("http://www.store.example/images/2d/9a/f5/cff6c7efe198a7ba18e756aa5a872a3dcbe36a14.png").into(logo);
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks only for the basic package record, which is enough to read versionName
            // from the app's own manifest.
            info = manager.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The local versionName goes into a fixed Chinese prefix on the version label.
        String versionName = info.versionName;
        version.setText("当前版本:  "+versionName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //使用协议
            case R.id.register:
                Intent i  =new Intent();
                Bundle b = new Bundle();
                // Both agreement cases pass WebViewActivity a Bundle with "url" and "title" keys.
                // This URL appends the current token from MainApplication, while the privacy case
                // uses a fixed URL with no token.
                b.putString("url", "https://app.store.example/wap/passport-register-license.html?access_type=app&appToken="+ MainApplication.getToken_2(AboutActivity.this));
                b.putString("title", "使用协议");
                i.putExtras(b);
                i.setClass(AboutActivity.this, WebViewActivity.class);
                startActivity(i);
                break;
            //隐私协议
            case R.id.privacy:
                Intent d  =new Intent();
                Bundle d1 = new Bundle();
                d1.putString("url","http://www.store.example/wap/content-info.html?article_id=206&access_type=app");
                d1.putString("title", "隐私协议" );
                d.putExtras(d1);
                d.setClass(AboutActivity.this, WebViewActivity.class);
                startActivity(d);
                break;

            case R.id.back:
                // finish closes only this screen and returns to whichever activity started it.
                finish();
                break;


        }
    }
}
