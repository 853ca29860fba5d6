/*
 * What a view group needs from an adapter: an item count and a view for each position, plus the
 * view caching it inherits.
 */
package com.zr.haituan.view.adapterview;

import android.view.View;
import android.view.ViewGroup;

import com.zr.haituan.view.adapterview.cache.ICacheViewAdapter;

public interface IViewGroupAdapter extends ICacheViewAdapter {
    int getCount();
    View getView(ViewGroup parent, int position);
}
