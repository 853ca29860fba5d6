/*
 * Adapter in which every item uses one layout. Views come from the cache base class, and
 * subclasses only bind each item into its holder.
 */
package com.zr.haituan.view.adapterview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zr.haituan.view.adapterview.cache.BaseCacheAdapter;
import com.zr.haituan.view.adapterview.cache.ViewHolder;

import java.util.List;

public abstract class SingleAdapter<T> extends BaseCacheAdapter<T> {
    protected int mItemLayoutId;
    
    public SingleAdapter(Context context, List<T> datas, int itemLayoutId) {
        super(context, datas);
        mItemLayoutId = itemLayoutId;
    }
    
    @Override
    public View getView(ViewGroup parent, int position, T item) {
        // Every position asks for a holder keyed by the same layout id, so the cache only ever
        // deals with one type.
        ViewHolder holder = getViewHolderByType(parent, mItemLayoutId);
        onBindViewHolder(parent, holder, item, position);
        return holder.itemView;
    }
    
    public abstract void onBindViewHolder(ViewGroup parent, ViewHolder holder, T item, int position) ;
}
