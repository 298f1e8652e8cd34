/*
 * Callback that receives each successful result of type T.
 */
package com.telvanex.httpsubscripbers;

/**
 * 功能描述：成功回调处理
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
