/*
 * Replacement for the private "agility" library's AgilitySwipeLayout, written from this app's
 * calls: a list row looked up by id (SwipeViewHolder), whose holder keeps one
 * AgilitySwipeLayout.OnLayout and one AgilitySwipeLayout.SwipeListener for whoever manages the
 * open rows.
 */
package com.agility.widget.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides open sideways to reveal a menu. Its last child is the surface (the row's
 * content, full width); its first child is the menu, laid against the right edge behind the
 * surface. Dragging the surface left reveals the menu; on release it opens fully when dragged
 * past half the menu width (or flung left) and closes otherwise. A tap on an open surface closes
 * it. Registered {@link SwipeListener}s hear each open and close, registered {@link OnLayout}s
 * hear each layout pass.
 */
public class AgilitySwipeLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;

    private final List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();

    private final List<OnLayout> mOnLayoutListeners = new ArrayList<OnLayout>();

    /**
     * The state the row rests in (or is settling to).
     */
    private boolean mOpen;

    /**
     * The state last reported to the swipe listeners.
     */
    private boolean mReportedOpen;

    /**
     * The surface's left edge when the row is closed, as last laid out.
     */
    private int mClosedLeft;

    public AgilitySwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Adds a listener told when the row has opened or closed.
     */
    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    /**
     * Adds a listener told after each layout pass of the row.
     */
    public void addOnLayoutListener(OnLayout listener) {
        mOnLayoutListeners.add(listener);
    }

    /**
     * Reveals the menu: slides when the row is on screen, jumps otherwise.
     */
    public void open() {
        moveTo(true);
    }

    /**
     * Hides the menu: slides when the row is on screen, jumps otherwise.
     */
    public void close() {
        moveTo(false);
    }

    private void moveTo(boolean open) {
        mOpen = open;
        View surface = getSurface();
        View menu = getMenu();
        if (surface == null || menu == null) {
            mOpen = false;
            return;
        }
        int target = mClosedLeft - (open ? menu.getWidth() : 0);
        if (ViewCompat.isAttachedToWindow(this) && getWidth() > 0) {
            if (mDragHelper.smoothSlideViewTo(surface, target, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
                return;
            }
        } else {
            surface.offsetLeftAndRight(target - surface.getLeft());
        }
        report();
    }

    private View getSurface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private void report() {
        if (mReportedOpen == mOpen) {
            return;
        }
        mReportedOpen = mOpen;
        for (SwipeListener listener : new ArrayList<SwipeListener>(mSwipeListeners)) {
            if (mOpen) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurface();
        int before = surface == null ? 0 : surface.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenu();
        if (surface != null && menu != null) {
            mClosedLeft = surface.getLeft();
            int menuRight = right - left - getPaddingRight();
            menu.layout(menuRight - menu.getMeasuredWidth(), menu.getTop(), menuRight, menu.getBottom());
            int offset;
            if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                offset = mOpen ? -menu.getMeasuredWidth() : 0;
            } else {
                // Mid-drag or mid-slide the surface stays where it is.
                offset = before - mClosedLeft;
            }
            surface.offsetLeftAndRight(offset);
        }
        for (OnLayout listener : new ArrayList<OnLayout>(mOnLayoutListeners)) {
            listener.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        View surface = getSurface();
        if (mOpen && surface != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && mDragHelper.isViewUnder(surface, (int) ev.getX(), (int) ev.getY())) {
            // A touch on the open surface belongs to the row: a tap closes it, a drag moves it.
            return true;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            mDragHelper.processTouchEvent(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOpen) {
            mDragHelper.cancel();
            close();
        } else {
            // Watches for a sideways move past the touch slop, which captures the surface.
            mDragHelper.shouldInterceptTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Lets the surface be dragged between closed and fully open, and settles it on release.
     */
    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurface() && getMenu() != null;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // The row moves sideways now, so the list must not take the gesture for a scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int open = mClosedLeft - getMenu().getWidth();
            return Math.max(open, Math.min(mClosedLeft, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            View menu = getMenu();
            return menu == null ? 0 : menu.getWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int menuWidth = getMenu().getWidth();
            int dragged = mClosedLeft - releasedChild.getLeft();
            float minFling = mDragHelper.getMinVelocity();
            boolean open;
            if (xvel < -minFling) {
                open = true;
            } else if (xvel > minFling) {
                open = false;
            } else {
                open = dragged > menuWidth / 2;
            }
            mOpen = open;
            int target = mClosedLeft - (open ? menuWidth : 0);
            if (mDragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(AgilitySwipeLayout.this);
            } else {
                report();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                report();
            }
        }
    }

    /**
     * Told when the row has come to rest open or closed.
     */
    public interface SwipeListener {

        void onOpen(AgilitySwipeLayout layout);

        void onClose(AgilitySwipeLayout layout);
    }

    /**
     * Told after each layout pass of the row, e.g. to set a recycled row open or closed again.
     */
    public interface OnLayout {

        void onLayout(AgilitySwipeLayout layout);
    }
}
