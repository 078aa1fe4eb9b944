/*
 * Shows model cards fetched from the server as pages of a ViewPager, and places the user's fabric
 * on each card by asking the server for a rendered image. requestModelList flattens the server's
 * category, group and model tree into the static modelList, sizes the static resultList render
 * cache to match and installs MFragmentAdapter. Each MFragment then reads modelList, resultList,
 * itemID and encodeString by its page index. The fabric comes either from a product id stored in
 * preferences or from a photo that passes through the camera or gallery, UCrop, Luban compression
 * and base64 in encode; after that the adapter is refreshed so the pages render again. A side
 * panel with category buttons, tabs and grids of models lets the user jump to a card's page, and
 * onDestroy clears the static state because it outlives the activity.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.ModelListBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.ModelResultBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;
import com.talvetec.android.jinshang.jinyisoubu.util.CustomUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.DownloadSaveImg;
import com.talvetec.android.jinshang.jinyisoubu.util.FileStorage;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.CropActivity;
import com.talvetec.android.jinshang.jinyisoubu.weight.ToLoginPopup;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @module 模卡
 */
public class Activity_FittingModel extends BaseBussActivity {

    ImageView modelBack;
    TextView modelTitle;
    Toolbar toolbar;
    TextView modelTopImg;
    TextView modelCheng;
    ImageView saveImg_iv;
    ImageView iv_close;
    TextView modelTuijian;
    TextView modelNv;
    TextView modelMan;

    /**
     * Read from the "seller_go" extra in onCreate; when empty, option 2 of the fabric sheet opens
     * the category screen, otherwise it opens the shop page in a web view.
     */
    public static String isSeller;
    public static String itemID;    //商品置换，商品id
    /**
     * When this is non-empty and itemID is empty, each MFragment asks the server to render its
     * model with this image instead of showing the plain background.
     */
    public static String encodeString;  //base64图片

    TextView modelChilden;
    TextView modelAccessories;
    TextView modelHome;
    TabLayout modelTablayout;

    /**
     * Request codes that onActivityResult switches on; REQUEST_CROP is also the code passed to
     * UCrop in startCropActivity.
     */
    private static final int GALLERY_REQUEST_CODE = 0;    // 相册选图标记
    private static final int CAMERA_REQUEST_CODE = 1;    // 相机拍照标记
    // 相册选择完跳转扣图
    public final static int REQUEST_CROP = 69;
    private static final int SELECT_KUANSHI = 90;
    protected Context mContext = null;
    RecyclerView recyclerView;
    private Rv_Model_Adapter rv_model_adapter;
    private LinearLayoutManager linearLayoutManager;

    private ToLoginPopup loginPopup;
    private String imagePath;
    private Uri imageUri;
    private Dialog dialog;
    private AutoLinearLayout dialogLayout;
    private Uri mDestinationUri;

    private String mTempPhotoPath;
    /**
     * Action-sheet labels; their indexes 0, 1 and 2 are the positions that onViewClicked's sheet
     * handler switches on.
     */
    private String[] data = {"拍照", "去相册选择", "重新选择面料"};
    private Activity activity = this;
    protected Activity mActivity = null;

    /**
     * Model id of the card last tapped in the grid; the grid click handler uses it to find the
     * matching pager page.
     */
    private int defaultModelID = 25;    //模卡id
    private String imgUrl = "http://www.shop.example/images/1c/64/a2/597112a4d7eee3635646296ced794378f0411c03.jpg";

    private OnPictureSelectedListener mOnPictureSelectedListener;
    /**
     * Index of the selected category; it picks both the highlighted entry of typeList and the
     * entry of bean's top-level list shown in the tabs and rows.
     */
    private int modelTab = 0;//0:男模，1：女模，2：童模，3：居家，4：配饰
    private List<String> tablist = new ArrayList<>();
    /**
     * Set from the SELECT_KUANSHI result; twoType is also overwritten by the index of the selected
     * tab.
     */
    public int oneType = -1;
    public int twoType = -1;
    public int threeType = -1;
    /**
     * Category buttons in modelTab order; filled in setCustomLayout before requestModelList,
     * because the load's success path calls selectType, which styles these views.
     */
    private TextView[] typeList = new TextView[5];

