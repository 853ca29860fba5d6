package com.zr.haituan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap (the product's share code) as a JPEG in the pictures folder, so the gallery
 * shows it, then calls back on the thread that runs it: onDownLoadSuccess(File), or
 * onDownLoadFailed() for a null bitmap or a failed write.
 */
public class DownLoadImageService implements Runnable {

    private final Context mContext;
    private final Bitmap mBitmap;
    private final ImageDownLoadCallBack mCallBack;

    public DownLoadImageService(Context context, Bitmap bitmap, ImageDownLoadCallBack callBack) {
        mContext = context.getApplicationContext();
        mBitmap = bitmap;
        mCallBack = callBack;
    }

    @Override
    public void run() {
        if (mBitmap == null) {
            mCallBack.onDownLoadFailed();
            return;
        }
        File file = new File(picturesDir(), "haituan_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("图片压缩失败");
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
            mCallBack.onDownLoadFailed();
            return;
        }
        MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null, null);
        mCallBack.onDownLoadSuccess(file);
    }

    /**
     * The shared pictures folder, or the app's own one where the shared one can't be made.
     */
    private File picturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
            return dir;
        }
        File own = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return own != null ? own : mContext.getFilesDir();
    }
}
