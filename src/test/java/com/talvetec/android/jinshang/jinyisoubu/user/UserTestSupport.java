package com.talvetec.android.jinshang.jinyisoubu.user;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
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

    /** Starts the app's main screen, opens its account tab and taps the entry: the intent it starts (for screen). */
    static Intent fromAccountTab(int entry, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.click_ll_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        // some entries start their screen after a short ripple
        for (int i = 0; i < 40 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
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
