package com.zr.haituan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.agility.widget.swipe.AgilitySwipeLayout;
import com.zr.haituan.R;
import com.zr.haituan.view.SwipeViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Keeps at most one swipe row (an AgilitySwipeLayout with id swipelayout) of an adapter's list
 * open: opening a row closes the one open before, and a row view that is laid out again for
 * another list position (recycled, or shifted by a removal) or after the whole data set changed
 * is closed. Each row gets a {@link SwipeViewHolder} carrying the two listeners that do this.
 * <p>
 * The manager is built with the adapter alone and the adapters don't hand it their rows, so it
 * watches the adapter's data notifications and, at the first one after the adapter has been set
 * on a RecyclerView, finds that RecyclerView and from then on wires every row view attached to it.
 * RecyclerView has no public way from an adapter to its list, so the list is read from the
 * adapter's registered observers (the RecyclerView registers one of its own in setAdapter).
 */
public class SwipeRecyclerManagerImp {

    private final RecyclerView.Adapter mAdapter;

    private RecyclerView mRecyclerView;

    private AgilitySwipeLayout mOpenLayout;

    private int mOpenPosition = RecyclerView.NO_POSITION;

    /** Remembers the open row and closes the one open before. */
    private final AgilitySwipeLayout.SwipeListener mSwipeMemory = new AgilitySwipeLayout.SwipeListener() {
        @Override
        public void onOpen(AgilitySwipeLayout layout) {
            AgilitySwipeLayout before = mOpenLayout;
            mOpenLayout = layout;
            mOpenPosition = positionOf(layout);
            if (before != null && before != layout) {
                before.close();
            }
        }

        @Override
        public void onClose(AgilitySwipeLayout layout) {
            if (layout == mOpenLayout) {
                forgetOpen();
            }
        }
    };

    /** Closes the open row once its view shows another position. */
    private final AgilitySwipeLayout.OnLayout mOnLayout = new AgilitySwipeLayout.OnLayout() {
        @Override
        public void onLayout(AgilitySwipeLayout layout) {
            if (layout == mOpenLayout && positionOf(layout) != mOpenPosition) {
                closeOpen();
            }
        }
    };

    public SwipeRecyclerManagerImp(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                hookList();
                closeOpen();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                hookList();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hookList();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                hookList();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                hookList();
            }
        });
    }

    private void closeOpen() {
        AgilitySwipeLayout open = mOpenLayout;
        forgetOpen();
        if (open != null) {
            open.close();
        }
    }

    private void forgetOpen() {
        mOpenLayout = null;
        mOpenPosition = RecyclerView.NO_POSITION;
    }

    private int positionOf(AgilitySwipeLayout layout) {
        if (mRecyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        View itemView = mRecyclerView.findContainingItemView(layout);
        return itemView == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(itemView);
    }

    /**
     * Finds the adapter's RecyclerView once, then wires its present and future rows.
     */
    private void hookList() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() == mAdapter) {
            return;
        }
        RecyclerView list = findList();
        if (list == null || list == mRecyclerView) {
            return;
        }
        mRecyclerView = list;
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                wire(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            wire(list.getChildAt(i));
        }
    }

    /**
     * Gives a row view's swipe layout (if it has one) its SwipeViewHolder and listeners, once.
     */
    private void wire(View itemView) {
        if (mRecyclerView == null || mRecyclerView.getAdapter() != mAdapter) {
            return;
        }
        View found = itemView.findViewById(R.id.swipelayout);
        if (!(found instanceof AgilitySwipeLayout) || found.getTag(R.id.swipelayout) != null) {
            return;
        }
        SwipeViewHolder row = new SwipeViewHolder(itemView);
        row.swipeMemory = mSwipeMemory;
        row.onLayoutListener = mOnLayout;
        row.agilitySwipeLayout.addSwipeListener(row.swipeMemory);
        row.agilitySwipeLayout.addOnLayoutListener(row.onLayoutListener);
        found.setTag(R.id.swipelayout, row);
    }

    /**
     * The RecyclerView the adapter is set on, read from the observers the adapter holds: the
     * RecyclerView's own observer is an inner object referring to it. Null while the adapter is
     * on no list.
     */
    private RecyclerView findList() {
        try {
            Field observableField = RecyclerView.Adapter.class.getDeclaredField("mObservable");
            observableField.setAccessible(true);
            Object observable = observableField.get(mAdapter);
            Field observersField = android.database.Observable.class.getDeclaredField("mObservers");
            observersField.setAccessible(true);
            List<?> observers = (List<?>) observersField.get(observable);
            for (Object observer : observers) {
                for (Field field : observer.getClass().getDeclaredFields()) {
                    if (RecyclerView.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        RecyclerView list = (RecyclerView) field.get(observer);
                        if (list != null && list.getAdapter() == mAdapter) {
                            return list;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Not this RecyclerView version: the rows then simply aren't managed.
        }
        return null;
    }
}
