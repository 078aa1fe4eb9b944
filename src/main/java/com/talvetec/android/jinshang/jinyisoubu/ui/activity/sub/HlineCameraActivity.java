/*
 * Runs a full-screen preview of the default camera and saves one shot as a JPEG. The camera is
 * opened in onResume and released in onPause and onDestroy, while the surface callbacks start and
 * stop the preview. surfaceReady records whether the surface exists, so the preview starts in
 * whichever of onResume or surfaceCreated comes second. The taking flag blocks a second shutter
 * press until the picture callback either saves the file or restarts the preview.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvetec.android.jinshang.jinyisoubu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照: a full-screen camera preview with a shutter and a cancel button. The photo is written to
 * a JPEG file and handed back with RESULT_OK, its path in the String extra "data"; cancel returns
 * RESULT_CANCELED.
 */
public class HlineCameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    private Camera camera;
    private SurfaceView surfaceView;
    /**
     * True from the shutter press until the picture is saved or the preview restarts. onPause
     * clears it, because the camera is released then.
     */
    private boolean taking;
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hline_camera);
        surfaceView = (SurfaceView) findViewById(R.id.camera_surface);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        findViewById(R.id.camera_cancel).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() returns null when there is no back-facing camera, and
            // setDisplayOrientation then throws. That exception, like a camera held elsewhere,
            // ends in releaseCamera, which leaves camera null, so startPreview and takePicture do
            // nothing.
            camera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees for a portrait screen; the JPEG
            // bytes delivered later are not rotated by this call.
            camera.setDisplayOrientation(90);
            // If the surface survived the pause, surfaceCreated will not fire again, so the
            // preview has to start here.
            if (surfaceReady) {
                startPreview(surfaceView.getHolder());
            }
        } catch (Exception e) {
            releaseCamera();
        }
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera for other apps while this screen is in the background.
        releaseCamera();
        taking = false;
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview(holder);
    }

    private void startPreview(SurfaceHolder holder) {
        // startPreview is called from both onResume and surfaceCreated. If the camera is not open
        // yet, this call returns, and the call from onResume starts the preview later.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later onResume does not attach the preview to a destroyed surface.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_take:
                takePicture();
                break;
            case R.id.camera_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // Only the JPEG callback is passed, with no shutter or raw callback. It runs after
        // capture, when the camera has already stopped its preview.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                try {
                    File file = savePicture(data);
                    Intent result = new Intent();
                    // The caller reads this absolute path from the String extra "data" in its
                    // onActivityResult.
                    result.putExtra("data", file.getAbsolutePath());
                    setResult(RESULT_OK, result);
                    finish();
                } catch (IOException e) {
                    // the preview stops after a picture: start it again so the user can retry
                    taking = false;
                    c.startPreview();
                }
            }
        });
    }

    /**
     * Writes the JPEG bytes to a new file under the app's pictures folder (or its cache).
     */
    private File savePicture(byte[] data) throws IOException {
        // The app's own external pictures folder is null when external storage is unavailable,
        // hence the fallback to the internal cache folder.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        // The current time in milliseconds gives each shot a new name, unless two shots fall in
        // the same millisecond.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Null data leaves an empty file behind, and that file is still returned and reported
            // as the result.
            if (data != null) {
                out.write(data);
            }
        } finally {
            // Closing in finally releases the stream even when write fails; the IOException still
            // reaches the callback, which restarts the preview.
            out.close();
        }
        return file;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and camera is set to null so that repeated
            // calls from onPause and onDestroy do nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
