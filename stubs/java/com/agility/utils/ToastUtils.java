/*
 * Replacement for the private "agility" library's ToastUtils, written from this app's calls:
 * showLongToast(CharSequence), showLongToast(string resource id) and showShortToast(CharSequence).
 */
package com.agility.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows Android toasts on the application Context, from any thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        show(Utils.getContext().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), text, duration).show();
                }
            });
        }
    }
}
