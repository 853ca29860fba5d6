package com.zr.haituan.view.adapterview.cache;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * One item view built from a layout, with its child views looked up once by id.
 */
public class ViewHolder {
    public View itemView;

    /** The layout the item was inflated from, its view type in the adapter's cache. */
    final int layoutId;

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView, int layoutId) {
        this.itemView = itemView;
        this.layoutId = layoutId;
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence text) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        ((TextView) view).setText(text);
        return this;
    }
}
