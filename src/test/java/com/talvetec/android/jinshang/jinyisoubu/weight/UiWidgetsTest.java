/*
 * Robolectric tests of four app widgets: MoneyValueFilter limiting an EditText to an amount with
 * two decimals, TimeButton counting down after a click with an 11-digit number, WebViewActivity
 * showing the url, title and share extras it is started with, and CropActivity writing a square
 * crop no larger than the maximum size. Each test builds its host activity through Robolectric,
 * drives the views directly and asserts on their state. The countdown test moves time forward by
 * idling the main looper, so the button's posted ticks run without real waiting.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Rules the screens rest on: amount input, the SMS code button's countdown, web pages. */
@RunWith(RobolectricTestRunner.class)
public class UiWidgetsTest {

    @Test
    public void amountTakesTwoDecimalsAtMost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        edit.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // A lone "." typed into an empty field is expected to come out as "0.", so the filter
        // supplies the leading zero itself.
        edit.getText().append(".");
        assertEquals("0.", edit.getText().toString());
        edit.setText("");
        // Characters go in one at a time, so the filter sees each keystroke: "12.34" is kept, then
        // the third decimal "5", the second ".", the "6" after it and the letter "a" are each
        // refused, leaving "12.34".
        for (char c : "12.345.6a".toCharArray()) {
            edit.getText().append(c);
        }
        assertEquals("12.34", edit.getText().toString());
    }

    @Test
    public void codeButtonCountsDownOnlyForAMobileNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeButton button = new TimeButton(activity);
        final int[] clicks = {0};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        // A length of 60 * 1000 ms gives a 60-second countdown, shown as the remaining seconds
        // followed by the text-after string, for example "60秒后获取".
        button.setTextAfter("秒后获取").setTextBefore("发送短信码").setLenght(60 * 1000);

        // A 7-digit number: the click listener still runs (clicks becomes 1) but the button stays
        // enabled, so no countdown starts.
        button.setNumber("1381234");
        button.performClick();
        assertEquals(1, clicks[0]);
        assertTrue(button.isEnabled());

        button.setNumber("13812345678");
        button.performClick();
        assertEquals(2, clicks[0]);
        assertFalse(button.isEnabled());
        assertEquals("60秒后获取", button.getText().toString());
        // Idling 20 seconds runs the ticks posted so far: 60 - 20 = 40 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("40秒后获取", button.getText().toString());
        // 41 more seconds makes 61 in all, past the 60-second length, so the countdown has ended
        // and the button shows its text-before string again, enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(button.isEnabled());
        assertEquals("发送短信码", button.getText().toString());
    }

    @Test
    public void webPageLoadsWithTitleAndShareButton() {
        // The test expects the url to be loaded as given, the title to appear in web_title, and
        // "yes" under "shared" to make web_share visible.
        Intent intent = new Intent().putExtra("url", "http://app.shop.example/wap/page.html?access_type=app")
                .putExtra("title", "会员注册协议").putExtra("shared", "yes");
        intent.setClassName("com.talvetec.android.jinshang.jinyisoubu", WebViewActivity.class.getName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://app.shop.example/wap/page.html?access_type=app", shadowOf(web).getLastLoadedUrl());
        assertEquals("会员注册协议", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_share).getVisibility());
    }

    @Test
    public void cropKeepsTheMiddleSquareAtMostTheMaximumSize() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File in = new File(host.getCacheDir(), "in.png");
        File out = new File(host.getCacheDir(), "out.jpg");
        // The source is 400 by 200. With a 1:1 aspect ratio and a maximum of 100 by 100, the test
        // expects a 100 by 100 result, so the square taken from the image is scaled down to fit
        // the maximum.
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream stream = new FileOutputStream(in);
        wide.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        Intent intent = UCrop.of(Uri.fromFile(in), Uri.fromFile(out)).withAspectRatio(1, 1)
                .withMaxResultSize(100, 100).withTargetActivity(CropActivity.class).getIntent(host);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        crop.findViewById(R.id.crop_confirm).performClick();
        // The assertion message is the crop error carried in the result intent (String.valueOf
        // gives "null" when there is none), so a failed crop reports its reason.
        assertEquals(String.valueOf(UCrop.getError(shadowOf(crop).getResultIntent())), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(Uri.fromFile(out), UCrop.getOutput(shadowOf(crop).getResultIntent()));
        Bitmap result = BitmapFactory.decodeFile(out.getPath());
        assertEquals(100, result.getWidth());
        assertEquals(100, result.getHeight());
    }
}
