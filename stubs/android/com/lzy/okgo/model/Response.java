/* Stand-in for OkGo 3.x: the outcome of a request, its converted body or its exception. */
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private Throwable exception;
    private int code;

    public static <T> Response<T> success(int code, T body) {
        Response<T> response = new Response<>();
        response.code = code;
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
