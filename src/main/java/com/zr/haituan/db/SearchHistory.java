package com.zr.haituan.db;

/**
 * One searched keyword and when it was last searched (milliseconds).
 */
public class SearchHistory {

    private final String keywords;
    private final long time;

    public SearchHistory(String keywords, long time) {
        this.keywords = keywords;
        this.time = time;
    }

    public String getKeywords() {
        return keywords;
    }

    long getTime() {
        return time;
    }
}
