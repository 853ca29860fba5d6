/*
 * Replacement for the private "agility" library's Utils, written from this app's calls:
 * Utils.init from the app's Application class and Utils.getContext() where an application
 * Context is needed (content resolver, resources).
 */
package com.agility.utils;

import android.content.Context;

/**
 * Holds the application Context for the other utils of this package.
 */
public final class Utils {

    private static Context sContext;

    private Utils() {
    }

    /**
     * Keeps the application Context of the given one; called once when the app starts.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Utils.init(Context) has not been called");
        }
        return sContext;
    }
}
