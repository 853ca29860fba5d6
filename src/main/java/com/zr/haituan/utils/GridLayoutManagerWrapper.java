package com.zr.haituan.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid layout of the image picker rows (PublishShowActivity): a vertical GridLayoutManager
 * with the given number of columns.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {

    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }
}
