package shopserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Issue 5: the login refuses a wrong password, and its token is what later calls are accepted with. */
public class ShopServerTest {

    private ShopServer server;

    @Before
    public void start() {
        server = ShopServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String method, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("format=json&v=v1");
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "?method=" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        return new JsonParser().parse(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOnesTokenIsAccepted() throws Exception {
        JsonObject refused = post("user.login", "account", "13800000001", "password", "wrong", "deviceid", "android");
        assertEquals(10000, refused.get("errorcode").getAsInt());
        assertEquals("账号或者密码错误", refused.get("msg").getAsString());
        assertFalse(refused.has("data"));

        JsonObject login = post("user.login", "account", "13800000001", "password", "abc123", "deviceid", "android");
        assertEquals(0, login.get("errorcode").getAsInt());
        String token = login.getAsJsonObject("data").get("accessToken").getAsString();
        assertEquals(1, login.getAsJsonObject("data").get("user_id").getAsInt());

        JsonObject push = post("msg.push", "accessToken", token, "device_tokens", "device-1");
        assertEquals(0, push.get("errorcode").getAsInt());
        assertEquals("device-1", server.find("users", "user_id", 1).get("device_tokens").getAsString());
    }

    @Test
    public void unknownOrMissingTokenGetsTheAppsRelogCode() throws Exception {
        JsonObject unknown = post("msg.push", "accessToken", "no-such-token", "device_tokens", "device-1");
        assertEquals(10000, unknown.get("errorcode").getAsInt());
        JsonObject missing = post("msg.push", "device_tokens", "device-1");
        assertEquals(10000, missing.get("errorcode").getAsInt());
        assertTrue(server.find("users", "user_id", 1).get("device_tokens").getAsString().isEmpty());
    }
}
