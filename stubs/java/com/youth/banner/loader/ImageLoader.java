/*
 * Replacement for the Banner library's ImageLoader, written from this app's calls: the base the
 * app's image loader extends; the banner creates each page's view with createImageView and fills
 * it with displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Creates and fills the image view of one banner page.
 */
public abstract class ImageLoader {

    /**
     * Shows {@code path}, an element of the banner's image list exactly as it was handed in, in
     * {@code imageView}.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
