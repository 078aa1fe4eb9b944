package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.kevin.crop.UCrop;
import com.talvetec.android.jinshang.jinyisoubu.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片: the crop screen UCrop starts (withTargetActivity). It shows the picture from
 * UCrop.EXTRA_INPUT_URI in a frame of the requested aspect ratio, cut to the middle part that fits
 * the frame; "确定" writes that part, scaled down to the largest size asked for, as a JPEG to
 * UCrop.EXTRA_OUTPUT_URI and answers RESULT_OK with that Uri; a picture that cannot be read or
 * written answers UCrop.RESULT_ERROR with the error; "取消" answers RESULT_CANCELED.
 */
public class CropActivity extends Activity implements View.OnClickListener {

    private Uri inputUri;
    private Uri outputUri;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;
    private Bitmap bitmap;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop);
        image = (ImageView) findViewById(R.id.crop_image);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        findViewById(R.id.crop_confirm).setOnClickListener(this);

        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        try {
            bitmap = decode(inputUri);
        } catch (Exception e) {
            fail(e);
            return;
        }
        image.setImageBitmap(bitmap);
        // the frame takes the aspect ratio of the result, so the preview shows what is kept
        image.post(new Runnable() {
            @Override
            public void run() {
                float ratio = ratio();
                if (ratio > 0) {
                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    params.height = (int) (image.getWidth() / ratio);
                    image.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Width / height of the result: the requested ratio, or the picture's own.
     */
    private float ratio() {
        if (aspectX > 0 && aspectY > 0) {
            return aspectX / aspectY;
        }
        return bitmap == null || bitmap.getHeight() == 0 ? 0 : (float) bitmap.getWidth() / bitmap.getHeight();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.crop_confirm:
                try {
                    save(crop());
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
                    finish();
                } catch (Exception e) {
                    fail(e);
                }
                break;
        }
    }

    /**
     * The middle part of the picture with the result's aspect ratio, no larger than the maximum.
     */
    private Bitmap crop() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ratio = ratio();
        int cw = w;
        int ch = h;
        if (ratio > 0) {
            if (w / (float) h > ratio) {
                cw = Math.round(h * ratio);
            } else {
                ch = Math.round(w / ratio);
            }
        }
        cw = Math.max(1, cw);
        ch = Math.max(1, ch);
        float scale = 1f;
        if (maxWidth > 0 && cw > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) cw);
        }
        if (maxHeight > 0 && ch > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) ch);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (scale < 1f) {
            cut = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(cw * scale)),
                    Math.max(1, Math.round(ch * scale)), true);
        }
        return cut;
    }

    private void save(Bitmap result) throws IOException {
        if (outputUri == null) {
            throw new IOException("no output Uri");
        }
        OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri);
        if (out == null) {
            throw new IOException("cannot write " + outputUri);
        }
        try {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /**
     * Reads the picture, sampled down so that it is not much larger than the screen needs.
     */
    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no input Uri");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = open(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= 1024 && options.outHeight / (sample * 2) >= 1024) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = open(uri);
        Bitmap result;
        try {
            result = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (result == null) {
            throw new IOException("not a picture: " + uri);
        }
        return result;
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
