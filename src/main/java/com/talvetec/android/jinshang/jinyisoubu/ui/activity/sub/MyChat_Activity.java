/*
 * Runs a chat screen in one of two modes, chosen by the isUserToUser extra: a chat with a shop's
 * phone number, or a customer-service chat stored under the fixed tel "10000" and reached on the
 * "/kf" socket path. A WebSocket client sends JSON "send" events for typed text, recorded audio
 * paths and uploaded image URLs. Its listener runs on the socket thread: it parses each incoming
 * frame, stores it in the SQLite tables messageinfo and userinfolist, and hands MessageInfo
 * objects to the main thread through Handlers or EventBus. At startup a background thread loads
 * this tel's stored messages and swaps them into the list through handlerMessage. messageInfos and
 * chatAdapter are updated together, so positions from adapter clicks are used as indexes into
 * messageInfos.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.FullImageInfo;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageContentBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageInfo;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.db.DataBaseHelper;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.CommonFragmentPagerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.chat.ChatAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.chat.ChatEmotionFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.chat.ChatFunctionFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.GlobalOnItemClickManagerUtils;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MediaManager;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.websocket.WebSocketUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.EmotionInputDetector;
import com.talvetec.android.jinshang.jinyisoubu.weight.NoScrollViewPager;
import com.talvetec.android.jinshang.jinyisoubu.weight.StateButton;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天主页面
 */
