package com.zr.haituan.view.adapterview.cache;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zr.haituan.view.adapterview.BaseAdapter;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A {@link BaseAdapter} that keeps the item views it built: views handed back through
 * {@link #recycleView(View)} (ViewGroupUtils does so before it refills a parent) are reused by
 * {@link #getViewHolderByType} for the same layout, so subclasses bind every view in full.
 */
public abstract class BaseCacheAdapter<T> extends BaseAdapter<T> {

    /** Holders of views now in use, by their view. */
    private final Map<View, ViewHolder> mInUse = new IdentityHashMap<>();

    /** Holders free for reuse, by layout id. */
    private final SparseArray<LinkedList<ViewHolder>> mFree = new SparseArray<>();

    public BaseCacheAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    /**
     * A holder for an item of this layout: a freed one when there is one, else a newly inflated
     * one (inflated against parent, not attached to it).
     */
    protected ViewHolder getViewHolderByType(ViewGroup parent, int layoutId) {
        ViewHolder holder = null;
        LinkedList<ViewHolder> free = mFree.get(layoutId);
        if (free != null && !free.isEmpty()) {
            holder = free.removeFirst();
        }
        if (holder == null) {
            holder = new ViewHolder(mInflater.inflate(layoutId, parent, false), layoutId);
        }
        mInUse.put(holder.itemView, holder);
        return holder;
    }

    @Override
    public void recycleView(View view) {
        ViewHolder holder = mInUse.remove(view);
        if (holder == null) {
            return;
        }
        LinkedList<ViewHolder> free = mFree.get(holder.layoutId);
        if (free == null) {
            free = new LinkedList<>();
            mFree.put(holder.layoutId, free);
        }
        free.add(holder);
    }
}
