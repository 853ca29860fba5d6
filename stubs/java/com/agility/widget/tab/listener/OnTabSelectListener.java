/*
 * Replacement for the private "agility" library's OnTabSelectListener, written from this app's
 * calls: anonymous implementations handed to CommonTabLayout and SegmentTabLayout.
 */
package com.agility.widget.tab.listener;

/**
 * Told when the user taps a tab.
 */
public interface OnTabSelectListener {

    /**
     * The user tapped tab position, which was not the current one; it is current now.
     */
    void onTabSelect(int position);

    /**
     * The user tapped tab position, which was already the current one.
     */
    void onTabReselect(int position);
}
