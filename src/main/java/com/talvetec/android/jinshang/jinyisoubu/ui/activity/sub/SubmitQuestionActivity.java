/*
 * Collects a question title, body and at most one picture, and sends them either as a new question
 * or, when started with a "qid" extra, as an edited resubmission that shows the rejection cause.
 * The picture has its own pipeline: onClick checks the camera permission, ChicePic opens the image
 * selector, onActivityResult copies the choice into path, CompressImage shrinks and Base64-encodes
 * it, and RequestAddPic uploads it. The returned address is kept in questionWithimgUrl, which
 * submitQuestion requires whenever path holds a picture.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.SelverImgListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.GlideLoader;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>类名：SubmitQuestionActivity</li>
 * </ul>
 */
public class SubmitQuestionActivity extends Activity implements View.OnClickListener{

    private ImageView back;
    private TextView submit_tv,cause_tv;
    /**
     * Passed to the selector through imageConfig; onActivityResult only handles results carrying
     * this code.
     */
    public static final int REQUEST_CODE = 123;
    private String img;
    private File oldfile;
    private File newFile;
    private ImageView addImg;
    /**
     * Selected picture paths, also handed to imageConfig.pathList for the picture container;
     * ChicePic treats any entry as the one allowed picture.
     */
    private ArrayList<String> path = new ArrayList<>();
//        图片选择结果集
    private List<String> pathList = new ArrayList<>();
    private ArrayList<String> getPath = new ArrayList<>();
    private EditText title_et,content_et;
    private ImageConfig imageConfig;
    private Uri imageUri;
    private AutoLinearLayout addImgCountent;
    private String mTempPhotoPath;
    /**
     * Server address of the uploaded picture; null while no upload has succeeded for the current
     * selection, which submitQuestion uses to block sending.
     */
    private String questionWithimgUrl;
    /**
     * Question id from the intent; non-null switches the screen to edit mode and the request to
     * editqsave.
     */
    private String edit_qid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_question);

        // Camera capture file at the external storage root, turned into imageUri by ChicePic.
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        addImgCountent = findViewById(R.id.add_img_countent);
        // Picker allowing a single selection plus a camera entry, coloured with the red border
        // colour, showing chosen images in addImgCountent.
        imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.redBorder))
                .titleBgColor(getResources().getColor(R.color.redBorder))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(1)
                .setContainer(addImgCountent,5,true)
                .pathList(path)//图片导入
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cause_tv = findViewById(R.id.cause_tv);
        title_et = findViewById(R.id.title_et);
        content_et = findViewById(R.id.content_et);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        addImg = findViewById(R.id.iv_add_img);
        addImg.setOnClickListener(this);
        edit_qid = getIntent().getStringExtra("qid");
        if (edit_qid != null){
            title_et.setText(getIntent().getStringExtra("title"));
            content_et.setText(getIntent().getStringExtra("content"));
            cause_tv.setVisibility(View.VISIBLE);
            cause_tv.setText("驳回原因: "+getIntent().getStringExtra("cause"));
            // In edit mode an existing image address counts as already uploaded: it goes into both
            // questionWithimgUrl and path, and the container is refreshed so the picture appears.
            if (getIntent().getStringExtra("img") != null && !getIntent().getStringExtra("img").equals("")){
                questionWithimgUrl = getIntent().getStringExtra("img");
                path.add(getIntent().getStringExtra("img"));
                imageConfig.getContainerAdapter().refreshData(imageConfig.getPathList(),imageConfig.getImageLoader());
            }
        }

    }

    /**
     * Validates and sends the question. Example: a picture is picked but its upload is still
     * running or failed, so questionWithimgUrl is null and a toast asks the user to delete it and
     * retry without sending. With no picture any old address is cleared and question_img goes as
     * an empty string. An empty title blocks sending; empty content does not.
     */
    private void submitQuestion(){
        if (path.size() == 0){
            questionWithimgUrl = null;
        }
        if (path.size() > 0
                && questionWithimgUrl == null){
            Toast.makeText(this,"图片上传失败,删除重试",Toast.LENGTH_SHORT).show();
            return;
        }
        if (title_et.getText().toString().isEmpty()){
            Toast.makeText(this,"请填写标题",Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog opened here is closed in both the response and the error listener.
        LoadPD.show(SubmitQuestionActivity.this, "");
        Map<String, String> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("title", title_et.getText().toString());
        map.put("content",content_et.getText().toString());
        map.put("accessToken", MainApplication.getToken_2(this));
        map.put("question_img",questionWithimgUrl!= null?questionWithimgUrl:"");
        if (edit_qid != null){
            map.put("qid",edit_qid);
        }
        // Sent as GET; the method parameter picks addq for new questions or editqsave when
        // edit_qid is set, which is also added as qid.
        MHttpUtil.httpRequest(this, MHttpUtil.GET,
                MainApplication.getURL(), map,(edit_qid == null?"method=knowledge.question.addq":"method=knowledge.question.editqsave"), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response);
                        LoadPD.close();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String msg = "提交成功";
                            // errorcode 0 returns result code 200 to the caller and finishes, then
                            // toasts the success text; otherwise the server msg is shown.
                            if (jsonObject.getInt("errorcode")== 0) {
                                setResult(200);
                                finish();
                            }else {
                               msg = jsonObject.getString("msg");
                            }
                            Toast.makeText(SubmitQuestionActivity.this,msg,Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SubmitQuestionActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LoadPD.close();
                        ToastUtil.showShort(SubmitQuestionActivity.this,
                                volleyError.getMessage());
                    }
                });
    }

    //    选择图片
    private void ChicePic() {
        // Only one picture is allowed; the current one must be deleted before another can be
        // picked.
        if (path.size() > 0){
            Toast.makeText(this, "只能添加一张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // From Android 7.0 plain file URIs cannot be shared with other apps, so a FileProvider
        // content URI is built; the authority must match the provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(this, "com.talvetec.android.jinshang.jinyisoubu.fileprovider", new File(mTempPhotoPath));// 将File转化为Uri
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            imageUri = Uri.fromFile(new File(mTempPhotoPath));
        }
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only picker results with RESULT_OK and data are handled; cancelling leaves the current
        // picture and address untouched.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && intent != null) {
            //图片选择结果回调
            if (pathList.size() > 0) {
                pathList.clear();
            }
            if (getPath.size() > 0) {
                getPath.clear();
            }
            // select_result holds the chosen paths; path is refilled from it so the container and
            // the one-picture check see the new choice.
            pathList = intent.getStringArrayListExtra("select_result");
            path.clear();
            path.addAll(pathList);
            // The old address no longer matches the picture, so it is dropped until the new upload
            // succeeds.
            questionWithimgUrl = null;
            if (pathList.size() > 0) {
                // Each chosen path is compressed and uploaded separately; with the picker set to
                // one, this is normally one upload.
                for (int i = 0; i < pathList.size(); i++) {
                    CompressImage( pathList.get(i));
                }
            }
        }
    }


    /**
     * Compresses the file on an io thread with Compressor and handles the result on the main
     * thread, where the compressed file is decoded, re-encoded as PNG, Base64 encoded and passed
     * to RequestAddPic. Compression errors go to showError, with a fallback text when the
     * throwable carries no message.
     */
    private void CompressImage(String head_url) {
        oldfile =  new File(head_url);
        if (oldfile == null) {
            showError("请选择图片!");
        } else {
            new Compressor(this)
                    .compressToFileAsFlowable(oldfile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            newFile = file;
                            String bitString = newFile + "";
                            //压缩成功后将图片转为Base64字符串并上传
                            Bitmap bm = BitmapFactory.decodeFile(bitString);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument of 100 has no effect.
                            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);//bm is the bitmap object
                            byte[] b = baos.toByteArray();
                            // Base64.DEFAULT breaks the output into lines; the result travels as
                            // the image parameter with upload_type base64.
                            byte[] encode = Base64.encode(b, Base64.DEFAULT);
                            img = new String(encode);
                            RequestAddPic(img);
                            // img is cleared once RequestAddPic has been given the string.
                            img = "";
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            showError(throwable.getMessage() != null ? throwable.getMessage() : "图片处理失败");
                        }
                    });
        }


    }

    /**
     * Replaces a missing-file error with a damaged-picture hint; other messages are shown as
     * given.
     */
    public void showError(String errorMessage) {
        if (errorMessage.contains("No such file or directory")) {
            Toast.makeText(this, "图片有损坏，无法获取文件信息", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    //上传问题图片
    private void RequestAddPic(String s2) {
        // The progress dialog is only shown while the activity is not finishing.
        if (!isFinishing()) {
            LoadPD.show(SubmitQuestionActivity.this, "");
        }
        // Posts the Base64 string with ten-second connect and read timeouts, tagged as a question
        // image for an app user.
        OkHttpUtils.post().url(Constants.ImgUpLoad)
                .addParams("format", "json")
                .addParams("v", "v1").addParams("accessToken", MainApplication.getToken_2(SubmitQuestionActivity.this))

                .addParams("upload_type", "base64")
                .addParams("image", s2)
                .addParams("image_input_title", "android.jpg")
                .addParams("form", "appuser")
                .addParams("image_type", "question")
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .execute(new StringCallback() {

                    // On a network failure the address is cleared, so submitQuestion keeps
                    // refusing until the user deletes the picture and picks again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(SubmitQuestionActivity.this,  "上传失败！");

                        questionWithimgUrl = null;
                        LoadPD.close();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response);
                        String msg = GsonUtil
                                .getJsonFromKey(response, "msg");
                        SelverImgListBean beanFromJson = (SelverImgListBean) GsonUtil
                                .getBeanFromJson(response,
                                        SelverImgListBean.class);
                        // A non-zero errorcode shows the server msg and clears the address; on
                        // success data.url becomes the address sent with the question.
                        if (beanFromJson.getErrorcode() != 0) {
                            LoadPD.close();
                            ToastUtil.showShort(SubmitQuestionActivity.this, msg);
                            questionWithimgUrl = null;
                        } else {
                            LoadPD.close();
                            questionWithimgUrl = beanFromJson
                                    .getData().getUrl();

                        }
                    }

                });
    }

    /**
     * requestPermission:请求权限
     */
    private void requestPermission(String[] permissions) {
        // Asks for the given permissions under request code 500.
        ActivityCompat.requestPermissions(this, permissions, 500);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_add_img:
                // Only the camera permission is checked; when it is missing, camera and external
                // storage are both requested and the picker is not opened on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) { //如果拍照权限没有
                    String[] str = new String[2];
                    str[0] = Manifest.permission.CAMERA;
                    str[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    requestPermission(str);
                } else {    //有权限直接启动相机
                    // Permission is already held, so the picker opens right away.
                    ChicePic();
                }
                break;
            case R.id.submit_tv:
                submitQuestion();
                break;
        }
    }

}
