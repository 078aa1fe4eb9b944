// Stand-in for the com.kevin.crop library's UCrop: builds the crop request (source and
// destination Uri, aspect ratio, largest result size) and hands it to the crop activity the
// caller names (the app's weight.CropActivity), which writes the cropped image to the
// destination and answers RESULT_OK with EXTRA_OUTPUT_URI, or RESULT_ERROR with EXTRA_ERROR.
package com.kevin.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class UCrop {
    /** Request code start(Activity) and start(Context, Fragment) use. */
    public static final int REQUEST_CROP = 69;
    /** Result code of a crop that failed; the Throwable is in EXTRA_ERROR. */
    public static final int RESULT_ERROR = 96;

    private static final String PREFIX = "com.kevin.crop";
    public static final String EXTRA_INPUT_URI = PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PREFIX + ".MaxSizeY";

    private final Bundle mCropOptions = new Bundle();
    private Class<?> mTargetActivity;

    private UCrop(Uri source, Uri destination) {
        mCropOptions.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mCropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mCropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mCropOptions.putInt(EXTRA_MAX_SIZE_X, width);
        mCropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withTargetActivity(Class<? extends Activity> activity) {
        mTargetActivity = activity;
        return this;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    public Intent getIntent(Context context) {
        if (mTargetActivity == null) {
            throw new IllegalStateException("withTargetActivity() names the crop screen");
        }
        Intent intent = new Intent(context, mTargetActivity);
        intent.putExtras(mCropOptions);
        return intent;
    }

    /** The cropped image's Uri from a RESULT_OK answer, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The failure from a RESULT_ERROR answer, or null. */
    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
