/*
 * Lists locally stored chat conversations from the userinfolist table in MessageList.db, highest
 * _id first, and shows an empty-state layout when there are none. onCreate binds the views, sets
 * up the RecyclerView, registers with EventBus and loads the rows. An "updataSql" String event
 * reloads them, and every resume posts "isOldMsg" to String subscribers. Tapping a row saves the
 * contact's name, phone and avatar to SPUtil and opens MyChat_Activity with the same values. A
 * long press asks for confirmation, then deletes that contact's rows from userinfolist and
 * messageinfo.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageListBean;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.MessageListAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageList_Activity extends BaseBussActivity {
    ImageView back;
    Toolbar toolbar;
    /**
     * Loading and deleting both open DataBaseHelper with this name, so they work on the same
     * database file.
     */
    private String dbName = "MessageList.db";
    private DataBaseHelper dbHelper;
    RecyclerView rvMessageList;
    AutoRelativeLayout rlMessageNull;
    private Dialog dialog;

    /**
     * One list object is shared by the adapter and the click handlers. Reloads clear and refill
     * it, and deletions remove from it by position.
     */
    private List<MessageListBean> msgList = new ArrayList<>();
    private MessageListAdapter adapter;
    private final OkHttpClient client = new OkHttpClient();

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills back, toolbar, rvMessageList and rlMessageNull, and every following line uses
        // them, so it must come first.
        ButterKnife.bind(this);
        rvMessageList.setFocusable(false);
        rvMessageList.setNestedScrollingEnabled(false);
        rvMessageList.setLayoutManager(new LinearLayoutManager(_context, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setItemAnimator(new DefaultItemAnimator());
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // onCreate paths.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestMessageData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This activity also receives the event in MessageEventBus, which ignores any string other
        // than "updataSql".
        EventBus.getDefault().post("isOldMsg");
    }

    /**
     * 从数据库中读取会话列表
     */
    private void requestMessageData() {
        // Clearing first keeps a reload from appending duplicates of rows already listed.
        if (msgList != null && msgList.size() > 0) {
            msgList.clear();
        }
        dbHelper = new DataBaseHelper(_context, dbName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Sorting by _id descending puts the newest rows first; ids 1, 2, 3 come out as 3, 2, 1.
        Cursor cursor = db.query("userinfolist", null, null, null,
                null, null, "_id desc");
        int count = cursor.getCount();
        String name = "";
        // The loop reads exactly count rows, starting here and advancing with moveToNext at the
        // end of each pass.
        cursor.moveToFirst();
        if (count > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.getPosition();

//                取name，若name为null，则用电话号码作为name显示
                if (StringUtil.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                    name = cursor.getString(cursor.getColumnIndexOrThrow("tel"));
                } else {
                    name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                }
                String userphone = cursor.getString(cursor.getColumnIndexOrThrow("tel"));
                String imgurl = cursor.getString(cursor.getColumnIndexOrThrow("headimg"));
                String time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                String last_message = cursor.getString(cursor.getColumnIndexOrThrow("new_msg"));
                String isnewmsg = cursor.getString(cursor.getColumnIndex("is_newmsg"));
                MessageListBean bean = new MessageListBean();
                bean.setName(name);
                bean.setTime(time);
                bean.setUserphone(userphone);
                bean.setImgurl(imgurl);
                bean.setNewmsg(last_message);
                bean.setIsnewmsg(isnewmsg);
                msgList.add(bean);
                cursor.moveToNext();
            }
            // Only reached with a non-empty list, so setDataToView always creates a new adapter
            // before it attaches the click listener.
            setDataToView(msgList);
        } else {
            rlMessageNull.setVisibility(View.VISIBLE);
            rvMessageList.setVisibility(View.GONE);
        }
        // Cursor and database are closed after every load; the delete handler opens its own
        // connection.
        cursor.close();
        db.close();
    }


    /**
     * Each call replaces the adapter, so scroll position and any pending animations of the old
     * adapter are lost on reload.
     */
    private void setDataToView(final List<MessageListBean> msgList) {
        if (msgList != null && msgList.size() > 0) {
            adapter = new MessageListAdapter(_context, msgList, R.layout.item_message_list);
            rvMessageList.setAdapter(adapter);

            rlMessageNull.setVisibility(View.GONE);
            rvMessageList.setVisibility(View.VISIBLE);
        } else {
            rlMessageNull.setVisibility(View.VISIBLE);
            rvMessageList.setVisibility(View.GONE);

        }

//        长按事件 删除item
        adapter.setItemClickListener(new MessageListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {//短按事件
                Bundle bundle = new Bundle();
                bundle.putString("requrst_Message_Records", "yes");
                bundle.putString("isUserToUser", "yes");
                bundle.putString("shop_name", msgList.get(postion).getName());
                bundle.putString("shop_mobile", msgList.get(postion).getUserphone());
                bundle.putString("shop_head_logo", msgList.get(postion).getImgurl());
                // The same three values go to SPUtil as well as the bundle, so the preferences
                // keep the last opened contact.
                SPUtil.putString(_context, "shop_name", msgList.get(postion).getName());
                SPUtil.putString(_context, "shop_head_logo", msgList.get(postion).getImgurl());
                SPUtil.putString(_context, "shop_mobile", msgList.get(postion).getUserphone());
                startActivity(MyChat_Activity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int postion) {//长按事件
                ItemDeleteDialogShow(postion);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //如果第一个接收EventBus传递过来的对象不是想要的就不对其进行处理
    public void MessageEventBus(String eventMsg) {
        // Only "updataSql" triggers a reload. It runs on the main thread, so it can touch the
        // views directly.
        if (eventMsg != null && eventMsg.equals("updataSql")) {
            requestMessageData();
        }
    }

    /**
     * Item 删除的Dialog
     */
    private void ItemDeleteDialogShow(final int postion) {
        // Reuses the update-dialog layout, hiding its extra text view and replacing the title with
        // the delete question.
        dialog = new Dialog(this, R.style.custom_window_dialog);
        LayoutInflater inflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_app_update, null);
        TextView title = (TextView) layout.findViewById(R.id.dialog_title_newversion);
        TextView btnCancel = (TextView) layout.findViewById(R.id.dialog_update_cancel);
        TextView btnOk = (TextView) layout.findViewById(R.id.dialog_update_sure);
        TextView tv_dialog_updata = (TextView) layout.findViewById(R.id.tv_dialog_gengxin);

        tv_dialog_updata.setVisibility(View.GONE);
        title.setText("确定删除此条记录？");

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Touches outside are ignored, so only Cancel or OK closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tables are cleared by the contact's tel using bound arguments. The row is
                // then removed from msgList at the position captured when the dialog opened, and
                // the adapter is told the same position.
                dbHelper = new DataBaseHelper(_context, dbName);
                SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
                sqLiteDatabase.execSQL("DELETE FROM userinfolist WHERE tel=?", new Object[]{msgList.get(postion).getUserphone()});
                sqLiteDatabase.execSQL("DELETE FROM messageinfo WHERE tel=?", new Object[]{msgList.get(postion).getUserphone()});
                msgList.remove(postion);
                adapter.notifyItemRemoved(postion);
                dialog.dismiss();

                // The table is queried again only to count what remains; zero rows switch the
                // screen to the empty state.
                Cursor allCursor = sqLiteDatabase.query("userinfolist", null, null, null,
                        null, null, "_id desc");
                if (allCursor.getCount() == 0) {
                    rlMessageNull.setVisibility(View.VISIBLE);
                    rvMessageList.setVisibility(View.GONE);
                }
                sqLiteDatabase.close();
                allCursor.close();
            }
        });

        Display display = _context.getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sizes the dialog from the display; a 1080 × 1920 screen gives 864 × 768 pixels.
        params.width = (int) (display.getWidth() * 0.8);
        params.height = (int) (display.getHeight() * 0.4);
        dialog.getWindow().setAttributes(params);
    }
}
