/*
 * Called on a long press of an item view in a view group, with its position.
 */
package com.zr.haituan.view.adapterview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {
    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
