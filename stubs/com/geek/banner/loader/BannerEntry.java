// Stand-in for the com.geek.banner library's BannerEntry: one entry a Banner shows. The app's
// ad beans implement it; the banner hands each entry to its ImageLoader.
package com.geek.banner.loader;

public interface BannerEntry {
    /** What the loader shows for this entry: an image URL or path. */
    String getBannerPath();
}
