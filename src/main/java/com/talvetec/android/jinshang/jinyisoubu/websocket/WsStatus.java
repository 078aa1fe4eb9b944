/*
 * Connection states recorded by WebSocketUtil through its setStatus method.
 */
package com.talvetec.android.jinshang.jinyisoubu.websocket;

public enum WsStatus {
    AUTH_SUCCESS, CONNECT_SUCCESS, CONNECT_FAIL, CONNECTING
}
