/*
 * Replacement for the private "agility" library's PulltoRefreshView, written from this app's
 * calls: the list screens bound to R.id.display (setLayoutManager, setAdapter, addItemDecoration,
 * setPadding, setOnItemClickListener, setOnItemChildClickListener) and http/RefreshViewCallBack
 * (setOnRefreshListener, setOnLoadMoreListener, setRefreshing, isRefreshing).
 */
package com.agility.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.adapter.listener.OnItemClickListener;

/**
 * A pull-to-refresh list: a SwipeRefreshLayout (pull down calls its OnRefreshListener) around a
 * RecyclerView built in code. Adapter, layout manager, decorations, padding and item listeners
 * go to the inner list; the load-more listener goes to the adapter.
 */
public class PulltoRefreshView extends SwipeRefreshLayout {

    private final RecyclerView mRecyclerView;

    private BaseRefreshQuickAdapter mAdapter;

    private BaseRefreshQuickAdapter.RequestLoadMoreListener mLoadMoreListener;

    private OnItemClickListener mItemClickListener;

    private OnItemChildClickListener mItemChildClickListener;

    public PulltoRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Shows this adapter; a load-more listener set earlier is handed to it.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(BaseRefreshQuickAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null && mLoadMoreListener != null) {
            adapter.setOnLoadMoreListener(mLoadMoreListener);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Pads the inner list, whose rows scroll through the padding (e.g. space above the first row).
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mRecyclerView == null) {
            // Called while the SwipeRefreshLayout itself is being constructed.
            super.setPadding(left, top, right, bottom);
            return;
        }
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(left, top, right, bottom);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (mItemClickListener != null) {
            mRecyclerView.removeOnItemTouchListener(mItemClickListener);
        }
        mItemClickListener = listener;
        if (listener != null) {
            mRecyclerView.addOnItemTouchListener(listener);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        if (mItemChildClickListener != null) {
            mRecyclerView.removeOnItemTouchListener(mItemChildClickListener);
        }
        mItemChildClickListener = listener;
        if (listener != null) {
            mRecyclerView.addOnItemTouchListener(listener);
        }
    }

    /**
     * The adapter asks this listener for the next page when its footer comes into view.
     */
    public void setOnLoadMoreListener(BaseRefreshQuickAdapter.RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnLoadMoreListener(listener);
        }
    }
}
