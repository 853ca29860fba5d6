/*
 * Replacement for the OkGo library's GetRequest, written from this app's calls: a GET whose text
 * params go into the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET request; its params are appended to the URL's query.
 *
 * @param <T> the type the callback converts the answer to
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl parsed = HttpUrl.parse(mUrl);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + mUrl);
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : mParams.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                url.addQueryParameter(entry.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(url.build()).get();
    }
}
