/*
 * Replacement for the private "agility" library's SpaceItemDecoration, written from this app's
 * calls: new SpaceItemDecoration(px) on vertical and horizontal LinearLayoutManager lists and on
 * the 4-column GridLayoutManager lists of DialogFilter; the callers add the space above the first
 * row themselves (padding).
 */
package com.agility.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given pixels between neighbouring items and none before the first one:
 * between rows of a vertical list, between columns of a horizontal list, and between both rows
 * and columns of a grid (cells keep equal widths).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean vertical = !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            int spanEnd = spanIndex + lp.getSpanSize();
            boolean firstLine = grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
            // Each cell gives up the same total width, so the columns stay equal.
            int start = spanIndex * mSpace / spanCount;
            int end = mSpace - spanEnd * mSpace / spanCount;
            if (vertical) {
                outRect.set(start, firstLine ? 0 : mSpace, end, 0);
            } else {
                outRect.set(firstLine ? 0 : mSpace, start, 0, end);
            }
            return;
        }
        if (position == 0) {
            outRect.set(0, 0, 0, 0);
        } else if (vertical) {
            outRect.set(0, mSpace, 0, 0);
        } else {
            outRect.set(mSpace, 0, 0, 0);
        }
    }
}
