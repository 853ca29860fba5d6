/*
 * Replacement for the private "agility" library's SPUtils, written from this app's calls:
 * SPUtils.getInstance(name) with put(String, int), put(String, boolean), put(String, String),
 * getInt, getBoolean, getString and clear.
 */
package com.agility.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named SharedPreferences file (private mode). Writes are applied at once
 * to the in-memory copy, so a read right after a put sees the new value.
 */
public final class SPUtils {

    private final SharedPreferences mPreferences;

    private SPUtils(String spName) {
        mPreferences = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * Removes every value of this file.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
