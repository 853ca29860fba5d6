package com.zr.haituan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;

import java.util.ArrayList;

/**
 * The "imagelistner" object of the product detail page: page script calls
 * imagelistner.openImage(url) on an image tap, and the image opens full screen in
 * ImagePreviewActivity, as the banner's images do.
 */
public class ImagePreviewInterface {

    private final Context mContext;

    public ImagePreviewInterface(Context context) {
        mContext = context;
    }

    /**
     * Opens the image at url in the preview. Called on the page's script thread; the preview is
     * started on the main thread.
     */
    @JavascriptInterface
    public void openImage(final String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
                ImageInfo info = new ImageInfo();
                info.bigImageUrl = url;
                info.thumbnailUrl = url;
                images.add(info);
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", images);
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            }
        });
    }
}
