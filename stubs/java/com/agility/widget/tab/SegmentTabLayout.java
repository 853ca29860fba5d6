/*
 * Replacement for the private "agility" library's SegmentTabLayout, written from this app's
 * calls: bound from a layout, then setTabData(String[]) and
 * setOnTabSelectListener(OnTabSelectListener), whose onTabSelect switches the shown fragment.
 */
package com.agility.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.agility.widget.WidgetTheme;
import com.agility.widget.tab.listener.OnTabSelectListener;

/**
 * A segmented control for the app's accent-coloured title bar: a rounded, white-bordered row of
 * segments, the current one filled white with accent text, the others with white text. The first
 * segment is current at start. A tap on another segment makes it current and calls
 * {@link OnTabSelectListener#onTabSelect}; a tap on the current one calls
 * {@link OnTabSelectListener#onTabReselect}.
 */
public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;

    private final int mAccent;

    private final float mRadius;

    private int mCurrentTab;

    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAccent = WidgetTheme.accentColor(context);
        mRadius = dp(4);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(dp(1), Color.WHITE);
        border.setCornerRadius(mRadius);
        mTabsContainer.setBackground(border);
        int inset = dp(1);
        mTabsContainer.setPadding(inset, inset, inset, inset);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one segment per title, replacing any built before, and makes the first current.
     */
    public void setTabData(String[] titles) {
        mTabsContainer.removeAllViews();
        mCurrentTab = 0;
        int horizontal = dp(16);
        int vertical = dp(6);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView segment = new TextView(getContext());
            segment.setText(titles[i]);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(horizontal, vertical, horizontal, vertical);
            segment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        mCurrentTab = position;
                        updateTabs();
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            mTabsContainer.addView(segment, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView segment = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            segment.setSelected(selected);
            segment.setTextColor(selected ? mAccent : Color.WHITE);
            if (selected) {
                // Only the outer corners of the row are rounded.
                float left = i == 0 ? mRadius : 0;
                float right = i == count - 1 ? mRadius : 0;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(Color.WHITE);
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                segment.setBackground(fill);
            } else {
                segment.setBackground(null);
            }
        }
    }

    private int dp(float dp) {
        return WidgetTheme.dp(getContext(), dp);
    }
}
