// Stand-in for the ImagePicker library (com.lzy.imagepicker), written for this project because the
// library can't be had here. It holds only the members the app calls.
package com.lzy.imagepicker.view;

/**
 * Holds the crop frame shapes passed to ImagePicker.setStyle. This stand-in has no crop view.
 */
public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
