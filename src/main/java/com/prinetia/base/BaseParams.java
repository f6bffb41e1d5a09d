package com.prinetia.base;

import com.google.gson.JsonObject;
import com.prinetia.bean.HttpParam;

/**
 * A request's parameters as a JSON object; toEncryptString wraps them for the backend.
 */
public class BaseParams {
    private final JsonObject params = new JsonObject();

    public void put(String key, String value) {
        params.addProperty(key, value);
    }

    public void put(String key, int value) {
        params.addProperty(key, value);
    }

    @Override
    public String toString() {
        return params.toString();
    }

    /** {"careUMsg": AES of the parameters}. */
    public String toEncryptString() {
        return new HttpParam(toString()).toString();
    }
}
