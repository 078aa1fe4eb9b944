/*
 * Shows a paged search result, either goods or shops, for a category or keyword taken from the
 * starting Intent, with sort tabs, a grid/list toggle and a filter drawer. requestFenLeiTwo
 * combines the Intent extras with the shared fields page, orderType and prop_index, posts
 * item.search, and routes the reply by TabID through SearchShop or SearchCloth into the
 * RecyclerView. Refresh, sorting and filtering only change those fields before calling it again.
 * An image search takes a camera or gallery photo through UCrop cropping, Luban compression and
 * Base64 upload, then opens SearchCloth.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.FiltrateBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLei_ItemSearchBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchUploadBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.ShopSearchResultBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Login;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.HlineCameraActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SearchCloth;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_HomeSearch;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_Purchase;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.FiltrateAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.ShopListAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify.FenLeiTwo_GoodList;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.HomeFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.CustomUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.FileStorage;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NumberOfViewsUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.CropActivity;
import com.talvetec.android.jinshang.jinyisoubu.weight.IconCenterEditText;
import com.talvetec.android.jinshang.jinyisoubu.weight.ToLoginPopup;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 分类二级目录
 */

public class Activity_FenLeiLvTwo extends BaseBussActivity {
    private static final String TAG = "Activity_FenLeiLvTwo";
    ImageView back;
    IconCenterEditText fenleiLvtwoSearch;
    TextView tvScreen;
    Toolbar toolbar;
    TextView zonghe;
    TextView xiaoliang;
    TextView jiage;
    ImageView ivOrder;
    AutoLinearLayout orderPrice;
    TextView zuixin;
    ImageView liebiaoQiehuan;
    AutoLinearLayout alChangeList;
    AutoLinearLayout llLiebiao;
    TextView tvResultNull;
    AutoRelativeLayout rlWushangpin;
    RecyclerView rvFenleiTwo;
    MaterialRefreshLayout refresh;
    AutoRelativeLayout rlYoushangpin;
    TextView tvReset;
    TextView tvOk;
    ExpandableListView exListViewSaixuan;
    NavigationView navigation;
    DrawerLayout dlRoot;
    ImageView ivStick;
    /**
     * 0 means the goods list is shown as a two-column grid, and 1 means a single-column list.
     * setDataToView sets it back to 0 whenever it builds a new adapter.
     */
    private int flag = 0;
    private int loadTime = 1;

