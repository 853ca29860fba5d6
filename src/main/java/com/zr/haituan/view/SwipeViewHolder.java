/*
 * Holds a list row whose layout contains a swipe layout, together with slots for its layout
 * listener and swipe listener.
 */
package com.zr.haituan.view;

import android.view.View;

import com.agility.adapter.BaseViewHolder;
import com.agility.widget.swipe.AgilitySwipeLayout;
import com.zr.haituan.R;

public class SwipeViewHolder extends BaseViewHolder {
    public AgilitySwipeLayout           agilitySwipeLayout;
    
    public AgilitySwipeLayout.OnLayout	 onLayoutListener = null;
    public AgilitySwipeLayout.SwipeListener	  swipeMemory      = null;
    
    
    public SwipeViewHolder(View itemView) {
        super(itemView);
        // The row layout must contain a view with id swipelayout of this type; otherwise the cast
        // fails.
        agilitySwipeLayout = (AgilitySwipeLayout) itemView.findViewById(R.id.swipelayout);
    }
}
