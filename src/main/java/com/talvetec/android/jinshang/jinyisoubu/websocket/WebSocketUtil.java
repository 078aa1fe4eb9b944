/*
 * Runs one shared chat WebSocket client and keeps a local SQLite record of its conversations.
 * connectWebSocket opens the socket on a background thread and, once it opens, sends a connect
 * event carrying the user token. Each incoming JSON message is parsed and may become a MessageInfo
 * bubble; it is then stored as a conversation summary row and a message row, and posted on
 * EventBus. The close and error callbacks mark the status failed and, while a token exists, call
 * reconnect, which posts a delayed task back to connectWebSocket through a static Handler. The
 * send helpers build the same JSON envelope and send it through the shared client when its
 * connection is usable, showing a toast otherwise.
 */
package com.talvetec.android.jinshang.jinyisoubu.websocket;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageContentBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageInfo;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.util.ConnectionUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import io.dcloud.common.util.ReflectUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketUtil {
    /**
     * Shared client, replaced by each connect thread. All send helpers and reconnect read it, and
     * it stays null until the first connect thread assigns it.
     */
    static WebSocketClient mSocketClient;
    /**
     * Holds the last parsed incoming message and is overwritten by every onMessage call.
     */
    static MessageContentBean contentBean;
    /**
     * Bubble built from the current incoming message. It is reset to null at the start of each
     * onMessage call, so a message type that builds no bubble posts nothing.
     */
    static MessageInfo msage;
    /**
     * Reassigned by insertUserInfo and insertUserMessage. hasData reads it, so hasData works only
     * after insertUserInfo has set it.
     */
    private static DataBaseHelper dbHelper;
    private static String dbName = "MessageList.db";
    static String TAG = "WebSocketUtil";

    private static final int CONNECT_TIMEOUT = 5000;//超时时间
    private static final int FRAME_QUEUE_SIZE = 5;

    /**
     * Written by the callbacks and reconnect through setStatus, and read only by getStatus.
     */
    private static WsStatus mStatus;    //websocket的连接状态
    /**
     * A Handler built without a Looper binds to the Looper of the thread that loads this class.
     * That thread must have one, and the reconnect task runs on it.
     */
    private static Handler mHandler = new Handler();
    /**
     * Incremented once per scheduled reconnect and reset to zero by cancelReconnect or when there
     * is no network. The delay does not depend on it.
     */
    static int reconnectCount = 0;
    //连接无响应默认时长(毫秒)
    static long minInterval = 5 * 1000;
    //连接无响应最大等待时长(毫秒)
    static long maxInterval = 60 * 1000;

    /**
     * Delayed task posted by reconnect. An IOException from connectWebSocket is only logged, so a
     * failed attempt schedules nothing further by itself.
     */
    private static Runnable mReconnectTask = new Runnable() {
        public void run() {
            try {
                connectWebSocket();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /** 聊天服务地址：系统属性 shop.chat.url，没有时取资源 chat_socket_url */
    public static String chatUrl() {
        // A non-empty system property wins over the bundled string resource.
        String url = System.getProperty("shop.chat.url");
        if (!StringUtil.isEmpty(url)) {
            return url;
        }
        return ReflectUtils.getApplicationContext().getString(R.string.chat_socket_url);
    }

    /**
     * When a client exists and its connection is not closed, any pending reconnect is cancelled
     * and nothing else happens. Otherwise a new thread builds and connects a fresh client, and
     * this method returns before the socket opens.
     */
    public static void connectWebSocket() throws UnknownHostException, IOException {
        if (mSocketClient != null && !mSocketClient.getConnection().isClosed()) {
            cancelReconnect();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A malformed URL is caught below and only logged. No new client is assigned,
                    // so mSocketClient keeps its previous value.
                    mSocketClient = new WebSocketClient(new URI(chatUrl()),
                            new Draft_10()
                    ) {

                        @Override
                        public void onOpen(ServerHandshake handshakedata) {
                            Log.d("picher_log", "打开通道" + handshakedata.getHttpStatus());
                            try {
                                JSONArray jsonArray = new JSONArray();
                                JSONObject test = new JSONObject();
                                JSONObject object1 = new JSONObject();

                                // The connect event carries the token as cid and empty content,
                                // and the server gets it before any send from this app.
                                object1.put("cid", MainApplication.getToken_2(ReflectUtils.getApplicationContext()));
                                object1.put("type", "app");
                                object1.put("event", "connect");
                                object1.put("content", "");
                                jsonArray.put(object1);
                                String timeString = jsonArray.toString();
                                mSocketClient.send(object1.toString().trim());  //发送登录用户的数据

                                // The status becomes CONNECT_SUCCESS only after the connect event
                                // is sent. A JSONException leaves the status unchanged.
                                setStatus(WsStatus.CONNECT_SUCCESS);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMessage(String message) {
                            // Fallback values from shared preferences. Fields present in the
                            // incoming message override some of them below.
                            String mobile = SPUtil.getString(ReflectUtils.getApplicationContext(), "shop_mobile");
                            String shoplogo = SPUtil.getString(ReflectUtils.getApplicationContext(),"shop_head_logo");
                            String shopname = SPUtil.getString(ReflectUtils.getApplicationContext(),"shop_name");
                            String sendTitle = SPUtil.getString(ReflectUtils.getApplicationContext(), "sendTitle");
                            String sendPrice = SPUtil.getString(ReflectUtils.getApplicationContext(), "sendPrice");
                            String sendImg = SPUtil.getString(ReflectUtils.getApplicationContext(), "sendImg");
                            String sendLink = SPUtil.getString(ReflectUtils.getApplicationContext(), "sendLink");

                            long recordTime = 0;
                            String resType = "";
                            Log.d("picher_log", "接收消息" + message);
                            msage = null;
                            // Prefixing with "" turns a null message into the text "null" before
                            // parsing.
                            contentBean = (MessageContentBean) GsonUtil.getBeanFromJson("" + message, MessageContentBean.class);
                            String content = contentBean.getContent();
                            String to = contentBean.getContentRec();
                            String type = contentBean.getResType();
                            // The header stays empty unless the message carries a shop logo. The
                            // shop name comes from the message, otherwise from a receiver that is
                            // a mobile number, otherwise from preferences.
                            String shophead ="";
                            if(!StringUtil.isEmpty(contentBean.getShop_logo())){
                                shophead = contentBean.getShop_logo();
                            }
                            if(!StringUtil.isEmpty(contentBean.getShop_name())){
                                shopname  = contentBean.getShop_name();
                            }else {
                                contentBean.getContentRec();
                                if(!StringUtil.isEmpty(to)&&(StringUtil.isMobileNO(contentBean.getContentRec()))){
                                    shopname = to;
                                }
                            }

                            // If the receiver field is a valid mobile number, it replaces the
                            // stored mobile, so the checks below comparing to with mobile pass. If
                            // the receiver is "self", mobile stays the stored shop_mobile and
                            // matches only when they are equal.
                            if(!StringUtil.isEmpty(contentBean.getContentRec())&&(StringUtil.isMobileNO(contentBean.getContentRec()))) {
                                mobile = contentBean.getContentRec();
                            }

                            //显示在聊天框的内容
                            if (to.equals(mobile) && !StringUtil.isEmpty(content) && (!StringUtil.isEmpty(type) && type.equals("img"))) {
                                // Image bubble: the content is taken as the image URL. Type 1 is
                                // used for incoming bubbles, while the send helpers post type 2.
                                msage = new MessageInfo();
                                msage.setImageUrl(content);
                                msage.setType(1);
                                msage.setHeader(shophead);
                                msage.setShopName(shopname);
                            }
                            if (to.equals(mobile) && !StringUtil.isEmpty(content) && (!StringUtil.isEmpty(type) && type.equals("text"))) {
                                msage = new MessageInfo();
                                msage.setContent("" + content);
                                msage.setType(1);
                                msage.setHeader(shophead);
                                msage.setShopName(shopname);

                            }
                            //语音
                            if (!StringUtil.isEmpty(type) && type.equals("audio") && to.equals(mobile) && !StringUtil.isEmpty(content)) {
                                // prepare() loads the audio URL synchronously to read its duration
                                // in milliseconds. On IOException, recordTime stays 0, and the
                                // player is released either way.
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                try {
                                    mediaPlayer.setDataSource(content);
                                    mediaPlayer.prepare();
                                    recordTime = mediaPlayer.getDuration();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mediaPlayer.release();
                                msage = new MessageInfo();
                                msage.setFilepath(content);
                                msage.setVoiceTime(recordTime);
                                msage.setType(1);
                                msage.setHeader(shophead);
                                msage.setShopName(shopname);

                                // The duration text travels as resType into the length column of
                                // the message row.
                                resType = String.valueOf(recordTime);
                                //设置语音时长
                            }
                            // Audio addressed to another receiver builds no bubble, but its
                            // duration is still measured so the stored row gets a length.
                            if (!StringUtil.isEmpty(type) && type.equals("audio") && !to.equals(mobile)) {
                                MediaPlayer mediaPlayer = new MediaPlayer();

                                try {
                                    mediaPlayer.setDataSource(content);
                                    mediaPlayer.prepare();
                                    recordTime = mediaPlayer.getDuration();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                resType = String.valueOf(recordTime);
                                mediaPlayer.release();
                            }

                            // Empty content skips both database writes, and a bubble is never
                            // built without content.
                            if (!StringUtil.isEmpty(content)) {
                                insertUserInfo(content, type, to, mobile,shophead,shopname);
                            }
                            if (!StringUtil.isEmpty(content)) {
                                // The tel column of the message row receives mobile, the same key
                                // used for the summary row.
                                insertUserMessage(content, resType, to, type, sendTitle, sendPrice, sendImg, sendLink, mobile, mobile,shophead,shopname);
                            }
                            // A bubble is posted only when one was built and the receiver field is
                            // not "self".
                            if (msage != null && !to.equals("self")) {
                                EventBus.getDefault().post(msage);
                            }
                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            Log.d("picher_log", "通道关闭");
                            // The status is marked failed before reconnecting. An empty token
                            // stops any reconnection.
                            setStatus(WsStatus.CONNECT_FAIL);
                            mSocketClient.close();

                            if (!StringUtil.isEmpty(MainApplication.getToken_2(ReflectUtils.getApplicationContext( )))) {
                                reconnect();
                            }
                        }


                        @Override
                        public void onError(Exception ex) {
                            Log.d("picher_log", "链接错误");
                            // Same handling as onClose, except the client is not closed here.
                            setStatus(WsStatus.CONNECT_FAIL);
                            if (!StringUtil.isEmpty(MainApplication.getToken_2(ReflectUtils.getApplicationContext( )))) {
                                reconnect();
                            }
                        }
                    };
                    // connect() does not block. The library runs the handshake and every callback
                    // above on its own thread, so EventBus posts and database writes happen off
                    // the caller's thread.
                    mSocketClient.connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

        }).

                start();

    }


    /**
     * Keeps one summary row per tel, holding the newest preview and time. An existing row for the
     * same tel is deleted and a new one inserted. The preview is the text itself, 【语音】 for audio
     * or 【图片】 for an image, and other types leave new_msg unset. A receiver of "self" stores
     * is_newmsg "false"; anything else stores "true" and posts "isNewmsg". Every call posts
     * "updataSql".
     */
    public static void insertUserInfo(String content, String contentType, String to, String mobile,String shophead,String shopname) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String dateStr = sdf.format(date);
        // The helper is rebuilt on each call and stored in the static field, which hasData then
        // uses.
        dbHelper = new DataBaseHelper(ReflectUtils.getApplicationContext( ), dbName);
        SQLiteDatabase db = null;
        boolean hasDatas = false;
        // The existence check runs only for a non-empty mobile, so an empty mobile always adds a
        // new row.
        if (!(StringUtil.isEmpty(mobile) || mobile == null)) {
            hasDatas = hasData(mobile);
        }

        db = dbHelper.getWritableDatabase();
        if (!hasDatas) {
            ContentValues cv = new ContentValues();
            cv.put("name", shopname);
            cv.put("tel", mobile);
            cv.put("time", dateStr);
            cv.put("headimg", shophead);
            if (contentType.equals("text")) {
                cv.put("new_msg", content);
            } else if (contentType.equals("audio")) {
                cv.put("new_msg", "【语音】");
            } else if (contentType.equals("img")) {
                cv.put("new_msg", "【图片】");
            }
            if(to.equals("self")){
                cv.put("is_newmsg","false");
            }else {
                cv.put("is_newmsg","true");
                EventBus.getDefault().post("isNewmsg");
            }
            db.insert("userinfolist", null, cv);
            EventBus.getDefault().post("updataSql");
        } else {
            //已有数据先删除再插入，主要改变就是更新新的消息和时间
            db.execSQL("DELETE FROM userinfolist WHERE tel=?", new Object[]{mobile});
            // The delete clears every row for this tel, so only the row inserted next remains for
            // it.
            ContentValues cv = new ContentValues();
            cv.put("name", shopname);
            cv.put("tel", mobile);
            cv.put("headimg", shophead);
            cv.put("time", dateStr);
            if (contentType.equals("text")) {
                cv.put("new_msg", content);
            } else if (contentType.equals("audio")) {
                cv.put("new_msg", "【语音】");
            } else if (contentType.equals("img")) {
                cv.put("new_msg", "【图片】");
            }

            if(to.equals("self")){
                cv.put("is_newmsg","false");
            }else {
                cv.put("is_newmsg","true");
                EventBus.getDefault().post("isNewmsg");
            }
            db.insert("userinfolist", null, cv);
            EventBus.getDefault().post("updataSql");
        }
        // The database is closed after every call.
        db.close();
    }

    /**
     * Stores one row per message. The receiver value "self" maps to "right" and anything else maps
     * to "left".
     */
    private static void insertUserMessage(String content, String resType, String left_or_right, String type, String sendTitle, String sendPrice, String sendImg, String Link, String self_mobile, String message_type,String shophead,String shopname) {
        if (left_or_right.equals("self")) {
            left_or_right = "right";
        } else {
            left_or_right = "left";
        }
        dbHelper = new DataBaseHelper(ReflectUtils.getApplicationContext( ), dbName);
        SQLiteDatabase db = null;
        db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("left_or_right", left_or_right);
        cv.put("message_content", content);
        cv.put("share_shendimg", sendImg);
        cv.put("share_shendtitle", sendTitle);
        cv.put("share_shendprice", sendPrice);
        cv.put("message_type", type);
        cv.put("tel", self_mobile);
        // Audio duration in milliseconds as text. It is empty for text and image messages.
        cv.put("length", resType);
        db.insert("messageinfo", null, cv);
        db.close();
    }

    //判断是否有店铺的信息
    private static boolean hasData(String tel) {
        // Reads through the helper that insertUserInfo assigned just before.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //从数据库中符合手机号的条件的信息
        Cursor cursor = db.rawQuery("SELECT * FROM userinfolist WHERE tel= ?", new String[]{tel});
        //判断是否有下一个
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }


    //发送文本
    public static void SendTextMsg(String msg, String isPayInfo) throws JSONException {
        //向服务器发送消息
        String Content = msg;
        // Empty input returns at once: nothing is sent and no bubble is posted.
        if (StringUtil.isEmpty(Content)) {
            return;
        }

        JSONObject object1 = new JSONObject();

        object1.put("cid", MainApplication.getToken_2(ReflectUtils.getApplicationContext()));
        object1.put("type", "app");
        object1.put("event", "send");
        object1.put("content", Content.trim());
        object1.put("resType", "text");
        // tag carries isPayInfo unchanged.
        object1.put("tag", isPayInfo);
        // With a null client nothing is sent and no toast is shown. With a closed connection a
        // toast is shown instead. In both cases the bubble below is still posted.
        if (mSocketClient != null) {
            if (!mSocketClient.getConnection().isClosed()) {
                mSocketClient.send(object1.toString().trim());
            } else {
                ToastUtil.showLong(ReflectUtils.getApplicationContext(), "客服断开，请重新连接");
            }
        }


        if (Content.length() > 0) {
            // The local bubble uses type 2 and is posted whether or not the send went out.
            MessageInfo mg = new MessageInfo();
            mg.setType(2);
            mg.setContent(Content.trim());
            EventBus.getDefault().post(mg);
        }
    }



    //判断websokcet是否断开
    public static boolean webSocketIsConn(){
       // Returns true when the connection is closed. The client must be non-null before this is
       // called.
       return mSocketClient.getConnection().isClosed();
    }

    //发送语音及时间
    public static void uploadAudio(String url, String isPayInfo) throws JSONException {
        // Unlike text and image, sending audio posts no local bubble, and an empty url is still
        // sent.
        JSONObject object1 = new JSONObject();

        object1.put("cid", MainApplication.getToken_2(ReflectUtils.getApplicationContext( )));
        object1.put("type", "app");
        object1.put("event", "send");
        object1.put("content", url);
        object1.put("resType", "audio");
        object1.put("tag", isPayInfo);
        if (mSocketClient != null) {
            if (!mSocketClient.getConnection().isClosed()) {
                mSocketClient.send(object1.toString().trim());
            } else {
                ToastUtil.showLong(ReflectUtils.getApplicationContext( ), "客服断开，请重新连接");
            }
        }

    }

    //上传图片给后台
    public static void upUrlForBackground(String backgroundUrl, String market_name) throws JSONException {
        JSONObject object1 = new JSONObject();

        object1.put("cid", MainApplication.getToken_2(ReflectUtils.getApplicationContext( )));
        object1.put("type", "app");
        object1.put("event", "send");
        object1.put("content", backgroundUrl);
        object1.put("resType", "img");
        // tag receives market_name here.
        object1.put("tag", market_name);
        if (mSocketClient != null) {
            if (!mSocketClient.getConnection().isClosed()) {
                mSocketClient.send(object1.toString().trim());
            } else {
                ToastUtil.showLong(ReflectUtils.getApplicationContext( ), "客服断开，请重新连接");
            }
        }
        // The image bubble is posted even when nothing was sent.
        MessageInfo mbg = new MessageInfo();
        mbg.setImageUrl(backgroundUrl);
        mbg.setType(2);
        EventBus.getDefault().post(mbg);

    }

    //分享链接
    public static void upShardLink(String backgroundUrl, String isPayInfo) {
        if (StringUtil.isEmpty(backgroundUrl)) {
            return;
        }
        JSONObject object1 = new JSONObject();
        try {
            object1.put("cid", MainApplication.getToken_2(ReflectUtils.getApplicationContext( )));
            object1.put("type", "app");
            object1.put("event", "send");
            object1.put("content", backgroundUrl);
            object1.put("resType", "text");
            object1.put("tag", isPayInfo);
            // Uses isOpen and has no null check, so a client must already exist before this is
            // called.
            if (mSocketClient.getConnection().isOpen()) {
                mSocketClient.send(object1.toString().trim());
            } else {
                ToastUtil.showLong(ReflectUtils.getApplicationContext( ), "客服断开，请重新连接");
            }
        } catch (JSONException e) {
            // A JSON failure is logged and nothing is sent.
            e.printStackTrace();
        }
    }

    //重连
    private static void cancelReconnect() {
        // Removes every pending reconnect task and resets the counter. connectWebSocket calls this
        // once a live connection is found.
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    /**
     * Without network, the counter resets and nothing is scheduled. Otherwise a reconnect is
     * scheduled only while the client exists and its connection is not reported closed. The delay
     * is always minInterval, 5000 ms.
     */
    public static void reconnect() {
        // 没有网络的时候就不连了，避免耗电
        if (!ConnectionUtil.isConn(ReflectUtils.getApplicationContext( ))) {
            reconnectCount = 0;
            return;
        }

        if (mSocketClient != null && !mSocketClient.getConnection().isClosed()) {
            reconnectCount++;
            setStatus(WsStatus.CONNECTING);

            long reconnectTime = minInterval;

            // Each call queues another task, so several can be pending until cancelReconnect
            // removes them all.
            mHandler.postDelayed(mReconnectTask, reconnectTime);
        }
    }


    //websocket关闭
    public static void offWebSocket() {
        // Closing fires onClose, which calls reconnect again when a token is still present.
        if (mSocketClient != null) {
            mSocketClient.close();
        }
    }


    /**
     * Returns the last status set by the callbacks or reconnect, null before any.
     */
    private static WsStatus getStatus() {
        return mStatus;

    }

    public static void setStatus(WsStatus status) {
        // Called from socket threads and from reconnect without synchronization.
        mStatus = status;
    }
}
