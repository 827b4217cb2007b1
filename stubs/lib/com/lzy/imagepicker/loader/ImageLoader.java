// Stand-in for the ImagePicker library (com.lzy.imagepicker), written for this project because the
// library can't be had here. It holds only the members the app calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Shows image files in ImageViews; the app supplies one through ImagePicker.setImageLoader.
 */
public interface ImageLoader {
    /**
     * Shows the image file at path in imageView, scaled to about width by height pixels.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
