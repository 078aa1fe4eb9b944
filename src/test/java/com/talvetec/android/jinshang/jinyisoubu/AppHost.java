package com.talvetec.android.jinshang.jinyisoubu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host here (README: mvn -B test -Dtest=AppHost): starts the stand-in shop server, launches
 * WelcomeActivity under Robolectric as the launcher would, follows the screens the app opens by itself
 * and prints each one with the texts it shows. Not a test (its name keeps it out of a plain test run).
 */
public class AppHost extends AppTestBase {

    @Test
    public void run() {
        System.out.println("shop server at " + server.url());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            settle();
            print(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog:" + texts(dialog.getWindow().getDecorView()));
                break;
            }
            Intent next = nextScreen(screen);
            if (next == null) {
                break;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(c, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app starts within a few seconds, or null. */
    private static Intent nextScreen(Activity a) {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            settle();
        }
        return null;
    }

    private static void print(Activity a) {
        System.out.println("screen " + a.getClass().getSimpleName() + ":" + texts(a.getWindow().getDecorView()));
    }

    /** The texts of the shown views, and the size of each list. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(" [").append(((TextView) v).getText()).append(']');
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            b.append(" (list of ").append(((RecyclerView) v).getAdapter().getItemCount()).append(')');
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            b.append(" (list of ").append(((AdapterView<?>) v).getAdapter().getCount()).append(')');
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() < 100) {
            b.append(" (pages ").append(((ViewPager) v).getAdapter().getCount()).append(')');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                b.append(texts(g.getChildAt(i)));
            }
        }
        return b.toString();
    }
}
