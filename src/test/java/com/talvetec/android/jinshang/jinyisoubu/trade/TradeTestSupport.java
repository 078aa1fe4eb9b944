package com.talvetec.android.jinshang.jinyisoubu.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import shopserver.ShopServer;

/** What the item detail, cart, checkout and address tests share: signing a seed user in, reading views. */
final class TradeTestSupport {

    private TradeTestSupport() {
    }

    /** Signs the seed user in as the login screen leaves it: a server token and the user id kept by the app. */
    static void login(ShopServer server, int userId) {
        JsonObject user = server.find("users", "user_id", userId);
        Context app = RuntimeEnvironment.getApplication();
        MainApplication.setToken(app, server.newToken(user));
        MainApplication.setUiD(app, String.valueOf(userId));
    }

    static void logout() {
        MainApplication.loginOff(RuntimeEnvironment.getApplication());
    }

    /**
     * A tap as a user makes it: the click, then the main looper runs (ButterKnife's debouncing
     * takes clicks again only after that).
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    static void tap(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
