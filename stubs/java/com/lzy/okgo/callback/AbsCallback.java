/*
 * Replacement for the OkGo library's AbsCallback, written from this app's calls: onStart (run on
 * the calling thread before the request is built), convertResponse (run on the OkHttp thread),
 * and onSuccess, onCacheSuccess, onError and onFinish (run on the main looper).
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callback of one request: converts the raw OkHttp answer and receives the outcome.
 *
 * @param <T> the type convertResponse returns
 */
public abstract class AbsCallback<T> {

    /**
     * Runs on the calling thread before the HTTP request is built, so headers and params added
     * to {@code request} here are sent.
     */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * Turns the OkHttp answer into the body handed to onSuccess. Runs off the main thread; a
     * throw is reported through onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * A cached answer, delivered before the network answer for FIRST_CACHE_THEN_REQUEST.
     */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /**
     * Runs last, after onSuccess or onError.
     */
    public void onFinish() {
    }
}
