package com.talvetec.android.jinshang.jinyisoubu.user;

import android.content.Intent;
import android.os.Looper;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the order, after-sales, rating, favourite and history tests share: the way in from the account tab. */
final class UserTestSupport {

    private UserTestSupport() {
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
}
