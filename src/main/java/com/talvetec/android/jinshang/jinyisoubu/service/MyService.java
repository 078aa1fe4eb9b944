/*
 * Keeps the chat WebSocket open while the service runs. Each start command calls
 * WebSocketUtil.connectWebSocket, and onDestroy closes the socket with offWebSocket. Clients that
 * bind get the single MyBinder, whose getResult only builds a greeting string.
 */
package com.talvetec.android.jinshang.jinyisoubu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talvetec.android.jinshang.jinyisoubu.websocket.WebSocketUtil;

import java.io.IOException;

/**
 * 消息服务（action com.talvetec.android.jinshang.jinyisoubu.service.MessageService）：
 * 登录后启动，退出登录时停止。
 */
public class MyService extends Service {

    private final MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        /** 连上服务后的问候 */
        public String getResult(String name) {
            return name + "，消息服务已连接";
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 连上聊天服务，接收聊天消息
        try {
            WebSocketUtil.connectWebSocket();
        } catch (IOException e) {
            // An IOException while connecting is only printed, and the service still counts as
            // started.
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so reconnects.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebSocketUtil.offWebSocket();
    }
}
