/*
 * Part of the replacement for the update library, written for UpdateAppManager's install step:
 * from Android 7 on the package installer must be handed a content URI, so this provider serves
 * the downloaded packages, read-only, from the download dir. It needs this manifest entry:
 * (the authority is the package name plus ".updatefileprovider")
 * <provider android:name="com.vector.update_app.UpdateFileProvider"
 *     android:authorities="com.zr.haituan.updatefileprovider"
 *     android:exported="false" android:grantUriPermissions="true" />
 */
package com.vector.update_app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the files of {@link UpdateAppManager}'s download dir by name, read-only.
 */
public class UpdateFileProvider extends ContentProvider {

    private static final String AUTHORITY_SUFFIX = ".updatefileprovider";

    /**
     * The content URI of {@code apk}, a file in the download dir.
     */
    static Uri uriFor(Context context, File apk) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + AUTHORITY_SUFFIX)
                .appendPath(apk.getName()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File dir = UpdateAppManager.downloadDir(getContext());
        String name = uri.getLastPathSegment();
        File file = name == null ? null : new File(dir, name);
        if (file == null || !dir.equals(file.getParentFile()) || !file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
