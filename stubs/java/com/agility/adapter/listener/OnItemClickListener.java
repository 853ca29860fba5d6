/*
 * Replacement for the private "agility" library's OnItemClickListener, written from this app's
 * calls: anonymous subclasses implementing onSimpleItemClick and, in some, overriding
 * onItemChildClick (with a super call), added with RecyclerView.addOnItemTouchListener or
 * PulltoRefreshView.setOnItemClickListener.
 */
package com.agility.adapter.listener;

import android.view.View;

import com.agility.adapter.BaseRefreshQuickAdapter;

/**
 * Item touch listener whose row taps go to {@link #onSimpleItemClick} and whose taps on children
 * registered with BaseViewHolder.addOnClickListener go to {@link #onItemChildClick} (empty unless
 * overridden). position is the row's data position; view is the row or the tapped child.
 */
public abstract class OnItemClickListener extends ItemTapListener {

    public abstract void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
    }

    @Override
    final void dispatchItemTap(BaseRefreshQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    final void dispatchChildTap(BaseRefreshQuickAdapter adapter, View view, int position) {
        onItemChildClick(adapter, view, position);
    }
}
