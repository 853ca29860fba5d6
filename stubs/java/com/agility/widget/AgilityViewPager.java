/*
 * Replacement for the private "agility" library's AgilityViewPager, written from this app's
 * calls: bound from a layout (WelcomeActivity's loading_pager), then setAdapter and
 * addOnPageChangeListener, both ViewPager's own.
 */
package com.agility.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A plain {@link ViewPager} that layouts can name.
 */
public class AgilityViewPager extends ViewPager {

    public AgilityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
