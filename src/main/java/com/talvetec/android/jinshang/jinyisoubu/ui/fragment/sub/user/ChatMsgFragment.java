package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageListBean;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.MessageListAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the chat conversations stored in the local MessageList.db table "userinfolist", newest
 * first. It also keeps the launcher badge and MainActivity's unread flag in step with the unread
 * count. The list is rebuilt on view creation, on every resume and on each "updataSql" event.
 */
public class ChatMsgFragment extends Fragment {

    RecyclerView rvMessageList;
    AutoLinearLayout rlMessageNull;


    private DataBaseHelper dbHelper;
    private String dbName = "MessageList.db";
    private List<MessageListBean> msgList = new ArrayList<>();
    private MessageListAdapter adapter;
    private Dialog dialog;
    private int newMsgCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatmsg, null);
        rvMessageList = (RecyclerView) view.findViewById(R.id.lv_message_list);
        rlMessageNull = (AutoLinearLayout) view.findViewById(R.id.empty);
//        RecyclerView不获取焦点
        rvMessageList.setFocusable(false);
        rvMessageList.setNestedScrollingEnabled(false);
        rvMessageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvMessageList.setItemAnimator(new DefaultItemAnimator());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestMessageData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 展示消息列表
     */
    private void requestMessageData() {
        // This method runs many times over the fragment's life. Without resetting the counter and
        // the list here, unread counts would add up and rows would be listed twice.
        newMsgCount = 0;
        if (msgList != null && msgList.size() > 0) {
            msgList.clear();
        }
        dbHelper = new DataBaseHelper(getContext(), dbName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // "_id desc" puts the most recently inserted conversation at the top.
        Cursor cursor = db.query("userinfolist", null, null, null, null, null, "_id desc");
        int count = cursor.getCount();
        cursor.moveToFirst();
        if (count > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                String username;
                String userheadimg;
                String usernewmsg;
                String usermobile;
                String usertime;
                String isNewMsg;
                cursor.getPosition();
                // The display name falls back to the phone number when the name column is empty.
                if (!StringUtil.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                    username = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                } else {
                    username = cursor.getString(cursor.getColumnIndexOrThrow("tel"));
                }
                usermobile = cursor.getString(cursor.getColumnIndexOrThrow("tel"));
                userheadimg = cursor.getString(cursor.getColumnIndexOrThrow("headimg"));
                usertime = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                usernewmsg = cursor.getString(cursor.getColumnIndexOrThrow("new_msg"));
                isNewMsg = cursor.getString(cursor.getColumnIndex("is_newmsg"));
                // is_newmsg is stored as text, and only the exact string "true" counts as unread.
                if (isNewMsg.equals("true")){
                    newMsgCount++;
                }
                MessageListBean list = new MessageListBean();
                list.setName(username);
                list.setTime(usertime);
                list.setUserphone(usermobile);
                list.setImgurl(userheadimg);
                list.setNewmsg(usernewmsg);
                list.setIsnewmsg(isNewMsg);
                //号码为10000的会话不加入列表
                if (!usermobile.equals("10000")) {
                    msgList.add(list);
                }
                cursor.moveToNext();
            }
            // If every row is a "10000" row, msgList is empty here and setDataToView shows the
            // empty view.
            setDataToView(msgList);
        } else {
            rlMessageNull.setVisibility(View.VISIBLE);
            rvMessageList.setVisibility(View.GONE);
        }
        cursor.close();
        db.close();

        //角标 没有新信息就取消角标
        if (newMsgCount == 0){
            ShortcutBadger.removeCount(getContext());
            EventBus.getDefault().post(new MainActivity.MainMsg(false));
        }else {
            ShortcutBadger.applyCount(getContext(), newMsgCount);
            EventBus.getDefault().post(new MainActivity.MainMsg(true));
        }
    }

    /**
     * 收到"updataSql"时更新消息列表
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(String eventBus){
        if (eventBus != null && eventBus.equals("updataSql")){
            requestMessageData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        requestMessageData();
    }

    /**
     * A new adapter is built on every reload. The click handlers read from the list passed in,
     * which is the msgList field itself, so deletions made later are seen by them.
     */
    private void setDataToView(final List<MessageListBean> msgList) {
        if (msgList != null && msgList.size() > 0) {
            adapter = new MessageListAdapter(getContext(), msgList, R.layout.item_message_list);
            rvMessageList.setAdapter(adapter);
            rlMessageNull.setVisibility(View.GONE);
            rvMessageList.setVisibility(View.VISIBLE);
            adapter.setItemClickListener(new MessageListAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The chat screen gets the contact both as intent extras and through the
                    // SPUtil keys shop_name, shop_head_logo and shop_mobile.
                    Bundle bundle = new Bundle();
                    bundle.putString("requrst_Message_Records", "yes");
                    bundle.putString("isUserToUser", "yes");
                    bundle.putString("shop_name", msgList.get(position).getName());
                    bundle.putString("shop_mobile", msgList.get(position).getUserphone());
                    bundle.putString("shop_head_logo", msgList.get(position).getImgurl());
                    SPUtil.putString(getContext(), "shop_name", msgList.get(position).getName());
                    SPUtil.putString(getContext(), "shop_head_logo", msgList.get(position).getImgurl());
                    SPUtil.putString(getContext(), "shop_mobile", msgList.get(position).getUserphone());
                    Intent intent = new Intent(getContext(), MyChat_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    ItemDeleteDialogShow(position);
                }
            });
        } else {
            rlMessageNull.setVisibility(View.VISIBLE);
            rvMessageList.setVisibility(View.GONE);
        }
    }

    //删除消息记录的dialog
    private void ItemDeleteDialogShow(final int position) {
        dialog = new Dialog(getContext(), R.style.custom_window_dialog);
        LinearLayout root = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_app_update, null);
        // 获取自定义Dialog布局中的控件
        TextView tvTitle = (TextView) root.findViewById(R.id.dialog_title_newversion);
        TextView tvCancle = (TextView) root.findViewById(R.id.dialog_update_cancel);
        TextView tvEnter = (TextView) root.findViewById(R.id.dialog_update_sure);
        TextView tvNum = (TextView) root.findViewById(R.id.tv_dialog_gengxin);
        tvNum.setVisibility(View.GONE);
        tvTitle.setText("确定删除此条记录？");
        dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvEnter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dbHelper = new DataBaseHelper(getContext(), dbName);
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                String sql_1 = "DELETE FROM userinfolist WHERE tel=?";
                String sql_2 = "DELETE FROM messageinfo WHERE tel=?";
                // Removes both the conversation row and its message history for that phone number.
                db.execSQL(sql_1, new Object[]{msgList.get(position).getUserphone()});
                db.execSQL(sql_2, new Object[]{msgList.get(position).getUserphone()});
                // The list entry is removed only after both deletes, so that position still points
                // at the row whose phone number was used.
                msgList.remove(position);
                adapter.notifyItemRemoved(position);
                dialog.dismiss();
                // Whether the list is empty is decided by the table's row count, which includes
                // rows hidden from the list.
                Cursor cursor = db.query("userinfolist", null, null, null, null, null, "_id desc");
                if (cursor.getCount() == 0) {
                    rlMessageNull.setVisibility(View.VISIBLE);
                    rvMessageList.setVisibility(View.GONE);
                }
                db.close();
                cursor.close();
            }
        });
        //获取屏幕宽高
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = (int) (d.getHeight() * 0.4);
        dialog.getWindow().setAttributes(lp);
    }

}
