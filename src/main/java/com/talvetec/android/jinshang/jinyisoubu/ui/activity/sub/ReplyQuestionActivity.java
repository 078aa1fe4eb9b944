/*
 * Lets the user write a reply to a question, optionally with one picture, and posts it to the
 * server. onCreate reads the extras question_id, first_id, second_id, type and title from the
 * launching intent, and they are sent with the reply. Picking a picture runs onClick, then
 * ChicePic, the image selector, onActivityResult, CompressImage and RequestAddPic, which stores
 * the uploaded URL in replyWithimgUrl. The path list and replyWithimgUrl are shared state that
 * replyQuestion checks together, so the upload must succeed before a reply with a picture can be
 * sent. On success the activity returns result code 200 and closes.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.content.Intent;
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

public class ReplyQuestionActivity extends Activity implements View.OnClickListener {

    /**
     * Request code given to the selector config; onActivityResult handles only results that carry
     * this value.
     */
    public static final int REQUEST_CODE = 123;
    private ImageView back;
    private String img;
    private List<String> pathList = new ArrayList<>();
    private EditText content_et;
    private AutoLinearLayout addImgCountent;
    private ImageConfig imageConfig;
    /**
     * Current picture selection, replaced in onActivityResult. ChicePic uses its size to allow
     * only one picture, and replyQuestion uses it to decide whether an upload URL is required. The
     * same list is handed to the selector config through pathList.
     */
    private ArrayList<String> path = new ArrayList<>();
    private ArrayList<String> getPath = new ArrayList<String>();
    private ImageView addImg;
    private Uri imageUri;
    private File oldfile;
    private File newFile;
    private String mTempPhotoPath;
    private TextView submit_tv;
    /**
     * Set only after a successful upload. It is null when no picture has been uploaded for the
     * current selection or the last upload failed, and replyQuestion refuses to submit while a
     * picture is selected but this is still null.
     */
    private String replyWithimgUrl;
    private String question_id;
    private String first_id;
    private String second_id;
    private String title;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // Fixed file on external storage that ChicePic turns into imageUri.
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        Intent intent = getIntent();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addImgCountent = (AutoLinearLayout) findViewById(R.id.add_img_countent);
        question_id = intent.getStringExtra("question_id");
        first_id = intent.getStringExtra("first_id");
        second_id = intent.getStringExtra("second_id");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        // Selector config: multi-select mode capped at one picture, thumbnails shown in the
        // add_img_countent container, a camera entry, and results returned under REQUEST_CODE.
        imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.redBorder))
                .titleBgColor(getResources().getColor(R.color.redBorder))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(1)
                .setContainer(addImgCountent, 5, true)
                .pathList(path)
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();

        // initView reads type, so the extras must be read before this call.
        initView();
    }

    private void initView() {
        content_et = (EditText) findViewById(R.id.content_et);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        addImg = (ImageView) findViewById(R.id.iv_add_img);
        addImg.setOnClickListener(this);
        // Types "2" and "3" get a hint built from the reply label and the title extra; other types
        // keep the layout's hint.
        if (type.equals("2") || type.equals("3")){
            content_et.setHint("回复: " + title);
        }
    }

    private void replyQuestion() {
        // Blocks submission while a picture is selected but has no URL. This covers an upload
        // still in progress as well as one that failed, because replyWithimgUrl is set only by a
        // successful upload response.
        if (path.size() > 0 && replyWithimgUrl == null) {
            Toast.makeText(ReplyQuestionActivity.this, "图片上传失败,删除重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty text is refused, but text made only of spaces passes this check.
        if (content_et.getText().toString().isEmpty()) {
            Toast.makeText(ReplyQuestionActivity.this, "请填写内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog is closed in both the response listener and the error listener.
        LoadPD.show(this, "");
        Map<String, String> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("answer_type", type);
        map.put("replyed_aid_first", first_id);
        map.put("replyed_aid_second", second_id);
        map.put("qid", question_id);
        map.put("content", content_et.getText().toString());
        map.put("accessToken", MainApplication.getToken_2(this));
        // Sends an empty string when no picture is attached.
        map.put("answer_img", path.size() > 0 && replyWithimgUrl != null ? replyWithimgUrl : "");
        // The request goes out as GET, with the API method name passed apart from the parameter
        // map. The response is parsed as JSON carrying errorcode and msg.
        MHttpUtil.httpRequest(this, MHttpUtil.GET, MainApplication.getURL(), map, "method=knowledge.question.answersave", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LoadPD.close();
                try {
                    JSONObject object = new JSONObject(s);
                    String str = "提交成功";
                    // errorcode 0 means success: result 200 is set, the screen closes and the
                    // success text is toasted. Any other code toasts the server's msg instead.
                    if (object.getInt("errorcode") == 0) {
                        ReplyQuestionActivity.this.setResult(200);
                        ReplyQuestionActivity.this.finish();
                    } else {
                        str = object.getString("msg");
                    }
                    Toast.makeText(ReplyQuestionActivity.this, str, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON leaves the outcome unknown, so the user is
                    // told to check later whether the reply was saved.
                    Toast.makeText(ReplyQuestionActivity.this, "服务器返回异常,请稍后查看是否提交成功", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LoadPD.close();
                ToastUtil.showShort(ReplyQuestionActivity.this, volleyError.getMessage());
            }
        });

    }


    private void ChicePic() {
        // Only one picture is allowed; the current one must be deleted before another can be
        // picked.
        if (path.size() > 0) {
            Toast.makeText(ReplyQuestionActivity.this, "只能选取一张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // 7.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    ReplyQuestionActivity.this, "com.talvetec.android.jinshang.jinyisoubu.fileprovider", new File(mTempPhotoPath));
        } else {
            imageUri = Uri.fromFile(new File(mTempPhotoPath));
        }
        ImageSelector.open(this, imageConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是使用选择图片框架  注意属性 requestCode 和 ImageSelector.open(Activity activity, ImageConfig imageConfig)
        //的第二个参数imageConfig.getRequestCode()的值是否一致
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // 返回 的图片路径集合
            if (pathList.size() > 0) {
                pathList.clear();
            }
            if (getPath.size() > 0) {
                getPath.clear();
            }
            // The selector's result list replaces pathList, so the clear calls above only empty
            // the previous list object.
            pathList = data.getStringArrayListExtra("select_result");
            path.clear();
            // path is refilled from the result so that ChicePic and replyQuestion see the new
            // selection.
            path.addAll(pathList);
            // Cleared so that a URL from an earlier picture is never sent with the new one;
            // submission stays blocked until the new upload succeeds.
            replyWithimgUrl = null;

            if (pathList.size() > 0) {
                for (int i = 0; i < pathList.size(); i++) {
                    // Each selected path is compressed and uploaded on its own. With the selector
                    // capped at one picture, this loop normally runs once.
                    CompressImage(pathList.get(i));
                }
            }

        }
    }


    private void CompressImage(String path) {
        oldfile = new File(path);
        if (oldfile == null) {
            showError("请选择图片!");
            return;
        } else {
            // Compression runs on an io thread and the result is delivered on the main thread,
            // where decoding and the upload call happen.
            new Compressor(this)
                    .compressToFileAsFlowable(oldfile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            newFile = file;
                            Bitmap bitmap = BitmapFactory.decodeFile(newFile + "");
                            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                            // The compressed file is decoded and encoded again as PNG. PNG is
                            // lossless, so the quality value 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                            byte[] bytes = bStream.toByteArray();
                            // The upload endpoint receives Base64 text, which matches upload_type
                            // "base64" in RequestAddPic.
                            bytes = Base64.encode(bytes, Base64.DEFAULT);
                            img = new String(bytes);
                            RequestAddPic(img);
                            // img only carries the data to the upload call and is emptied once the
                            // upload has been started.
                            img = "";
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            // Compression errors go through showError, which rewrites missing-file
                            // messages.
                            showError(throwable.getMessage());
                        }
                    });
        }
    }


    public void showError(String msg) {
        // A missing-file error is shown as a damaged-picture message. Any other message, including
        // null, is toasted as it is.
        if (msg != null && msg.contains("No such file or directory")) {
            Toast.makeText(ReplyQuestionActivity.this, "图片有损坏，无法获取文件信息", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(ReplyQuestionActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    private void RequestAddPic(String pic_path) {
        if (!ReplyQuestionActivity.this.isFinishing())
            LoadPD.show(ReplyQuestionActivity.this, "");
        // Posts the Base64 image as form parameters, with 10-second connect and read timeouts.
        // image_type "question" and the file title are fixed values.
        OkHttpUtils
                .post()
                .url(Constants.ImgUpLoad)
                .addParams("format", "json")
                .addParams("v", "v1")
                .addParams("accessToken", MainApplication.getToken_2(this))
                .addParams("upload_type", "base64")
                .addParams("image", pic_path)
                .addParams("image_input_title", "android.jpg")
                .addParams("form", "appuser")
                .addParams("image_type", "question")
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(ReplyQuestionActivity.this, "上传失败！");
                        // A failed upload clears the URL, so replyQuestion keeps refusing until
                        // the user picks the picture again.
                        replyWithimgUrl = null;
                        LoadPD.close();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // msg is read from the raw JSON before parsing so that it can be shown if
                        // errorcode is non-zero.
                        String msg = GsonUtil.getJsonFromKey(response, "msg");
                        SelverImgListBean selverImgListBean = (SelverImgListBean) GsonUtil.getBeanFromJson(response, SelverImgListBean.class);
                        if (selverImgListBean.getErrorcode() != 0) {
                            LoadPD.close();
                            ToastUtil.showShort(ReplyQuestionActivity.this, msg);
                            replyWithimgUrl = null;
                        } else {
                            LoadPD.close();
                            // The only place the URL is set; replyQuestion sends it as answer_img.
                            replyWithimgUrl = selverImgListBean.getData().getUrl();
                        }
                    }
                });
    }

    private void requestPermission(String[] permission) {
        ActivityCompat.requestPermissions(
                ReplyQuestionActivity.this, permission, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_img:
                // -1 is PackageManager.PERMISSION_DENIED. Only the camera permission is checked,
                // but the storage write permission is requested along with it.
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == -1) {
                    // The permission request does not open the picker; the user has to tap again
                    // once permission is granted.
                    requestPermission(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                } else {
                    ChicePic();
                }
                break;
            case R.id.submit_tv:
                replyQuestion();
                break;
            default:
                break;
        }
    }
}
