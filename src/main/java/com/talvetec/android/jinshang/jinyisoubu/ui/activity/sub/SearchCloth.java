/*
 * Shows cloth search results for an image source and lets the user start a new search from a
 * photo. The source comes from the intent extra sourchname and is stored in shared preferences,
 * and SearchCloth() reads it back and POSTs it with the chosen type index and page number; its
 * callback fills the type grid, the header image and count, and the two-column result list.
 * Pull-to-refresh sets page to 1, load-more raises it, and picking a type resets it to 1 and sets
 * typeID. A camera or gallery picture is cropped square, compressed, Base64-encoded and uploaded,
 * and the source the server returns opens a new instance of this activity.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchClothResultBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchUploadBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_HomeSearch;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.Adapter_SearchClothType;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.Adapter_SearchCloth_Result;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.HomeFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.CustomUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.CropActivity;
import com.talvetec.android.jinshang.jinyisoubu.weight.IconCenterEditText;
import com.talvetec.android.jinshang.jinyisoubu.weight.MyGridView;
import com.talvetec.android.jinshang.jinyisoubu.weight.MyNestedScrollView;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SearchCloth extends BaseBussActivity {
    /**
     * Request codes matched in onActivityResult; CAMERA_REQUEST_CODE is also the code given to the
     * camera permission settings dialog.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;

    ImageView ivSearchBack;//取消按钮
    IconCenterEditText etSearch;
    Toolbar toolbar;
    AutoLinearLayout searchNull;//头部数据
    ImageView searchImage;
    TextView searchNum;
    MyGridView searchCloseType;
    RecyclerView rvSearchCloth;
    AutoLinearLayout searchNotnull;
    MyNestedScrollView searchNs;
    MaterialRefreshLayout searchrefresh;
    AutoRelativeLayout searchClothListItemNull;
    //加载更多
    boolean loading = true;
    AutoLinearLayout searchimgState;
    ImageView chuanbu;
    //选择颜色索引
    private String typeID = "";
    // 1代表进来的时候有数据
    int cloth_IsExist = 0;
    /**
     * Created in initData and called from handleCropResult with the cropped file's Uri; while it
     * is null a successful crop only shows the failure toast.
     */
    private HomeFragment.OnPictureSelectedListener mOnPictureSelectedListener;
    /**
     * The source from the intent, also written to shared preferences, which is where SearchCloth()
     * reads it on every request.
     */
    String sourchname;
    /**
     * The props from the latest successful response, kept so initData can check whether any exist.
     */
    List<SearchClothResultBean.DataBean.PropsBean> list;

    /**
     * The photo source dialog; it is kept in a field so each button's handler can dismiss it.
     */
    private Dialog dialog;
    /**
     * 相机拍摄的照片存放在本地的路径
     */
    private String mTempPhotoPath;
    /**
     * 目标Uri，剪切图片后可直接建一个文件，将图片保存在该文件中。
     */
    private Uri mDestinationUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the view fields through the generated binder; searchrefresh is
        // null before that call, so the listener is attached after it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        searchrefresh.setMaterialRefreshListener(materialRefreshListener);
    }

    /**
     * Both callbacks only start a request; results arrive later in the SearchCloth() callback, so
     * notifyDataSetChanged here only redraws what the adapter already holds.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // A failed request steps page back, so the next pull asks for the same page again.
            page++;
            SearchCloth();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loading = true;
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Page 1 makes setSearchResultDataToView replace the adapter contents instead of
            // appending.
            page = 1;
            SearchCloth();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        // The chuanbu button needs the SD card plus storage and camera permissions; if either
        // permission is missing both are requested together with code 1 and the dialog is not
        // opened on that tap.
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_searchcloth_result);
        chuanbu = (ImageView) findViewById(R.id.chuanbu);
        chuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CustomUtil.sdCardExist()) {
                    if (ContextCompat.checkSelfPermission(SearchCloth.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(SearchCloth.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        //第一个参数是Activity,第二个参数是个数组,第三个参数是请求码
                        ActivityCompat.requestPermissions(SearchCloth.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA}, 1);
                    } else {
                        showDialog();
                    }
                } else {
                    ToastUtil.showShort(SearchCloth.this, "未检测到SD卡，无法操作喔~");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The search runs only when the intent has extras; without them the crop paths are still
        // prepared below.
        super.initData();
        //获取传递的数据
        Bundle extras = getIntent().getExtras();
        if (!StringUtil.isEmpty(extras)) {
            sourchname = extras.getString("sourchname");
            // The value is stored before SearchCloth() runs, because the request reads the source
            // from preferences, not from the field.
            SharedPreferencesUtil.setString(_context, "sp_search_sourch", "search_colth_sourch", sourchname);
            SearchCloth();
            if (!StringUtil.isEmpty(list)) {
                if (cloth_IsExist == 0) {
                    searchNull.setVisibility(View.VISIBLE);
                    searchNotnull.setVisibility(View.GONE);
                }
            }
        }
        // Crops are written to cropImage.jpeg in the app cache, while mTempPhotoPath names a file
        // on external storage that is deleted after each crop result or error.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        //拍照后获取路径
        mOnPictureSelectedListener = new HomeFragment.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fullPhotoUri, Bitmap photo) {
                // The encoded path is decoded so escapes become plain characters, for example
                // "my%20pic.jpeg" becomes "my pic.jpeg", giving a usable File path.
                imagePath = fullPhotoUri.getEncodedPath();
                imagePath = Uri.decode(imagePath);
                oldfile = new File(imagePath);
                // Luban compresses the cropped file and reports through the listener; only
                // onSuccess continues to encode and upload, and a failure ends in a toast.
                Luban.with(_context)
                        .load(oldfile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                encode(file + "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                Toast.makeText(_context, "压缩失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).launch();

            }
        };

    }

    /**
     * Turns the compressed image at the given path into a Base64 string: decodes it to a Bitmap,
     * writes it out again as PNG (lossless, so the quality of 100 has no effect) and encodes the
     * bytes with Base64.DEFAULT, which inserts line breaks in the text.
     */
    private void encode(String patch) {
        Bitmap bm = BitmapFactory.decodeFile(patch);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        SearchUpload(new String(b));

    }

    /**
     * Posts the image as the image parameter with format json and v v1. On error code 0 with a
     * non-empty source it opens a new SearchCloth with that source as sourchname, which stores it
     * and runs the search; any other error code shows the response msg. The loader is closed on
     * every path.
     */
    private void SearchUpload(String share_image) {
        LoadPD.show(this, "");
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("image", share_image);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=image.searchUpload", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errorCode, String response) {
                SearchUploadBean bean = (SearchUploadBean) GsonUtil.getBeanFromJson(response, SearchUploadBean.class);
                // msg is read from the raw JSON and used only for the error toast.
                String responseMessage = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() == 0) {
                    LoadPD.close();
                    String url = bean.getData().getSource();
                    //跳转后网络请求
                    if (!StringUtil.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourchname", url);//将搜索的内容传递到新页面
                        startActivity(SearchCloth.class, bundle);
                        finishRefresh();
                    }
                } else {
                    ToastUtil.showShort(_context, responseMessage);
                    LoadPD.close();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LoadPD.close();
                ToastUtil.showShort(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    private void showDialog() {
        // The dialog is sized after show(): for example a 1080 by 1920 display gives a window of
        // 864 by 768 pixels.
        dialog = new Dialog(this, R.style.custom_window_dialog);
        //填充对话框的布局
        LinearLayout inflate = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_choose_userhead, null);
        ImageView ivCatch = (ImageView) inflate.findViewById(R.id.choose_userhead_catch);
        ImageView ivPhoto = (ImageView) inflate.findViewById(R.id.choose_userhead_photo);
        //照相的点击事件
        ivCatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the camera permission the AndPermission settings dialog opens instead of
                // the camera; the chooser is dismissed in both cases.
                if (!AndPermission.hasPermission(SearchCloth.this, Manifest.permission.CAMERA)) {
                    AndPermission.defaultSettingDialog(SearchCloth.this, CAMERA_REQUEST_CODE).show();
                } else {
                    openCamera();
                }

                dialog.dismiss();
            }
        });
        //相册的点击事件
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pickFromGallery dismisses the chooser only when it starts the picker, so the
                // chooser stays open while the permission is being asked for.
                pickFromGallery();

            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //获得窗体的属性
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        params.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        params.height = (int) (display.getHeight() * 0.4); // 高度设置为屏幕的0.4
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 从相册取照片
     */
    private void pickFromGallery() {
        // READ_EXTERNAL_STORAGE is checked only from JELLY_BEAN on; a missing permission goes to
        // requestPermission with code 101 and no picker starts on that tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    101);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picker's returned content Uri is handed to the cropper under
            // GALLERY_REQUEST_CODE.
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }
    }


    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale should be shown, the request is made only from the
        // dialog's OK button; cancel leaves it unrequested.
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

    private void openCamera() {
        // The camera activity returns the saved photo's file path in the data extra, which
        // onActivityResult reads.
        startActivityForResult(new Intent(this, HlineCameraActivity.class), CAMERA_REQUEST_CODE);
    }

    public void onViewClicked(View view) {
        // Receives the three clicks wired by the generated binder; the search box opens
        // Activity_HomeSearch instead of editing here, and the tips block opens a WebView with a
        // title and page URL.
        switch (view.getId()) {
            case R.id.iv_search_back://取消
                onBackPressed();
                break;
            case R.id.et_search:
                startActivity(Activity_HomeSearch.class, null);
                break;
            case R.id.searchimg_state:
                Bundle bundle = new Bundle();
                bundle.putString("title", "找布技巧");
                bundle.putString("url", "http://app.clothsearch.example/wap/search_jiqiao.html?access_type=app");
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    /***
     * 开始截图
     *
     * @param fullPhotoUri
     */
    public void startCropActivity(Uri fullPhotoUri) {
        // Forces a 1:1 crop no larger than 512 by 512, written to mDestinationUri and shown in
        // CropActivity; the result comes back through onActivityResult.
        UCrop uCrop = UCrop.of(fullPhotoUri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class);
        uCrop.start(SearchCloth.this);

    }

    private String imagePath;
    File oldfile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // RESULT_OK results go through the switch. A crop error arrives as UCrop.RESULT_ERROR under
        // UCrop.REQUEST_CROP and is handled after it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The extra holds a file path, which is turned into a file Uri for the
                    // cropper.
                    File file = new File(result.getStringExtra("data"));
                    Uri fullPhotoUri = Uri.fromFile(file);
                    startCropActivity(fullPhotoUri);
                    break;
                case GALLERY_REQUEST_CODE:
                    startCropActivity(result.getData());
                    break;
                // The crop activity started through uCrop.start reports back under request code
                // UCrop.REQUEST_CROP.
                case UCrop.REQUEST_CROP://剪切完成
                    handleCropResult(result);
                    break;
                case 96://剪切出错
                    handleCropError(result);
                    break;

                default:
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {//剪切出错
            handleCropError(result);
        }

        // super runs for every request and result code, after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, result);

    }

    private void handleCropError(Intent result) {

        // The temporary camera photo is removed on errors as well, so it never outlives one crop.
        deleteTempPhotoFile();

        // UCrop.getError gives the cause when the crop screen supplied one; otherwise a generic
        // message is shown.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(_context, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 删除临时照片文件
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Only an existing regular file is deleted, and the result of delete is not checked.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    private void handleCropResult(Intent result) {

        // The camera photo is no longer needed once the cropped copy exists at mDestinationUri.
        deleteTempPhotoFile();

        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                // If loading fails the bitmap stays null, but the listener is still called, since
                // it works from the Uri alone.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            ToastUtil.showLong(_context, "无法剪切选择图片");
        }
    }

    int get() {
        return 45;
    }

    private void finishRefresh() {
        // Both indicators are stopped, so the call fits a refresh, a load-more or a plain request.
        searchrefresh.finishRefresh();
        searchrefresh.finishRefreshLoadMore();
    }

    private void SearchCloth() {
        // Every request sends the stored source, the type index (an empty string when no type is
        // picked) and the current page number.
        LoadPD.show(this, "");
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        params.put("v", "v1");
        String share_source = SharedPreferencesUtil.getString(_context, "sp_search_sourch", "search_colth_sourch", "");
        params.put("source", share_source);
        if (!StringUtil.isEmpty(typeID)) {
            params.put("prop_index", typeID);
        } else {
            params.put("prop_index", "");
        }
        params.put("page_no", page);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=image.searchCloth", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int errorCode, String response) {
                SearchClothResultBean bean = (SearchClothResultBean) GsonUtil.getBeanFromJson(response, SearchClothResultBean.class);
                String responseMessage = GsonUtil.getJsonFromKey(response, "msg");
                if (bean.getErrorcode() == 0) {
                    LoadPD.close();
                    // When data is empty only the loader closes; the screen keeps its previous
                    // contents.
                    if (!StringUtil.isEmpty(bean.getData())) {
                        list = bean.getData().getProps();
                        if (!StringUtil.isEmpty(bean.getData().getProps())) {
                            // The type grid and header image are rebuilt only when the response
                            // carries props, so an empty props list leaves the old grid in place.
                            setClothTypeDataToView(bean.getData().getProps());
                            Glide.with(SearchCloth.this).load(bean.getData().getSource() + "").placeholder(R.mipmap.default_pic).into(searchImage);
                        }
                        if (!StringUtil.isEmpty(bean.getData().getTotal_found())) {
                            // The count text is updated only when total_found is not empty.
                            searchNum.setText("在织云布库中找到" + bean.getData().getTotal_found() + "种布料！");
                        }
                        // This runs even for an empty list so that page 1 can show the empty
                        // layout and later pages can report the end.
                        setSearchResultDataToView(bean.getData().getList());
                    }
                } else {
                    ToastUtil.showShort(_context, responseMessage);
                    LoadPD.close();
                }
                // Called on both outcomes so the pull indicator never stays open after a response.
                finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LoadPD.close();
                // Stepping back only above page 1 keeps page at least 1: a failed load of page 4
                // returns it to 3, while a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                ToastUtil.showShort(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    private Adapter_SearchCloth_Result adapter;

    /*在RV中显示搜索结果
    * */
    private void setSearchResultDataToView(List<SearchClothResultBean.DataBean.ListBean> list) {
        // A new two-column grid layout manager is set on every response.
        rvSearchCloth.setLayoutManager(new GridLayoutManager(_context, 2));
        // 当第一页获取数据为空的时候显示null布局
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                rvSearchCloth.setVisibility(View.VISIBLE);
                searchClothListItemNull.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new Adapter_SearchCloth_Result(_context, list, R.layout.adapter_searchcloth_result);
                    rvSearchCloth.setAdapter(adapter);
                } else {
                    adapter.clearAll();
                    adapter.addData(list);
                }
            } else {
                rvSearchCloth.setVisibility(View.GONE);
                searchClothListItemNull.setVisibility(View.VISIBLE);
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                adapter.addData(list);
            } else {
                //数据已全部加载
                ToastUtil.showShort(_context, "数据加载完毕");
            }
        }
    }

    /*在grid中进行选布料种类
    * */
    private void setClothTypeDataToView(final List<SearchClothResultBean.DataBean.PropsBean> props) {
        // The rebuilt grid keeps the chosen type marked.
        for (SearchClothResultBean.DataBean.PropsBean prop : props) {
            // For example, with typeID "3" only the prop whose index is "3" is selected, and with
            // an empty typeID none is unless a prop's index is itself empty.
            prop.setSelect(typeID.equals(prop.getProp_index()));
        }
        // A new adapter is built for every response that has props, so the grid always shows the
        // latest props list.
        searchCloseType.setAdapter(new Adapter_SearchClothType(_context, props, R.layout.activity_searchcloth_type_item));

        searchCloseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The clicked index becomes the filter sent as prop_index on the next request.
                typeID = props.get(position).getProp_index();
                // The flags are set so only the clicked prop is selected; the grid shows this once
                // the next response carrying props rebuilds the adapter.
                for (int index = 0; index < searchCloseType.getCount(); index++) {
                    TextView child = (TextView) searchCloseType.getChildAt(index).findViewById(R.id.tv_search_type);
                    if (position == index) {//当前被点击的项设为选中
                        (props.get(index)).setSelect(true);
                    } else {//其他项取消选中
                        (props.get(index)).setSelect(false);
                    }
                }
                // Page 1 with the new filter makes the results replace the list instead of being
                // appended to it.
                page = 1;
                // 有数据的时候
                cloth_IsExist = 1;
                SearchCloth();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reached from the back button through onViewClicked as well as from the system back key;
        // it only runs the default behavior.
        super.onBackPressed();
    }
}
