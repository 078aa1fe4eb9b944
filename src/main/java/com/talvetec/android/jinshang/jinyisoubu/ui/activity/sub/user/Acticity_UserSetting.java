/*
 * Settings screen for a signed-in user. It shows set-password or change-password wording and the
 * app version, and offers logout, the about page and the login-password check screen. The binder
 * fills the view fields in onCreate, clicks arrive in onViewClicked, and the logout button opens a
 * confirmation dialog whose positive button calls requestExit. requestExit posts user.logout and
 * only wipes local session data when the server answers with errorcode 0: the message database,
 * web view caches and the message service, before returning to MainActivity. clearWebViewCache
 * depends on deleteFile to remove directory trees bottom-up.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.service.MyService;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Acticity_UserSetting extends Activity {
    private static final String TAG = "Acticity_UserSetting";
    /**
     * These package-private view fields are written directly by the binder during ButterKnife.bind
     * and nulled again by its unbind.
     */
    ImageView back;
    TextView title;
    AutoLinearLayout topBar;
    Toolbar toolbar;
    AutoLinearLayout userXieyi;
    TextView versionName;
    TextView btnExitapp;
    AutoLinearLayout sellerAddCommodity;
    AutoLinearLayout changePass;

    /**
     * Assigned only during a successful logout, when the message table is dropped.
     */
    private DataBaseHelper dbHelper;
    /**
     * File name of the local message database whose table is deleted on logout.
     */
    private String dbName = "MessageList.db";
    private TextView pwd_status;
    private AutoLinearLayout pwd_al;
    /**
     * Taken from the starting intent. 0 selects the "set password" label, and any other value
     * selects "change password".
     */
    private int status;

    AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // bind has to run after setContentView, because the binder looks the ids up in the
        // inflated layout. pwd_status and pwd_al are found by hand instead.
        ButterKnife.bind(this);
        pwd_status = (TextView) findViewById(R.id.pwd_status);
        pwd_al = (AutoLinearLayout) findViewById(R.id.pwd_al);
        // getIntExtra falls back to 0, so a caller that sends no "status" gets the set-password
        // wording.
        status = getIntent().getIntExtra("status",0);

        if(status==0){
            pwd_status.setText("设置登录密码");
        }else {
            pwd_status.setText("修改登录密码");
        }


        pwd_al.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                // Forwards the same status value under the key "isRealPassword", so the next
                // screen receives the value that chose this row's label.
                bd.putInt("isRealPassword",status);
                Intent intent = new Intent(Acticity_UserSetting.this,Check_LoginPass.class);
                intent.putExtras(bd);
                startActivity(intent);

            }
        });



        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // This local shadows the versionName field, which is why the next line writes through
        // this.versionName.
        String versionName = info.versionName;
        this.versionName.setText("当前版本:  "+versionName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Reached through the binder's debouncing listeners. A single Intent is built up front and
     * reused by whichever case starts an activity.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_exitapp:

                // The buttons are attached after create() and before show(). An AlertDialog closes
                // itself when either button is pressed, so the cancel listener only returns.
                alert = new AlertDialog.Builder(this).create();
                alert.setTitle("操作提示");
                alert.setMessage("您确定要退出登录吗？");
                //点击取消
                alert.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                //点击确定
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //请求退出登录
                        requestExit();


                    }
                });

                alert.show();

                break;
            case R.id.user_xieyi:
                intent.setClass(Acticity_UserSetting.this,AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.change_pass:
                // Unlike the pwd_al row, this entry starts Check_LoginPass without an
                // "isRealPassword" extra.
                intent.setClass(Acticity_UserSetting.this,Check_LoginPass.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts user.logout with the current accessToken and clears local state only when the response
     * reports errorcode 0. Any server error or network failure just shows a toast and leaves the
     * user signed in.
     */
    private void requestExit() {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("format","json");
        map.put("v","v1");
        // The token is read into the request before anything is cleared. It is removed only
        // further down in the success branch.
        map.put("accessToken",MainApplication.getToken_2(Acticity_UserSetting.this));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.logout", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String result) {
                // The errorcode comes from the parsed bean, while msg is read separately from the
                // raw JSON "msg" key for the toast.
                Activity_UserExit data = (Activity_UserExit) GsonUtil.getBeanFromJson(result,Activity_UserExit.class);
                String msg = GsonUtil.getJsonFromKey(result, "msg");
                if (data.getErrorcode() != 0) {
                    ToastUtil.showShort(Acticity_UserSetting.this, msg);
                } else {
                    SharedPreferences sp= getSharedPreferences("time",0); //存数据的xml文件名
                    android.content.SharedPreferences.Editor editor=sp.edit();
                    // Resets the "time" value in the "time" preferences file to 0. commit writes
                    // synchronously before the rest of the cleanup runs.
                    editor.putLong("time",0);
                    editor.commit();
                    dbHelper = new DataBaseHelper(Acticity_UserSetting.this, dbName);
                    SQLiteDatabase db = dbHelper.getReadableDatabase();

                    // Drops the message table through the helper and closes it, so nothing left
                    // behind can show the previous user's messages.
                    dbHelper.deleteTable(db);
                    dbHelper.close();

                    //切换首页到首页
                    Bundle b = new Bundle();
                    b.putString("changTab", "0");
                    // The token, uid and "App_Mode" are cleared so the next screens treat the app
                    // as signed out.
                    MainApplication.cleanToken(Acticity_UserSetting.this);
                    MainApplication.cleanUiD(Acticity_UserSetting.this);
                    SPUtil.putString(Acticity_UserSetting.this, "App_Mode", "");

                    clearWebViewCache();
                    stopService();
                    Intent change = new Intent(Acticity_UserSetting.this, MainActivity.class);
                    // Deletes the saved user name and password from the "LoginSP" store, so the
                    // login form will not fill them in again.
                    SharedPreferencesUtil.remove(Acticity_UserSetting.this,"LoginSP","USER_NAME");
                    SharedPreferencesUtil.remove(Acticity_UserSetting.this,"LoginSP","USER_PASSWORD");
                    // The "changTab" extra of "0" goes to MainActivity, and finish then removes
                    // this settings screen from the back stack.
                    change.putExtras(b);
                    startActivity(change);
                    finish();
                }
            }
            @Override
            public void onFailure(int code, String result) {
                // Both failure callbacks only toast the message, so a failed request never clears
                // local data.
                ToastUtil.showShort(Acticity_UserSetting.this, result);
            }
            @Override
            public void onFailure(Exception e, String result) {
                ToastUtil.showShort(Acticity_UserSetting.this,result);
            }
        });
    }
    private void stopService() {
        // The intent names MyService explicitly and also sets the action string before
        // stopService.
        Intent intent = new Intent(Acticity_UserSetting.this, MyService.class);
        intent.setAction("com.talvetec.android.jinshang.jinyisoubu.service.MessageService");
        stopService(intent);
    }
    /**应用程序缓存路径*/
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Deletes the two web view databases, then removes the webviewCache tree under the cache
     * directory and the webcache tree under the files directory. Each tree is deleted only if it
     * exists.
     */
    public void clearWebViewCache(){
        try {
            // deleteDatabase returns false rather than throwing when a database is absent, so a
            // fresh install passes through here quietly.
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        }catch (Exception e){
            e.printStackTrace();
        }
        //WebView缓存文件
        String filesDir = this.getFilesDir().getAbsolutePath();
        String appCacheDir = filesDir + APP_CACAHE_DIRNAME;


        File webviewCacheDir = new File(this.getCacheDir().getAbsolutePath()+"/webviewCache");
        //删除webview 缓存目录
        if(webviewCacheDir.exists()){
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        File appCacheDirFile = new File(appCacheDir);
        if(appCacheDirFile.exists()){
            deleteFile(appCacheDirFile);
        }

    }
    /**
     * Deletes depth-first, because java.io.File.delete cannot remove a non-empty directory. For
     * a/b/c.txt it deletes c.txt, then b, then a. A missing path only gets logged.
     */
    public void deleteFile(File file) {

        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                }
            }
            // This runs for both branches. For a plain file it is a second delete call, which just
            // returns false.
            file.delete();
        } else {
            // Logged under TAG with the absolute path, so a caller can see which path was missing.
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }
}
