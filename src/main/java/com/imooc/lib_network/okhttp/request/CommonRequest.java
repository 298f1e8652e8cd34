/*
 * Builds a form-encoded POST request from RequestParams.
 */
package com.imooc.lib_network.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 生成请求对象
 */
public class CommonRequest {
    /**
     * 表单 POST；params 为 null 时发送空表单
     */
    public static Request createPostRequest(String url, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            // Fields are added in the TreeMap's key order, so keys go out sorted.
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // Request.Builder.url throws on a malformed URL, so nothing is sent.
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
