/*
 * Replacement for the private "agility" library's ImageInfo, written from this app's calls:
 * new ImageInfo() with its public fields set, handed in a list to ImagePreviewActivity.
 */
package com.agility.widget.imggrid;

import java.io.Serializable;

/**
 * One image for the preview: its large and thumbnail URLs and the on-screen bounds of the view it
 * was shown in (x and y in pixels, y below the status bar).
 */
public class ImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bigImageUrl;

    public String thumbnailUrl;

    public int imageViewWidth;

    public int imageViewHeight;

    public int imageViewX;

    public int imageViewY;
}
