package com.talvetec.android.jinshang.jinyisoubu.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** What the order, after-sales, rating, favourite and history tests share. */
final class UserTestSupport {

    private UserTestSupport() {
    }

    /** Signs the seed user in as the login screen leaves it: a server token and the user id kept by the app. */
    static void login(ShopServer server, int userId) {
        JsonObject user = server.find("users", "user_id", userId);
        MainApplication.setToken(RuntimeEnvironment.getApplication(), server.newToken(user));
        MainApplication.setUiD(RuntimeEnvironment.getApplication(), String.valueOf(userId));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row view at position (the list lays its rows out first). */
    static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
