package com.talvetec.android.jinshang.jinyisoubu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_User_Feedback;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.UserSignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The member checks in once a day (member.addCheckin) and earns a point; feedback is
 * refused without text and goes out with its text and an uploaded picture (upload, member.feedback).
 */
public class CheckinFeedbackTest extends AppTestBase {

    @Test
    public void theMemberChecksInOnceADay() {
        login(server, 1);
        UserSignInActivity a = Robolectric.buildActivity(UserSignInActivity.class).setup().get();
        // Seed user 1 starts with 120 points and a streak of 0. The rewards shown are +1 for one
        // day and +5 for seven.
        waitFor("the points", () -> text(a, R.id.total).equals("120"));
        assertEquals("0", text(a, R.id.days));
        assertEquals("+1", text(a, R.id.oneDay));
        assertEquals("+5", text(a, R.id.sevenDay));

        click(a.findViewById(R.id.sign_in));
        waitFor("the check-in", () -> text(a, R.id.sign_in).equals("已签到"));
        // One check-in adds one point, taking the total from 120 to 121 and the streak to 1.
        assertEquals("121", text(a, R.id.total));
        assertEquals("1", text(a, R.id.days));
        assertEquals("已签", text(a, R.id.oneDay));
        assertEquals("今日已奖励1积分", text(a, R.id.today));

        // a second tap the same day changes nothing, nor does the screen opened again
        click(a.findViewById(R.id.sign_in));
        // A fresh screen re-reads the state from the server, so the checked-in state must come
        // from the server, not from the old screen's fields.
        UserSignInActivity again = Robolectric.buildActivity(UserSignInActivity.class).setup().get();
        waitFor("the screen again", () -> text(again, R.id.sign_in).equals("已签到"));
        click(again.findViewById(R.id.sign_in));
        settle();
        assertEquals("121", text(again, R.id.total));
        // After three taps across two screens, the server holds exactly one extra point.
        assertEquals(121, server.find("users", "user_id", 1).get("point").getAsInt());
        // Exactly one check-in counts because the full-week test removes the entries it adds,
        // whatever order the tests run in.
        assertEquals(1, server.list("checkins").size());
    }

    /**
     * The send button only opens a confirmation dialog. The request goes out when that dialog's
     * confirm button is clicked.
     */
    private static void submit(Activity_User_Feedback a) {
        click(a.findViewById(R.id.btn_feedback));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_update_sure));
    }

    @Test
    public void feedbackNeedsTextAndGoesOutWithItsPicture() throws Exception {
        login(server, 1);
        Activity_User_Feedback a = Robolectric.buildActivity(Activity_User_Feedback.class).setup().get();
        submit(a);
        assertEquals("请填写反馈意见", ShadowToast.getTextOfLatestToast());
        // The empty submission is refused with a toast and never reaches the server.
        assertEquals(0, server.list("feedbacks").size());

        // the picture picker answers with one picture
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cloth.png");
        // A real PNG file gives the upload actual image bytes to send.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(pic.getPath());
        // Calls onActivityResult directly with REQUEST_CODE and a select_result list holding one
        // path, in the same shape the picture picker answers.
        a.onActivityResult(Activity_User_Feedback.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        waitFor("the upload", () -> server.list("uploads").size() == 1);
        // Gives the upload's answer time to land on the main looper before the form is sent.
        settle();

        ((EditText) a.findViewById(R.id.et_feedback)).setText("色卡能否再多几种颜色？");
        ((EditText) a.findViewById(R.id.feedback_phone)).setText("13800000001");
        submit(a);
        waitFor("the feedback", a::isFinishing);
        assertEquals("已提交，谢谢您的反馈，小布与您共同进步!", ShadowToast.getTextOfLatestToast());
        JsonObject f = server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("色卡能否再多几种颜色？", f.get("question").getAsString());
        assertEquals("13800000001", f.get("mobile").getAsString());
        JsonArray images = f.getAsJsonArray("images");
        assertEquals(1, images.size());
        // The stored image address must serve the uploaded file, so reading bytes from it proves
        // the upload is reachable.
        try (InputStream in = new URL(images.get(0).getAsString()).openStream()) {
            assertTrue(in.read(new byte[16]) > 0);
        }
    }

    @Test
    public void aFullWeekMarksAllSevenDays() {
        login(server, 2);
        JsonArray checkins = server.list("checkins");
        List<JsonObject> week = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", 2);
            // Dates run from one to seven days back, leaving today out, which makes a streak of
            // exactly 7.
            c.addProperty("date", LocalDate.now().minusDays(i).toString());
            week.add(c);
            checkins.add(c);
        }
        try {
            UserSignInActivity a = Robolectric.buildActivity(UserSignInActivity.class).setup().get();
            waitFor("the streak", () -> text(a, R.id.days).equals("7"));
            assertEquals("已签", text(a, R.id.oneDay));
            assertEquals("已签", text(a, R.id.sevenDay));
        } finally {
            // checkins is the server's live list, so the added days are removed again, leaving the
            // seeded data for the other tests in this class.
            week.forEach(checkins::remove);
        }
    }
}
