/*
 * Replacement for the Banner library's OnBannerListener, written from this app's calls: the app
 * implements OnBannerClick(position) with the real 0-based index of the clicked image.
 */
package com.youth.banner.listener;

/**
 * Receives clicks on a banner page.
 */
public interface OnBannerListener {

    /**
     * @param position index of the clicked image in the banner's image list
     */
    void OnBannerClick(int position);
}
