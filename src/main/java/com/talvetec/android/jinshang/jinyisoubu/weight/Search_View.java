/*
 * Builds a search screen with two parts: a search history stored in an SQLite `records` table, and
 * hot keywords fetched over the network and shown in a grid. `initView` inflates the layout and
 * wires the grid. `init` then adds the listeners, opens the database helper, loads the history and
 * starts the hot-keyword request. Typing filters the history list through `queryData`, while Enter
 * or the search button saves the cleaned text and calls `ChiceMode`. The tab chosen is kept in
 * `TabID`, and three places read it: the tab listeners, the network response that fills the shared
 * `data` list, and `ChiceMode`, which picks the `TabID` extra sent to `Activity_FenLeiLvTwo`.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.HotKeyWorldsBean;
import com.talvetec.android.jinshang.jinyisoubu.db.RecordSQLiteOpenHelper;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索界面view
 */
public class Search_View extends LinearLayout {


    private ImageView iv_search_back;  //返回按钮
    private IconCenterEditText et_search;   //搜索关键字输入框
    private AutoLinearLayout clear_all;   // 清空
    private TextView tv_tip;  //搜索历史界面  为 搜索历史   搜索界面  为 搜索结果
    private Search_Listview listView;   //listView
    private TextView iv_search;  //搜索按钮
    private Context context;  //上下文
    private AutoLinearLayout tabMl;  //tab  名录
    private AutoLinearLayout tabFl;  //tab  分录
    private AutoLinearLayout tabShop;//tab 商家

    private TextView tabMlText;  //tab名录文字
    private TextView tabFlText;
    private TextView tabShopText;

    private View tabMlLine;  //tab名录文字下分割线
    private View tabFlLine;
    private View tabShopLine;

    /**
     * Holds 0, 1 or 2 for the three tabs. `ChiceMode` reads it to pick the "ml", "fl" or "shop"
     * extra, and the network response reads it to choose which keyword list to show first.
     */
    private int TabID = 0;  //Activity判断是从哪个按钮点击进入fenleiTwo的
    private RecordSQLiteOpenHelper helper;  // 数据库
    private SQLiteDatabase db;
    private Dialog dialog;
    /**
     * Holds the cursor adapter of the latest history query; `queryData` replaces it on each call.
     */
    private BaseAdapter adapter;

    private MyGridView hotKeyWordsGridView;
    /**
     * Backs the hot-keyword grid. It is cleared and refilled in place, never reassigned, because
     * `MAdapter` reads this same list on every `getCount`/`getView`.
     */
    private ArrayList<HotKeyWorldsBean.DataBean.worldsBean> data = new ArrayList<>();
    private MAdapter mAdapter = new MAdapter();

    public ImageView chuanbu;

