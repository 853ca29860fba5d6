/*
 * Replacement for the private "agility" library's AgilityStateButton, written from this app's
 * calls: bound from layouts as a clickable submit button (login, register, address, withdraw ...),
 * then setEnabled(boolean) and setVisibility(int).
 */
package com.agility.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose look shows its state: filled with the theme's accent colour, darker while
 * pressed, grey while disabled, with white text that fades when disabled. The state drawables are
 * built in code; a background or text colour given in the layout is kept.
 */
public class AgilityStateButton extends Button {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static final int DISABLED_COLOR = 0xFFCCCCCC;

    private static final int CORNER_DP = 4;

    public AgilityStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            int accent = WidgetTheme.accentColor(context);
            float radius = CORNER_DP * getResources().getDisplayMetrics().density;
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled}, shape(DISABLED_COLOR, radius));
            background.addState(new int[]{android.R.attr.state_pressed}, shape(darker(accent), radius));
            background.addState(new int[]{}, shape(accent, radius));
            setBackground(background);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                    new int[]{0xB3FFFFFF, 0xFFFFFFFF}));
        }
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The colour with each channel scaled to 80%, alpha kept.
     */
    private static int darker(int color) {
        int r = (int) (((color >> 16) & 0xFF) * 0.8f);
        int g = (int) (((color >> 8) & 0xFF) * 0.8f);
        int b = (int) ((color & 0xFF) * 0.8f);
        return (color & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}
