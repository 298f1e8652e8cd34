/*
 * Unwraps an HttpResult as an Rx Func1: code 0 returns its data, any other code throws
 * ServerException.
 */
package com.telvanex.httprequest.exception;

import com.telvanex.httprequest.HttpResult;

import rx.functions.Func1;

/**
 * 功能描述：判断以结果Code , 判断是否请求成功
 */
public class ServerResultFunc<T> implements Func1<HttpResult<T>,T> {

    private static int SUCCEED_CODE = 0;// 成功的code

    @Override
    public T call(HttpResult<T> httpResult) {
        // 如果约定好数据的 code != 0 提示错误
        if (httpResult.getCode() != SUCCEED_CODE) {
            // MyObserverException turns this into an ApiException keeping this code and message.
            throw new ServerException(httpResult.getCode(), httpResult.getMsg());
        }
       return httpResult.getData();
    }
}
