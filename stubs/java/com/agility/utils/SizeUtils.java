/*
 * Replacement for the private "agility" library's SizeUtils, written from this app's calls:
 * dp2px, px2dp and getScreenWidth.
 */
package com.agility.utils;

import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels with the display density of the application, and reads the
 * screen width.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return Utils.getContext().getResources().getDisplayMetrics();
    }
}
