// Stand-in for the top.zibin Luban library's OnCompressListener: hears, on the main thread, that
// a compression started, the smaller file it wrote, or why it failed.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
