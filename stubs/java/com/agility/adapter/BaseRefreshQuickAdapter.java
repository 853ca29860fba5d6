/*
 * Replacement for the private "agility" library's BaseRefreshQuickAdapter, written from this
 * app's calls: its adapters (layout-id constructor, convert, mContext, mData, getItem, getData,
 * replaceAll, addData, remove, getHeaderLayoutCount and the overridden getItemCount /
 * getItemViewType / onBindViewHolder) and the paging in http/RecyclerViewCallBack and
 * http/RefreshViewCallBack (setOnLoadMoreListener, loadMoreComplete, loadMoreEnd, loadMoreFail).
 */
package com.agility.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T that inflates one row layout and hands each row to
 * {@link #convert}. When a load-more listener is set, a footer row is added after the data
 * (built in code): binding it while idle asks the listener for the next page once; the paging
 * code then answers with {@link #loadMoreComplete()}, {@link #loadMoreEnd(boolean)} or
 * {@link #loadMoreFail()} (a failed footer retries on tap).
 */
public abstract class BaseRefreshQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Asked for the next page when the load-more footer comes into view.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** View type of the load-more footer; data rows use 0. */
    private static final int TYPE_LOAD_MORE = 0x4c4d;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;

    protected List<T> mData;

    private final int mLayoutResId;

    private RequestLoadMoreListener mLoadMoreListener;

    private int mLoadState = LOAD_IDLE;

    /** With LOAD_END: true hides the footer, false shows the "no more" row. */
    private boolean mEndGone;

    private RecyclerView mRecyclerView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The rows are copied into the adapter's own list, so a caller's list (e.g. a bean's product
     * list) is never changed by the adapter.
     */
    public BaseRefreshQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    protected abstract void convert(K helper, T item);

    /**
     * The adapter's live list (an ArrayList); callers that change it notify the adapter themselves.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * The row at this data position, or null outside the list.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the rows with a copy of data (which may be the adapter's own list) and resets
     * load-more to idle.
     */
    public void replaceAll(Collection<? extends T> data) {
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mData.clear();
        mData.addAll(copy);
        mLoadState = LOAD_IDLE;
        mEndGone = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows.
     */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int before = getItemCount();
        int start = mData.size() + getHeaderLayoutCount();
        mData.addAll(newData);
        if (getItemCount() == before + newData.size()) {
            notifyItemRangeInserted(start, newData.size());
        } else {
            // The footer appeared, or a subclass counts its own extra cells.
            notifyDataSetChanged();
        }
    }

    /**
     * Appends one row.
     */
    public void addData(T data) {
        int before = getItemCount();
        int position = mData.size() + getHeaderLayoutCount();
        mData.add(data);
        if (getItemCount() == before + 1) {
            notifyItemInserted(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the row at this data position.
     */
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        int before = getItemCount();
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        if (getItemCount() == before - 1) {
            notifyItemRemoved(adapterPosition);
            notifyItemRangeChanged(adapterPosition, mData.size() - position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * No header views are used, so data positions equal adapter positions.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    /**
     * Turns on load-more: the footer row asks this listener for the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        boolean hadFooter = hasLoadMoreFooter();
        if (mLoadMoreListener == null) {
            mLoadState = LOAD_IDLE;
            mEndGone = false;
        }
        mLoadMoreListener = listener;
        notifyFooterChange(hadFooter);
    }

    /**
     * The requested page arrived and more may follow: the next time the footer is shown, the
     * next page is asked for.
     */
    public void loadMoreComplete() {
        changeLoadState(LOAD_IDLE, false);
    }

    /**
     * No more pages: gone hides the footer, otherwise it shows a "no more" row.
     */
    public void loadMoreEnd(boolean gone) {
        changeLoadState(LOAD_END, gone);
    }

    /**
     * The page request failed: the footer offers a retry on tap.
     */
    public void loadMoreFail() {
        changeLoadState(LOAD_FAIL, false);
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasLoadMoreFooter() && position == getHeaderLayoutCount() + mData.size()) {
            return TYPE_LOAD_MORE;
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_LOAD_MORE) {
            return (K) createLoadMoreHolder(parent);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == TYPE_LOAD_MORE) {
            bindLoadMore(holder);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    private boolean hasLoadMoreFooter() {
        return mLoadMoreListener != null && !mData.isEmpty() && !(mLoadState == LOAD_END && mEndGone);
    }

    private void changeLoadState(int state, boolean gone) {
        boolean hadFooter = hasLoadMoreFooter();
        mLoadState = state;
        mEndGone = gone;
        notifyFooterChange(hadFooter);
    }

    private void notifyFooterChange(boolean hadFooter) {
        int position = getHeaderLayoutCount() + mData.size();
        boolean hasFooter = hasLoadMoreFooter();
        if (hadFooter && hasFooter) {
            // Rebinding the footer in the idle state asks for the next page if it is on screen.
            notifyItemChanged(position);
        } else if (hadFooter) {
            notifyItemRemoved(position);
        } else if (hasFooter) {
            notifyItemInserted(position);
        }
    }

    private BaseViewHolder createLoadMoreHolder(ViewGroup parent) {
        TextView footer = new TextView(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                parent.getResources().getDisplayMetrics());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setTextColor(0xff999999);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadState == LOAD_FAIL && mLoadMoreListener != null) {
                    changeLoadState(LOAD_LOADING, false);
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
        return new BaseViewHolder(footer);
    }

    private void bindLoadMore(BaseViewHolder holder) {
        if (mLoadState == LOAD_IDLE && mLoadMoreListener != null && !isRefreshing()) {
            // Asked once per idle period; the request runs after this layout pass, since the
            // listener may change the adapter.
            mLoadState = LOAD_LOADING;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadState == LOAD_LOADING && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        TextView footer = (TextView) holder.itemView;
        switch (mLoadState) {
            case LOAD_FAIL:
                footer.setText("加载失败，点击重试");
                break;
            case LOAD_END:
                footer.setText("没有更多了");
                break;
            default:
                footer.setText("正在加载...");
                break;
        }
    }

    /**
     * True while a SwipeRefreshLayout around the list reloads the first page; no next page is
     * asked for then (the reload rebinds the footer when it arrives).
     */
    private boolean isRefreshing() {
        ViewParent parent = mRecyclerView == null ? null : mRecyclerView.getParent();
        while (parent != null) {
            if (parent instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) parent).isRefreshing()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
