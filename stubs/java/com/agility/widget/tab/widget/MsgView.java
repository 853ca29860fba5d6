/*
 * Replacement for the private "agility" library's MsgView, written from this app's calls: count
 * badges bound from layouts (cart and order counts) set with setText and setVisibility, and the
 * badges of SlidingTabLayout.showMsg.
 */
package com.agility.widget.tab.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.agility.widget.WidgetTheme;

/**
 * A count badge: white text centred on a round (one character) or pill-shaped (longer text)
 * background in the theme's accent colour, sized to its text. A text colour, size, gravity,
 * padding or background given in the layout is kept.
 */
public class MsgView extends TextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private GradientDrawable mShape;

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!hasAttr(attrs, "textColor")) {
            setTextColor(0xFFFFFFFF);
        }
        if (!hasAttr(attrs, "textSize")) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        if (!hasAttr(attrs, "gravity")) {
            setGravity(Gravity.CENTER);
        }
        if (!hasAttr(attrs, "padding") && !hasAttr(attrs, "paddingLeft")
                && !hasAttr(attrs, "paddingStart")) {
            int horizontal = WidgetTheme.dp(context, 4);
            setPadding(horizontal, 0, horizontal, 0);
        }
        setIncludeFontPadding(false);
        if (!hasAttr(attrs, "minHeight")) {
            setMinHeight(WidgetTheme.dp(context, 16));
        }
        if (!hasAttr(attrs, "background")) {
            mShape = new GradientDrawable();
            mShape.setColor(WidgetTheme.accentColor(context));
            setBackground(mShape);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Never narrower than tall, so one digit sits in a circle.
        int height = getMeasuredHeight();
        if (getMeasuredWidth() < height) {
            setMeasuredDimension(height, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mShape != null) {
            mShape.setCornerRadius(h / 2f);
        }
    }

    private static boolean hasAttr(AttributeSet attrs, String name) {
        return attrs != null && attrs.getAttributeValue(ANDROID_NS, name) != null;
    }
}
