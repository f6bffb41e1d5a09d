package com.prinetia.net;

/**
 * The backend's answer: a code (200 = success), a message and the data.
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
