/*
 * Replacement for the OkGo library's Response, written from this app's calls: body() and
 * getException(); the facade's requests build the instances.
 */
package com.lzy.okgo.model;

/**
 * The outcome handed to a callback: the converted body on success, the cause on failure.
 *
 * @param <T> the type the callback's convertResponse returns
 */
public class Response<T> {

    private T mBody;

    private Throwable mException;

    private Response() {
    }

    /**
     * A successful outcome carrying {@code body}.
     */
    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<T>();
        response.mBody = body;
        return response;
    }

    /**
     * A failed outcome carrying its cause.
     */
    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<T>();
        response.mException = exception;
        return response;
    }

    public T body() {
        return mBody;
    }

    public Throwable getException() {
        return mException;
    }
}
