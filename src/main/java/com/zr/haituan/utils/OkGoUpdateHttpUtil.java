/*
 * Does the update library's HTTP work on OkGo. asyncGet and asyncPost both go through send, which
 * copies the parameter map into OkGo params and hands the raw body text or an error message to the
 * library's Callback. download bypasses OkGo's request layer and calls its shared OkHttp client
 * directly, writing the package to path/fileName with progress reports, then reports the file or
 * an error message from OkHttp's callback thread.
 */
package com.zr.haituan.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * The update check's network access, through OkGo: the check's answer body goes to the callback
 * as text (on the main thread), the package is downloaded on OkGo's OkHttp client (callbacks on
 * its thread).
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callback) {
        send(OkGo.<String>get(url), params, callback);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callback) {
        send(OkGo.<String>post(url), params, callback);
    }

    private void send(Request<String, ? extends Request> request, Map<String, String> params, final Callback callback) {
        HttpParams httpParams = new HttpParams();
        // A null map sends the request with no parameters.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpParams.put(param.getKey(), param.getValue());
            }
        }
        request.params(httpParams);
        request.execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // Reads the whole body as text without parsing, so the update library gets the
                // server's answer unchanged.
                return response.body().string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // String.valueOf passes the text "null" instead of a null message.
                callback.onError(String.valueOf(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final File file = new File(path, fileName);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // A non-2xx answer is reported as an error before anything is written, so no
                    // file is created for it.
                    if (!response.isSuccessful()) {
                        callback.onError("下载失败，HTTP " + response.code());
                        return;
                    }
                    write(response.body(), file, callback);
                    // Reached only when write returned normally; an IOException from write skips
                    // it and goes to the catch below.
                    callback.onResponse(file);
                } catch (IOException e) {
                    // Removes the partly written package so a failed download leaves no truncated
                    // file at that path.
                    file.delete();
                    callback.onError(String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path, including the early return for a failed status, so the
                    // connection is always released.
                    response.close();
                }
            }
        });
    }

    /**
     * Writes the body to the file, reporting the progress.
     */
    private static void write(ResponseBody body, File file, FileCallback callback) throws IOException {
        File dir = file.getParentFile();
        // Missing parent directories are created first; if that fails, the IOException lands in
        // download's catch, which reports onError.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + dir);
        }
        long total = body.contentLength();
        long done = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Progress is a fraction of the declared length: 8192 of 16384 bytes gives
                    // 0.5. An unknown length (-1) or 0 skips the reports.
                    callback.onProgress((float) done / total, total);
                }
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
