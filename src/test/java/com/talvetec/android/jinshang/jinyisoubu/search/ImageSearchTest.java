/*
 * Runs the photo search from Activity_HomeSearch through search(). It taps the camera button,
 * picks the gallery, answers the pick and crop requests with the given file, and builds
 * SearchCloth from the intent the upload's answer starts. GraphicsMode NATIVE gives real bitmap
 * encoding, so the written PNGs hold real pixels. The first test uses the white cotton's own
 * picture, downloaded from the test server, and checks the matches, the type filter and the detail
 * link. The second uses a plain white square and expects the no-match view, also after a pull to
 * refresh.
 */
package com.talvetec.android.jinshang.jinyisoubu.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SearchCloth;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_HomeSearch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * A photo picked from the gallery and cropped is uploaded and SearchCloth lists the cloth
 * whose picture is closest in colour, with the cloth types to narrow by; a photo like no cloth finds
 * nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSearchTest extends AppTestBase {

    @Test
    public void pickedPhotoFindsTheClothOfItsColour() throws Exception {
        // the photo: the picture of the white cotton (item 1001)
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        // server.url() ends in "topapi/". Replacing that with "img/item1001.png" gives item 1001's
        // picture on the same server.
        try (InputStream in = new URL(server.url().replace("topapi/", "img/item1001.png")).openStream();
             FileOutputStream out = new FileOutputStream(photo)) {
            byte[] b = new byte[4096];
            // The read returns -1 at end of stream, which ends the copy; each chunk of up to 4096
            // bytes is written as read.
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
        }
        SearchCloth result = search(photo);
        RecyclerView rv = result.findViewById(R.id.rv_search_cloth);
        // Any number of matches will do, but the closest, first row must be the white cotton.
        waitFor("matches", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("40支纯棉平纹布 白色", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title_search_result)).getText().toString());
        TextView found = result.findViewById(R.id.search_num);
        // Only the prefix is checked, so the number of matches after it can vary.
        assertTrue(found.getText().toString().startsWith("在织云布库中找到"));

        // narrow to the type of the second match (silk), then open it
        GridView types = result.findViewById(R.id.search_close_type);
        waitFor("cloth types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        // The second cell is silk. Choosing it reloads the list with only the silk match.
        types.performItemClick(types.getChildAt(1), 1, 1);
        waitFor("only silk", () -> rv.getAdapter().getItemCount() == 1);
        // the rebuilt type grid keeps silk marked
        TextView silk = types.getAdapter().getView(1, null, types).findViewById(R.id.tv_search_type);
        assertEquals(Color.parseColor("#eb4247"), silk.getCurrentTextColor());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.getChildAt(0).findViewById(R.id.al_rv_search_item).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(Activity_Commodity_Detail.class.getName(), detail.getComponent().getClassName());
        // The id is compared as a string, so an Integer or a String "itemid" extra both pass.
        assertEquals("1003", String.valueOf(detail.getSerializableExtra("itemid")));
    }

    @Test
    public void photoLikeNoClothFindsNothing() throws Exception {
        // A 32×32 all-white bitmap is written as PNG, expected to match no cloth.
        Bitmap white = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "white.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SearchCloth result = search(photo);
        View none = result.findViewById(R.id.search_cloth_list_item_null);
        waitFor("no match shown", () -> none.getVisibility() == View.VISIBLE);
        // Pulling down where nothing was found searches again (no list adapter exists yet).
        ((MaterialRefreshLayout) result.findViewById(R.id.searchrefresh)).autoRefresh();
        settle();
        assertEquals(View.VISIBLE, none.getVisibility());
    }

    /** From the search screen: camera button, gallery, crop (answered with the photo), upload; the SearchCloth it opens. */
    private SearchCloth search(File photo) {
        // Storage is set as mounted and storage and camera permissions are granted before the
        // search screen is built, so the photo flow runs here without permission prompts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        login(server, 1);

        Activity_HomeSearch search = Robolectric.buildActivity(Activity_HomeSearch.class).setup().get();
        // The camera button opens a chooser dialog; its photo entry starts a gallery pick for a
        // result.
        search.findViewById(R.id.chuanbu).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.choose_userhead_photo).performClick();
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery is answered with the file's URI, which leads the screen to start the crop
        // step next.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(search).getNextStartedActivityForResult().intent;
        // The crop is answered with the same file as UCrop's output URI; the upload follows from
        // that answer.
        shadowOf(search).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));

        // the screens started so far (gallery, crop) come first; the upload's answer opens SearchCloth
        final Intent[] opened = new Intent[1];
        // getNextStartedActivity hands out started intents one by one in order. Any intent that is
        // not SearchCloth is skipped, and polling goes on until the upload's answer starts
        // SearchCloth.
        waitFor("upload answered", () -> {
            Intent i = shadowOf(search).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(SearchCloth.class.getName())) {
                opened[0] = i;
            }
            return opened[0] != null;
        });
        return Robolectric.buildActivity(SearchCloth.class, opened[0]).setup().get();
    }
}
