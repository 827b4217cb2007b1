// Stand-in for the ImagePicker library (com.lzy.imagepicker), written for this project because the
// library can't be had here. It holds only the members the app calls.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * The picker's settings, shared by ImageGridActivity and ImagePreviewDelActivity, and the result
 * codes and extras they use. This stand-in never crops: the crop settings are kept but unused.
 */
public class ImagePicker {
    /** Result code of ImageGridActivity when images were picked, under EXTRA_RESULT_ITEMS. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity; the remaining images are under EXTRA_IMAGE_ITEMS. */
    public static final int RESULT_CODE_BACK = 1005;
    /** ArrayList of ImageItem: the picked images. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** ArrayList of ImageItem: the images to preview, and those left after preview. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** int: index of the image ImagePreviewDelActivity shows first. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** boolean: the preview was opened from the already picked images. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop;
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * The loader ImagePreviewDelActivity shows images with; null until set.
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Whether ImageGridActivity lists a "拍照" row that takes a photo.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /**
     * true: rows are checked and returned with the "完成" button; false: a tap returns that image.
     */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * The most images one pick may return.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
