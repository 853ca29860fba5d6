package com.zr.haituan.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Outcome of DownLoadImageService, called on its worker thread.
 */
public interface ImageDownLoadCallBack {

    /**
     * The image was saved to this file.
     */
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    /**
     * There was no image, or it could not be written.
     */
    void onDownLoadFailed();
}
