/*
 * Replacement for the update library's HttpManager, written from this app's calls: the app hands
 * UpdateAppManager.Builder.setHttpManager its own implementation (OkGoUpdateHttpUtil), through
 * which the manager checks for an update and downloads the package.
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/**
 * The network access of the update check. Callbacks may come on any thread.
 */
public interface HttpManager {

    /**
     * GET {@code url} with {@code params} in the query; the answer body goes to
     * {@code callback.onResponse}.
     */
    void asyncGet(String url, Map<String, String> params, Callback callback);

    /**
     * POST {@code params} as a form to {@code url}; the answer body goes to
     * {@code callback.onResponse}.
     */
    void asyncPost(String url, Map<String, String> params, Callback callback);

    /**
     * Downloads {@code url} into the file {@code fileName} in the directory {@code path}.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    /**
     * Outcome of a check request.
     */
    interface Callback {

        void onResponse(String result);

        void onError(String error);
    }

    /**
     * Progress and outcome of a download.
     */
    interface FileCallback {

        /**
         * @param progress fraction downloaded, 0 to 1
         * @param total    size of the file in bytes, or -1 if unknown
         */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
