/*
 * Reports a request's result object, or its error code and message.
 */
package com.zr.haituan.http;

/**
 * 网络请求回调接口
 */

public interface HttpCallBack {
    public void onSuccess(Object obj);
    public void onError(int code, String msg);
}
