/*
 * Runs the app's chat screen against a socket on the test server, with ChatPeer objects playing
 * the shop or a customer-service agent on the other end. Each test logs in as user 1, connects the
 * peers and often the message service, then drives MyChat_Activity through its views. Three things
 * are checked in step: the rows in the chat list, the JSON the peer receives, and the rows stored
 * in MessageList.db, read through historyNow and history. Connections are counted per user, so a
 * second one for user 1 shows the chat screen has joined beside the service.
 */
package com.talvetec.android.jinshang.jinyisoubu.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.service.MyService;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import shopserver.ChatSocket;

/**
 * The buyer chats with a shop over the chat socket: text with an emoji goes out and the
 * shop's answer comes in, a picture goes up (chat.upload) and out as its URL, a blank text is not
 * offered for sending, and the talk is kept (MessageList.db) to show again when the chat reopens.
 */
public class ChatTest extends AppTestBase {

    /**
     * The shop's phone number, passed as shop_mobile and used as the tel key under which the talk
     * with the shop is stored.
     */
    private static final String SHOP = "13800000003";

    @Test
    public void theBuyerChatsWithTheShop() throws Exception {
        login(server, 1);
        ChatSocket socket = ChatSocket.of(server);
        // The peer joins as user 3, the shop, with a token the server issues for that user.
        TalkTestSupport.ChatPeer shop = new TalkTestSupport.ChatPeer(socket.url(),
                server.newToken(server.find("users", "user_id", 3)));
        waitFor("the shop online", () -> socket.connections(3) == 1);
        // the message service (started after login) joins the app's chat socket
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        waitFor("the message service online", () -> socket.connections(1) == 1);

        // "chat with the shop" as the cart opens it
        Context app = RuntimeEnvironment.getApplication();
        SPUtil.putString(app, "shop_name", "锦绣面料行");
        SPUtil.putString(app, "shop_head_logo", "");
        SPUtil.putString(app, "shop_mobile", SHOP);
        Intent open = new Intent(app, MyChat_Activity.class)
                .putExtra("requrst_Message_Records", "yes").putExtra("isUserToUser", "yes")
                .putExtra("shop_name", "锦绣面料行").putExtra("shop_mobile", SHOP).putExtra("shop_head_logo", "");
        ActivityController<MyChat_Activity> controller = Robolectric.buildActivity(MyChat_Activity.class, open).setup();
        MyChat_Activity chat = controller.get();
        assertEquals("锦绣面料行", text(chat.findViewById(android.R.id.content), R.id.tv_title));
        // Two connections for user 1: the message service's and the chat screen's own.
        waitFor("the chat online", () -> socket.connections(1) == 2);
        RecyclerView list = chat.findViewById(R.id.chat_list);

        // a blank text is not offered for sending; an emoji and text go out
        EditText edit = chat.findViewById(R.id.edit_text);
        // Whitespace only counts as blank, so the send button stays hidden.
        edit.setText("  ");
        assertEquals(View.GONE, chat.findViewById(R.id.emotion_send).getVisibility());
        // Clearing first makes the emoji the start of the text, as the assertions expect.
        edit.setText("");
        click(chat.findViewById(R.id.emotion_button));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.emotion_layout).getVisibility());
        GridView emojis = chat.findViewById(R.id.gv_emotion);
        // Position 0 inserts the grid's first emoji into the edit text; the words are appended
        // after it.
        emojis.performItemClick(null, 0, 0);
        edit.append("有现货吗");
        click(chat.findViewById(R.id.emotion_send));
        waitFor("the sent text", () -> count(list) == 1);
        assertEquals("\uD83D\uDE00有现货吗", text(row(list, 0), R.id.chat_item_content_text));
        JSONObject got = shop.next();
        assertEquals("\uD83D\uDE00有现货吗", got.getString("content"));
        // contentRec carries the buyer's number (user 1), and the shop_name field carries the
        // sender's name.
        assertEquals("13800000001", got.getString("contentRec"));
        assertEquals("张明", got.getString("shop_name"));

        // the shop answers
        shop.say("13800000001", "有的，今天可以发货", "text");
        waitFor("the answer", () -> count(list) == 2);
        assertEquals("有的，今天可以发货", text(row(list, 1), R.id.chat_item_content_text));
        // The incoming row is labelled with the shop's name given to the chat.
        assertEquals("锦绣面料行", text(row(list, 1), R.id.chat_item_name));

        // a picture goes up and out as its URL
        click(chat.findViewById(R.id.emotion_add));
        // The panel opened by emotion_add shows only after the main looper runs, so the photo
        // button can then be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(chat.findViewById(R.id.chat_function_photo));
        // The picker is started for a result, so its intent comes from the for-result queue.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A few fixed bytes are registered as the content behind the photo URI so the app has
        // something to read and upload when the result arrives.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        // Delivering the result by hand stands in for the user choosing the photo.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor("the picture", () -> count(list) == 3);
        JSONObject picture = shop.next();
        assertEquals("img", picture.getString("resType"));
        // The content sent is the URL the upload returned, under the test server's /files/ path.
        assertTrue(picture.getString("content").startsWith("http://127.0.0.1:" + server.port() + "/files/"));

        // the talk is kept and shows again
        waitFor("the history", () -> historyNow(SHOP) == 3);
        // Rows read back as side:type:content; sent messages are right and received ones left, in
        // the order they happened.
        assertEquals("right:text:\uD83D\uDE00有现货吗", history().get(0));
        assertEquals("left:text:有的，今天可以发货", history().get(1));
        assertEquals("right:img:" + picture.getString("content"), history().get(2));
        // The first screen is torn down fully before a second is built from the same intent, so
        // its three rows can only come from the stored history.
        controller.pause().stop().destroy();
        ActivityController<MyChat_Activity> again = Robolectric.buildActivity(MyChat_Activity.class, open).setup();
        RecyclerView list2 = again.get().findViewById(R.id.chat_list);
        waitFor("the history shown", () -> count(list2) == 3);
        assertEquals("有的，今天可以发货", text(row(list2, 1), R.id.chat_item_content_text));

        // The second screen, the service and the peer are closed so no connection outlives the
        // test.
        again.pause().stop().destroy();
        service.destroy();
        shop.closeBlocking();
    }

    @Test
    public void theCustomerServiceGreetsAndAnswers() throws Exception {
        login(server, 1);
        ChatSocket socket = ChatSocket.of(server);
        // the home tab's service button opens the chat with no shop
        ActivityController<MyChat_Activity> controller = Robolectric.buildActivity(MyChat_Activity.class).setup();
        MyChat_Activity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        waitFor("the greeting", () -> count(list) == 1);
        assertTrue(text(row(list, 0), R.id.chat_item_content_text).contains("我是小布"));
        // It reads offline until an agent connects.
        assertEquals("(离线)", text(chat.findViewById(android.R.id.content), R.id.tvisonlin));

        // An agent peer joins with a name and the kf role instead of a user token.
        TalkTestSupport.ChatPeer agent = new TalkTestSupport.ChatPeer(socket.url(), "客服一号", "kf");
        waitFor("the agent connected", socket::agentOnline);
        ((EditText) chat.findViewById(R.id.edit_text)).setText("你好，我想退货");
        click(chat.findViewById(R.id.emotion_send));
        waitFor("the question", () -> count(list) == 2);
        JSONObject asked = agent.next();
        assertEquals("你好，我想退货", asked.getString("content"));
        assertEquals("13800000001", asked.getString("contentRec"));
        agent.say("13800000001", "好的，请提供订单号", "text");
        waitFor("the answer", () -> count(list) == 3);
        assertEquals("好的，请提供订单号", text(row(list, 2), R.id.chat_item_content_text));
        assertEquals("(在线)", text(chat.findViewById(android.R.id.content), R.id.tvisonlin));
        // Three stored rows: the greeting at 0, the question at 1 and the answer at 2, which is
        // why the question is read at index 1.
        waitFor("the talk kept", () -> historyNow("10000") == 3);
        assertEquals("right:text:你好，我想退货", history("10000").get(1));

        controller.pause().stop().destroy();
        agent.closeBlocking();
    }

    @Test
    public void theServiceChatOpenedAgainTheSameDayShowsTheGreetingOnce() throws Exception {
        login(server, 1);
        ChatSocket socket = ChatSocket.of(server);
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        waitFor("the message service online", () -> socket.connections(1) == 1);
        ActivityController<MyChat_Activity> first = Robolectric.buildActivity(MyChat_Activity.class).setup();
        RecyclerView list = first.get().findViewById(R.id.chat_list);
        waitFor("the greeting", () -> count(list) == 1);
        waitFor("the greeting kept", () -> historyNow("10000") == 1);
        first.pause().stop().destroy();
        // Back to one connection means the first screen's socket is gone before the second screen
        // opens.
        waitFor("the chat closed", () -> socket.connections(1) == 1);

        // opened again the same day: the kept greeting shows, and once
        ActivityController<MyChat_Activity> again = Robolectric.buildActivity(MyChat_Activity.class).setup();
        RecyclerView list2 = again.get().findViewById(R.id.chat_list);
        waitFor("the chat online", () -> socket.connections(1) == 2);
        // Pending work is let run before an exact count, so a greeting added a second time would
        // be counted.
        settle();
        assertEquals(1, count(list2));
        assertTrue(text(row(list2, 0), R.id.chat_item_content_text).contains("我是小布"));
        again.pause().stop().destroy();
        service.destroy();
    }

    /**
     * Time of the last real read, shared by every test in the class; starting at 0, the first call
     * reads.
     */
    private static long lastLook;

    /**
     * The number of stored messages, looked at twice a second only: the app's socket threads write
     * the history meanwhile, and a reader kept busy would keep them from it.
     */
    private static int historyNow(String tel) {
        // For example, a look at 1000 ms reads the table, a call at 1200 ms returns -1, and one at
        // 1500 ms reads again.
        if (System.currentTimeMillis() - lastLook < 500) {
            return -1;
        }
        lastLook = System.currentTimeMillis();
        return history(tel).size();
    }

    /**
     * Talk with the shop used by the first test.
     */
    private static List<String> history() {
        return history(SHOP);
    }

    /** The stored messages with the other side: "side:type:content". */
    private static List<String> history(String tel) {
        // The app's own message database is opened by name through its helper, so the test sees
        // what the chat stored.
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication(), "MessageList.db").getReadableDatabase();
        // Ordering by _id keeps rows in the order the assertions index them; tel is bound as a
        // parameter.
        Cursor c = db.rawQuery("SELECT left_or_right, message_type, message_content FROM messageinfo WHERE tel = ? ORDER BY _id",
                new String[]{tel});
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + ":" + c.getString(1) + ":" + c.getString(2));
        }
        c.close();
        return rows;
    }
}
