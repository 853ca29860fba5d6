package com.zr.haituan.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.agility.utils.SizeUtils;

/**
 * A row of page dots declared in XML: {@link #setUp} builds one dot per page with the first one
 * selected, and the listener from {@link #getPagerListener()} moves the selection with the pager.
 */
public class IndicatorView extends LinearLayout {

    private int mSelectedRes;
    private int mNormalRes;
    private int mSelected;

    private final ViewPager.OnPageChangeListener mPagerListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the dots with count new ones drawn with normal, the first one with selected.
     */
    public void setUp(int count, @DrawableRes int selected, @DrawableRes int normal) {
        mSelectedRes = selected;
        mNormalRes = normal;
        removeAllViews();
        int gap = SizeUtils.dp2px(3);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = gap;
            params.rightMargin = gap;
            dot.setImageResource(normal);
            addView(dot, params);
        }
        mSelected = 0;
        if (count > 0) {
            ((ImageView) getChildAt(0)).setImageResource(selected);
        }
    }

    /**
     * The listener to hand to the pager; a page change selects the dot of that page.
     */
    public ViewPager.OnPageChangeListener getPagerListener() {
        return mPagerListener;
    }

    private void select(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        position = position % count;
        if (mSelected < count) {
            ((ImageView) getChildAt(mSelected)).setImageResource(mNormalRes);
        }
        ((ImageView) getChildAt(position)).setImageResource(mSelectedRes);
        mSelected = position;
    }
}
