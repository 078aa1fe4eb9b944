/*
 * Runs a feedback screen where the user types a comment and an optional phone number, may attach
 * up to five pictures, and submits after confirming in a dialog. Picked pictures come back through
 * onActivityResult. Each one is compressed off the main thread, Base64-encoded and uploaded on its
 * own, and the returned URLs collect in getPath. requestTopFeed then posts the text, the phone and
 * the joined URLs. pickGeneration and pendingImages are shared by all async callbacks: a new pick
 * bumps the generation so late results from an older pick are dropped, and the loader closes once
 * the current batch has reported back.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.SelverImgListBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GlideLoader;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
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

public class Activity_User_Feedback extends BaseBussActivity {

    /**
     * Package-private so the ViewBinder can assign these views in bind and null them in unbind.
     */
    Toolbar toolbar;
    EditText etFeedback;
    TextView btnFeedback;
    EditText feedbackPhone;
    ImageView fankuiBack;

    private Dialog dialog;

    ImageView ivAddImg;
    AutoLinearLayout addImgCountent;

    /**
     * Given to the picker in ChicePic and matched in onActivityResult to recognize the picker's
     * result.
     */
    public static final int REQUEST_CODE = 123;

    private ArrayList<String> path = new ArrayList<>();

    private Uri imageUri;
    private String mTempPhotoPath;
    private ImageConfig imageConfig;

    private AlertDialog.Builder abuilder;
    private File oldfile, newFile;

    private String img;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
    }

    @Override
    protected void initData() {
        super.initData();
        // A fixed file named photo.jpeg at the root of external storage, which ChicePic wraps in a
        // content or file URI.
        mTempPhotoPath = Environment.getExternalStorageDirectory()
                + File.separator + "photo.jpeg";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //请求权限的方法
    private void requestPermission(String[] permissions) {
        // Requests the given permissions with code 500, which is neither 101 nor 102, so the
        // result reaches the default branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            case 102:
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Single click handler for the three views wired by the ViewBinder, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                showDialog();
                break;
            case R.id.fankui_back:
                onBackPressed();
                break;
            case R.id.iv_add_img:
                // Only the CAMERA permission is checked. If it is denied, camera and storage are
                // both requested and the picker does not open on this tap; otherwise the picker
                // opens directly.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)//判断权限有没有授予
                    requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                else ChicePic();
                break;
        }
    }
    /**
     * Reuses the app-update dialog layout as a yes/no confirmation by hiding its body text view
     * and replacing the title with the submit question.
     */
    private void showDialog() {
        dialog = new Dialog(_context, R.style.custom_window_dialog);
        LinearLayout inflate = (LinearLayout) ((LayoutInflater) _context.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_app_update, null);

        TextView dialog_title_newversion = (TextView) inflate.findViewById(R.id.dialog_title_newversion);
        TextView dialog_cancel = (TextView) inflate.findViewById(R.id.dialog_update_cancel);
        TextView dialog_sure = (TextView) inflate.findViewById(R.id.dialog_update_sure);
        TextView dialogView = (TextView) inflate.findViewById(R.id.tv_dialog_gengxin);
        dialogView.setVisibility(View.GONE);
        dialog_title_newversion.setText("是否提交，帮助我们做的更好！");

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback text is required, while the phone is optional but must pass isMobileNO
                // when present. Every branch dismisses the dialog, and only the two valid ones
                // call requestTopFeed: text with an empty phone submits, but a malformed phone
                // only shows a toast.
                if (!StringUtil.isEmpty(etFeedback.getText().toString())) {
                    if (!StringUtil.isEmpty(feedbackPhone.getText().toString())) {
                        if (StringUtil.isMobileNO(feedbackPhone.getText().toString())) {
                            dialog.dismiss();
                            requestTopFeed();
                        } else {
                            ToastUtil.showShort(_context, "手机号码输入有误");
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        requestTopFeed();
                    }
                } else {
                    ToastUtil.showShort(_context, "请填写反馈意见");
                    dialog.dismiss();
                }


            }
        });


        // The dialog cannot be closed by tapping outside it, so the user has to choose cancel or
        // confirm.
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        /*得到当前显示设备的宽度，单位是像素*/
        Display defaultDisplay = _context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();// 获取对话框当前的参数值
        // The window is sized after show() from the display size. On a 1080x1920 screen the dialog
        // becomes 864 by 768 pixels, and the int casts drop any fraction.
        int width = defaultDisplay.getWidth();
        double i = width * 0.8;
        layoutParams.width = (int) i; // 宽度设置为屏幕的0.8
        // 高度设置为屏幕的0.4
        int height = defaultDisplay.getHeight();
        double i2 = height * 0.4;
        layoutParams.height = (int) i2;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Posts the feedback to the member.feedback method; the loader shown here is closed in each of
     * the three callbacks.
     */
    private void requestTopFeed() {
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v2");
        params.put("mobile", feedbackPhone.getText().toString());
        params.put("question", etFeedback.getText().toString());
        params.put("type", "buyer");
        params.put("accessToken", MainApplication.getToken_2(this));
        // ArrayList.toString gives "[a, b]", and removing the brackets leaves "a, b". URLs are
        // therefore sent separated by comma and space, or as an empty string when nothing was
        // uploaded.
        if (getPath.size() > 0) {
            params.put("images", getPath.toString().replace("[", "").trim().replace("]", "").trim());
        } else {
            params.put("images", "");
        }
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.feedback", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int responseCode, String response) {

                GeneralBean errorBean = (GeneralBean) GsonUtil.getBeanFromJson(response, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // A nonzero errorcode means the server refused the request, and the server's msg
                // is shown; zero means success.
                if (errorBean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "已提交，谢谢您的反馈，小布与您共同进步!");
                    // Leaves the screen once the submission succeeds.
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    private List<String> pathList = new ArrayList<>();
    private ArrayList<String> getPath = new ArrayList<>();
    /**
     * Counts picker results. Every async callback captures this value when it starts and compares
     * it later to tell whether its batch is still the current one.
     */
    private int pickGeneration;
    /**
     * The number of images in the current batch still waiting for a final outcome, either a
     * compression failure or an upload reply.
     */
    private int pendingImages;

    /**
     * Called once per image when its work ends. Only callbacks from the current generation
     * decrement the count, but any call closes the loader once the count is at or below zero; with
     * three images, the loader closes on the third report.
     */
    private void onImageDone(int generation) {
        if (generation == pickGeneration) {
            pendingImages--;
        }
        if (pendingImages <= 0) {
            LoadPD.close();
        }
    }

    private void ChicePic() {
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(_context, "com.talvetec.android.jinshang.jinyisoubu.fileprovider", new File(mTempPhotoPath));
        } else {
            imageUri = Uri.fromFile(new File(mTempPhotoPath));
        }

        // Builds a multi-select picker limited to five images and bound to addImgCountent, with a
        // camera option. Its result returns to onActivityResult under REQUEST_CODE.
        imageConfig
                = new ImageConfig.Builder(
                //通过Glide加载图片
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.redBorder))
                .titleBgColor(getResources().getColor(R.color.redBorder))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(5)
                .setContainer(addImgCountent, 5, true)
                .pathList(path)
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();

        ImageSelector.open(this, imageConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && intent != null) {
            // The generation is bumped first so that callbacks still running for an earlier pick
            // become stale and cannot add URLs to the freshly cleared getPath.
            pickGeneration++;
            if (pathList.size() > 0) {
                pathList.clear();
            }
            if (getPath.size() > 0) {
                getPath.clear();
            }
            //获取返回的图片
            pathList = intent.getStringArrayListExtra("select_result");
            // Each returned path gets one pending slot, so an empty result starts the count at
            // zero and compresses nothing.
            pendingImages = pathList.size();
            if (pathList.size() > 0) {
                for (int i = 0; i < pathList.size(); i++) {
                    CompressImage(pathList.get(i));
                }
            }
        }
    }

    private void CompressImage(final String picPath) {

        oldfile = new File(picPath);

        if (oldfile == null) {
            showError("请选择图片!");
            return;
        } else {
            // Captured before the async work starts so the callbacks can compare it with
            // pickGeneration later.
            final int generation = pickGeneration;
            // Compression runs on the io scheduler, and its result is delivered on the main
            // thread, where the fields and toasts are touched.
            new Compressor(_context)
                    .compressToFileAsFlowable(oldfile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            // A result from an older pick is dropped without an upload; it needs
                            // no onImageDone call, because stale generations never decrement the
                            // count.
                            if (generation != pickGeneration) {
                                return;
                            }
                            newFile = file;
                            // Concatenating with "" turns the File into its path string.
                            final Bitmap bitmap = BitmapFactory.decodeFile("" + newFile);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The compressed file is re-encoded as PNG, which ignores the quality
                            // value, and then as Base64 with DEFAULT flags, which break the output
                            // into lines.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
                            img = new String(bytes);
                            RequestAddPic(img);
                            // img can be cleared right away, because RequestAddPic already
                            // received the string as its argument.
                            img = "";
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            showError(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                            // A compression failure still counts as a finished image so the loader
                            // can close.
                            onImageDone(generation);
                        }
                    });
        }
    }

    public void showError(String eMsg) {
        // A missing-file error gets a fixed message saying the picture is damaged; any other
        // message is shown as it is.
        if (eMsg.contains("No such file or directory")) {
            Toast.makeText(this, "图片有损坏，无法获取文件信息", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, eMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private void RequestAddPic(String img) {
        // The loader is shown only while the activity is still alive, and every image's upload
        // calls show again.
        if (!isFinishing()) {
            LoadPD.show(_context, "");
        }
        // Captured so the reply can tell whether a newer pick has started since this upload began.
        final int generation = pickGeneration;
        OkHttpUtils.post().url(Constants.ImgUpLoad)
                .addParams("format", "json")
                .addParams("v", "v1")
                .addParams("accessToken", MainApplication.getToken_2(_context))
                .addParams("upload_type", "base64")
                .addParams("image", img)
                .addParams("image_input_title", "android.jpg")
                .addParams("form", "appuser")
                .addParams("image_type", "feedback")
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(_context, "上传失败！");
                        onImageDone(generation);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String msg = GsonUtil.getJsonFromKey(response, "msg");
                        SelverImgListBean errorBean = (SelverImgListBean) GsonUtil.getBeanFromJson(response, SelverImgListBean.class);
                        // A server error shows its msg and drops the image, and a success adds the
                        // returned URL only if no newer pick has started. Both paths, like
                        // onError, end with onImageDone.
                        if (errorBean.getErrorcode() != 0) {
                            ToastUtil.showShort(_context, msg);
                        } else if (generation == pickGeneration) {
                            getPath.add("" + errorBean.getData().getUrl());
                        }
                        onImageDone(generation);
                    }
                });
    }

}
