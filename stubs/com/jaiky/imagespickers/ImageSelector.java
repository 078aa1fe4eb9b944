// Stand-in for the com.jaiky.imagespickers library's ImageSelector: open() shows the image
// picker (ImageSelectorActivity) with the given ImageConfig. The picker answers the caller's
// onActivityResult under config.getRequestCode() with RESULT_OK and the chosen paths as a
// String ArrayList extra EXTRA_RESULT ("select_result"); it also puts them into the config's
// pathList and shows them in the config's container.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    /** The config of the picker on screen (it holds views, so it is not put into the Intent). */
    static ImageConfig config;

    public static void open(Activity activity, ImageConfig config) {
        ImageSelector.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }
}
