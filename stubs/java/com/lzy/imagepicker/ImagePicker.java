/*
 * Stand-in for the ImagePicker library's ImagePicker, written from this app's calls: the shared
 * configuration (image loader, camera entry, single or multi mode, select limit, crop frame and
 * output size) that callers set before starting ui.ImageGridActivity, and the result code and
 * extra key of the picked items.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Shared picker configuration, read by the picker's screens when they start.
 * <p>
 * The crop is always a rectangle (the only frame shape the app asks for), saved at
 * outPutX x outPutY pixels.
 */
public class ImagePicker {

    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;

    /** Extra holding the picked ArrayList&lt;ImageItem&gt;. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader mImageLoader;

    private boolean mShowCamera = true;

    private boolean mMultiMode = true;

    private boolean mCrop = true;

    private int mSelectLimit = 9;

    private int mFocusWidth = 280;

    private int mFocusHeight = 280;

    private int mOutPutX = 800;

    private int mOutPutY = 800;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    /**
     * Whether a single picked image is cropped (only in single mode).
     */
    public boolean isCrop() {
        return mCrop;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    /**
     * The crop is always saved as the rectangle it is, so there is nothing to keep.
     */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    /**
     * RECTANGLE is the only frame shape, so there is nothing to keep.
     */
    public void setStyle(CropImageView.Style style) {
    }

    public int getFocusWidth() {
        return mFocusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return mFocusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public int getOutPutX() {
        return mOutPutX;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public int getOutPutY() {
        return mOutPutY;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }
}
