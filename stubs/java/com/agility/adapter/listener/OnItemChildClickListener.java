/*
 * Replacement for the private "agility" library's OnItemChildClickListener, written from this
 * app's calls: anonymous subclasses implementing onSimpleItemChildClick and, in some, overriding
 * onItemClick (with a super call), added with RecyclerView.addOnItemTouchListener or
 * PulltoRefreshView.setOnItemChildClickListener.
 */
package com.agility.adapter.listener;

import android.view.View;

import com.agility.adapter.BaseRefreshQuickAdapter;

/**
 * Item touch listener whose taps on children registered with BaseViewHolder.addOnClickListener
 * go to {@link #onSimpleItemChildClick} (callers switch on view.getId()) and whose row taps go to
 * {@link #onItemClick} (empty unless overridden). position is the row's data position.
 */
public abstract class OnItemChildClickListener extends ItemTapListener {

    public abstract void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position);

    public void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
    }

    @Override
    final void dispatchItemTap(BaseRefreshQuickAdapter adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }

    @Override
    final void dispatchChildTap(BaseRefreshQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}