    /**
     * Both callbacks only set page and call requestFenLeiTwo. The rows change later, when the
     * response reaches setDataToView or setShopListToView, and those methods call finishRefresh to
     * stop the spinner.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            loadTime = 2;
            // page is sent as page_no. For example, after two load-mores it is 3, so the server
            // returns rows 21–30 at the page size of 10.
            page += 1;
            //加载更多
            requestFenLeiTwo();
            if (!StringUtil.isEmpty(TabID) && TabID.equals("shop")) {
                if (shopListAdapter != null) {
                    shopListAdapter.notifyDataSetChanged();
                }
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loading = true;

        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            loadTime = 2;
            // Back to page 1, so the page-1 branch of setDataToView or setShopListToView replaces
            // the rows instead of appending them.
            page = 1;
            requestFenLeiTwo();
            if (!StringUtil.isEmpty(TabID) && TabID.equals("shop")) {
                if (shopListAdapter != null) {
                    shopListAdapter.notifyDataSetChanged();
                }
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Holds the filter tree from the last GetFilter reply. The tv_reset and tv_ok cases walk it to
     * clear or collect the checked values, so it is null until that request succeeds.
     */
    FiltrateBean filtrateBean;
    private List<FiltrateBean.DataBean.PropsBean> groups;
    private List<FiltrateBean.DataBean.PropsBean> children;
    private FiltrateAdapter filtra_adapter;
    /**
     * Set in onCreate and called by handleCropResult with the cropped image, which starts the
     * compress-encode-upload chain.
     */
    private HomeFragment.OnPictureSelectedListener mOnPictureSelectedListener;
    /**
     * UCrop writes the cropped image to this file in the app cache. The listener later turns the
     * URI back into a file path, so this must stay a file URI.
     */
    private Uri mDestinationUri;
    private String mTempPhotoPath;
    private Dialog dialog;
    private Uri imageUri;
    private String imagePath;
    FenLei_ItemSearchBean itemSearchBean;
    private FenLeiTwo_GoodList adapter;
    private ShopSearchResultBean searchResultBean;
    private ShopListAdapter shopListAdapter;
    private Context context;
    private TextView toApply;
    ImageView chuanbu;
    private ToLoginPopup toLoginPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before tvScreen, fenleiLvtwoSearch, refresh and rvFenleiTwo are used below,
        // because those fields are only filled by the binder.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        goodname = intent.getStringExtra("goodname");
        TabID = intent.getStringExtra("TabID");
        // A shop search hides the filter entry, because the filter drawer only applies to goods.
        // INVISIBLE keeps the toolbar layout unchanged.
        if (!StringUtil.isEmpty(TabID) && TabID.equals("shop")) {
            //隐藏
            tvScreen.setVisibility(View.INVISIBLE);
        } else {
            //显示
            tvScreen.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(goodname)) {
            fenleiLvtwoSearch.setText(goodname);
        } else {
            fenleiLvtwoSearch.setText("");
        }
        refresh.setMaterialRefreshListener(materialRefreshListener);
        // GridLayoutManager is a subclass of LinearLayoutManager, so this check covers both the
        // grid and the list mode.
        rvFenleiTwo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int findFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The scroll-to-top button appears once the first visible position passes 10.
                    // For example, after scrolling to item 11 it is shown, and it hides again at
                    // item 10 or above.
                    if (findFirstVisibleItemPosition > 10) {
                        ivStick.setVisibility(View.VISIBLE);
                    } else {
                        ivStick.setVisibility(View.GONE);
                    }
                }
            }
        });

        mDestinationUri = Uri.fromFile(new File(this.getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        mOnPictureSelectedListener = new HomeFragment.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fullPhotoUri, Bitmap bitmap) {
                // fullPhotoUri is the file URI of mDestinationUri. Decoding its encoded path turns
                // escaped characters back into a real file path that File and Luban can open.
                String encodedPath = fullPhotoUri.getEncodedPath();
                imagePath = Uri.decode(encodedPath);
                oldfile = new File(imagePath);
                // Luban compresses on its own schedule and reports back through the listener. Only
                // onSuccess continues the chain, by passing the compressed file's path to encode.
                Luban.with(_context)
                        .load(oldfile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                //图片压缩后转换
                                encode(file + "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(_context, "压缩失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).launch();

            }

        };
    }

    /**
     * Shows the progress dialog, posts the Base64 image to image.searchUpload and closes the
     * dialog on every outcome. On success with a non-empty source, it opens SearchCloth with that
     * value under the key sourchname.
     */
    private void SearchUpload(String base64) {
        //拍摄搜索
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("image", base64);
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=image.searchUpload", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                SearchUploadBean bean = GsonUtil.getBeanFromJson(response, SearchUploadBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // A non-zero errorcode means the server rejected the upload; its msg is shown to
                // the user. Only errorcode 0 reads the data.
                if (bean.getErrorcode() != 0) {
                    //失败
                    ToastUtil.showShort(_context, msg);
                    LoadPD.close();
                } else {
                    //成功
                    LoadPD.close();
                    String source = bean.getData().getSource();
                    if (!StringUtil.isEmpty(source)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourchname", source);
                        startActivity(SearchCloth.class, bundle);

                        // Stops any pull or load-more animation that was running when the upload
                        // was started.
                        finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    /**
     * 对选取图片转换
     */

    private void encode(String resultImgUrl) {
        // decodeFile reads the compressed file that Luban produced.
        Bitmap bitmap = BitmapFactory.decodeFile(resultImgUrl);//filePath路径直接是绝对路径
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. The bytes can be larger than
        // the compressed JPEG on disk.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output. The string is sent as the image
        // parameter exactly as produced.
        String resultBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        SearchUpload(resultBase64);
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_fenlei_lv2);
        context = this;
        // The login popup is anchored to the drawer root and is reused by the chuanbu click
        // handler.
        toLoginPopup = new ToLoginPopup(this, findViewById(R.id.dl_root), null);
        chuanbu = (ImageView) findViewById(R.id.chuanbu);
        toApply = (TextView) findViewById(R.id.to_apply);
        toApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token the user goes to login first. With a token, the token is added
                // to the page URL that Activity_Purchase loads.
                if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "0");
                    startActivityForResult(Activity_Login.class, bundle, 0);
                } else {
                    Bundle params = new Bundle();
                    params.putString("url", "https://app.shop.example/wap/app-add-fund.html?&access_type=app&appToken=" + MainApplication.getToken_2(_context));
                    params.putString("from", "main");
                    startActivity(Activity_Purchase.class, params);
                }
            }
        });
        chuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image search needs a signed-in user and external storage. Otherwise the
                // login popup is shown, with its continue and cancel listeners re-set on each tap.
                if (MainApplication.getToken_2(Activity_FenLeiLvTwo.this) != null && !MainApplication.getToken_2(Activity_FenLeiLvTwo.this).equals("")) {
                    // 选择上传方式对话框
                    if (CustomUtil.sdCardExist()) {
                        showDialog();
                    } else {
                        ToastUtil.showShort(Activity_FenLeiLvTwo.this, "未检测到SD卡，无法操作喔~");
                    }
                } else {
                    toLoginPopup.setContinueListener(new ToLoginPopup.ContinueListener() {
                        @Override
                        public void onContinue() {
                            Intent intent = new Intent(Activity_FenLeiLvTwo.this, Activity_Login.class);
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
                }
            }
        });

    }


    public void startCropActivity(Uri uri) {
        // Locks the crop to a 1:1 ratio and limits the output to 512×512, shown in CropActivity.
        // The result comes back to onActivityResult as UCrop.REQUEST_CROP.
        UCrop.of(uri, mDestinationUri).withAspectRatio(1, 1).withMaxResultSize(512, 512).withTargetActivity(CropActivity.class).start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored here and only passed on to the superclass; a crop error
        // is handled after the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The gallery returns a content URI in data.getData(), which goes straight to
                // cropping.
                case GALLERY_REQUEST_CODE:
                    //从相册选择
                    startCropActivity(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    //拍照
                    startCropActivity(Uri.fromFile(new File(data.getStringExtra("data"))));
                    break;
                // UCrop.REQUEST_CROP is the crop screen's request code; its error arrives as
                // UCrop.RESULT_ERROR and is handled after the switch.
                case UCrop.REQUEST_CROP:
                    //裁剪
                    handleCropResult(data);
                    break;
                // A request code of 96 with RESULT_OK is also sent to the crop error handler.
                case 96:
                    //裁剪出错
                    handleCropError(data);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            //裁剪出错
            handleCropError(data);
        }
        // Always forwarded, so the base activity still sees every result, including the ones
        // handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // delete the temporary photo file
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);

        // Deleted only when the path exists and is a regular file, so a missing photo is not an
        // error.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * Runs for both error routes in onActivityResult. It shows UCrop's error message when there is
     * one, and a fixed text otherwise.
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
     * 在{@link HomeFragment.OnPictureSelectedListener#onPictureSelected(Uri, Bitmap)}返回选择照片的Uri和Bitmap
     */
    private void handleCropResult(Intent result) {

        // delete the original file
        deleteTempPhotoFile();
        // UCrop.getOutput reads the cropped file's URI from the result Intent. A null URI, or a
        // listener not yet set up, ends in the error toast.
        final Uri resultUri = UCrop.getOutput(result);
        Bitmap bitmap = null;
        if (resultUri != null && mOnPictureSelectedListener != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Called even when getBitmap failed and bitmap is null. The listener set in onCreate
            // only uses the URI.
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            ToastUtil.showLong(_context, "无法剪切选择图片");
        }

    }

    /**
     * Builds the choice between camera and gallery. Camera always closes the dialog; gallery
     * closes it only when the picker opens, so it stays up during a permission request.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.custom_window_dialog);
        final LinearLayout root = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choose_userhead, null);
        ImageView camera = (ImageView) root.findViewById(R.id.choose_userhead_catch);
        ImageView photo = (ImageView) root.findViewById(R.id.choose_userhead_photo);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AndPermission.hasPermission(Activity_FenLeiLvTwo.this, Manifest.permission.CAMERA)) {
                    AndPermission.defaultSettingDialog(Activity_FenLeiLvTwo.this, 1).show();
                } else {
                    openCamera();
                }
                dialog.dismiss();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery();
            }
        });
        dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog size is derived from the display. For example, a 1080×1920 screen gives a
        // window of 864×768 (80% wide, 40% high).
        p.width = (int) (d.getWidth() * 0.8);
        p.height = (int) (d.getHeight() * 0.4);
        dialog.getWindow().setAttributes(p);
    }

    private void pickFromGallery() {
        // READ_EXTERNAL_STORAGE exists from API 16. Below that the picker opens directly; above
        // it, a missing grant asks for it with request code 101 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 101);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }
    }

    /**
     * 7.0使用拍照
     */
    private void openCamera() {
        int res1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int res2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Both storage write and camera must be granted. Otherwise both are requested under
        // CAMERA_REQUEST_CODE, and the user has to tap the camera again after granting.
        if (res1 == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            FileStorage storage = new FileStorage();
            storage.createIconFile();
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(Activity_FenLeiLvTwo.this, "com.talvetec.android.jinshang.jinyisoubu.fileprovider", new File(mTempPhotoPath));
            } else {
                imageUri = Uri.fromFile(new File(mTempPhotoPath));
            }

            Intent intent1 = new Intent(this, HlineCameraActivity.class);
            // The photo comes from HlineCameraActivity, whose result is read in the
            // CAMERA_REQUEST_CODE case of onActivityResult.
            startActivityForResult(intent1, CAMERA_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }

    }

    /**
     * When the system says a rationale should be shown, the request is made only after the user
     * confirms the explanation dialog. Otherwise it is made at once.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok),
                    null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * These codes must match the cases in onActivityResult that start cropping.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 0;
    File oldfile;

    /**
     * One handler for every view the binder wires up, chosen by view id. The sort cases share a
     * pattern: set orderType, highlight their tab in red, reset page to 1 and drop the adapter, so
     * the reply builds a fresh adapter.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.al_change_list:
                // A RecyclerView with no children has nothing to re-lay out, so the toggle only
                // shows a toast.
                if (rvFenleiTwo.getChildCount() == 0) {
                    ToastUtil.showShort(_context, "暂无数据");
                } else {
                    // Each tap swaps the layout manager and tells the adapter which item layout to
                    // use. Type 0 goes with the list and type 1 with the two-column grid.
                    if (flag == 0) {
                        flag = 1;
                        liebiaoQiehuan.setBackgroundResource(R.drawable.fenleitwo_select_two);//列表显示
                        if (adapter != null) {
                            adapter.setType(0);
                        }
                        rvFenleiTwo.setLayoutManager(new LinearLayoutManager(this));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        flag = 0;
                        liebiaoQiehuan.setBackgroundResource(R.drawable.fenleitwo_select);//两列显示
                        if (adapter != null) {
                            adapter.setType(1);
                        }
                        rvFenleiTwo.setLayoutManager(new GridLayoutManager(this, 2));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case R.id.tv_screen:
                dlRoot.openDrawer(Gravity.RIGHT);


                break;
            case R.id.tv_reset:
                //重置
                for (int i = 0; filtrateBean != null && i < filtrateBean.getData().getProps().size(); i++) {
                    for (int j = 0; j < filtrateBean.getData().getProps().get(i).getProp_value().size(); j++) {
                        filtrateBean.getData().getProps().get(i).getProp_value().get(j).setIs_check(false);
                    }
                }
                if (!StringUtil.isEmpty(list)) {
                    list.clear();
                }
                // With no filter adapter there is nothing to redraw, so the drawer is closed
                // instead.
                if (filtra_adapter != null) {
                    filtra_adapter.notifyDataSetChanged();
                } else {
                    dlRoot.closeDrawers();
                }
                break;
            case R.id.tv_ok:
                //确认
                if (filtrateBean != null && !StringUtil.isEmpty(filtrateBean.getData().getProps())) {
                    for (int i = 0; i < filtrateBean.getData().getProps().size(); i++) {
                        for (int j = 0; j < filtrateBean.getData().getProps().get(i).getProp_value().size(); j++) {
                            if (filtrateBean.getData().getProps().get(i).getProp_value().get(j).isIs_check()) {
                                list.add(filtrateBean.getData().getProps().get(i).getProp_value().get(j).getProp_index());
                            }
                        }
                    }
                }
                // Joins the checked indexes into one string. For example, ["12", "34"] prints as
                // "[12, 34]", which becomes "12, 34"; an empty list becomes an empty string.
                prop_index = list.toString().replace("[", "").trim().replace("]", "").trim();
                page = 1;
                requestFenLeiTwo();
                dlRoot.closeDrawers();
                // Cleared after every confirm, so the next confirm collects the current checks
                // again instead of adding to the old ones.
                list.clear();
                break;
            case R.id.fenlei_lvtwo_search:
                startActivity(new Intent(this, Activity_HomeSearch.class));
                animNext();
                break;
            case R.id.zonghe:
                //综合
                orderType = "";
                zonghe.setTextColor(Color.RED);
                xiaoliang.setTextColor(Color.BLACK);
                jiage.setTextColor(Color.BLACK);
                zuixin.setTextColor(Color.BLACK);
                page = 1;
                // Nulling the adapter makes setDataToView build a new one on page 1, which also
                // resets the view to the two-column grid.
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.xiaoliang:
                //销量
                orderType = "sold_quantity";
                zonghe.setTextColor(Color.BLACK);
                xiaoliang.setTextColor(Color.RED);
                jiage.setTextColor(Color.BLACK);
                zuixin.setTextColor(Color.BLACK);
                page = 1;
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.order_price:
                //价格
                //0：从低到高，1：从高到低
                if (orderByPrice == 0) {
                    // orderByPrice alternates on each tap. The first tap from 0 sends "price desc"
                    // and sets 1; the next sends "price asc" and sets 0, with ivOrder swapped to
                    // match.
                    ivOrder.setBackgroundResource(R.drawable.fenleitwo_price_shot);
                    orderByPrice = 1;
                    orderType = "price desc";
                } else {
                    ivOrder.setBackgroundResource(R.drawable.fenleitwo_price_top);
                    orderByPrice = 0;
                    orderType = "price asc";
                }
                zonghe.setTextColor(Color.BLACK);
                xiaoliang.setTextColor(Color.BLACK);
                jiage.setTextColor(Color.RED);
                zuixin.setTextColor(Color.BLACK);
                page = 1;
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.zuixin:
                //最新
                orderType = "list_time";
                zonghe.setTextColor(Color.BLACK);
                xiaoliang.setTextColor(Color.BLACK);
                jiage.setTextColor(Color.BLACK);
                zuixin.setTextColor(Color.RED);
                page = 1;
                adapter = null;
                requestFenLeiTwo();
                break;
            case R.id.iv_stick:
                // Jumps without animation. The scroll listener then hides ivStick because the
                // first visible position is 0.
                rvFenleiTwo.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Stops both the pull-down and the load-more animation, since the caller does not track which
     * one started the request.
     */
    private void finishRefresh() {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        // prop_index arrives in the Intent extras and is the starting filter, until tv_ok replaces
        // it.
        prop_index = extras.getString("prop_index");
        requestFenLeiTwo();
        // The result search and the filter request run side by side, each with its own LoadPD.show
        // and close.
        requestFiltrate();
    }

    private void requestFiltrate() {
        Intent intent = getIntent();
        goodname = intent.getStringExtra("goodname");
        TabID = intent.getStringExtra("TabID");
        LoadPD.show(_context, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        // Coming from the classify page (TabID "fl"), a fixed cat_id value is sent. Otherwise the
        // catid extra is used.
        if (!StringUtil.isEmpty(TabID) && TabID.equals("fl")) {
            params.put("cat_id", "812");
        } else {
            params.put("cat_id", intent.getStringExtra("catid"));
        }
        NetUtil.Request(NetUtil.RequestMethod.POST, Constants.GetFilter, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                // The tree is stored even when errorcode is non-zero, so the reset and confirm
                // handlers may walk a failed reply's data.
                filtrateBean = GsonUtil.getBeanFromJson(response, FiltrateBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (filtrateBean.getErrorcode() != 0) {
                    //失败
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    //成功
                    LoadPD.close();
                    groups = filtrateBean.getData().getProps();
                    // groups and children point to the same props list. The adapter reads groups
                    // from it and their values as children.
                    children = filtrateBean.getData().getProps();
                    setFiltrateToView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    private void setFiltrateToView() {
        if (!StringUtil.isEmpty(groups)) {
            filtra_adapter = new FiltrateAdapter(groups, children, _context);
            exListViewSaixuan.setAdapter(filtra_adapter);
            // Every group is expanded at once, so all filter values are visible without tapping
            // the headers.
            for (int i = 0; i < filtra_adapter.getGroupCount(); i++) {
                exListViewSaixuan.expandGroup(i);
            }
            filtra_adapter.notifyDataSetChanged();
        }
    }
    /**
     * Sent as orderBy on every search. It is null until a sort tab is tapped.
     */
    private String orderType;//""综合，list_time最新，price asc价格从低到高，price desc价格从高到低,sold_quantity销量
    private String prop_index;
    int order = 0;
    int orderByPrice = 0;
    /**
     * Read again from the Intent by each request method, so the value in this field always matches
     * the starting Intent.
     */
    private String TabID;//1.商品跳到二级的标示为：null 2.店铺跳到二级的标示为：shop 3.分类页面跳到二级标示为：fl
    private String goodname;
    boolean loading = true;
    private String getProp_Index = "";
    /**
     * Collects checked prop indexes between a tv_ok tap and the join into prop_index.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Builds item.search from the Intent extras plus page, orderType and prop_index, with 10 rows
     * per page. The same call serves goods and shops; TabID picks which parser reads the reply.
     */
    private void requestFenLeiTwo() {
        Intent intent = getIntent();
        goodname = intent.getStringExtra("goodname");
        TabID = intent.getStringExtra("TabID");
        String xianhuo = intent.getStringExtra("xianhuo");
        LoadPD.show(this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("page_no", page);
        params.put("page_size", 10);
        String type = intent.getStringExtra("type");
        // A non-empty type extra is sent, but a keyword search below overwrites the same key with
        // TabID.
        if (type != null && !type.equals("")) {
            params.put("type", type);
        }
        if (!StringUtil.isEmpty(prop_index)) {
            getProp_Index = "?prop_index=" + prop_index;
            params.put("prop_index", prop_index);
        }
        // A keyword search takes precedence over the category. With goodname set, no cat_id is
        // sent, and type becomes TabID, such as "shop".
        if (StringUtil.isEmpty(goodname)) {
            String catid = intent.getStringExtra("catid");
            params.put("cat_id", catid);
        } else {
            params.put("search_keywords", goodname);
            params.put("type", TabID);
        }
        if (!StringUtil.isEmpty(xianhuo)) {
            //仅显示现货
            params.put("stock", "h");
        }
        params.put("orderBy", orderType);

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=item.search", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                // Shop searches change the empty view text and hide the grid/list toggle and the
                // apply link before parsing. Each path closes LoadPD itself.
                if (!StringUtil.isEmpty(TabID) && TabID.equals("shop")) {
                    llLiebiao.setVisibility(View.GONE);
                    tvResultNull.setText("很抱歉没有找到此店铺");
                    toApply.setVisibility(View.GONE);
                    SearchShop(response);
                } else {
                    SearchCloth(response);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShort(Activity_FenLeiLvTwo.this, msg);
                LoadPD.close();
                finishRefresh();
            }

            @Override
            public void onFailure(Exception e, String msg) {
                ToastUtil.showShort(Activity_FenLeiLvTwo.this, msg);
                LoadPD.close();
                finishRefresh();
            }
        });
    }

    /**
     * On errorcode 0 the shops list goes to setShopListToView; otherwise the server msg is shown.
     */
    private void SearchShop(String response) {
        searchResultBean = GsonUtil.getBeanFromJson(response, ShopSearchResultBean.class);
        String msg = GsonUtil.getJsonFromKey(response, "msg");
        if (searchResultBean.getErrorcode() != 0) {
            //失败
            ToastUtil.showShort(this, msg);
            LoadPD.close();
        } else {
            //成功
            LoadPD.close();
            List<ShopSearchResultBean.DataBean.ShopsBean> list = searchResultBean.getData().getShops();
            setShopListToView(list);
        }
    }

    /**
     * On errorcode 0 the goods page is shown and the view counts for its items are requested.
     */
    private void SearchCloth(String response) {
        itemSearchBean = GsonUtil.getBeanFromJson(response, FenLei_ItemSearchBean.class);
        String msg = GsonUtil.getJsonFromKey(response, "msg");
        if (itemSearchBean.getErrorcode() != 0) {
            //失败
            ToastUtil.showShort(this, msg);
            LoadPD.close();
        } else {
            LoadPD.close();
            List<FenLei_ItemSearchBean.DataBean.ListBean> list = itemSearchBean.getData().getList();
            // An empty page 1 shows the empty view; an empty later page goes to setDataToView,
            // which keeps the rows and tells the end.
            if (list != null && list.size() > 0) {
                setDataToView(list);
                String item_id = "";
                // Builds a comma-separated id list. For example, ids 5 and 7 give "5,7,", and the
                // substring removes the trailing comma to give "5,7"; the list is known to be
                // non-empty here.
                for (FenLei_ItemSearchBean.DataBean.ListBean bean : list) {
                    item_id += bean.getItem_id() + ",";
                }
                NumberOfViewsUtil.request(this, item_id.substring(0, item_id.length() - 1));
            } else if (page > 1) {
                setDataToView(list);
            } else {
                //没有数据分支
                rlYoushangpin.setVisibility(View.GONE);
                rlWushangpin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirrors setDataToView for shops. Page 1 creates or refills the adapter, later pages append,
     * and an empty later page reports the end of the data.
     */
    private void setShopListToView(List<ShopSearchResultBean.DataBean.ShopsBean> list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                rlYoushangpin.setVisibility(View.VISIBLE);
                rlWushangpin.setVisibility(View.GONE);
                if (shopListAdapter == null) {
                    shopListAdapter = new ShopListAdapter(this, list, R.layout.home_recycle_youzhi_item);
                    rvFenleiTwo.setLayoutManager(new LinearLayoutManager(_context, LinearLayoutManager.VERTICAL, false));
                    rvFenleiTwo.setHasFixedSize(true);
                    rvFenleiTwo.setAdapter(shopListAdapter);
                } else {
                    // 清除数据
                    shopListAdapter.clearAll();
                    shopListAdapter.addData(list);
                }
            } else {
                // An empty page 1 switches to the empty view only when no rows are currently
                // shown, so a failed refresh keeps the old rows.
                if (rvFenleiTwo.getChildCount() == 0) {
                    rlYoushangpin.setVisibility(View.GONE);
                    rlWushangpin.setVisibility(View.VISIBLE);
                    liebiaoQiehuan.setEnabled(false);
                }
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                // Appending relies on page 1 having created shopListAdapter first.
                shopListAdapter.addData(list);
            } else {
                ToastUtil.showShort(this, "数据加载完毕");
            }
        }
    }

    /**
     * Page 1 either creates the adapter, grid and toggle state, or replaces the existing rows.
     * Later pages append to the current adapter.
     */
    private void setDataToView(List<FenLei_ItemSearchBean.DataBean.ListBean> list) {
        if (page == 1) {
            if (!StringUtil.isEmpty(list)) {
                rlYoushangpin.setVisibility(View.VISIBLE);
                rlWushangpin.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new FenLeiTwo_GoodList(this, list);
                    // A new adapter starts in grid mode, so flag and the toggle icon are reset to
                    // match the GridLayoutManager set below.
                    flag = 0;
                    liebiaoQiehuan.setBackgroundResource(R.drawable.fenleitwo_select);//两列显示
                    rvFenleiTwo.setLayoutManager(new GridLayoutManager(this, 2));
                    rvFenleiTwo.setHasFixedSize(true);
                    rvFenleiTwo.setAdapter(adapter);

                } else {
                    // 清除数据
                    adapter.clearAll();
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                //没有数据分支
                rlYoushangpin.setVisibility(View.GONE);
                rlWushangpin.setVisibility(View.VISIBLE);
                // Disabling the toggle image leaves the click handler on alChangeList active; that
                // handler still guards itself with its child-count check.
                liebiaoQiehuan.setEnabled(false);
            }
        } else {
            if (!StringUtil.isEmpty(list)) {
                // Depends on page 1 having set adapter. A sort tap nulls it but also resets page
                // to 1, so the next reply rebuilds it first.
                adapter.addData(list);
            } else {
                ToastUtil.showShort(this, "数据加载完毕");
            }
        }
    }
}
