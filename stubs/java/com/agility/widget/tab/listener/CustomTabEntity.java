/*
 * Replacement for the private "agility" library's CustomTabEntity, written from this app's
 * calls: the element type of the list handed to CommonTabLayout.setTabData, built from a title
 * and a selected and an unselected icon.
 */
package com.agility.widget.tab.listener;

/**
 * One tab of a {@link com.agility.widget.tab.CommonTabLayout}: its title and its icons.
 */
public interface CustomTabEntity {

    String getTabTitle();

    /**
     * Drawable resource shown while the tab is current.
     */
    int getTabSelectedIcon();

    /**
     * Drawable resource shown while the tab is not current.
     */
    int getTabUnselectedIcon();
}
