/*
 * Replacement for the private "agility" library's SlidingTabLayout, written from this app's
 * calls: bound from layouts, then setViewPager(ViewPager) (again with a new adapter on the same
 * instance), getTitleView(int), showMsg(int, int), hideMsg(int) and
 * setMsgMargin(int, float, float) with pixel values.
 */
package com.agility.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.agility.widget.WidgetTheme;
import com.agility.widget.tab.widget.MsgView;

/**
 * A scrollable row of tabs for a {@link ViewPager}: one tab per page, titled with the adapter's
 * page title. A tap on a tab shows its page; an indicator under the titles follows the pager's
 * scrolling, and the current page's title is drawn in the accent colour, the others in grey, unless
 * the layout gives android:textColor (a colour list whose selected state is the current title's
 * and the indicator's colour). Tabs share out the width when they fit and scroll when they don't.
 * Each tab can carry a {@link MsgView} count badge at the upper right of its title.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int UNSELECTED_COLOR = 0xFF666666;

    private final LinearLayout mTabsContainer;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ColorStateList mTitleColors;

    private final int mIndicatorHeight;

    private final PageListener mPageListener = new PageListener();

    private ViewPager mViewPager;

    /**
     * The page at the left of the pager's view and how far (0..1) it is scrolled towards the next.
     */
    private int mScrollPosition;

    private float mScrollOffset;

    private int mSelectedPosition;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        ColorStateList colors = a.getColorStateList(0);
        a.recycle();
        int[] selected = {android.R.attr.state_selected};
        mTitleColors = colors != null ? colors : new ColorStateList(new int[][]{selected, {}},
                new int[]{WidgetTheme.accentColor(context), UNSELECTED_COLOR});
        mIndicatorPaint.setColor(mTitleColors.getColorForState(selected, 0));
        mIndicatorHeight = dp(2);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's current adapter, replacing any built before, and follows the
     * pager from now on.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);

        mTabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int horizontal = dp(8);
        int vertical = dp(10);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.mTitle.setText(title == null ? "" : title);
            tab.mTitle.setTextColor(mTitleColors);
            tab.setPadding(horizontal, vertical, horizontal, vertical);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        mScrollPosition = viewPager.getCurrentItem();
        mScrollOffset = 0;
        mSelectedPosition = mScrollPosition;
        updateTitles();
        invalidate();
    }

    /**
     * The title view of tab position.
     */
    public TextView getTitleView(int tab) {
        return ((TabView) mTabsContainer.getChildAt(tab)).mTitle;
    }

    /**
     * Shows num in the badge of tab position.
     */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        MsgView msg = ((TabView) mTabsContainer.getChildAt(position)).mMsg;
        msg.setText(String.valueOf(num));
        msg.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the badge of tab position.
     */
    public void hideMsg(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        ((TabView) mTabsContainer.getChildAt(position)).mMsg.setVisibility(View.GONE);
    }

    /**
     * Places the badge of tab position, in pixels: its left edge leftPadding to the right of the
     * title's text, its bottom edge bottomPadding above the middle of the title.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        TabView tab = (TabView) mTabsContainer.getChildAt(position);
        tab.mMsgLeft = leftPadding;
        tab.mMsgBottom = bottomPadding;
        tab.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0 || mScrollPosition >= count) {
            return;
        }
        TabView current = (TabView) mTabsContainer.getChildAt(mScrollPosition);
        float left = current.getLeft() + current.mTitle.getLeft();
        float right = current.getLeft() + current.mTitle.getRight();
        if (mScrollOffset > 0 && mScrollPosition + 1 < count) {
            TabView next = (TabView) mTabsContainer.getChildAt(mScrollPosition + 1);
            float nextLeft = next.getLeft() + next.mTitle.getLeft();
            float nextRight = next.getLeft() + next.mTitle.getRight();
            left += (nextLeft - left) * mScrollOffset;
            right += (nextRight - right) * mScrollOffset;
        }
        int bottom = getHeight();
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }

    private void updateTitles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == mSelectedPosition);
        }
    }

    /**
     * Scrolls the row so the tab under the indicator sits in the middle, as far as the row allows.
     */
    private void scrollToCurrentTab() {
        int count = mTabsContainer.getChildCount();
        if (count == 0 || mScrollPosition >= count) {
            return;
        }
        View current = mTabsContainer.getChildAt(mScrollPosition);
        float centre = current.getLeft() + current.getWidth() / 2f;
        if (mScrollOffset > 0 && mScrollPosition + 1 < count) {
            View next = mTabsContainer.getChildAt(mScrollPosition + 1);
            float nextCentre = next.getLeft() + next.getWidth() / 2f;
            centre += (nextCentre - centre) * mScrollOffset;
        }
        scrollTo((int) (centre - getWidth() / 2f), 0);
    }

    private int dp(float dp) {
        return WidgetTheme.dp(getContext(), dp);
    }

    /**
     * Moves the indicator and the current title with the pager.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            updateTitles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * One tab: a centred title and its badge, hidden until shown.
     */
    private static class TabView extends FrameLayout {

        final TextView mTitle;

        final MsgView mMsg;

        float mMsgLeft;

        float mMsgBottom;

        TabView(Context context) {
            super(context);
            // The badge sits in the tab's padding, above and beside the title.
            setClipToPadding(false);
            mTitle = new TextView(context);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setSingleLine(true);
            addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mMsg = new MsgView(context, null);
            mMsg.setVisibility(View.GONE);
            addView(mMsg, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (mMsg.getVisibility() == View.GONE) {
                return;
            }
            int width = mMsg.getMeasuredWidth();
            int height = mMsg.getMeasuredHeight();
            int msgLeft = Math.min(mTitle.getRight() + (int) mMsgLeft, right - left - width);
            int msgBottom = Math.max((mTitle.getTop() + mTitle.getBottom()) / 2 - (int) mMsgBottom, height);
            mMsg.layout(msgLeft, msgBottom - height, msgLeft + width, msgBottom);
        }
    }
}
