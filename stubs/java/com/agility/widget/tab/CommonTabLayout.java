/*
 * Replacement for the private "agility" library's CommonTabLayout, written from this app's calls:
 * the main screen's bottom bar, bound from a layout, then setTabData(ArrayList<CustomTabEntity>),
 * setCurrentTab(int) and setOnTabSelectListener(OnTabSelectListener).
 */
package com.agility.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.agility.widget.WidgetTheme;
import com.agility.widget.tab.listener.CustomTabEntity;
import com.agility.widget.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A bar of equally wide tabs, each an icon above a title. The current tab shows its selected icon
 * and an accent-coloured title, the others their unselected icon and a grey title. A tap on
 * another tab makes it current and calls {@link OnTabSelectListener#onTabSelect}; a tap on the
 * current tab calls {@link OnTabSelectListener#onTabReselect}. {@link #setCurrentTab} changes the
 * current tab without calling the listener.
 */
public class CommonTabLayout extends FrameLayout {

    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final LinearLayout mTabsContainer;

    private final int mSelectedColor;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    private int mCurrentTab;

    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedColor = WidgetTheme.accentColor(context);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per entity, replacing any tabs built before.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities == null ? new ArrayList<CustomTabEntity>() : tabEntities;
        mTabsContainer.removeAllViews();
        int padding = dp(4);
        for (int i = 0; i < mTabEntities.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));

            TextView title = new TextView(getContext());
            title.setText(mTabEntities.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = dp(2);
            tab.addView(title, titleLp);

            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    /**
     * Makes tab currentTab the current one, without telling the listener.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(i);
            CustomTabEntity entity = mTabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? mSelectedColor : UNSELECTED_COLOR);
            tab.setSelected(selected);
        }
    }

    private int dp(float dp) {
        return WidgetTheme.dp(getContext(), dp);
    }
}
