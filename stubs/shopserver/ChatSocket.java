package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chat socket (Java-WebSocket 1.3.0 server on 127.0.0.1), started with the shop
 * server by ChatMethods; its address is {@link #url()} (the app's setting shop.chat.url /
 * chat_socket_url). It speaks the app's protocol (WebSocketUtil, MyChat_Activity):
 * <ul>
 * <li>client to server: {"cid": accessToken, "type": "app", "event": "connect"} names the user of
 * the connection; {"cid", "type": "app", "event": "send", "content", "resType": text|img|audio,
 * "tag": the other side's mobile} sends a message;</li>
 * <li>server to client: {"content", "contentRec", "resType", "shop_name", "shop_logo", "kfIsOnline"}
 * where contentRec is the sender's mobile for a received message and "self" for the copy of the
 * user's own message (so the app stores both sides of the talk), shop_name / shop_logo name the
 * other side (the shop when that user owns one).</li>
 * </ul>
 * A message goes to the receiver's most recently opened connection; with none open it is kept as an
 * offline message (db "chat_offline": {to_user_id, phone, icon, shopName, content, resType, time in
 * seconds}) that chat.offlineMessage hands out.
 *
 * <p>Connections to the path "/kf" are customer-service talks (the app's "小布"): the user is greeted
 * on connect (contentRec "kf"), gets the copy ("self") of what they send, and that goes to the
 * service agents, connections that said {"type": "kf", "event": "connect", "cid": agent name}; an
 * agent answers a user with {"type": "kf", "event": "send", "tag": user's mobile, "content",
 * "resType"}. kfIsOnline is 0 while an agent is connected, 1 otherwise.
 */
public class ChatSocket extends WebSocketServer {

    static final int DEFAULT_SERVER_PORT = 8090;
    static final int DEFAULT_CHAT_PORT = 9502;

    static final String GREETING = "您好，我是小布，很高兴为您服务！";

    private static final Map<ShopServer, ChatSocket> SOCKETS = Collections.synchronizedMap(new IdentityHashMap<ShopServer, ChatSocket>());

    private final ShopServer s;
    private final int port;
    /** connection -> its peer, in the order the connections were named */
    private final Map<WebSocket, Peer> peers = Collections.synchronizedMap(new IdentityHashMap<WebSocket, Peer>());
    private long order;

    private static class Peer {
        boolean kfTalk;
        boolean agent;
        int userId;
        long order;
    }

    private ChatSocket(ShopServer s, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.s = s;
        this.port = port;
    }

    /** Starts the chat socket of the shop server on a free port (once) and waits until it listens. */
    static synchronized ChatSocket start(ShopServer s) {
        ChatSocket c = SOCKETS.get(s);
        if (c != null) {
            return c;
        }
        // the shop server on its default port 8090 (the app's default server_url) gets the chat on
        // 9502 (the default chat_socket_url); others (tests) on a free port
        int port = DEFAULT_CHAT_PORT;
        if (s.port() != DEFAULT_SERVER_PORT) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            } catch (IOException e) {
                throw new RuntimeException("chat socket: no free port", e);
            }
        }
        // made and started on a daemon thread: its worker and selector threads inherit that, so a
        // socket nobody stops does not keep the JVM alive
        final ChatSocket[] made = new ChatSocket[1];
        final int p = port;
        Thread starter = new Thread(() -> {
            made[0] = new ChatSocket(s, p);
            made[0].start();
        }, "chatsocket-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        c = made[0];
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw new RuntimeException("chat socket does not listen on " + port, e);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            }
        }
        SOCKETS.put(s, c);
        return c;
    }

    /** The chat socket of the shop server (started by ChatMethods.register). */
    public static ChatSocket of(ShopServer s) {
        return SOCKETS.get(s);
    }

    /** "ws://127.0.0.1:PORT" */
    public String url() {
        return "ws://127.0.0.1:" + port;
    }

    /** Stops the socket and closes its connections. */
    public void shutdown() {
        SOCKETS.remove(s);
        try {
            stop();
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** How many open connections have named the user (customer-service talks included). */
    public int connections(int userId) {
        int n = 0;
        synchronized (peers) {
            for (Map.Entry<WebSocket, Peer> e : peers.entrySet()) {
                if (!e.getValue().agent && e.getValue().userId == userId && e.getKey().isOpen()) {
                    n++;
                }
            }
        }
        return n;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Peer p = new Peer();
        String path = handshake.getResourceDescriptor();
        p.kfTalk = path != null && path.replaceAll("/+$", "").endsWith("/kf");
        p.userId = -1;
        peers.put(conn, p);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        peers.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            peers.remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        synchronized (s) {
            Peer p = peers.get(conn);
            if (p == null) {
                return;
            }
            JsonObject m;
            try {
                JsonElement e = new JsonParser().parse(message);
                if (!e.isJsonObject()) {
                    return;
                }
                m = e.getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String event = str(m, "event");
            if ("connect".equals(event)) {
                connect(conn, p, m);
            } else if ("send".equals(event)) {
                if (p.agent) {
                    agentSends(m);
                } else if (p.userId >= 0 && p.kfTalk) {
                    userSendsToService(conn, p, m);
                } else if (p.userId >= 0) {
                    userSends(conn, p, m);
                }
            }
        }
    }

    private void connect(WebSocket conn, Peer p, JsonObject m) {
        if ("kf".equals(str(m, "type"))) {
            p.agent = true;
            p.order = ++order;
            return;
        }
        JsonObject u = s.userForToken(str(m, "cid"));
        if (u == null) {
            return;
        }
        p.userId = u.get("user_id").getAsInt();
        p.order = ++order;
        if (p.kfTalk) {
            conn.send(out(GREETING, "kf", "text", "", "").toString());
        }
    }

    /** A user writes to another user (or a shop) named by the mobile in "tag". */
    private void userSends(WebSocket conn, Peer p, JsonObject m) {
        String content = str(m, "content");
        if (content.isEmpty()) {
            return;
        }
        String resType = str(m, "resType").isEmpty() ? "text" : str(m, "resType");
        JsonObject to = userByMobile(str(m, "tag"));
        if (to == null) {
            return;
        }
        JsonObject from = s.find("users", "user_id", p.userId);
        conn.send(out(content, "self", resType, displayName(to), logo(to)).toString());
        JsonObject msg = out(content, str(from, "mobile"), resType, displayName(from), logo(from));
        WebSocket target = latest(to.get("user_id").getAsInt(), false);
        if (target != null) {
            target.send(msg.toString());
        } else {
            JsonObject off = new JsonObject();
            off.add("to_user_id", to.get("user_id"));
            off.addProperty("phone", str(from, "mobile"));
            off.addProperty("icon", logo(from));
            off.addProperty("shopName", displayName(from));
            off.addProperty("content", content);
            off.addProperty("resType", resType);
            off.addProperty("time", System.currentTimeMillis() / 1000);
            s.list("chat_offline").add(off);
        }
    }

    /** A user writes to the customer service: the copy back, the message to the agents. */
    private void userSendsToService(WebSocket conn, Peer p, JsonObject m) {
        String content = str(m, "content");
        if (content.isEmpty()) {
            return;
        }
        String resType = str(m, "resType").isEmpty() ? "text" : str(m, "resType");
        conn.send(out(content, "self", resType, "", "").toString());
        JsonObject from = s.find("users", "user_id", p.userId);
        JsonObject msg = out(content, str(from, "mobile"), resType, displayName(from), logo(from));
        for (WebSocket agent : agents()) {
            agent.send(msg.toString());
        }
    }

    /** An agent answers the user of the mobile in "tag" in their customer-service talk. */
    private void agentSends(JsonObject m) {
        JsonObject to = userByMobile(str(m, "tag"));
        String content = str(m, "content");
        if (to == null || content.isEmpty()) {
            return;
        }
        String resType = str(m, "resType").isEmpty() ? "text" : str(m, "resType");
        WebSocket target = latest(to.get("user_id").getAsInt(), true);
        if (target != null) {
            target.send(out(content, "kf", resType, "", "").toString());
        }
    }

    private JsonObject out(String content, String contentRec, String resType, String shopName, String shopLogo) {
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("contentRec", contentRec);
        o.addProperty("resType", resType);
        o.addProperty("shop_name", shopName);
        o.addProperty("shop_logo", shopLogo);
        o.addProperty("kfIsOnline", agents().isEmpty() ? 1 : 0);
        return o;
    }

    /** Whether a customer-service agent is connected (what kfIsOnline tells the app). */
    public boolean agentOnline() {
        return !agents().isEmpty();
    }

    private List<WebSocket> agents() {
        List<WebSocket> list = new ArrayList<>();
        synchronized (peers) {
            for (Map.Entry<WebSocket, Peer> e : peers.entrySet()) {
                if (e.getValue().agent && e.getKey().isOpen()) {
                    list.add(e.getKey());
                }
            }
        }
        return list;
    }

    /** The user's most recently named open connection (of a customer-service talk or not), or null. */
    private WebSocket latest(int userId, boolean kfTalk) {
        WebSocket best = null;
        long bestOrder = -1;
        synchronized (peers) {
            for (Map.Entry<WebSocket, Peer> e : peers.entrySet()) {
                Peer p = e.getValue();
                if (!p.agent && p.userId == userId && p.kfTalk == kfTalk && e.getKey().isOpen() && p.order > bestOrder) {
                    best = e.getKey();
                    bestOrder = p.order;
                }
            }
        }
        return best;
    }

    /** The user of the mobile, or the owner of the shop of that mobile. */
    private JsonObject userByMobile(String mobile) {
        if (mobile.isEmpty()) {
            return null;
        }
        JsonObject u = s.find("users", "mobile", mobile);
        if (u == null) {
            JsonObject shop = s.find("shops", "mobile", mobile);
            if (shop != null && shop.has("user_id")) {
                u = s.find("users", "user_id", shop.get("user_id").getAsInt());
            }
        }
        return u;
    }

    private JsonObject shopOf(JsonObject user) {
        return s.find("shops", "user_id", user.get("user_id").getAsInt());
    }

    /** The name the other side sees: the shop's name for a shop owner, else the username or mobile. */
    String displayName(JsonObject user) {
        JsonObject shop = shopOf(user);
        if (shop != null) {
            return str(shop, "shop_name");
        }
        return str(user, "username").isEmpty() ? str(user, "mobile") : str(user, "username");
    }

    String logo(JsonObject user) {
        JsonObject shop = shopOf(user);
        return shop != null ? str(shop, "shop_logo") : str(user, "head_img");
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
