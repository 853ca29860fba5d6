package com.zr.haituan.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the images to share (execute(urls...)) into the app's cache, one after the other on
 * OkGo's OkHttp client, and appends their local paths, in the order of the URLs, to the list given
 * to the constructor. Then CallBack.onSuccess, or onError if any image failed, runs on the UI
 * thread; a cancelled task calls neither.
 */
public class DownLoadImgAndThumbnailTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Outcome of the downloads.
     */
    public interface CallBack {
        /**
         * Every image is downloaded; no short link is made here, so shortUrl is null.
         */
        void onSuccess(String shortUrl);

        void onError();
    }

    private final Context mContext;
    private final ArrayList<String> mLocalPaths;
    private final CallBack mCallBack;

    public DownLoadImgAndThumbnailTask(Context context, ArrayList<String> localPaths, CallBack callBack) {
        mContext = context.getApplicationContext();
        mLocalPaths = localPaths;
        mCallBack = callBack;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        File dir = mContext.getExternalCacheDir();
        if (dir == null) {
            dir = mContext.getCacheDir();
        }
        dir = new File(dir, "share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < urls.length && !isCancelled(); i++) {
            File file = new File(dir, "share_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try {
                download(urls[i], file);
            } catch (IOException | RuntimeException e) {
                file.delete();
                return false;
            }
            paths.add(file.getAbsolutePath());
        }
        mLocalPaths.addAll(paths);
        return !isCancelled();
    }

    private static void download(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            mCallBack.onSuccess(null);
        } else {
            mCallBack.onError();
        }
    }
}
