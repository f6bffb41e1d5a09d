/* Stand-in for OkGo 3.x: query parameters. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /**
     * The isReplace flag is ignored, so a key always keeps only its latest value; OkGo appends
     * another value when false is passed.
     */
    public void put(String key, String value, boolean... isReplace) {
        urlParamsMap.put(key, value);
    }
}
