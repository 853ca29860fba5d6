/*
 * Replacement for the OkGo library's Request, written from this app's calls: the chained tag,
 * params, headers, cacheMode and cacheKey setters, and execute(callback), which runs the request
 * on OkHttp.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * One HTTP request: its URL, params, headers, tag and cache settings, and the code that sends it
 * and delivers the outcome to an {@link AbsCallback}.
 * <p>
 * Answers with HTTP 404 or 500 and above are errors and skip convertResponse. A call cancelled
 * through {@link OkGo#cancelTag(Object)} delivers nothing more. With
 * {@link CacheMode#FIRST_CACHE_THEN_REQUEST} the raw body of the last successful answer is kept
 * in memory under the cache key (for the life of the process) and converted again, on the calling
 * thread, for onCacheSuccess, which is posted before the network call starts.
 *
 * @param <T> the type the callback converts the answer to
 * @param <R> the concrete request type the chained setters return
 */
public abstract class Request<T, R extends Request> {

    /** Raw bodies of successful answers, by cache key. */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    protected final String mUrl;

    protected final HttpParams mParams = new HttpParams();

    private final LinkedHashMap<String, String> mHeaders = new LinkedHashMap<>();

    private Object mTag;

    private CacheMode mCacheMode;

    private String mCacheKey;

    protected Request(String url) {
        mUrl = url;
    }

    /**
     * Builds the OkHttp request (URL, method and body) from the URL and params.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    /**
     * Adds every entry of {@code params}; a key already present takes the new values.
     */
    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            mParams.urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            mParams.fileParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        mParams.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        mParams.put(key, value, isReplace);
        return (R) this;
    }

    /**
     * Sets a header; a null value is ignored.
     */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return (R) this;
    }

    /**
     * Sends the request. {@code callback.onStart} runs first, on this thread; the other
     * callbacks are posted to the main looper.
     */
    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        final Handler main = new Handler(Looper.getMainLooper());
        final okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest();
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            if (mTag != null) {
                builder.tag(mTag);
            }
            request = builder.build();
        } catch (final RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(e));
                    callback.onFinish();
                }
            });
            return;
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        final String cacheKey = mCacheMode == null ? null : (mCacheKey != null ? mCacheKey : defaultCacheKey());
        if (cacheKey != null) {
            String cached = CACHE.get(cacheKey);
            if (cached != null) {
                try {
                    final T body = callback.convertResponse(new okhttp3.Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), cached))
                            .build());
                    deliver(main, call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheSuccess(Response.success(body));
                        }
                    });
                } catch (Throwable e) {
                    Log.w("OkGo", "cached answer could not be converted", e);
                }
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(main, call, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        deliverError(main, call, callback, new IOException("服务器响应错误，HTTP " + code));
                        return;
                    }
                    okhttp3.Response converted = response;
                    String raw = null;
                    if (cacheKey != null) {
                        ResponseBody body = response.body();
                        raw = body.string();
                        converted = response.newBuilder().body(ResponseBody.create(body.contentType(), raw)).build();
                    }
                    final T result = callback.convertResponse(converted);
                    if (raw != null) {
                        CACHE.put(cacheKey, raw);
                    }
                    deliver(main, call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(result));
                            callback.onFinish();
                        }
                    });
                } catch (Throwable e) {
                    deliverError(main, call, callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Handler main, Call call, final AbsCallback<T> callback, final Throwable e) {
        deliver(main, call, new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            }
        });
    }

    /**
     * Runs {@code action} on the main looper unless the call has been cancelled by then.
     */
    private static void deliver(Handler main, final Call call, final Runnable action) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    action.run();
                }
            }
        });
    }

    /**
     * The URL followed by the text params sorted by key.
     */
    private String defaultCacheKey() {
        List<String> keys = new ArrayList<>(mParams.urlParamsMap.keySet());
        Collections.sort(keys);
        StringBuilder key = new StringBuilder(mUrl);
        for (String name : keys) {
            for (String value : mParams.urlParamsMap.get(name)) {
                key.append('&').append(name).append('=').append(value);
            }
        }
        return key.toString();
    }
}
