package com.talvetec.android.jinshang.jinyisoubu.talk;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** What the message and chat tests share: the other side of a chat. */
final class TalkTestSupport {

    private TalkTestSupport() {
    }

    /** The other side of a chat (a shop owner, another buyer) on the chat socket, as the app talks to it. */
    static final class ChatPeer extends WebSocketClient {
        final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        private final String token;
        /** "app" for a user, "kf" for a customer-service agent (token = the agent's name) */
        private final String type;

        ChatPeer(String url, String token) throws Exception {
            this(url, token, "app");
        }

        ChatPeer(String url, String token, String type) throws Exception {
            super(new URI(url), new Draft_10());
            this.token = token;
            this.type = type;
            if (!connectBlocking()) {
                throw new AssertionError("chat socket not reached at " + url);
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            send("{\"cid\":\"" + token + "\",\"type\":\"" + type + "\",\"event\":\"connect\",\"content\":\"\"}");
        }

        /** Sends text / img / audio content to the user of the mobile. */
        void say(String toMobile, String content, String resType) throws JSONException {
            JSONObject o = new JSONObject();
            o.put("cid", token);
            o.put("type", type);
            o.put("event", "send");
            o.put("content", content);
            o.put("resType", resType);
            o.put("tag", toMobile);
            send(o.toString());
        }

        /** The next message the other side wrote to this one (not the copies of its own), waiting up to 10 s. */
        JSONObject next() throws InterruptedException {
            while (true) {
                JSONObject o = received.poll(10, TimeUnit.SECONDS);
                if (o == null) {
                    throw new AssertionError("no chat message came");
                }
                if (!"self".equals(o.optString("contentRec"))) {
                    return o;
                }
            }
        }

        @Override
        public void onMessage(String message) {
            try {
                received.add(new JSONObject(message));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
