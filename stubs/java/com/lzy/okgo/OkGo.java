/*
 * Replacement for the OkGo library's OkGo, written from this app's calls: the singleton, the
 * post/get request factories, cancelTag, and the init/setOkHttpClient pair that the app's
 * Application class uses. Requests run on OkHttp 3.12.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Entry point of the request facade: creates POST and GET requests and cancels them by tag.
 * <p>
 * Every call made through the client is remembered (weakly) until it is gone, so that
 * {@link #cancelTag(Object)} reaches a call whose answer is still waiting on the main looper;
 * the requests check {@link Call#isCanceled()} before they deliver any callback.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    /** Calls that have started on the client, kept until they are garbage. */
    private final Map<Call, Boolean> mStartedCalls = new WeakHashMap<>();

    private final Interceptor mTracker = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            synchronized (mStartedCalls) {
                mStartedCalls.put(chain.call(), Boolean.TRUE);
            }
            return chain.proceed(chain.request());
        }
    };

    private Application mContext;

    private OkHttpClient mOkHttpClient;

    private OkGo() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(mTracker)
                .build();
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    /**
     * Remembers the application; the facade itself needs no context.
     */
    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    /**
     * Makes every later request go through {@code client} (its interceptors, timeouts and
     * dispatcher).
     */
    public OkGo setOkHttpClient(OkHttpClient client) {
        mOkHttpClient = client.newBuilder().addInterceptor(mTracker).build();
        return this;
    }

    /**
     * The client the requests of this facade run on.
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Cancels every call tagged with an object equal to {@code tag}, whether it is waiting to
     * start, running, or finished with its answer not yet delivered: none of its callbacks run
     * afterwards.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> calls = new ArrayList<>();
        calls.addAll(mOkHttpClient.dispatcher().queuedCalls());
        calls.addAll(mOkHttpClient.dispatcher().runningCalls());
        synchronized (mStartedCalls) {
            calls.addAll(mStartedCalls.keySet());
        }
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
