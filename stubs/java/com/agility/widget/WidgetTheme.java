/*
 * Part of the replacement for the private "agility" library's widgets, written from this app's
 * calls: the accent colour and the dp sizes that AgilityStateButton, AgilityPopupWindow, MsgView,
 * ImagePreviewActivity and the tab layouts (CommonTabLayout, SegmentTabLayout, SlidingTabLayout)
 * draw with.
 */
package com.agility.widget;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

/**
 * The look the replacement widgets share: the theme's accent colour and dp to pixels.
 */
public final class WidgetTheme {

    /**
     * The app's main colour, used when the theme names no accent colour.
     */
    private static final int FALLBACK_ACCENT = 0xFFE8384F;

    private WidgetTheme() {
    }

    /**
     * The theme's colorAccent, or the app's main colour when the theme names none.
     */
    public static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (Build.VERSION.SDK_INT >= 21
                && context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return FALLBACK_ACCENT;
    }

    /**
     * dp in pixels at the context's display density, rounded.
     */
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
