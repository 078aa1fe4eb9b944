/*
 * Lets a logged-in user search by photo. Tapping the search bar's image button opens a dialog that
 * offers the in-app camera or the gallery. The chosen image is cropped to a square with UCrop, and
 * the crop result comes back through onActivityResult. It is then handed to the picture listener
 * built in initData, shrunk with Luban, re-encoded as Base64 PNG text and posted to the
 * image.searchUpload method. When the server returns a non-empty source, SearchCloth opens with it
 * under the key "sourchname". initData must run before any crop, since it sets the crop
 * destination and the temp photo path.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchUploadBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Login;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.HlineCameraActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SearchCloth;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.HomeFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.CustomUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.FileStorage;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.CropActivity;
import com.talvetec.android.jinshang.jinyisoubu.weight.Search_View;
import com.talvetec.android.jinshang.jinyisoubu.weight.ToLoginPopup;
import com.yanzhenjie.permission.AndPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
首页搜索界面
 */
public class Activity_HomeSearch extends BaseBussActivity {
    /**
     * Image button taken from the Search_View in initData; its click starts the whole photo-search
     * flow.
     */
    ImageView chuanbu;
    Search_View search_view;
    /**
     * Chooser dialog, created anew on every showDialog call; the camera click handler and
     * pickFromGallery dismiss it.
     */
    private Dialog dialog;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick (0) from a camera capture
     * (1); crop results arrive under UCrop.REQUEST_CROP instead.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Receives each successful crop. It stays null until initData assigns it, and handleCropResult
     * shows the failure toast while it is null.
     */
    private HomeFragment.OnPictureSelectedListener mOnPictureSelectedListener;
    /**
     * Fixed crop output file cropImage.jpeg in the cache directory, so each crop overwrites the
     * previous one.
     */
    private Uri mDestinationUri;
    /**
     * Path of photo.jpeg in the external storage root; this file is deleted after every crop
     * result or crop error.
     */
    private String mTempPhotoPath;
    private String imagePath;
    ToLoginPopup toLoginPopup;
    File oldfile;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homesearch);
        super.setCustomLayout(savedInstanceState);
        // The layout is set first so that findViewById(R.id.parent) finds the view the login popup
        // is anchored to.
        toLoginPopup = new ToLoginPopup(Activity_HomeSearch.this, findViewById(R.id.parent), null);
    }


    /**
     * Camera output Uri computed in openCamera: a FileProvider content Uri on Android N and later,
     * a file Uri before that.
     */
    private Uri imageUri;

    /**
     * Crops to a 1:1 square no larger than 512 by 512 pixels, so a 3000x4000 photo ends up at most
     * 512x512, written to mDestinationUri. CropActivity sends its result back under
     * UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Removes photo.jpeg only when it exists as a regular file, so a missing file or a directory
     * at that path is left alone.
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * The temp photo is deleted before the output is read, so it is removed whether or not the
     * crop Uri is usable. A failed bitmap load is only logged, and the listener still gets the Uri
     * with a null bitmap. A null output or a missing listener shows the crop failure toast
     * instead.
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap defaultBitmap = null;
            try {
                defaultBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, defaultBitmap);
        } else {
            ToastUtil.showLong(_context, "无法剪切选择图片");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results and crop errors are handled, so a cancelled pick or capture does
        // nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    startCropActivity(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    // The in-app camera returns the saved photo's file path as the "data" string
                    // extra, which is wrapped as a file Uri for cropping.
                    File file = new File(data.getStringExtra("data"));
                    Uri uri = Uri.fromFile(file);
                    startCropActivity(uri);
                    break;
                // The cropped image is ready and goes on to the picture listener.
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        // Both paths are set before super.initData and before any click can start a capture or
        // crop.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        super.initData();
        search_view = (Search_View) findViewById(R.id.search_layout);
        chuanbu = search_view.chuanbu;
        chuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token means the user is not logged in. The popup then offers to
                // open Activity_Login or simply close, and its listeners are set again on each
                // tap.
                if (MainApplication.getToken_2(Activity_HomeSearch.this) == null || MainApplication.getToken_2(Activity_HomeSearch.this).equals("")) {
                    toLoginPopup.setContinueListener(new ToLoginPopup.ContinueListener() {
                        @Override
                        public void onContinue() {
                            Intent intent = new Intent(Activity_HomeSearch.this, Activity_Login.class);
                            startActivity(intent);
                            toLoginPopup.dismiss();
                        }
                    });
                    toLoginPopup.setCancleListener(new ToLoginPopup.CancelListener() {
                        @Override
                        public void onCancel() {
                            toLoginPopup.dismiss();
                        }
                    });
                    toLoginPopup.show();
                } else {
                    // The chooser opens only when CustomUtil reports an SD card; otherwise a toast
                    // explains that nothing can be done.
                    if (CustomUtil.sdCardExist()) {
                        showDialog();
                    } else {
                        ToastUtil.showShort(Activity_HomeSearch.this, "未检测到SD卡，无法操作喔~");
                    }
                }

            }
        });

        mOnPictureSelectedListener = new HomeFragment.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fullPhotoUri, Bitmap smallPhotoBitmap) {
                // The path is read in encoded form and then decoded so that escapes such as %20
                // become real characters. For example, ".../my%20pic.jpeg" becomes ".../my
                // pic.jpeg", a path File can open.
                String path = fullPhotoUri.getEncodedPath();
                imagePath = Uri.decode(path);
                oldfile = new File(imagePath);
                // Luban compresses the cropped file. On success the compressed file's path string
                // goes to encode; on error a toast shows the message and nothing is uploaded.
                Luban.with(Activity_HomeSearch.this._context)
                        .load(oldfile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                encode(file + "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(Activity_HomeSearch.this._context, "压缩失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).launch();

            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Decodes the compressed file and writes it out again as PNG, which is lossless, so the
     * quality of 100 has no effect. The bytes are then Base64-encoded: every 3 bytes become 4
     * characters, so 300 KB of PNG becomes about 400 KB of text, and Base64.DEFAULT also inserts
     * line breaks.
     */
    private void encode(String path) {
        Bitmap bmp = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);//此处可压缩
        byte[] byteArray = baos.toByteArray();//转为byte数组
        byteArray = Base64.encode(byteArray, Base64.DEFAULT);
        String encodedImage = new String(byteArray);//转为String
        SearchUpload(encodedImage);
    }

    /**
     * Shows the loading dialog and posts format, v and image to image.searchUpload; every callback
     * branch closes the dialog again.
     */
    private void SearchUpload(String imageCode) {
        LoadPD.show(Activity_HomeSearch.this, "");
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("format", "json");
        parameter.put("v", "v1");
        parameter.put("image", imageCode);

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=image.searchUpload", parameter, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                SearchUploadBean searchUploadBean = GsonUtil.getBeanFromJson(response, SearchUploadBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // A non-zero errorcode means the server reported a failure, and its "msg" field is
                // shown as it is.
                if (searchUploadBean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                    LoadPD.close();
                } else {
                    LoadPD.close();
                    String tv_sourchname_ = searchUploadBean.getData().getSource();
                    // An empty source leaves the user on this screen with no message.
                    if (!StringUtil.isEmpty(tv_sourchname_)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourchname", tv_sourchname_);
                        startActivity(SearchCloth.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LoadPD.close();
                ToastUtil.showShort(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                LoadPD.close();
                ToastUtil.showShort(_context, errorMsg);
            }
        });
    }

    /**
     * Like handleCropResult, it deletes the temp photo first. It then shows UCrop's error message
     * when there is one, or the generic crop failure text otherwise.
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(_context, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog offers two images: capture and photo. The camera choice closes the dialog whether
     * or not camera permission is held; without it, AndPermission's settings dialog is shown
     * instead of the camera.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.custom_window_dialog);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout root = (LinearLayout) mInflater.inflate(R.layout.dialog_choose_userhead, null);
        ImageView chooseCatch = (ImageView) root.findViewById(R.id.choose_userhead_catch);
        ImageView choosePhoto = (ImageView) root.findViewById(R.id.choose_userhead_photo);
        chooseCatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AndPermission.hasPermission(Activity_HomeSearch.this, Manifest.permission.CAMERA)) {
                    AndPermission.defaultSettingDialog(Activity_HomeSearch.this, 1).show();
                } else {
                    openCamera();
                }
                dialog.dismiss();
            }
        });
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery();
            }
        });
        dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        // The window is resized to 80% of the display width and 40% of its height; on a 1080x1920
        // display that gives 864x768.
        dialog.show();
        //调整dialog背景大小
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = (int) (display.getHeight() * 0.4);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Below Jelly Bean, or with READ_EXTERNAL_STORAGE already granted, the dialog closes and the
     * system picker opens under GALLERY_REQUEST_CODE. Otherwise the permission is requested under
     * code 101 and the dialog stays open.
     */
    private void pickFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    101);
        } else {
            dialog.dismiss();
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
        }
    }


    /**
     * When the system says a rationale should be shown, an alert with the rationale text appears
     * first and the request is made only on OK. Otherwise the permission is requested straight
     * away.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * Needs both WRITE_EXTERNAL_STORAGE and CAMERA. If either is missing, both are requested
     * together under code 1 and nothing is launched.
     */
    private void openCamera() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (storagePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            //根据路径新建一个文件夹
            FileStorage storage = new FileStorage();
            // Creates the folder FileStorage uses before the photo Uri is built.
            storage.createIconFile();

            // On Android N and later, passing a file Uri to another app throws
            // FileUriExposedException, so a FileProvider content Uri is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(Activity_HomeSearch.this, "com.talvetec.android.jinshang.jinyisoubu.fileprovider", new File(mTempPhotoPath));//通过FileProvider创建一个content类型的Uri
            } else {
                imageUri = Uri.fromFile(new File(mTempPhotoPath));
            }
            // The photo is taken by HlineCameraActivity, whose result comes back under
            // CAMERA_REQUEST_CODE.
            Intent data = new Intent(this, HlineCameraActivity.class);
            startActivityForResult(data, CAMERA_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, 1);
        }
    }

    private void OpenCamera() {
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //根据路径新建一个文件夹
        FileStorage storage = new FileStorage();
        storage.createIconFile();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(Activity_HomeSearch.this, "com.talvetec.android.jinshang.jinyisoubu.fileprovider", new File(mTempPhotoPath));//通过FileProvider创建一个content类型的Uri
        } else {
            imageUri = Uri.fromFile(new File(mTempPhotoPath));
        }
        takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePhotoIntent, CAMERA_REQUEST_CODE);
    }

}
