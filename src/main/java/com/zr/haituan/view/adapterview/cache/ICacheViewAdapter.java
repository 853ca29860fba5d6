package com.zr.haituan.view.adapterview.cache;

import android.view.View;

/**
 * An adapter that can take back a view it built once its parent drops it, so that a later
 * getView reuses the view instead of inflating a new one.
 */
public interface ICacheViewAdapter {
    /**
     * Takes back a view that its parent no longer shows; views this adapter did not build are
     * ignored.
     */
    void recycleView(View view);
}