    /**
     * All three constructors store the context and run `init`, so every construction path gets the
     * same wiring.
     */
    public Search_View(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public Search_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public Search_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * `initView` must run first, because every listener below is set on a field it assigns.
     * `helper` must be created before the first `queryData` call.
     */
    private void init() {
        //初始化界面控件
        initView();
        // Each tab listener sets `TabID`, colours its own label and underline red and resets the
        // other two. It swaps the grid to that tab's keywords only once `hwbean` has been loaded.
        tabMl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TabID = 0;
                tabMlText.setTextColor(Color.RED);
                tabMlLine.setBackgroundColor(Color.RED);
                tabFlText.setTextColor(Color.GRAY);
                tabFlLine.setBackgroundColor(Color.WHITE);
                tabShopText.setTextColor(Color.GRAY);
                tabShopLine.setBackgroundColor(Color.WHITE);
                if (hwbean != null) {
                    data.clear();
                    hwbean.getData().getMl();
                    data.addAll(hwbean.getData().getMl());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        tabFl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TabID = 1;
                tabMlText.setTextColor(Color.GRAY);
                tabMlLine.setBackgroundColor(Color.WHITE);
                tabFlText.setTextColor(Color.RED);
                tabFlLine.setBackgroundColor(Color.RED);
                tabShopText.setTextColor(Color.GRAY);
                tabShopLine.setBackgroundColor(Color.WHITE);
                if (hwbean != null) {
                    data.clear();
                    data.addAll(hwbean.getData().getFl());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        tabShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TabID = 2;
                tabMlText.setTextColor(Color.GRAY);
                tabMlLine.setBackgroundColor(Color.WHITE);
                tabFlText.setTextColor(Color.GRAY);
                tabFlLine.setBackgroundColor(Color.WHITE);
                tabShopText.setTextColor(Color.RED);
                tabShopLine.setBackgroundColor(Color.RED);
                if (hwbean != null) {
                    data.clear();
                    data.addAll(hwbean.getData().getShop());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        //返回按钮监听事件
        iv_search_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts `MainActivity` on top; the current screen is not finished here.
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }
        });

        listView.setOnItemClickListener(onItem);
        // Returning true consumes the long press, so the item-click listener does not also fire
        // and start a search.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AutoLinearLayout ll_delete = (AutoLinearLayout) view.findViewById(R.id.ll_search_item_delete);
                TextView item_text = (TextView) view.findViewById(R.id.tv_searchhistory);
                String name = item_text.getText().toString();
                ItemDeleteDialog(name, position);
                return true;
            }
        });
        //创建数据库
        helper = new RecordSQLiteOpenHelper(context);
        // An empty filter makes the LIKE pattern match every row, so the whole history is listed,
        // newest first.
        queryData("");  //刚进来时查询数据库所有记录

        //清空所有的历史记录
        clear_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is of the rows shown under the current filter. If typed text hides
                // every row, the toast appears and nothing is deleted, even when the table is not
                // empty.
                if (listView.getCount() > 0) {
                    deleteData();
                    queryData("");
                    if (listView.getCount() == 0) {
                        // Clearing the text fires the TextWatcher, which resets the tip to the
                        // history label and queries again.
                        et_search.setText("");
                    }
                } else {
                    ToastUtil.showShort(context, "暂无搜索记录");
                }
            }
        });

        // 搜索框文字变化的监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Trimming makes whitespace-only input count as empty for the label, but
                // `queryData` below still receives the untrimmed text.
                if (editable.toString().trim().length() == 0) {
                    //搜索框内容为空的时候，显示为搜索历史
                    tv_tip.setText("搜索历史");
                } else {
                    tv_tip.setText("搜索结果");

                }
                String name = et_search.getText().toString();
                queryData(name);
            }
        });

        // 键盘搜索回车键的回调监听
        et_search.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter sends both a down and an up event; checking `ACTION_DOWN` handles one
                // press once. Returning false lets default key handling continue.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String et_name = et_search.getText().toString().trim();
                    //只保留数字、字母、汉字和部分标点用于搜索
                    String regEx = "[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+";
                    String S_m = et_name.replaceAll(regEx, "");
                    // An existing entry is not reinserted, so it keeps its old id and its place in
                    // the newest-first order.
                    if (!StringUtil.isEmpty(S_m) && !hasData(S_m)) {
                        //如果没有相同的历史记录，就插入记录    如果有相同的，就不插入记录，起到更新的作用
                        insertData(S_m);
                        queryData("");
                    }
                    if (StringUtil.isEmpty(S_m)) {
                        ToastUtil.showShort(context, "请输入查找内容");
                    } else {
                        ChiceMode(S_m);
                    }
                }
                return false;
            }
        });

        //搜寻按钮的点击监听回调
        iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //去掉部分标点符号用于搜索
                String regEx = "[.，,。？“”']+";
                String string = et_search.getText().toString().replaceAll(regEx, "");
                // The duplicate check uses the same stripped text that is inserted.
                if (!hasData(string)) {
                    //如果没有相同的历史记录，就插入记录    如果有相同的，就不插入记录，起到更新的作用
                    if (!StringUtil.isEmpty(string)) {
                        insertData(string);
                        queryData("");
                    }
                }
                if (StringUtil.isEmpty(string)) {
                    ToastUtil.showShort(context, "请输入查找内容");
                } else {
                    ChiceMode(string);
                }
            }
        });
        // Runs last in `init`. The reply arrives later through the listener, so the grid starts
        // empty.
        requestHotKeyWords();
    }

    /**
     * Stays null until a response is parsed; the tab listeners check it before touching `data`.
     */
    private HotKeyWorldsBean hwbean;

    /**
     * 请求网路获取热搜词
     */
    private void requestHotKeyWords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v2");

        // Posts the `format`/`v` parameters, with the method string passed to `MHttpUtil`
        // separately.
        MHttpUtil.httpRequest(context, Request.Method.POST, com.talvetec.android.jinshang.jinyisoubu.common.MainApplication.getURL(), map, "method=common.hotKeywords", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                hwbean = gson.fromJson(response, HotKeyWorldsBean.class);
                // The first list shown is the one for the tab selected when the response
                // arrives. Before this point hwbean is null, so tab clicks leave the grid
                // empty.
                if (hwbean.getErrorcode() == 0) {
                    // The nested choice maps `TabID` 1 to fl, 2 to shop and anything else to ml.
                    data.clear();
                    data.addAll(TabID == 1 ? hwbean.getData().getFl()
                            : TabID == 2 ? hwbean.getData().getShop() : hwbean.getData().getMl());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request changes nothing, so the grid keeps whatever it showed.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        ;
    }

    /**
     * listview 删除item
     */
    private void ItemDeleteDialog(final String name, final int position) {
        // Reuses the app-update dialog layout: its update text is hidden and the title is replaced
        // with the delete question.
        dialog = new Dialog(context, R.style.custom_window_dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.dialog_app_update, null);

        TextView dialog_title_newversion = (TextView) inflate.findViewById(R.id.dialog_title_newversion);
        TextView dialog_update_cancel = (TextView) inflate.findViewById(R.id.dialog_update_cancel);
        TextView dialog_update_sure = (TextView) inflate.findViewById(R.id.dialog_update_sure);
        //隐藏版本更新的字眼
        TextView tv_dialog_gengxin = (TextView) inflate.findViewById(R.id.tv_dialog_gengxin);
        tv_dialog_gengxin.setVisibility(View.GONE);

        dialog_title_newversion.setText("确定删除此条记录？");

        dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog_update_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击取消，则对话框消失
                dialog.dismiss();
            }
        });
        //点击确定删除
        dialog_update_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // On confirm, rows with that name are deleted and the full history is reloaded,
                // whatever filter the search box holds.
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showShort(context, "没有此条记录");
                } else {
                    deleteItemData(name, position);
                    queryData("");
                }
                dialog.dismiss();
            }
        });

        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        // 获取屏幕宽、高用
        android.view.WindowManager wm = activity.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();//获取对话框的参数值
        // The sizes come from the display. On a 1080×1920 screen the dialog is 864 px wide and 768
        // px high.
        p.width = (int) (d.getWidth() * 0.80); //宽度为屏幕的80%
        p.height = (int) (d.getHeight() * 0.40); //高度设置为屏幕的40%
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * 初始化view控件
     */
    private void initView() {
        // Inflating with `this` as root attaches the layout's children to this view, which lets
        // the `findViewById` calls below find them.
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        et_search = (IconCenterEditText) findViewById(R.id.et_search);
        clear_all = (AutoLinearLayout) findViewById(R.id.clear_all);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        listView = (Search_Listview) findViewById(R.id.listView);
        iv_search = (TextView) findViewById(R.id.iv_search);
        iv_search_back = (ImageView) findViewById(R.id.iv_search_back);
        iv_search = (TextView) findViewById(R.id.iv_search);
        tabMl = (AutoLinearLayout) findViewById(R.id.a1);
        tabFl = (AutoLinearLayout) findViewById(R.id.a2);
        tabShop = (AutoLinearLayout) findViewById(R.id.a3);
        tabMlText = (TextView) findViewById(R.id.t1);
        tabFlText = (TextView) findViewById(R.id.t2);
        tabShopText = (TextView) findViewById(R.id.t3);

        tabMlLine = findViewById(R.id.v1);
        tabFlLine = findViewById(R.id.v2);
        tabShopLine = findViewById(R.id.v3);

        chuanbu = (ImageView) findViewById(R.id.chuanbu);
        hotKeyWordsGridView = (MyGridView) findViewById(R.id.hotKeyWords_gv);
        hotKeyWordsGridView.setAdapter(mAdapter);
        // A colour of 0 is fully transparent, so tapping a cell shows no selector highlight.
        hotKeyWordsGridView.setSelector(new ColorDrawable(0)); //去掉点击时的黄色背景
        hotKeyWordsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击热键跳转名录、分录、商家，关键字为热键
                String keyword = data.get(position).getKeyword();
                ChiceMode(keyword);
            }
        });

    }

    /**
     * 添加一条搜索记录
     *
     * @param name 存入数据库
     */
    private void insertData(String name) {
        // Opens the database for writing, adds a row whose id orders it as newest, and closes it.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values('" + name + "')");
        db.close();
    }

    /**
     * 查询数据库
     */
    private void queryData(String tempName) {

        //去掉特殊字符用于搜索
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        // Strips special characters, then matches them as a substring with LIKE; "a.b" is searched
        // as "%ab%". `id` is aliased to `_id` because CursorAdapter requires a column named `_id`.
        String regStr = tempName.replaceAll(regEx, "");
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like '%" + regStr + "%' order by id desc ", null);
        // `changeCursor(null)` closes the previous adapter's cursor before a new adapter replaces
        // it.
        if (adapter != null) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        // 创建adapter适配器对象
        // 参数1:Context参数2:条目布局文件参数3:游标 参数4:游标的列名 ；参数5:绑定游标列的id
        adapter = new SimpleCursorAdapter(context, R.layout.home_listitem_search, cursor, new String[]{"name"}, new int[]{R.id.tv_searchhistory},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        //给listView设置适配器
        listView.setAdapter(adapter);
        //数据发生变化要更新适配器
        adapter.notifyDataSetChanged();
    }

    /**
     * 查询是否有相同的条目
     */
    private boolean hasData(String tempName) {
        //从records表里面查询数据
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //  判断是否有下一个
        try {
            // True when at least one row matches exactly, with case counting. The finally block
            // closes the cursor on both outcomes.
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除数据    清空搜索历史
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every history row, not just the rows shown under the current filter.
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * 删除对应的某个条目
     */
    private void deleteItemData(String name, int weizhi) {
        db = helper.getWritableDatabase();
        // Deletes by trimmed name, so every row with that text is removed; the position is not
        // used in the query.
        db.execSQL("delete from records where name=?", new Object[]{name.toString().trim()});
        db.close();
    }

    /**
     * 点击Item item跳转
     */
    private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //通过唯一的id获取当前条目中的数据
            AutoLinearLayout ll_delete = (AutoLinearLayout) view.findViewById(R.id.ll_search_item_delete);
            TextView item_text = (TextView) view.findViewById(R.id.tv_searchhistory);
            String name = item_text.getText().toString();
            //parent是listView
            et_search.setText(name);
            String s = et_search.getText().toString();
            // 进行跳转动作
            ChiceMode(s);
        }

    };

    /**
     * Sends the keyword as "goodname" with a tab code. A `TabID` outside 0–2 would start nothing,
     * but the code here only ever sets 0, 1 or 2.
     */
    private void ChiceMode(String keyword) {
        Intent intent = new Intent(context, Activity_FenLeiLvTwo.class);
        switch (TabID) {
            case 0:
                intent.putExtra("goodname", keyword);
                intent.putExtra("TabID", "ml");
                context.startActivity(intent);
                break;
            case 1:
                intent.putExtra("goodname", keyword);
                intent.putExtra("TabID", "fl");
                context.startActivity(intent);
                break;

            case 2:
                intent.putExtra("goodname", keyword);
                intent.putExtra("TabID", "shop");
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Reads the outer `data` list directly, so callers must call `notifyDataSetChanged` after each
     * refill.
     */
    private class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; only new cells are inflated, with no parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_hotkey, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.hotKey_tv);
            tv.setText(data.get(position).getKeyword());

            return convertView;
        }
    }

    public static class MyGridView extends GridView {
        public MyGridView(Context context) {
            super(context);
        }

        public MyGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // `Integer.MAX_VALUE >> 2` is the largest size that fits in a MeasureSpec. Measuring
            // with AT_MOST of that size makes the grid report the height of all its rows instead
            // of scrolling inside a smaller box.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
