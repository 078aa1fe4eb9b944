/*
 * Tests NetUtil.Request and MHttpUtil.httpRequest against a JDK HttpServer on a free local port.
 * The shop.server.url system property points at that server for each test and is restored
 * afterwards. Each test sets the status and body the handler sends, fires a request, and pumps the
 * main looper until a callback records its outcome. The handler records the raw query and body so
 * the tests can check what was sent. Cases cover a reply with an errorcode left to the caller, an
 * HTTP error, an unreachable port, errorcode 10000 with and without an accessToken, and
 * MHttpUtil's split between URL and form.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** NetUtil against a tiny local HTTP server whose answer each test sets. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

    private HttpServer http;
    /**
     * Set by the tests and read on the server's handler thread, hence volatile, like answer;
     * lastQuery and lastBody pass data the other way.
     */
    private volatile int status;
    private volatile String answer;
    private volatile String lastQuery;
    private volatile String lastBody;
    /**
     * The property's value before setUp, so tearDown can put it back or clear it.
     */
    private String oldUrl;

    /** What the callback got: "success", "http" or "exception", with its code/text. */
    private String got;
    private int gotCode;
    private String gotText;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress to build the URL;
        // a backlog of 0 takes the default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/topapi/", ex -> {
            lastQuery = ex.getRequestURI().getRawQuery();
            lastBody = readAll(ex.getRequestBody());
            // answer must be set before a request arrives, or getBytes on null throws inside the
            // handler.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, since the answers hold
            // Chinese text.
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        oldUrl = System.getProperty("shop.server.url");
        // The URL ends in /topapi/, matching the handler's context, so request paths below it
        // reach the handler.
        System.setProperty("shop.server.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/topapi/");
    }

    @After
    public void tearDown() {
        http.stop(0);
        // If the property was unset before, it is cleared rather than set to null, which
        // setProperty would reject.
        if (oldUrl == null) {
            System.clearProperty("shop.server.url");
        } else {
            System.setProperty("shop.server.url", oldUrl);
        }
    }

    @Test
    public void serverErrorcodeIsLeftToTheCallerWithTheWholeBody() {
        status = 200;
        // A 200 reply carrying a non-zero errorcode still reaches onSuccess with the whole body.
        answer = "{\"errorcode\":3,\"msg\":\"库存不足\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", 7);
        params.put("title", "真丝 面料");
        request("?method=cart.add", params);

        assertEquals("success", got);
        assertEquals(200, gotCode);
        assertEquals(answer, gotText);
        // Only the method stays in the query; the params travel in the form body.
        assertEquals("method=cart.add", lastQuery);
        assertTrue(lastBody, lastBody.contains("item_id=7"));
        // The title is checked in percent-encoded UTF-8 form, up to the space.
        assertTrue(lastBody, lastBody.contains("title=%E7%9C%9F%E4%B8%9D"));
    }

    @Test
    public void httpErrorGoesToFailureWithItsStatus() {
        // A 500 status goes to the onFailure overload that takes a code.
        status = 500;
        answer = "oops";
        request("?method=cart.get", new HashMap<String, Object>());
        assertEquals("http", got);
        assertEquals(500, gotCode);
    }

    @Test
    public void unreachableServerGoesToExceptionFailure() throws Exception {
        int freePort;
        // Opening and closing a socket on port 0 gives a port that was free a moment ago, so
        // nothing should be listening there for the request.
        try (ServerSocket s = new ServerSocket(0)) {
            freePort = s.getLocalPort();
        }
        System.setProperty("shop.server.url", "http://127.0.0.1:" + freePort + "/topapi/");
        request("?method=cart.get", new HashMap<String, Object>());
        assertEquals("exception", got);
        // Only that some message is present is checked, not its wording.
        assertTrue(gotText.length() > 0);
    }

    @Test
    public void invalidTokenAnswerLogsOutAndAsksToLogInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored token and user id, both of which the 10000 answer must wipe.
        MainApplication.setToken(app, "old-token");
        MainApplication.setUiD(app, "12");
        status = 200;
        answer = "{\"errorcode\":10000,\"msg\":\"登录状态失效，请重新登录\"}";
        Map<String, Object> params = new HashMap<>();
        // The request carries an accessToken param. The next test sends the same errorcode without
        // it and keeps the login.
        params.put("accessToken", MainApplication.getToken_2(app));
        request("?method=cart.get", params);

        // The callback still gets onSuccess, and the logout happens alongside it.
        assertEquals("success", got);
        assertEquals("", MainApplication.getToken_2(app));
        assertEquals("", MainApplication.getUiD(app));
        // The main screen is started through the application with a relogin extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName().endsWith(".ui.activity.sub.MainActivity"));
        assertNotNull(next.getStringExtra("relogin"));
    }

    @Test
    public void errorcode10000WithoutTokenKeepsTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.setToken(app, "kept");
        status = 200;
        // Same errorcode, but on a login request without accessToken, so the token stays and no
        // screen starts.
        answer = "{\"errorcode\":10000,\"msg\":\"账号或密码错误\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("account", "13800000000");
        request("?method=user.login", params);

        assertEquals("success", got);
        assertEquals("kept", MainApplication.getToken_2(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mHttpUtilSendsMethodAndUrlParamsInTheAddressAndTheRestAsForm() {
        status = 200;
        answer = "{\"errorcode\":0,\"msg\":\"签到成功\"}";
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("v", "v1");
        Map<String, String> body = new HashMap<>();
        body.put("accessToken", "abc");
        // A one-element array lets both lambdas store a reply; either one ends the wait loop
        // below.
        final String[] response = new String[1];
        MHttpUtil.httpRequest(RuntimeEnvironment.getApplication(), MHttpUtil.POST, MainApplication.getURL(), urlParams,
                "method=member.addCheckin", body, s -> response[0] = s, e -> response[0] = "error");
        // Allows 15 seconds, idling the main looper in 50 ms steps so the posted callback can run.
        long end = System.currentTimeMillis() + 15000;
        while (response[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(answer, response[0]);
        // The method string comes first in the query, then the URL params, while the body holds
        // only the body map.
        assertEquals("method=member.addCheckin&v=v1", lastQuery);
        assertEquals("accessToken=abc", lastBody);
    }

    /**
     * Clears got, sends a POST through NetUtil, and pumps the main looper with short sleeps until
     * a callback sets got or 15 seconds pass. It fails with "no callback" if none came.
     */
    private void request(String url, Map<String, Object> params) {
        got = null;
        NetUtil.Request(NetUtil.RequestMethod.POST, url, params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String json) {
                // The success callback must arrive on the main thread, checked inside the callback
                // itself.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                got = "success";
                gotCode = code;
                gotText = json;
            }

            @Override
            public void onFailure(int code, String msg) {
                got = "http";
                gotCode = code;
                gotText = msg;
            }

            @Override
            public void onFailure(Exception e, String msg) {
                got = "exception";
                gotText = msg;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short sleep gives other threads time to run between looper idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no callback", got);
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes the collected bytes as UTF-8; read
     * returns -1 only at end of stream.
     */
    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
