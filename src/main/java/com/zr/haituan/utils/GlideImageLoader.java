package com.zr.haituan.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.zr.haituan.bean.Ads;

/**
 * The image loader of both the banners and the image picker, loading through Glide (ImageUtils).
 * A banner page is a product image URL (String) or an ad (its advImg); the picker shows local
 * files.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader
        implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = path instanceof Ads ? ((Ads) path).getAdvImg() : String.valueOf(path);
        ImageUtils.loadImageCenterCrop(imageView, url);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageUtils.loadLocalImage(imageView, path);
    }
}
