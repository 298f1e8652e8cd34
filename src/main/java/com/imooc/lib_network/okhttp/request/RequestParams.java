/*
 * Holds request parameters as strings, copied from a map of objects.
 */
package com.imooc.lib_network.okhttp.request;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数；值为 null 的键不发送
 */
public class RequestParams {
    /**
     * The TreeMap keeps keys sorted, so the form body and toString list them alphabetically.
     */
    public final Map<String, String> urlParams = new TreeMap<>();

    public RequestParams(Map<String, Object> source) {
        if (source != null) {
            for (Map.Entry<String, Object> entry : source.entrySet()) {
                if (entry.getValue() != null) {
                    // String.valueOf turns a value such as Integer 3 into "3".
                    urlParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    @Override
    public String toString() {
        return urlParams.toString();
    }
}
