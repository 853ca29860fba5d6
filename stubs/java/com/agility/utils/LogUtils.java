/*
 * Replacement for the private "agility" library's LogUtils, written from this app's calls:
 * LogUtils.e and LogUtils.i with a tag and a message.
 */
package com.agility.utils;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
