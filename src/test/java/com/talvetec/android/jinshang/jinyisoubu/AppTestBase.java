package com.talvetec.android.jinshang.jinyisoubu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ChatSocket;
import shopserver.ShopServer;

/**
 * Base of the job tests: each test class gets a fresh shop server stand-in on a free port, and the app's
 * server settings (shop.server.url, shop.chat.url for its chat socket) point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server.url", server.url());
        System.setProperty("shop.chat.url", ChatSocket.of(server).url());
    }

    /**
     * Each test starts as the app does, with an empty EventBus: Robolectric keeps one class loader for
     * all test classes, so the default bus would still hold the screens of earlier tests (never
     * destroyed) and hand each event to them too.
     */
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * ButterKnife's click debouncing is re-enabled by a task on the main looper: run it before the next test.
     * Answers still on their way are let land too (the app's network threads post them to the main looper)
     * until the looper stays quiet, so that none runs in the next test's set-up, before its application exists.
     */
    @After
    public void runPendingTasks() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        for (int quiet = 0, round = 0; quiet < 3 && round < 50; round++) {
            Thread.sleep(100);
            quiet = main.isIdle() ? quiet + 1 : 0;
            main.idle();
        }
        // the test's windows are taken down, so that an answer arriving later lays out no screen
        // while the next test is set up
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Stops the server and its chat socket (started with it), with the connections still open to it. */
    @AfterClass
    public static void stopServer() {
        ChatSocket chat = ChatSocket.of(server);
        if (chat != null) {
            chat.shutdown();
        }
        server.stop();
    }

    /** Points the app at a port where nothing listens, as if the shop server were out of reach; returns the address to put back. */
    protected static String pointAtClosedPort() throws IOException {
        String url = System.getProperty("shop.server.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("shop.server.url", "http://127.0.0.1:" + closed.getLocalPort() + "/topapi/");
        }
        return url;
    }

    /** Runs the main looper (where the app's network answers land), its clock going on, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper and the server settle: answers that are on their way arrive. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the seed user in as the login screen leaves it: a server token and the user id kept by the app. */
    protected static String login(ShopServer server, int userId) {
        JsonObject user = server.find("users", "user_id", userId);
        Context app = RuntimeEnvironment.getApplication();
        String token = server.newToken(user);
        MainApplication.setToken(app, token);
        MainApplication.setUiD(app, String.valueOf(userId));
        return token;
    }

    /** The SMS code the server issued (and printed) for the number, once it has. */
    protected static String smsCode(String mobile) {
        JsonObject codes = server.db.getAsJsonObject("sms_codes");
        waitFor("the SMS code", () -> codes.has(mobile));
        return codes.getAsJsonObject(mobile).get("code").getAsString();
    }

    /** The stars a RatingBar lights (a half one counts). */
    protected static int litStars(View bar) {
        int n = 0;
        for (int i = 0; i < 5; i++) {
            if (shadowOf(((ImageView) ((ViewGroup) bar).getChildAt(i)).getDrawable()).getCreatedFromResId() != android.R.drawable.star_off) n++;
        }
        return n;
    }

    /** Clicks as a user would: ButterKnife's debouncing listeners take the next click only after the looper ran. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The number of rows of the list, -1 while it has no adapter. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The row view at the adapter position (the list is laid out first). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(position);
        return vh == null ? null : vh.itemView;
    }

    /** The row view at the position (the list lays its rows out first). */
    protected static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }
}
