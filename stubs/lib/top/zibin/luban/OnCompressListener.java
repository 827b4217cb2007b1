// Stand-in for the Luban image compression library (top.zibin.luban), written for this project
// because the library can't be had here. It holds only the members the app calls.
package top.zibin.luban;

import java.io.File;

/**
 * Called on the main thread: onStart once, then onSuccess or onError once per loaded image.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
