/*
 * Part of the replacement for the private "agility" library's item listeners, written from this
 * app's calls: the shared touch handling behind OnItemClickListener and OnItemChildClickListener,
 * which the app adds with RecyclerView.addOnItemTouchListener or through PulltoRefreshView.
 */
package com.agility.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;

/**
 * Watches the list's touches without taking them and turns a tap on a row into an item tap or,
 * when it lands on a child registered with BaseViewHolder.addOnClickListener, a child tap.
 * Taps on views that handle their own clicks (e.g. the load-more footer or a delete button with
 * its own listener) are left to them. A child covered by another view of the row (the menu of a
 * closed swipe row, under its content) is not tapped.
 */
abstract class ItemTapListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    private RecyclerView mRecyclerView;

    /** Delivers a tap on the row itself. */
    abstract void dispatchItemTap(BaseRefreshQuickAdapter adapter, View view, int position);

    /** Delivers a tap on a registered child view. */
    abstract void dispatchChildTap(BaseRefreshQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    onTap(event.getX(), event.getY());
                    return false;
                }
            });
            mGestureDetector.setIsLongpressEnabled(false);
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(float x, float y) {
        RecyclerView rv = mRecyclerView;
        if (!(rv.getAdapter() instanceof BaseRefreshQuickAdapter)) {
            return;
        }
        View child = rv.findChildViewUnder(x, y);
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        if (!(holder instanceof BaseViewHolder) || holder.getLayoutPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        BaseRefreshQuickAdapter adapter = (BaseRefreshQuickAdapter) rv.getAdapter();
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        int[] origin = new int[2];
        rv.getLocationOnScreen(origin);
        float screenX = origin[0] + x;
        float screenY = origin[1] + y;
        for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View target = child.findViewById(id);
            if (target != null && target.isShown() && contains(target, screenX, screenY)
                    && !covered(target, child, screenX, screenY)) {
                if (target.isEnabled()) {
                    dispatchChildTap(adapter, target, position);
                }
                return;
            }
        }
        if (hitsOwnClickListener(child, screenX, screenY)) {
            return;
        }
        dispatchItemTap(adapter, child, position);
    }

    private static boolean hitsOwnClickListener(View view, float screenX, float screenY) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, screenX, screenY)) {
            return false;
        }
        if (view.hasOnClickListeners()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hitsOwnClickListener(group.getChildAt(i), screenX, screenY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a view drawn above the target inside the row (a later visible sibling of the
     * target or of one of its parents) covers the point: e.g. a swipe row's content lying over
     * its closed menu.
     */
    private static boolean covered(View target, View row, float screenX, float screenY) {
        View view = target;
        while (view != row && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                if (above.getVisibility() == View.VISIBLE && contains(above, screenX, screenY)) {
                    return true;
                }
            }
            view = parent;
        }
        return false;
    }

    private static boolean contains(View view, float screenX, float screenY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return screenX >= location[0] && screenX < location[0] + view.getWidth()
                && screenY >= location[1] && screenY < location[1] + view.getHeight();
    }
}
