/*
 * Replacement for the private "agility" library's AgilityRatioImageView, written from this app's
 * calls: bound from a layout (GoodsCodeDialog's goods_img) and loaded as an ImageView by
 * ImageUtils.loadImage.
 */
package com.agility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An {@link ImageView} whose height follows its width: it is always as tall as it is wide (a 1:1
 * ratio), whatever image it shows.
 */
public class AgilityRatioImageView extends ImageView {

    /**
     * Height divided by width.
     */
    private static final float RATIO = 1f;

    public AgilityRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) (width * RATIO + 0.5f));
    }
}
