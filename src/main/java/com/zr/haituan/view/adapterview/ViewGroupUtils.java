package com.zr.haituan.view.adapterview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fills a plain ViewGroup (e.g. a FlexboxLayout of tags) from an {@link IViewGroupAdapter}.
 */
public class ViewGroupUtils {

    /**
     * Replaces the parent's children with the adapter's views for positions 0..getCount()-1. The
     * old children go back to the adapter for reuse; a tap on a new child is reported to l (if
     * any) with the parent, the child and its position.
     */
    public static void addViews(final ViewGroup parent, IViewGroupAdapter adapter, final OnItemClickListener l) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View old = parent.getChildAt(i);
            parent.removeViewAt(i);
            old.setOnClickListener(null);
            adapter.recycleView(old);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(parent, i);
            if (l != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        l.onItemClick(parent, v, position);
                    }
                });
            }
            parent.addView(child);
        }
    }
}