    /**
     * 所有模卡的id与背景图列表
     */
    public static ArrayList<HashMap<String, String>> modelList = new ArrayList<>();
    /**
     * Full server response from requestModelList; selectType, resetTab and setModelDataToView all
     * read it, so it must be loaded before they run.
     */
    ModelListBean bean;
    /**
     * The same list instance is handed to Rv_Model_Adapter, so it is refilled in place rather than
     * replaced.
     */
    List<ModelListBean.DataBean.ListBeanX.ListBean> modelData = new ArrayList<>();
    /**
     * One rendered image URL per page, parallel to modelList; a null slot means that page has not
     * been rendered yet.
     */
    public static String[] resultList;
    /**
     * Grey background given to the unselected category buttons.
     */
    int tb = Color.parseColor("#bbbbbb");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Seeds the stored model id and background with the same defaults as defaultModelID and
        // imgUrl on every creation.
        SharedPreferencesUtil.setInt(_context, "modelID_SP", "modelID", 25);
        SharedPreferencesUtil.setString(_context, "modelbg_sp", "modelbg", "http://www.shop.example/images/1c/64/a2/597112a4d7eee3635646296ced794378f0411c03.jpg");
        isSeller = getIntent().getStringExtra("seller_go");
        // Kept as a field because the tab listener scrolls it to the group whose tab was picked.
        linearLayoutManager = new LinearLayoutManager(_context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_fittingmodel);
        img_vp = findViewById(R.id.img_vp);
        // UCrop writes its square output here; the crop result is read back from this cache file.
        mDestinationUri = Uri.fromFile(new File(_context.getCacheDir(), "cropImage.jpeg"));
        // Temporary camera photo path; deleteTempPhotoFile removes it after every crop success or
        // error.
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";