public class MyChat_Activity extends BaseBussActivity implements BaseFragment.FragmentCallBack {
    /**
     * Column of userinfolist that holds the unread flag, stored as the string "true" or "false".
     */
    private static final String IS_NEWMSG = "is_newmsg";
    private static final String SHOP_PHONE = "tel";
    EasyRecyclerView chatList;
    ImageView emotionVoice;
    EditText editText;
    TextView voiceText;
    ImageView emotionButton;
    ImageView emotionAdd;
    StateButton emotionSend;
    NoScrollViewPager viewpager;
    RelativeLayout emotionLayout;
    ImageView buyBack;
    TextView tvTitle;
    Toolbar toolbar;
    private CommonFragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragments;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;
    private String sendTitle, sendPrice, sendImg, sendLink;
    private String user_phone;
    private String shop_head_logo, shopImg, shop_name;
    private EmotionInputDetector mDetector;
    /**
     * False while the loading overlay for an audio send is shown. onKeyDown and onViewClicked
     * ignore back while it is false.
     */
    private boolean canBack = true;
    private LinearLayout loading_ll;
    private String requrst_Message_Records;
    /**
     * Messages shown by chatAdapter, in the same order. Click handlers index this list with
     * adapter positions.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    Button btnSend;
    private String isUserToUser;
    MessageContentBean contentBean;
    /**
     * Last MessageInfo built by the socket listener. It is written on the socket thread and read
     * by handlerOnLin on the main thread.
     */
    MessageInfo msage;
    int index;
    /**
     * Created on a worker thread inside initSocket, so it can still be null right after onCreate.
     * The send methods check for null before using it.
     */
    private WebSocketClient mSocketClient;
    int animationRes = 0;
    int res = 0;
    private ImageView animView;
    AnimationDrawable animationDrawable = null;
    private String testCid = "10000000000aaa";
    private final OkHttpClient client = new OkHttpClient();
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private DataBaseHelper dbHelper;
    private String dbName = "MessageList.db";
    private Cursor cursor;
    /**
     * Filled by requestMessageLogging from the database and copied into messageInfos by
     * handlerMessage. It stays null when the tel has no stored rows.
     */
    private List<MessageInfo> messageInfos_content;
    private boolean share_issend;
    /**
     * Preference file "time". Its "time" key holds the epoch milliseconds when the
     * customer-service greeting was last let through.
     */
    private SharedPreferences time;
    private SharedPreferences.Editor editor;
    private String data;
    private String sockLinkUrl;
    TextView tvisOnLin;
    /**
     * Customer-service online flag taken from each incoming frame. A value of 1 shows the offline
     * label; any other value shows the online label.
     */
    int isOnLine;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main thread even when the socket thread sends to it. That is what allows it to touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadPD.close();
            // obj is either a MessageInfo to append or a plain String, such as the suppressed
            // greeting from onMessage. A String only refreshes the scroll position and the label.
            if (!StringUtil.isEmpty(msg) && msg != null) {
                if (msg.obj instanceof MessageInfo) {
                    messageInfos.add((MessageInfo) msg.obj);
                    chatAdapter.add((MessageInfo) msg.obj);
                }
                if (chatList != null) {
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                }
                // "(离线)" is the offline label and "(在线)" the online label.
                if (isOnLine == 1) {
                    if (tvisOnLin != null) {
                        tvisOnLin.setText("(离线)");
                    }
                } else {
                    if (tvisOnLin != null) {
                        tvisOnLin.setText("(在线)");
                    }
                }
            }
        }
    };
    /**
     * Refreshes only the online label. onMessage sends to it once per customer-service frame
     * before any filtering, so the label updates even for frames that add nothing to the list.
     */
    private Handler handlerOnLin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!StringUtil.isEmpty(msage) && msage != null) {
                if (isOnLine == 1) {
                    if (tvisOnLin != null) {
                        tvisOnLin.setText("(离线)");
                    }
                } else {
                    if (tvisOnLin != null) {
                        tvisOnLin.setText("(在线)");
                    }
                }
            }
        }
    };

    /**
     * Runs on the main thread after requestMessageLogging finishes on its background thread, and
     * replaces messageInfos with the stored messages.
     */
    private Handler handlerMessage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!StringUtil.isEmpty(msg) && msg != null) {
                messageInfos.clear();
                messageInfos.addAll(messageInfos_content);
                // The adapter already holds what LoadData added, so the stored messages are
                // appended after those items.
                chatAdapter.addAll(messageInfos);
                if (chatList != null) {
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                }
                // When sendTitle is set, position 0 is the unsent share card that LoadData added.
                // Removing it makes adapter positions match messageInfos again, since that list
                // was just rebuilt without the card.
                if (!StringUtil.isEmpty(sendTitle)) {
                    chatAdapter.remove(0);
                }
                chatAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        loading_ll = (LinearLayout) findViewById(R.id.loading_ll);
        time = getSharedPreferences("time", MODE_PRIVATE);
        editor = time.edit();
        // Must run before initWidget and tvTitle.setText, because both use the bound views.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        sendTitle = intent.getStringExtra("sendTitle");
        sendPrice = intent.getStringExtra("sendPrice");
        sendImg = intent.getStringExtra("sendImg");
        sendLink = intent.getStringExtra("sendLink");
        user_phone = intent.getStringExtra("shop_mobile");
        shop_head_logo = intent.getStringExtra("shop_head_logo");
        shop_name = intent.getStringExtra("shop_name");
        shopImg = intent.getStringExtra("shopImg");
        requrst_Message_Records = intent.getStringExtra("requrst_Message_Records");
        dbHelper = new DataBaseHelper(_context, dbName);
        isUserToUser = intent.getStringExtra("isUserToUser");
        // An empty isUserToUser selects customer-service mode, whose conversation is stored and
        // queried under tel "10000".
        if (StringUtil.isEmpty(isUserToUser)) {
            user_phone = "10000";
        }
        if (!StringUtil.isEmpty(shop_name) && shop_name != null) {
            tvTitle.setText(shop_name);
        }
        // Creates mDetector and chatFunctionFragment, so the listeners below can only be
        // registered after this call.
        initWidget();
        try {
            // The connection is opened on a separate thread; onCreate carries on without waiting
            // for it.
            initSocket();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        //接收音频的回调
        mDetector.setOnAudioFinishListener(new EmotionInputDetector.OnAudioFinishListener() {
            @Override
            public void onAudioFinsh(String audioPath) {
                //录音完成 获取路径 开始上传
                try {
                    // Recording has finished, so the overlay shown by startUploadAudio is hidden
                    // and back is enabled again before the send.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canBack = true;
                            loading_ll.setVisibility(View.GONE);
                        }
                    });
                    // Records that the latest outgoing message is not a share card;
                    // onShareSendClick sets it to true.
                    share_issend = false;
                    // Sends the recorded file's path over the socket as an audio message; no file
                    // upload happens on this path.
                    uploadAudio(audioPath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The failure path restores the same UI state as success and also shows a "语音发送失败"
            // (voice send failed) toast.
            public void onFaild() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canBack = true;
                        loading_ll.setVisibility(View.GONE);
                        Toast.makeText(application, "语音发送失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        //接收文字的回调
        mDetector.setOnTextMessageSendListener(new EmotionInputDetector.OnTextMessageSendListener() {
            @Override
            public void onTextSendListener(String content) {
                try {
                    share_issend = false;
                    Send(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //接收图片的回调
        chatFunctionFragment.setOnImgMessageSendListener(new ChatFunctionFragment.OnPhotoImgMessageSendListener() {
            @Override
            public void onImgMessageSendListener(String uri) {

                share_issend = false;
                // Images go through an HTTP upload first; the socket message is sent only after
                // the server returns a URL.
                uploadImg(uri);
            }
        });
        // Database work runs off the main thread. Stored messages are loaded before the
        // conversation is marked read. Both methods are synchronized on the activity, so they
        // never overlap with the synchronized insert methods.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestMessageLogging();
                modifyMessageStatus();
            }
        }).start();

    }

    /**
     * Shows the loading overlay and blocks back until onAudioFinsh or onFaild undoes it. It posts
     * to the UI thread, so any thread may call it.
     */
    public void startUploadAudio() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading_ll.setVisibility(View.VISIBLE);
                canBack = false;
            }
        });
    }


    /**
     * Sets is_newmsg to "false" on this conversation's userinfolist row, then posts "updataSql" so
     * EventBus subscribers can refresh the conversation list.
     */
    private synchronized void modifyMessageStatus() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_NEWMSG, "false");
        db.update("userinfolist", values, "tel=?", new String[]{String.valueOf(user_phone)});
        db.close();
        EventBus.getDefault().post("updataSql");
    }

    /**
     * Reads every messageinfo row for user_phone in query order, converts each one through
     * addMessageLogging, and signals handlerMessage. With zero rows nothing is posted and the
     * screen keeps what LoadData showed.
     */
    private synchronized void requestMessageLogging() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("messageinfo", null, "tel = ?",
                new String[]{String.valueOf(user_phone)}, null, null, null);
        int count = cursor.getCount();
        // moveToFirst, followed by one moveToNext per iteration, walks exactly count rows.
        cursor.moveToFirst();
        if (count > 0) {
            messageInfos_content = new ArrayList<MessageInfo>();
            for (int i = 0; i < cursor.getCount(); i++) {
                addMessageLogging(cursor.getString(cursor
                                .getColumnIndexOrThrow("left_or_right")),
                        cursor.getString(cursor
                                .getColumnIndexOrThrow("message_content")),
                        cursor.getString(cursor
                                .getColumnIndexOrThrow("share_shendimg")),
                        cursor.getString(cursor
                                .getColumnIndexOrThrow("share_shendtitle")),
                        cursor.getString(cursor
                                .getColumnIndexOrThrow("share_shendprice")),
                        cursor.getString(cursor
                                .getColumnIndexOrThrow("message_type")));
                cursor.moveToNext();
            }
            handlerMessage.obtainMessage(0, "ok").sendToTarget();
        }
        cursor.close();
        db.close();
    }

    /**
     * Maps one stored row to a MessageInfo. "left" rows become type 1 (received, with the shop's
     * header and name); all other rows become type 2 (sent). Share rows are always type 2 and
     * flagged as sent.
     */
    private void addMessageLogging(String direction, String txtMsg,
                                   String shengdimg, String shendtitle, String shendprice,
                                   String type) {
        MessageInfo messageInfo = new MessageInfo();
        if (type.equals("text")) {
            messageInfo.setContent(txtMsg);
            if (direction.equals("left")) {
                messageInfo.setType(1);
                if (!StringUtil.isEmpty(shop_head_logo)) {
                    messageInfo.setHeader(shop_head_logo);
                }
                messageInfo.setShopName(shop_name);
            } else {
                messageInfo.setType(2);
            }
        } else if (type.equals("img")) {
            messageInfo.setImageUrl(txtMsg);
            if (direction.equals("left")) {
                messageInfo.setType(1);
                messageInfo.setHeader(shop_head_logo);
                messageInfo.setShopName(shop_name);
            } else {
                messageInfo.setType(2);
            }
        } else if (type.equals("share")) {
            messageInfo.setType(2);
            messageInfo.setShareimg(shengdimg);
            messageInfo.setSharePrice(shendprice);
            messageInfo.setShareTitle(shendtitle);
            messageInfo.setShareIsSend(true);
        } else if (type.equals("audio")) {
            // Preparing a player on the stored path gives the audio duration in milliseconds. This
            // call blocks, and here it runs on the background loader thread.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(txtMsg);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Long duration = (long) mediaPlayer.getDuration();
            mediaPlayer.release();
            messageInfo.setFilepath(txtMsg);
            messageInfo.setVoiceTime(duration);
            if (direction.equals("left")) {
                messageInfo.setType(1);
                messageInfo.setHeader(shop_head_logo);
                messageInfo.setShopName(shop_name);
            } else {
                messageInfo.setType(2);
            }
            // State 5 is the value MessageEventBus sets after its 2-second delay, so stored audio
            // appears already settled.
            messageInfo.setSendState(5);
        }
        // Rows whose type matched none of the four branches, or whose payload came out empty, are
        // dropped.
        if (!StringUtil.isEmpty(messageInfo.getContent())
                || !StringUtil.isEmpty(messageInfo.getFilepath())
                || !StringUtil.isEmpty(messageInfo.getImageUrl())
                || messageInfo.isShareIsSend()) {
            messageInfos_content.add(messageInfo);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects only in customer-service mode, and only when an existing client's connection
        // has closed.
        if (mSocketClient != null && mSocketClient.getConnection().isClosed()) {
            try {
                if (StringUtil.isEmpty(isUserToUser)) {
                    initSocket();
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and connects the client on a new thread. The URL is WebSocketUtil.chatUrl() for
     * user-to-user chat, and that URL plus "/kf" for customer service.
     */
    private void initSocket() throws URISyntaxException {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!StringUtil.isEmpty(isUserToUser)) {
                        sockLinkUrl = WebSocketUtil.chatUrl();


                    } else {
                        sockLinkUrl = WebSocketUtil.chatUrl() + "/kf";

                    }
                    mSocketClient = new WebSocketClient(new URI(sockLinkUrl)
                            , new Draft_10()) {

                        @Override
                        public void onMessage(String message) {
                            if (!StringUtil.isEmpty(isUserToUser)) {

                                // Shop details come from SPUtil values rather than from the
                                // fields. The locals shop_name, sendTitle, sendPrice, sendImg and
                                // sendLink shadow the fields with the same names.
                                String shop_mobile = SPUtil.getString(getApplicationContext(), "shop_mobile");
                                SPUtil.getString(getApplicationContext(), "shop_head_logo");
                                String shop_name = SPUtil.getString(getApplicationContext(), "shop_name");
                                String sendTitle = SPUtil.getString(getApplicationContext(), "sendTitle");
                                String sendPrice = SPUtil.getString(getApplicationContext(), "sendPrice");
                                String sendImg = SPUtil.getString(getApplicationContext(), "sendImg");
                                String sendLink = SPUtil.getString(getApplicationContext(), "sendLink");
                                msage = null;
                                // Each frame is parsed as one MessageContentBean with content,
                                // contentRec (a sender, or "self"), resType and optional shop
                                // fields.
                                contentBean = GsonUtil.getBeanFromJson("" + message, MessageContentBean.class);
                                String content = contentBean.getContent();
                                String contentRec = contentBean.getContentRec();
                                String resType = contentBean.getResType();
                                String tx = "";
                                if (!StringUtil.isEmpty(contentBean.getShop_logo())) {
                                    tx = contentBean.getShop_logo();
                                }
                                // The display name falls back to contentRec when the bean has no
                                // shop name and contentRec is a mobile number.
                                if (!StringUtil.isEmpty(contentBean.getShop_name())) {
                                    shop_name = contentBean.getShop_name();
                                } else {
                                    contentBean.getContentRec();
                                    if (!StringUtil.isEmpty(contentRec) && StringUtil.isMobileNO(contentBean.getContentRec())) {
                                        shop_name = contentRec;
                                    }
                                }
                                // A contentRec that is a mobile number replaces shop_mobile, so
                                // the equality checks below then pass. A contentRec that is not a
                                // number must match the stored shop_mobile.
                                if (!StringUtil.isEmpty(contentBean.getContentRec()) && StringUtil.isMobileNO(contentBean.getContentRec())) {
                                    shop_mobile = contentBean.getContentRec();
                                }
                                if (contentRec.equals(shop_mobile)) {
                                    if ((!StringUtil.isEmpty(content) && !StringUtil.isEmpty(resType) && resType.equals("img"))) {
                                        msage = new MessageInfo();
                                        msage.setImageUrl(content);
                                        msage.setType(1);
                                        msage.setHeader(tx);
                                        msage.setShopName(shop_name);
                                    }
                                }
                                if (contentRec.equals(shop_mobile)) {
                                    if (!StringUtil.isEmpty(content) && !StringUtil.isEmpty(resType) && resType.equals("text")) {
                                        msage = new MessageInfo();
                                        msage.setContent("" + content);
                                        msage.setType(1);
                                        msage.setHeader(tx);
                                        msage.setShopName(shop_name);
                                    }
                                }
                                // The audio duration is read by preparing a MediaPlayer on the
                                // socket thread, which holds up this thread until prepare returns.
                                if (!StringUtil.isEmpty(resType) && resType.equals("audio")) {
                                    if (contentRec.equals(shop_mobile)) {
                                        if (!StringUtil.isEmpty(content)) {
                                            MediaPlayer mediaPlayer = new MediaPlayer();
                                            try {
                                                mediaPlayer.setDataSource(content);
                                                mediaPlayer.prepare();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            Long duration = (long) mediaPlayer.getDuration();
                                            mediaPlayer.release();
                                            msage = new MessageInfo();
                                            msage.setFilepath(content);
                                            msage.setVoiceTime(duration);
                                            msage.setType(1);
                                            msage.setHeader(tx);
                                            msage.setShopName(shop_name);
                                        }
                                    }
                                }
                                // Every frame with content is stored, including frames that built
                                // no MessageInfo, using shop_mobile as the conversation tel.
                                if (!StringUtil.isEmpty(content)) {
                                    insertUserInfo(content, resType,
                                            contentRec, shop_mobile, tx,
                                            shop_name);
                                }
                                if (!StringUtil.isEmpty(content)) {
                                    insertUserMessage(content, contentRec,
                                            resType, sendTitle, sendPrice, sendImg,
                                            sendLink, shop_mobile, shop_mobile, tx,
                                            shop_name);
                                }
                                // Frames marked "self" are stored but not posted to the list.
                                if (msage != null && !contentRec.equals("self")) {
                                    EventBus.getDefault().post(msage);
                                }
                            } else {
                                // Customer-service branch: it uses the activity's fields and
                                // stores every message under tel "10000" with the name "示例客服".
                                contentBean = GsonUtil.getBeanFromJson("" + message, MessageContentBean.class);
                                String content = contentBean.getContent();
                                String contentRec = contentBean.getContentRec();
                                String resType = contentBean.getResType();
                                isOnLine = contentBean.getKfIsOnline();
                                // Sent before any filtering, so the online label follows every
                                // frame.
                                handlerOnLin.obtainMessage(0, content).sendToTarget();
                                // A frame containing "我是小布" is treated as the greeting and let
                                // through at most once per 24 hours. Example: if the last pass was
                                // 10 hours ago, elapsed ms / 3,600,000 = 10 < 24, so only the
                                // label refreshes and the method returns before storing anything.
                                // After 30 hours, or with no saved time (0), the new time is saved
                                // and the frame is handled normally.
                                if (content.contains("我是小布")) {
                                    long currentTime = System.currentTimeMillis();
                                    long lastTime = time.getLong("time", 0);
                                    if (lastTime != 0) {
                                        long l = (currentTime - lastTime) / (1000 * 60 * 60);
                                        if (l < 24) {
                                            // obj is the String content, so the handler only
                                            // refreshes the scroll position and the label; nothing
                                            // is added to the list.
                                            handler.obtainMessage(0, content).sendToTarget();
                                            return;
                                        }
                                    }

                                    // commit writes synchronously, here on the socket thread.
                                    editor.putLong("time", System.currentTimeMillis());
                                    editor.commit();
                                }
                                if (!StringUtil.isEmpty(resType) && resType.equals("img")) {
                                    if (!StringUtil.isEmpty(contentRec)) {
                                        // Only images and text whose contentRec is "kf" are shown.
                                        if (!contentRec.equals("self") && contentRec.equals("kf")) {
                                            if ((!StringUtil.isEmpty(content))) {
                                                msage = new MessageInfo();
                                                msage.setImageUrl(content);
                                                msage.setType(1);
                                                msage.setShopName("小布");
                                                handler.obtainMessage(0, msage).sendToTarget();
                                            }
                                        }
                                    }
                                } else if (!StringUtil.isEmpty(resType) && resType.equals("text")) {
                                    if (!StringUtil.isEmpty(contentRec)) {
                                        if (!contentRec.equals("self") && contentRec.equals("kf")) {
                                            if (!StringUtil.isEmpty(content)) {
                                                msage = new MessageInfo();
                                                msage.setContent("" + content);
                                                msage.setType(1);
                                                msage.setShopName("小布");
                                                handler.obtainMessage(0, msage).sendToTarget();
                                                System.out.println("接收到文字信息");
                                            }
                                        }

                                    }
                                }
                                // Audio is shown whatever its contentRec is, and it uses the
                                // shop_head_logo field as the header.
                                if (!StringUtil.isEmpty(resType) && resType.equals("audio")) {
                                    if ((!StringUtil.isEmpty(content))) {
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(content);
                                            mediaPlayer.prepare();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Long duration = (long) mediaPlayer.getDuration();
                                        mediaPlayer.release();
                                        msage = new MessageInfo();
                                        msage.setFilepath(content);
                                        msage.setVoiceTime(duration);
                                        msage.setType(1);
                                        msage.setHeader(shop_head_logo);
                                        msage.setShopName("小布");
                                        handler.obtainMessage(0, msage).sendToTarget();
                                    }
                                }
                                // Stored whether or not anything was shown, always under tel
                                // "10000".
                                if (!StringUtil.isEmpty(content)) {
                                    insertUserInfo(content, resType,
                                            contentRec, "10000", shop_head_logo,
                                            "示例客服");
                                }
                                if (!StringUtil.isEmpty(content)) {
                                    insertUserMessage(content, contentRec,
                                            resType, sendTitle, sendPrice, sendImg,
                                            sendLink, "10000", "10000", shop_head_logo,
                                            "示例客服");
                                }
                            }
                        }

                        @Override
                        public void onOpen(ServerHandshake handshakedata) {
                            try {
                                JSONArray jsonArray = new JSONArray();
                                JSONObject jb1 = new JSONObject();
                                JSONObject jb = new JSONObject();
                                jb.put("cid", MainApplication.getToken_2(_context));
                                jb.put("type", "app");
                                jb.put("event", "connect");
                                jb.put("content", "");
                                jsonArray.put(jb);

                                mSocketClient.send(jb.toString()
                                        .trim());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Exception ex) {

                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {

                        }
                    };
                    mSocketClient.connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Returns true when userinfolist already has a row for this tel.
     */
    private boolean hasData(String tel) {
        SQLiteDatabase dbr = dbHelper.getReadableDatabase();
        Cursor cursor = dbr.rawQuery("SELECT * FROM userinfolist WHERE tel= ?", new String[]{tel});
        boolean result = cursor.moveToNext();
        cursor.close();
        dbr.close();
        return result;
    }


    /**
     * Writes the conversation summary row for tel: a preview of the last message, the time
     * formatted as "yyyy年MM月dd日 HH:mm:ss", the header and the name. An existing row is deleted and
     * reinserted, so each tel keeps a single row holding the latest values.
     */
    public synchronized void insertUserInfo(String content, String resType,
                               String otherTel, String tel, String headimg, String name) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy年MM月dd日 HH:mm:ss");

        String time =sDateFormat.format(new Date(System.currentTimeMillis()));
        dbHelper = new DataBaseHelper(getApplicationContext(),
                dbName);
        boolean isHasData = false;
        if (!StringUtil.isEmpty(tel) && tel != null) {
            isHasData = hasData(tel);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (!isHasData) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("tel", tel);
            values.put("time", time);
            values.put("headimg", headimg);
            // The preview is the text itself, or the label "【语音】" (voice) or "【图片】" (picture). Any
            // other resType leaves new_msg unset.
            if (resType.equals("text")) {
                values.put("new_msg", content);
            } else if (resType.equals("audio")) {
                values.put("new_msg", "【语音】");
            } else if (resType.equals("img")) {
                values.put("new_msg", "【图片】");
            }
            // Messages the user sent ("self") do not mark the conversation unread. Any other
            // sender marks it unread and triggers a posted "isNewmsg".
            if (otherTel.equals("self")) {
                values.put(IS_NEWMSG, "false");
            } else {
                values.put(IS_NEWMSG, "true");
                EventBus.getDefault().post("isNewmsg");
            }
            db.insert("userinfolist", null, values);
            EventBus.getDefault().post("updataSql");
        } else {
            db.execSQL("DELETE FROM userinfolist WHERE tel=?", new Object[]{tel});
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("tel", tel);
            values.put("headimg", headimg);
            values.put("time", time);
            if (resType.equals("text")) {
                values.put("new_msg", content);
            } else if (resType.equals("audio")) {
                values.put("new_msg", "【语音】");
            } else if (resType.equals("img")) {
                values.put("new_msg", "【图片】");
            }
            if (otherTel.equals("self")) {
                values.put(IS_NEWMSG, "false");
            } else {
                values.put(IS_NEWMSG, "true");
                EventBus.getDefault().post("isNewmsg");
            }
            db.insert("userinfolist", null, values);
            EventBus.getDefault().post("updataSql");
        }
        db.close();

    }

    /**
     * Appends one message row under tel. otherTel "self" stores "right" (sent by the user) and
     * anything else stores "left"; addMessageLogging later maps these to types 2 and 1. The
     * current share fields are written on every row.
     */
    private synchronized void insertUserMessage(String content, String otherTel,
                                   String resType, String sendTitle, String sendPrice,
                                   String sendImg, String sendLink, String tel, String tel1,
                                   String shop_head_logo, String shop_name) {
        String left_or_right = "left";
        if (otherTel.equals("self")) {
            left_or_right = "right";
        } else {
            left_or_right = "left";
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("left_or_right", left_or_right);
        values.put("message_content", content);
        values.put("share_shendimg", sendImg);
        values.put("share_shendtitle", sendTitle);
        values.put("share_shendprice", sendPrice);
        values.put("message_type", resType);
        values.put("tel", tel);
        db.insert("messageinfo", null, values);

        db.close();
    }


    /**
     * Sets up the emotion/function pager, the input detector and the chat list, then calls
     * LoadData. It needs the views bound by ButterKnife.
     */
    private void initWidget() {
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // By insertion order, index 0 is the emotion panel and index 1 the function panel.
        viewpager.setCurrentItem(0);
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .build();
        // Attaches editText to the global item-click manager, which is set up with this activity.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickManager.attachToEditText(editText);

        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setItemAnimator(new DefaultItemAnimator());
        chatList.setAdapter(chatAdapter);
        // Both the idle and dragging states clear chatAdapter.handler's pending callbacks. Idle
        // also refreshes the list; dragging also closes the emotion panel and the keyboard.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatAdapter.addItemClickListener(itemClickListener);
        LoadData();

    }

    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {
        }

        // position points at the unsent share card. It is removed from both messageInfos and the
        // adapter, then re-added as a sent card through MessageEventBus, so it lands at the end of
        // the list.
        @Override
        public void onShareSendClick(int position) {
            //删除布局
            messageInfos.remove(messageInfos.get(position));
            chatAdapter.remove(position);
            if (!StringUtil.isEmpty(sendTitle)) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setType(2);
                if (!StringUtil.isEmpty(sendImg) && sendImg != null) {
                    messageInfo.setShareimg(sendImg);
                }
                if (!StringUtil.isEmpty(sendPrice) && sendPrice != null) {
                    messageInfo.setSharePrice(sendPrice);
                }
                if (!StringUtil.isEmpty(sendTitle) && sendTitle != null) {
                    messageInfo.setShareTitle(sendTitle);
                }
                messageInfo.setSendState(3); //正在发送
                messageInfo.setShareIsSend(true);
                EventBus.getDefault().post(messageInfo); //通知列表刷新
                // 发送分享布局消息
                if (!StringUtil.isEmpty(isUserToUser)) {
                    WebSocketUtil.upShardLink(sendLink, user_phone);
                } else {
                    upShardLink(sendLink);
                }


            }
            share_issend = true;
            if (chatList != null) {

                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            }
            if (chatAdapter != null) {

                chatAdapter.notifyDataSetChanged();
            }
        }

        // Passes the image's on-screen position and size as a sticky event, so FullImageActivity
        // can read it after it starts. The zero transition turns off the default animation.
        @Override
        public void onImageClick(View view, int position) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messageInfos.get(position).getImageUrl());
            EventBus.getDefault().postSticky(fullImageInfo);
            Intent intent = new Intent(_context, FullImageActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(final ImageView imageView, int position) {
            // Resets the previously animating view to its still image before res is overwritten
            // below, so this step has to come first.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            animationRes = R.drawable.voice_right;
            res = R.mipmap.icon_voice_right3;
            // Type 1 (received) uses the left animation and still image, type 2 (sent) the right
            // ones. Any other type keeps the right-side defaults.
            switch (messageInfos.get(position).getType()) {
                case 1:
                    //音频来源于 左侧 对方发来的
                    animationRes = R.drawable.voice_left;
                    res = R.mipmap.icon_voice_left3;

                    break;
                case 2:
                    //音频来源于 右侧  自己发出的
                    animationRes = R.drawable.voice_right;
                    res = R.mipmap.icon_voice_right3;
                    break;
                default:
                    break;
            }
            animView = imageView;
            animView.setImageResource(animationRes);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // When playback completes, the current animView is set back to the still image held in
            // res.
            MediaManager.playSound(messageInfos.get(position).getFilepath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animView.setImageResource(res);
                }
            });

        }
    };


    /**
     * Sends the share link as a "send" event only while the connection is open. Otherwise it shows
     * "客服断开，请重新连接" (service disconnected, please reconnect).
     */
    public void upShardLink(String content) {
        if (!StringUtil.isEmpty(content)) {

            JSONObject jb = new JSONObject();
            try {
                jb.put("cid", MainApplication.getToken_2(_context));
                jb.put("type", "app");
                jb.put("event", "send");
                jb.put("content", content);
                if (!StringUtil.isEmpty(isUserToUser)) {
                    jb.put("resType", "text");
                    jb.put("tag", user_phone);
                }
                if (mSocketClient != null && mSocketClient.getConnection().isOpen()) {

                    mSocketClient.send(jb.toString()
                            .trim());
                } else {
                    ToastUtil.showShort(_context, "客服断开，请重新连接");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the trimmed text and also shows it locally as a sent (type 2) message through
     * EventBus, whether or not the socket send took place.
     */
    private void Send(String content) throws JSONException {

        if (!StringUtil.isEmpty(content)) {
            JSONObject jb = new JSONObject();
            jb.put("cid", MainApplication.getToken_2(_context));
            jb.put("type", "app");
            jb.put("event", "send");
            jb.put("content", content.trim());
            if (!StringUtil.isEmpty(isUserToUser)) {
                jb.put("resType", "text");
                jb.put("tag", user_phone);
            }
            if (mSocketClient != null) {
                if (!mSocketClient.getConnection().isClosed()) {

                    mSocketClient.send(jb.toString()
                            .trim());
                    System.out.println("send: " + jb.toString()
                            .trim());
                } else {
                    ToastUtil.showShort(_context, "客服断开，请重新连接");
                }
            }
            if (content.length() > 0) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setShareTitle("");
                messageInfo.setContent(content.trim());
                messageInfo.setType(2);
                EventBus.getDefault().post(messageInfo);
            }
        }
    }

    /**
     * Sends the recorded file path as an "audio" message. It shows nothing locally itself.
     */
    private void uploadAudio(String urlPath) throws JSONException {
        JSONObject jb = new JSONObject();
        jb.put("cid", MainApplication.getToken_2(_context));
        jb.put("type", "app");
        jb.put("event", "send");
        jb.put("content", urlPath);
        jb.put("resType", "audio");
        if (!StringUtil.isEmpty(isUserToUser)) {
            jb.put("tag", user_phone);
        }
        if (mSocketClient != null) {
            if (!mSocketClient.getConnection().isClosed()) {

                mSocketClient.send(jb.toString()
                        .trim());
                System.out.println(jb.toString()
                        .trim());
            } else {
                ToastUtil.showShort(_context, "客服断开，请重新连接");
            }
        }

    }

    /**
     * Uploads the picked image as a multipart form (cid, from, data, ext "jpg") to
     * Constants.Chat_UpImgOrAudio_Url. OkHttp calls back on a background thread; the response is
     * parsed as data.url, and a non-empty url is then sent as a chat message.
     */
    private void uploadImg(final String imageData) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        requestBody.addFormDataPart("cid", MainApplication.getToken_2(_context));
        requestBody.addFormDataPart("from", "app");
        requestBody.addFormDataPart("data", imageData);
        requestBody.addFormDataPart("ext", "jpg");

        Request request = new Request.Builder()
                .url(Constants.Chat_UpImgOrAudio_Url)
                .post(requestBody.build())
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.showShort(_context, "上传失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once.
                        String resStr = response.body()
                                .string();
                        String data = GsonUtil.getJsonFromKey(resStr, "data");
                        String url = GsonUtil.getJsonFromKey(data, "url");
                        if (!StringUtil.isEmpty(url)) {
                            try {
                                if (!StringUtil.isEmpty(isUserToUser)) {
                                    WebSocketUtil.upUrlForBackground(url, user_phone);
                                } else {
                                    upUrlForBackground(url);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the uploaded image URL as an "img" message, then shows it locally as a sent item.
     * EventBus delivers that item on the main thread even though this runs on the OkHttp thread.
     */
    private void upUrlForBackground(String urlPath) throws JSONException {
        JSONObject jb = new JSONObject();
        jb.put("cid", MainApplication.getToken_2(_context));
        jb.put("type", "app");
        jb.put("event", "send");
        jb.put("content", urlPath);
        jb.put("resType", "img");
        if (!StringUtil.isEmpty(isUserToUser)) {
            jb.put("tag", user_phone);
        }
        if (mSocketClient != null) {
            if (!mSocketClient.getConnection().isClosed()) {

                mSocketClient.send(jb.toString()
                        .trim());
            } else {
                ToastUtil.showShort(_context, "客服断开，请重新连接");
            }
        }
        MessageInfo messageInfo1 = new MessageInfo();
        messageInfo1.setImageUrl(urlPath);
        messageInfo1.setType(2);
        EventBus.getDefault().post(messageInfo1); //通知列表刷新
    }

    /**
     * When the screen is opened with sendTitle, adds an unsent share card (shareIsSend false)
     * before anything else; tapping it sends it through onShareSendClick.
     */
    private void LoadData() {
        if (!StringUtil.isEmpty(sendTitle)) {
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setType(2);
            if (!StringUtil.isEmpty(sendImg) && sendImg != null) {
                messageInfo.setShareimg(sendImg);
            }
            if (!StringUtil.isEmpty(sendPrice) && sendPrice != null) {
                messageInfo.setSharePrice(sendPrice);
            }
            if (!StringUtil.isEmpty(sendTitle) && sendTitle != null) {
                messageInfo.setShareTitle(sendTitle);
            }
            messageInfo.setSendState(3); //正在发送
            messageInfo.setShareIsSend(false);
            messageInfos.add(messageInfo);
        }
        chatAdapter.addAll(messageInfos);
    }

    //收到消息的通知接收布局
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(final MessageInfo messageInfo) {
        if (messageInfo != null) {
            messageInfo.setSendState(3); //正在发送
            messageInfos.add(messageInfo);
            chatAdapter.add(messageInfo);
            chatList.scrollToPosition(chatAdapter.getCount() - 1);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageInfo.setSendState(5);
                    chatAdapter.notifyDataSetChanged();
                }
            }, 2000);
        }
        // In user-to-user mode each shown message marks the conversation read, and the database
        // update runs here on the main thread.
        if (!StringUtil.isEmpty(isUserToUser)) {
            modifyMessageStatus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an audio send's overlay is up, the back key is consumed and does nothing.
            if (!canBack) return true;
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        MediaManager.pause();
        // The detector gets the first chance to consume back; the activity handles it only when
        // the detector does not.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setResult(Object... os) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, removes the EventBus registration and closes the socket when
        // the screen is destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
        if (mSocketClient != null) {
            mSocketClient.close();
        }
    }

    /**
     * Bound to buy_back by the ViewBinder. Taps are ignored while canBack is false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_back:
                if (canBack) {
                    onBackPressed();
                }
                break;
        }
    }
}
