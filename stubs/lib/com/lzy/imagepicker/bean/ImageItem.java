// Stand-in for the ImagePicker library (com.lzy.imagepicker), written for this project because the
// library can't be had here. It holds only the members the app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One image file: its absolute path and file name.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
    public String name;
}
