/*
 * Stand-in for the JPush SDK's JPushInterface, written from this app's calls: setAlias and
 * deleteAlias. There is no push service here; the alias the app binds is kept in the app's
 * SharedPreferences ("jpush", key "alias").
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Binds and clears the push alias of this device.
 */
public class JPushInterface {

    private static final String PREFS = "jpush";

    private static final String KEY_ALIAS = "alias";

    private JPushInterface() {
    }

    /**
     * @param sequence caller's request number, unused without a push service
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }

    /**
     * @param sequence caller's request number, unused without a push service
     */
    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
    }
}
