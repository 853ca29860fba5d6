/*
 * Stand-in for the ImagePicker library's ImageLoader interface, written from this app's calls:
 * the app hands an implementation to ImagePicker.setImageLoader; the picker's screens load their
 * thumbnails and previews through it.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a local image file into a view for the picker's screens.
 */
public interface ImageLoader {

    /**
     * Shows the image at {@code path} in {@code imageView}, at about {@code width} x
     * {@code height} pixels.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
