// Stand-in for the com.geek.banner library's ImageLoader: the app supplies it to draw one
// banner entry into the view the banner made for it (an ImageView).
package com.geek.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoader {
    void loadView(Context context, BannerEntry entry, int position, View view);
}
