/*
 * Replacement for the OkGo library's CacheMode, written from this app's calls: the app only ever
 * asks for FIRST_CACHE_THEN_REQUEST; a request without a cache mode uses no cache.
 */
package com.lzy.okgo.cache;

/**
 * How a request uses the in-memory response cache.
 */
public enum CacheMode {
    /**
     * Deliver the cached answer (if any) through onCacheSuccess, then ask the server and cache
     * its successful answer.
     */
    FIRST_CACHE_THEN_REQUEST
}
