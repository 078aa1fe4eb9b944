/*
 * Stages chat messages sent while the buyer is offline, then checks how the app shows them: the
 * account tab's dot, the message centre's chat and system lists, the effect of opening a chat, and
 * deleting one through its dialog. Server tables, read through server.list and server.find, size
 * the expectations, and MessageList.db is queried directly to confirm a deletion reached the local
 * store.
 */
package com.talvetec.android.jinshang.jinyisoubu.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MessageList_Activity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MsgListCenterActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ChatSocket;

/**
 * What came while the buyer was away (offline chat messages, loaded by the account tab)
 * sets the new-message dot and lists in the message centre's chats; the system messages (msg.list)
 * sit beside them; reading a chat clears its dot; a chat is deleted only once confirmed.
 */
public class MessagesTest extends AppTestBase {

    @Test
    public void theMessageCentreShowsChatsAndSystemMessages() throws Exception {
        String buyer = login(server, 1);
        // a shop and another buyer write while the buyer is away
        TalkTestSupport.ChatPeer shop = new TalkTestSupport.ChatPeer(ChatSocket.of(server).url(),
                server.newToken(server.find("users", "user_id", 3)));
        TalkTestSupport.ChatPeer other = new TalkTestSupport.ChatPeer(ChatSocket.of(server).url(),
                server.newToken(server.find("users", "user_id", 2)));
        shop.say("13800000001", "40支府绸到货了", "text");
        // Waiting for each offline message before sending the next fixes their order: the shop's
        // first, the other buyer's second.
        waitFor("the shop's message kept", () -> server.list("chat_offline").size() == 1);
        other.say("13800000001", "请问这家店靠谱吗", "text");
        waitFor("the offline messages", () -> server.list("chat_offline").size() == 2);
        // The app holds this login's token, so the account tab's request is made for user 1.
        assertEquals(buyer, com.talvetec.android.jinshang.jinyisoubu.common.MainApplication.getToken_2(RuntimeEnvironment.getApplication()));

        // the account tab loads them: the dot shows
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Opening the account tab is what loads the offline messages.
        click(main.findViewById(R.id.click_ll_user));
        waitFor("the new-message dot", () -> main.findViewById(R.id.is_new).getVisibility() == View.VISIBLE);

        click(main.findViewById(R.id.tv_kefu));
        Intent centre = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgListCenterActivity.class.getName(), centre.getComponent().getClassName());
        MsgListCenterActivity c = Robolectric.buildActivity(MsgListCenterActivity.class, centre).setup().get();
        ViewPager pager = c.findViewById(R.id.viewPager);
        // Page 0 of the pager holds the chats.
        RecyclerView chats = pager.getChildAt(0).findViewById(R.id.lv_message_list);
        waitFor("the chats", () -> count(chats) == 2);
        // The other buyer, who wrote last, comes first; each row shows name and number.
        assertEquals("李华(13800000002)", text(row(chats, 0), R.id.tv_user_content));
        assertEquals("请问这家店靠谱吗", text(row(chats, 0), R.id.tv_new_msg));
        assertEquals("锦绣面料行(13800000003)", text(row(chats, 1), R.id.tv_user_content));
        assertEquals(View.VISIBLE, row(chats, 1).findViewById(R.id.is_new).getVisibility());

        // the system messages, newest first
        click(c.findViewById(R.id.systemMsg_tv));
        RecyclerView system = c.findViewById(R.id.seller_infomation);
        int own = systemMessages();
        // The list shows at most 10 messages, so with 12 stored for user 1 it waits for 10 rows.
        waitFor("the system messages", () -> count(system) == Math.min(own, 10));
        // Newest first puts the welcome message in the last row.
        assertEquals("欢迎加入", text(row(system, count(system) - 1), R.id.tv_msg_title));

        // reading the shop's chat clears its dot
        click(c.findViewById(R.id.chatMsg_tv));
        click(row(chats, 1));
        Intent open = shadowOf(c).getNextStartedActivity();
        assertEquals("13800000003", open.getStringExtra("shop_mobile"));
        ActivityController<MyChat_Activity> chat = Robolectric.buildActivity(MyChat_Activity.class, open).setup();
        // row(chats, 1) is checked for null because the list may be refreshing when the check
        // runs.
        waitFor("the chat read", () -> count(chats) == 2 && row(chats, 1) != null
                && row(chats, 1).findViewById(R.id.is_new).getVisibility() == View.GONE);
        chat.pause().stop().destroy();

        // a chat is deleted only once confirmed
        row(chats, 0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.dialog_update_cancel));
        assertEquals(2, count(chats));
        row(chats, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_sure));
        assertEquals(1, count(chats));
        // Confirming removes the other buyer from both local tables, while the shop's entry stays.
        assertEquals(0, rows("userinfolist", "13800000002") + rows("messageinfo", "13800000002"));
        assertEquals(1, rows("userinfolist", "13800000003"));

        // the plain chat list (started by its intent) shows what is left
        ActivityController<MessageList_Activity> listController = Robolectric.buildActivity(MessageList_Activity.class).setup();
        RecyclerView left = listController.get().findViewById(R.id.lv_message_list);
        assertEquals(1, count(left));
        assertEquals("锦绣面料行(13800000003)", text(row(left, 0), R.id.tv_user_content));

        listController.pause().stop().destroy();
        mainController.pause().stop().destroy();
        shop.closeBlocking();
        other.closeBlocking();
    }

    /**
     * Counts user 1's system messages on the server, the number the list is sized against.
     */
    private static int systemMessages() {
        int n = 0;
        for (JsonElement e : server.list("system_msgs")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }

    private static int rows(String table, String tel) {
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication(), "MessageList.db").getReadableDatabase();
        // The table name is joined into the SQL text because a placeholder can only stand for a
        // value; tel is bound.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " WHERE tel = ?", new String[]{tel});
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
