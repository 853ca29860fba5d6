/*
 * Stand-in for the ImagePicker library's ImageItem, written from this app's calls: the app reads
 * only the public path field of items that travel as ArrayList<ImageItem> in intent extras.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Absolute path of the image file. */
    public String path;
}
