/*
 * Response envelope holding a status code, a message and a payload typed by T.
 */
package com.zr.haituan.http;

import java.io.Serializable;

public class HttpResponse<T> implements Serializable{
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public T data;
    public String msg;
}
