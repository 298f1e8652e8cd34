/*
 * Pairs the listener that receives a result with the class a successful reply is converted to.
 */
package com.imooc.lib_network.okhttp.listener;

/**
 * 回调与要解析成的类
 */
public class DisposeDataHandle {
    public DisposeDataListener mListener;
    public Class<?> mClass;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        mListener = listener;
        mClass = clazz;
    }
}
