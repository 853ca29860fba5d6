/*
 * Replacement for the update library's UpdateAppManager and its Builder, written from this app's
 * calls: checkNewApp asks the given HttpManager (POST when setPost(true), else GET), parses the
 * answer with the callback, offers the update in a dialog, downloads the package through the
 * HttpManager and starts the package installer. Errors are silent.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Checks the update URL for a newer version and installs it when the user agrees. The dialog is
 * titled with the new version and shows its update log; a forced update (constraint) can't be
 * dismissed.
 */
public class UpdateAppManager {

    private static final String TAG = "UpdateAppManager";

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity mActivity;

    private final boolean mPost;

    private final String mUpdateUrl;

    private final HttpManager mHttpManager;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.mActivity;
        mPost = builder.mPost;
        mUpdateUrl = builder.mUpdateUrl;
        mHttpManager = builder.mHttpManager;
    }

    /**
     * Asks the update URL and offers the update that {@code callback.parseJson} reports.
     */
    public void checkNewApp(final UpdateCallback callback) {
        Map<String, String> params = new HashMap<>();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAppBean bean;
                        try {
                            bean = callback.parseJson(result);
                        } catch (RuntimeException e) {
                            Log.w(TAG, "update answer not understood", e);
                            return;
                        }
                        if (bean != null && bean.isUpdate() && !mActivity.isFinishing()) {
                            showUpdateDialog(bean);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                Log.w(TAG, "update check failed: " + error);
            }
        };
        if (mPost) {
            mHttpManager.asyncPost(mUpdateUrl, params, answer);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, params, answer);
        }
    }

    private void showUpdateDialog(final UpdateAppBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("是否升级到" + bean.newVersion + "版本？")
                .setMessage(bean.updateLog)
                .setCancelable(!bean.constraint)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(bean);
                    }
                });
        if (!bean.constraint) {
            builder.setNegativeButton("暂不升级", null);
        }
        builder.show();
    }

    /**
     * Downloads the package into the download dir, showing the progress, then installs it.
     */
    private void download(UpdateAppBean bean) {
        final AlertDialog progress = new AlertDialog.Builder(mActivity)
                .setTitle("正在下载")
                .setMessage("0%")
                .setCancelable(!bean.constraint)
                .show();
        String fileName = "update_" + String.valueOf(bean.newVersion).replaceAll("[^0-9A-Za-z._-]", "_") + ".apk";
        mHttpManager.download(bean.apkFileUrl, downloadDir(mActivity).getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onProgress(final float fraction, long total) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setMessage(String.format(Locale.CHINA, "%d%%", Math.round(fraction * 100)));
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        install(file);
                    }
                });
            }

            @Override
            public void onError(String error) {
                Log.w(TAG, "update download failed: " + error);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Starts the package installer on {@code apk}: a content URI served by
     * {@link UpdateFileProvider} from Android 7 on, a file URI before.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = UpdateFileProvider.uriFor(mActivity, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        mActivity.startActivity(intent);
    }

    /**
     * Where packages are downloaded: the app's external cache dir, or its cache dir without
     * external storage.
     */
    static File downloadDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Collects the settings of an {@link UpdateAppManager}.
     */
    public static class Builder {

        private Activity mActivity;

        private boolean mPost;

        private String mUpdateUrl;

        private HttpManager mHttpManager;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        /**
         * POST the check when true, GET it otherwise.
         */
        public Builder setPost(boolean post) {
            mPost = post;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mHttpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
