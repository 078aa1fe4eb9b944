// Stand-in for the com.jaiky.imagespickers library's ImageLoader: the app's image loader
// (util.GlideLoader) draws a picked image's path into an ImageView, in the picker and in the
// container that shows the chosen images.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
