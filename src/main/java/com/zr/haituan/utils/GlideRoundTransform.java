/*
 * Crops each image to the target size, then rounds its corners with a 4dp radius converted to
 * pixels, as a Glide bitmap transformation. The disk cache key, equals and hashCode are all built
 * from the same class id and pixel radius, so two instances made on the same display count as one
 * transformation for Glide's caches.
 */
package com.zr.haituan.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation for the square head images: crops the image to the view's size and rounds
 * its corners (4dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.zr.haituan.utils.GlideRoundTransform";

    private final int mRadius;

    public GlideRoundTransform() {
        // Uses the system display density: at 2.0 the radius is 8px, and at 2.625 it is 10.5,
        // rounded to 11px.
        mRadius = Math.round(4 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }
}
