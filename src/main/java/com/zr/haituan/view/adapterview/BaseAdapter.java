/*
 * Generic list-backed adapter for a custom view group. Each position is turned into its item, and
 * subclasses build the view from that item.
 */
package com.zr.haituan.view.adapterview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> implements IViewGroupAdapter {
    protected List<T> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;
    
    public BaseAdapter(Context context, List<T> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public View getView(ViewGroup parent, int position) {
        // Looks up the item first, so the position must lie within the current list.
        return getView(parent, position, mDatas.get(position));
    }
    
    public abstract View getView(ViewGroup parent, int position, T item);
    
    
    @Override
    public int getCount() {
        // A null list counts as empty, so no views are requested.
        return mDatas!=null?mDatas.size():0;
    }
    
    public List<T> getDatas() {
        return mDatas;
    }
    
    /**
     * Swaps the list reference without notifying anyone, and returns this so calls can be chained.
     */
    public BaseAdapter setDatas(List<T> datas) {
        mDatas = datas;
        return this;
    }
    
    
}
