/*
 * Stand-in for the share core that this app's code calls, written from its calls (ShareHelper,
 * ShareDialogFragment). The share targets are other apps, outside this one: the core takes a
 * share and reports success to the listener (a copy goes to the clipboard).
 */
package com.zr.haituan.business.third.core.shareparam;

/**
 * What every share carries: a title, a text and the page it points to.
 */
public abstract class BaseShareParam {
    private String title;
    private String content;
    private String targetUrl;

    public BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
