/*
 * Replacement for the private "agility" library's AgilityWebView, written from this app's calls:
 * bound from layouts, then WebView's own loadDataWithBaseURL, addJavascriptInterface, onPause,
 * onResume and destroy, plus loadHtml(String) and onDestroy().
 */
package com.agility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A {@link WebView} set up for the app's HTML content: JavaScript on (pages reach the app through
 * an added JavaScript interface), DOM storage on, UTF-8 text, and links opened inside the view.
 */
public class AgilityWebView extends WebView {

    public AgilityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        setWebViewClient(new WebViewClient());
    }

    /**
     * Shows an HTML document or fragment given as text.
     */
    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Stops loading, takes the view out of its parent and destroys it; the view is unusable
     * afterwards.
     */
    public void onDestroy() {
        stopLoading();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
