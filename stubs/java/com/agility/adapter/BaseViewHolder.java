/*
 * Replacement for the private "agility" library's BaseViewHolder, written from this app's calls:
 * the adapters' convert methods (setText, setVisible, setTextColor, getView, addOnClickListener,
 * setOnClickListener, getConvertView) and the app's own SwipeViewHolder subclass.
 */
package com.agility.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Row holder of {@link BaseRefreshQuickAdapter}: finds and caches the row's views by id and offers
 * chained setters. Ids registered with {@link #addOnClickListener(int)} are reported to the
 * item-child listeners of the com.agility.adapter.listener package.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();

    private final Set<Integer> mChildClickViewIds = new LinkedHashSet<Integer>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the row's view with this id, found once and then cached.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Shows the view, or removes it from the layout (GONE) when visible is false.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Registers a child view whose taps reach the item-child callbacks
     * (onItemChildClick / onSimpleItemChildClick) with that child as the view.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        mChildClickViewIds.add(viewId);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * The ids registered with {@link #addOnClickListener(int)}; read by the item touch listeners.
     */
    public Set<Integer> getChildClickViewIds() {
        return mChildClickViewIds;
    }
}