        dialogLayout = findViewById(R.id.dialog_layout);
        modelNv = findViewById(R.id.model_nv);
        modelMan = findViewById(R.id.model_man);
        modelChilden = findViewById(R.id.model_childen);
        modelAccessories = findViewById(R.id.model_accessories);
        modelHome = findViewById(R.id.model_home);
        previous_iv = findViewById(R.id.previous_iv);
        next_iv = findViewById(R.id.next_iv);
        // Steps forward and clamps to the last page; with 3 cards and currentPage 2, the increment
        // gives 3, which is clamped back to 2, and an empty list clamps to 0.
        next_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage++;
                if (currentPage >= modelList.size()) {
                    currentPage = Math.max(modelList.size() - 1, 0);
                }
                System.out.println(currentPage);
                img_vp.setCurrentItem(currentPage);
            }
        });
        // Steps back and never goes below page 0.
        previous_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage--;
                if (currentPage <= 0) {
                    currentPage = 0;
                }
                img_vp.setCurrentItem(currentPage);
            }
        });

        typeList[0] = modelMan;
        typeList[1] = modelNv;
        typeList[2] = modelChilden;
        typeList[3] = modelHome;
        typeList[4] = modelAccessories;

        iv_close = (ImageView) findViewById(R.id.iv_close);
        // Called only after typeList is filled, because a successful load calls selectType, which
        // styles every entry of typeList.
        requestModelList();
        img_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so the arrow buttons and saving act on
                // the visible page.
                currentPage = position;
                if (position == 0) {
                    Toast.makeText(mContext, "已经是第一张了", Toast.LENGTH_SHORT).show();

                } else if (modelList.size() - position == 1) {
                    Toast.makeText(mContext, "已经是最后一张了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 请求模卡列表
     */
    private void requestModelList() {
        // Shows a progress dialog that every outcome path below closes again.
        LoadPD.show(_context, "");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("v", "v3");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=image.modelList", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int http_code, String result) {
                String msg = GsonUtil.getJsonFromKey(result, "msg");
                bean = (ModelListBean) GsonUtil.getBeanFromJson(result, ModelListBean.class);
                // A non-zero errorcode means the server refused the request; its "msg" is shown
                // and no pages are built.
                if (bean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, msg);
                } else {
                    LoadPD.close();
                    // Tabs and recycler rows are both built from the current category's groups in
                    // the same order, so tab i scrolls row i to the top.
                    modelTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            twoType = tab.getPosition();
                            linearLayoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
                            linearLayoutManager.setStackFromEnd(true);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // Fills the buttons, tabs and rows for the current category, by default
                    // category 0, now that bean is set.
                    selectType(modelTab);
                    // Flattens every category's groups and models in order into one page per
                    // model. For example, if category 0 has groups of 2 and 3 models, the first
                    // model of category 1 becomes page 5. modelList is static and only appended to
                    // here; onDestroy clears it.
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        for (int j = 0; j < bean.getData().getList().get(i).getList().size(); j++) {
                            for (int k = 0; k < bean.getData().getList().get(i).getList().get(j).getModel().size(); k++) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", bean.getData().getList().get(i).getList().get(j).getModel().get(k).getModel_id() + "");
                                map.put("model", bean.getData().getList().get(i).getList().get(j).getModel().get(k).getBg());
                                modelList.add(map);
                            }
                        }
                    }
                    // Created only after modelList is full, so the cache has exactly one slot per
                    // page.
                    resultList = new String[modelList.size()];
                    // The adapter's getCount reads modelList.size(), so it is installed only once
                    // the list is complete.
                    MFAdapter = new MFragmentAdapter(getSupportFragmentManager());
                    img_vp.setAdapter(MFAdapter);
                    // Opens on the first page.
                    currentPage = 0;
                    img_vp.setCurrentItem(currentPage);
                }
            }

            @Override
            public void onFailure(int http_code, String msg) {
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
     * 选择类型
     *
     * @param type
     */
    private void selectType(int type) {
        // Highlights the chosen button in red on white and greys the rest, then rebuilds the tabs
        // and rows for that category.
        modelTab = type;
        for (int i = 0; i < typeList.length; i++) {
            if (type == i) {
                typeList[i].setBackgroundColor(Color.WHITE);
                typeList[i].setTextColor(Color.RED);
            } else {
                typeList[i].setBackgroundColor(tb);
                typeList[i].setTextColor(Color.WHITE);
            }
        }
        resetTab();
        setModelDataToView();
    }

    /**
     * 更新模卡
     */
    private void setModelDataToView() {
        // Refills the shared modelData list with the selected category's groups; the adapter is
        // created on the first call and only notified afterwards.
        modelData.clear();
        modelData.addAll(bean.getData().getList().get(modelTab).getList());
        if (rv_model_adapter == null) {
            rv_model_adapter = new Rv_Model_Adapter(Activity_FittingModel.this, modelData, R.layout.item_model_list);
            recyclerView.setAdapter(rv_model_adapter);
        } else {
            rv_model_adapter.notifyDataSetChanged();
        }
    }


    /**
     * 重置TabLayout
     */
    private void resetTab() {
        // Tab titles are the names of the current category's groups, in row order.
        tablist.clear();
        if (bean.getData().getList().size() > 0) {
            for (int i = 0; i < bean.getData().getList().get(modelTab).getList().size(); i++) {
                tablist.add(bean.getData().getList().get(modelTab).getList().get(i).getName());
            }
        }
        // All old tabs are removed first so switching category does not stack tabs from the
        // previous one.
        modelTablayout.removeAllTabs();
        if (tablist.size() > 0) {
            for (int i = 0; i < tablist.size(); i++) {
                modelTablayout.addTab(modelTablayout.newTab().setText(tablist.get(i)));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A stored product id makes each fragment render with item_id instead of the base64 image.
        itemID = SPUtil.getString(_context, "detailItemID");
        // Drops all cached renders so every page renders again for the current item id. This
        // is skipped until the model list has loaded.
        if (resultList != null && MFAdapter != null) {
            for (int i = 0; i < resultList.length; i++) {
                resultList[i] = null;
            }
            // MFragmentAdapter's override makes every attached page report POSITION_NONE, so the
            // pager recreates them and they render again.
            MFAdapter.notifyDataSetChanged();
        }

        if (StringUtil.isEmpty(encodeString) && StringUtil.isEmpty(SPUtil.getString(_context, "detailItemID"))) {
            if (StringUtil.isEmpty(encodeString)) {
                StringUtil.isEmpty(SPUtil.getString(_context, "detailItemID"));
            }
        } else {
            // When either a base64 image or a stored item id is present, the model id and the
            // saved base64 image are reloaded from preferences.
            defaultModelID = SharedPreferencesUtil.getInt(_context, "modelID_SP", "modelID", 0);
            encodeString = SharedPreferencesUtil.getString(_context, "default_model_img_sp", "default_model_img", "");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A non-empty stored product id makes the pages render that product on the first load.
        itemID = SPUtil.getString(_context, "detailItemID");
        // mContext is used for toasts and for reading the cropped bitmap, and mActivity is the
        // activity that starts the crop.
        mContext = activity;
        this.mActivity = activity;
        // Last step of the photo flow: handleCropResult calls this with the crop output, which is
        // compressed by Luban and then passed to encode.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                // The crop output is a file URI built from mDestinationUri; decoding the encoded
                // path turns escapes such as %20 back into the plain file path that Luban needs.
                String path = fileUri.getEncodedPath();
                path = Uri.decode(path);
                imagePath = path;
                oldfile = new File(imagePath);

                Luban.with(_context)
                        .load(oldfile)                     //传入要压缩的图片
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Concatenating with "" gives the compressed file's path.
                                encode(file + "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(_context, "压缩失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
            }
        });
    }

    File oldfile;


    /**
     * base64编码
     */
    private void encode(String path) {
        // Re-encodes the compressed file as PNG; the quality value 100 has no effect for the
        // lossless PNG format.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // Base64.DEFAULT wraps its output with line breaks, and that text is what is sent as the
        // "image" field.
        byte[] b64 = Base64.encode(bytes, Base64.DEFAULT);
        encodeString = new String(b64);

        // Clearing the product id makes MFragment and searchModel choose the image over item_id.
        itemID = "";
        // Persisted so onNewIntent can reload the image.
        SharedPreferencesUtil.setString(_context, "default_model_img_sp", "default_model_img", encodeString);
        // Forces every attached page to be recreated and to request a render with the new image;
        // this needs the model list to have loaded, since MFAdapter is created there.
        MFAdapter.notifyDataSetChanged();

    }

    /**
     * Static so the page listener, the arrow buttons and saving all share the visible page index.
     */
    public static int currentPage = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the stored product id keeps the next visit from rendering a stale product.
        SPUtil.putString(_context, "detailItemID", "");
    }

    private void saveImg(final String url) {
        String url1 = resultList[currentPage];
        if (url1 == null) {
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url1)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Toast.makeText(Activity_FittingModel.this, "网络错误，保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = url.substring(url.lastIndexOf("."));
                InputStream is = null;
                byte[] buf = new byte[128];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                is = response.body().byteStream();
                final String filePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/" + simpleDateFormat.format(new Date(System.currentTimeMillis())) + str;
                File file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), simpleDateFormat.format(new Date(System.currentTimeMillis())) + str);
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                // 关闭流
                fos.close();
                is.close();
                Activity_FittingModel.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Activity_FittingModel.this, "图片已保存 " + filePath, Toast.LENGTH_LONG).show();
                        //图片保存后发送广播通知更新数据库
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(filePath));
                        intent.setData(uri);
                        sendBroadcast(intent);
                    }
                });

            }
        });
    }


    MFragmentAdapter MFAdapter;
    private ViewPager img_vp;
    ImageView previous_iv;
    ImageView next_iv;

    /**
     * Single handler for every view the binder wires; the category ids map to the same indexes as
     * typeList.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.model_man:
                selectType(0);
                break;
            case R.id.model_nv:
                selectType(1);
                break;
            case R.id.model_childen:
                selectType(2);
                break;
            case R.id.model_home:
                selectType(3);
                break;
            case R.id.model_accessories:
                selectType(4);
                break;
            case R.id.model_back:
                onBackPressed();
                break;
            case R.id.model_top_img:
                // Offers the fabric sheet only when external storage is present, since the camera
                // and gallery paths use it.
                if (CustomUtil.sdCardExist()) {
                    AlertView mAlertView = new AlertView("选择面料方式", null, "取消",
                            null, data, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case -1://取消
                                    break;
                                case 0://拍照
                                    // Without camera permission a settings dialog is shown
                                    // instead; openCamera then checks the storage permission as
                                    // well.
                                    if (!AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                                        AndPermission.defaultSettingDialog(_context, 1).show();
                                    } else {
                                        openCamera();
                                    }
                                    break;
                                case 1://相册
                                    pickFromGallery();
                                    break;
                                case 2://重新选择面料
                                    // Without a seller flag the user browses the categories to
                                    // pick another fabric; otherwise they open the shop page in a
                                    // web view, with the user's token appended.
                                    if (StringUtil.isEmpty(isSeller)) {
                                        Intent intent2 = new Intent(_context, Activity_FenLeiLvTwo.class);
                                        intent2.putExtra("goodname", "");
                                        intent2.putExtra("xianhuo", "yes");
                                        startActivity(intent2);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "店铺详情");
                                        bundle.putString("url", "https://app.shop.example/wap/shop-index.html?shop_id=3&access_type=app&appToken=" + MainApplication.getToken_2(_context));
                                        startActivity(WebViewActivity.class, bundle);
                                    }

                                    break;
                            }
                        }
                    });
                    mAlertView.setCancelable(true);
                    mAlertView.show();
                } else {
                    ToastUtil.showShort(_context, "未检测到SD卡，无法操作喔~");
                }
                break;
            case R.id.model_cheng:
                // Shows the model chooser panel; the close button hides it with GONE, and tapping
                // a model hides it with INVISIBLE.
                dialogLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                dialogLayout.setVisibility(View.GONE);
                break;
            case R.id.saveImg_iv:
                // Saving needs write permission first; without it the request goes through
                // requestPermission with a rationale.
                if (Build.VERSION.SDK_INT >= 16 && ActivityCompat.checkSelfPermission(_context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 101);
                } else {
                    String url = null;
                    // Prefers the rendered image of the current page and falls back to the plain
                    // background; for example, a page that has not been rendered yet saves its
                    // background.
                    if (resultList != null && resultList.length > 0) {
                        url = resultList[currentPage];
                    }
                    DownloadSaveImg.donwloadImg(this, url == null ? modelList.get(currentPage).get("model") : url);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list is only appended to on load, so without clearing it a new instance would
        // show every card twice; clearing the cache and image stops later instances from reusing
        // them.
        modelList.clear();
        resultList = null;
        encodeString = null;
    }

    /**
     * 打开相册
     */
    private void pickFromGallery() {
        // Asks for read permission before opening the gallery, and only on API 16 or later, where
        // that permission exists.
        if (Build.VERSION.SDK_INT >= 16 && ActivityCompat.checkSelfPermission(_context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 101);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }
    }

    /**
     * 打开相机拍照
     */

    private void openCamera() {
        // Both storage and camera permissions are needed; if either is missing, both are requested
        // under CAMERA_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            FileStorage filestorage = new FileStorage();
            filestorage.createIconFile();
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(_context,
                        "com.talvetec.android.jinshang.jinyisoubu.fileprovider",
                        new File(mTempPhotoPath)); // 通过FileProvider创建一个content类型的Uri
            } else {
                imageUri = Uri.fromFile(new File(mTempPhotoPath));
            }

            // The camera screen returns the path of the photo in the "data" extra, which
            // onActivityResult reads.
            startActivityForResult(new Intent(this, HlineCameraActivity.class), CAMERA_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
    }


    /**
     * Shows the rationale dialog first when the system reports that one should be shown, and
     * requests the permission only after OK; otherwise it requests at once.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = _context;
        // Successful results and crop errors are handled; cancelled pickers and crops are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    // Both picker results go to the cropper, and the cropper's result comes back
                    // under REQUEST_CROP.
                    Uri uri = data.getData();
                    startCropActivity(uri);
                    break;

                case CAMERA_REQUEST_CODE:

                    String path = data.getStringExtra("data");
                    Uri uri1 = Uri.fromFile(new File(path));
                    startCropActivity(uri1);

                    break;
                // Stores the three type indexes returned from the style picker, each defaulting to
                // 0, and reloads the stored model id.
                case SELECT_KUANSHI:
                    oneType = data.getIntExtra("oneType", 0);
                    twoType = data.getIntExtra("twoType", 0);
                    threeType = data.getIntExtra("threeType", 0);
                    SharedPreferencesUtil.getString(_context, "modelbg_sp", "modelbg", "");
                    defaultModelID = SharedPreferencesUtil.getInt(_context, "modelID_SP", "modelID", 0);
                    break;

                case REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case 96: // 剪切失败
                    handleCropError(data);
                    break;
            }
        } else if (requestCode == REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The ViewPager's adapter, with one page per entry of modelList. Each page is an MFragment
     * that knows only its index.
     */
    class MFragmentAdapter extends FragmentPagerAdapter {
        private int mChildCount = 0;

        @Override
        public int getItemPosition(Object object) {
            // notifyDataSetChanged sets the counter to the page count, and each call here counts
            // it down while returning POSITION_NONE. The pager therefore drops the attached
            // fragments and rebuilds them, whereas FragmentPagerAdapter's default reports them as
            // unchanged and would keep the old images.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment gets only its index; it reads the shared static lists through that
            // index.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            MFragment mFragment = new MFragment();
            mFragment.setArguments(bundle);
            return mFragment;
        }

        @Override
        public int getCount() {
            return modelList.size();
        }
    }

    /**
     * 打开截图界面
     *
     * @param uri
     */
    public void startCropActivity(Uri uri) {
        // Crops to a square of at most 512 by 512 pixels in the app's own CropActivity, writing to
        // mDestinationUri; the result returns to onActivityResult under REQUEST_CROP.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(mActivity, REQUEST_CROP);
    }

    /**
     * 处理剪切成功的返回值
     *
     * @param result
     */
    private void handleCropResult(Intent result) {
        // The camera photo is deleted first because the crop has already written its own copy.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        // Both the output URI and a listener are needed; a failed bitmap load still calls the
        // listener with a null bitmap, because the listener uses only the URI.
        if (null != resultUri && null != mOnPictureSelectedListener) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), resultUri);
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

    /**
     * 从SDCard删除原始照片
     */
    private void deleteTempPhotoFile() {
        // Deletes only an existing regular file, so a gallery pick that never created the temp
        // photo is a no-op.
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 选择照片后结束
     */
    public interface OnPictureSelectedListener {
        /**
         * Receives the cropped image's URI and, when it could be read, its bitmap.
         */
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    /**
     * 处理剪切失败的返回值
     *
     * @param result
     */
    private void handleCropError(Intent result) {
        // Shows UCrop's own error message when one is present, and a generic message otherwise.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Static, so it holds no reference to the activity and reaches the shared state only through
     * the outer class's static fields, indexed by position.
     */
    public static class MFragment extends Fragment {
        private int position = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle b = this.getArguments();
            if (b != null) {
                // Without arguments the fragment stays at position 0.
                position = b.getInt("position");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_img, null);
            img = rootView.findViewById(R.id.img_iv);
            // With a product id, a cached render is reused or a new one is requested. With only a
            // base64 image, a render is always requested. With neither, the plain model background
            // is shown.
            if (itemID != null && !itemID.equals("")) {
                if (resultList[position] != null) {
                    Glide.with(this).load(resultList[position]).into(img);
                } else {
                    searchModel();
                }
            } else {
                if (encodeString != null && !encodeString.equals("")) {
                    searchModel();//base64请求模卡
                } else {
                    Glide.with(this).load(modelList.get(position).get("model")).into(img);
                }
            }
            return rootView;
        }

        private ImageView img;

        /**
         * Asks the server to render this page's model with either the product id or the base64
         * image, preferring the product id.
         */
        private void searchModel() {
            Map<String, Object> map = new HashMap<>();
            map.put("format", "json");
            map.put("v", "v1");
            map.put("model_id", modelList.get(position).get("id"));
            if (!StringUtil.isEmpty(itemID))
                map.put("item_id", itemID);
            else
                map.put("image", encodeString);

            NetUtil.Request(NetUtil.RequestMethod.POST, "?method=image.modelRender", map, new NetUtil.RequestCallBack() {
                        @Override
                        public void onSuccess(int http_code, String result) {
                            ModelResultBean bean = (ModelResultBean) GsonUtil.getBeanFromJson(result, ModelResultBean.class);
                            if (bean.getErrorcode() != 0) {
                                Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                String url = bean.getData().getUrl();
                                // resultList is null after onDestroy, so a late response skips the
                                // cache write.
                                if (resultList != null)
                                    resultList[position] = url;
                                // The response can arrive after the page was destroyed or moved
                                // off screen, so the image is loaded only while the fragment is
                                // visible.
                                if (img != null && isVisible()) {
                                    Glide.with(MFragment.this).load(url).into(img);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int http_code, String msg) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Exception e, String msg) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 男模，女模，童模适配器
     */
    public class Rv_Model_Adapter extends BaseRecyclerAdapter<ModelListBean.DataBean.ListBeanX.ListBean> {
        private ModelListBean.DataBean.ListBeanX.ListBean listBean;
        private ModelListBean.DataBean.ListBeanX.ListBean.ModelBean modelBean;

        public Rv_Model_Adapter(Context context, List<ModelListBean.DataBean.ListBeanX.ListBean> data, int layoutResourceId) {
            super(context, data, layoutResourceId);
        }

        @Override
        public BaseRecyclerViewHolder initViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void dealView(Context c, final int position, BaseRecyclerViewHolder holder) {
            ViewHolder vh = (ViewHolder) holder;
            // Each bind builds a fresh grid adapter over that row's models, with its own click
            // callback.
            listBean = _list.get(position);
            vh.model_title.setText(listBean.getName());
            Gv_Model_Adapter adapter = new Gv_Model_Adapter(c, _list.get(position).getModel(), R.layout.item_model);
            adapter.setListener(new AdapterListener() {
                @Override
                public void onClick(int position1) {
                    // Keeps one selection across all rows: in the tapped row only the model at
                    // position1 is marked, and every model in the other rows is cleared;
                    // notifyDataSetChanged then redraws the borders.
                    for (int i = 0; i < _list.size(); i++) {
                        ModelListBean.DataBean.ListBeanX.ListBean lb = _list.get(i);
                        if (i == position) {
                            List<ModelListBean.DataBean.ListBeanX.ListBean.ModelBean> list = lb.getModel();
                            for (int j = 0; j < list.size(); j++) {
                                ModelListBean.DataBean.ListBeanX.ListBean.ModelBean modelBean = list.get(j);
                                if (j == position1)
                                    modelBean.setSelect(true);
                                else
                                    modelBean.setSelect(false);
                                list.set(j, modelBean);
                            }
                            lb.setModel(list);
                        } else {
                            List<ModelListBean.DataBean.ListBeanX.ListBean.ModelBean> list = lb.getModel();
                            for (int j = 0; j < list.size(); j++) {
                                ModelListBean.DataBean.ListBeanX.ListBean.ModelBean modelBean = list.get(j);
                                modelBean.setSelect(false);
                                list.set(j, modelBean);
                            }
                            lb.setModel(list);
                        }
                        _list.set(i, lb);
                    }
                    System.out.println(_list.size());
                    notifyDataSetChanged();
                }
            });
            vh.gv_model_show.setAdapter(adapter);
        }

        class ViewHolder extends BaseRecyclerViewHolder {
            private GridView gv_model_show;
            private TextView model_title;

            protected ViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            protected void initView(View view) {
                model_title = view.findViewById(R.id.model_list_title);
                gv_model_show = view.findViewById(R.id.gv_model_show);
            }
        }
    }


    /**
     * Grid of model thumbnails in one row; tapping a thumbnail jumps the pager to that model's
     * page.
     */
    public class Gv_Model_Adapter extends BaseInfoAdapter<ModelListBean.DataBean.ListBeanX.ListBean.ModelBean> {

        private int modelID;
        private String Bg;
        AdapterListener listener;

        void setListener(AdapterListener listener) {
            this.listener = listener;
        }

        public Gv_Model_Adapter(Context context, List<ModelListBean.DataBean.ListBeanX.ListBean.ModelBean> list, int layoutResourceId) {
            super(context, list, layoutResourceId);
        }

        @Override
        public View dealView(final Context context, final List<ModelListBean.DataBean.ListBeanX.ListBean.ModelBean> data, final int layoutResourceId, final int position, View convertView) {
            // A new view is inflated on every call, so convertView is never reused.
            View view = View.inflate(context, layoutResourceId, null);
            ViewHolder holder = new ViewHolder();
            holder.initView(view);
            final ModelListBean.DataBean.ListBeanX.ListBean.ModelBean modelBean = data.get(position);
            holder.initData(context, modelBean);
            // A selected model gets the border drawable, and every other model gets the borderless
            // one.
            if (modelBean.isSelect()) {
                holder.border_ll.setBackground(getDrawable(R.drawable.border));
            } else {
                holder.border_ll.setBackground(getDrawable(R.drawable.noborder));
            }
            holder.iv_model_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            modelID = data.get(position).getModel_id();
                            imgUrl = data.get(position).getBg();
                    defaultModelID = modelBean.getModel_id();
                    // Finds the first page whose id matches the tapped model; the id was stored as
                    // getModel_id() + "", so parseInt round-trips it. For example, model id 31
                    // stored at flattened index 4 moves the pager to page 4.
                    for (int i = 0; i < modelList.size(); i++) {
                        if (Integer.parseInt(modelList.get(i).get("id")) == defaultModelID) {
                            img_vp.setCurrentItem(i);
                            break;
                        }
                    }
                    // Lets the row adapter update the selection across all rows before the panel
                    // is hidden.
                    listener.onClick(position);
                    dialogLayout.setVisibility(View.INVISIBLE);

                }
            });
            return view;
        }

        class ViewHolder {
            private ImageView iv_model_item;
            private LinearLayout border_ll;

            public void initView(View view) {
                iv_model_item = view.findViewById(R.id.iv_model_item);
                border_ll = view.findViewById(R.id.border_ll);
            }

            public void initData(Context context, ModelListBean.DataBean.ListBeanX.ListBean.ModelBean data) {
                // Shows the model's display thumbnail, with default_pic as a placeholder while it
                // loads.
                Glide.with(context).load(data.getDisplay()).placeholder(R.mipmap.default_pic).into(iv_model_item);
            }
        }
    }

    /**
     * Passes the index of the tapped grid item back to the row adapter.
     */
    public interface AdapterListener {
        void onClick(int position);
    }

}
