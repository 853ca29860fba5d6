/*
 * Stand-in for the ImagePicker library's CropImageView, written from this app's calls: only its
 * nested Style enum is used, with RECTANGLE.
 */
package com.lzy.imagepicker.view;

/**
 * Holder of the crop frame shapes.
 */
public class CropImageView {

    private CropImageView() {
    }

    /**
     * Shape of the crop frame.
     */
    public enum Style {
        RECTANGLE
    }
}
