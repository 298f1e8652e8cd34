package com.imooc.lib_network.okhttp.listener;

/**
 * 业务成功失败回调
 */
public interface DisposeDataListener {
    /**
     * 业务成功
     * @param object
     */
    public void onSuccess(Object object);

    /**
     * 业务失败回调
     * @param reasonObj
     */
    public void onFailure(Object reasonObj);
}
