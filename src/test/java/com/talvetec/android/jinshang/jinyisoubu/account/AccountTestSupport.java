package com.talvetec.android.jinshang.jinyisoubu.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** What the account, check-in, feedback, coupon and share tests share: signing a seed user in, reading views. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Signs the seed user in as the login screen leaves it: a server token and the user id kept by the app. */
    static String login(ShopServer server, int userId) {
        JsonObject user = server.find("users", "user_id", userId);
        Context app = RuntimeEnvironment.getApplication();
        String token = server.newToken(user);
        MainApplication.setToken(app, token);
        MainApplication.setUiD(app, String.valueOf(userId));
        return token;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks as a user would: ButterKnife's debouncing listeners take the next click only after the looper ran. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
