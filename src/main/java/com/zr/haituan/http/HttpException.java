package com.zr.haituan.http;

/**
 * A server answer whose code is not a success: code is the server's code, the message is the text
 * to show.
 */
public class HttpException extends Exception {
    public final int code;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
