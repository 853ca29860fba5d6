/*
 * Called when an item view in a view group is clicked, with its position.
 */
package com.zr.haituan.view.adapterview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);
}
