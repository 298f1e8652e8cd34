/*
 * Sends a request asynchronously on the shared OkHttp client and turns the reply into one callback
 * on the handle's listener. get enqueues the call. The OkHttp callback runs off the main thread,
 * sorts the reply into success or failure, and passes every outcome to deliver. deliver posts the
 * listener call to the main looper.
 */
package com.imooc.lib_network.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.imooc.lib_network.okhttp.listener.DisposeDataHandle;
import com.telvanex.httprequest.OkHttp3Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发送请求，在主线程回调：成功交回解析好的 bean，网络错误、HTTP 错误、code 不为 0 或无法解析时回调失败
 */
public class CommonOkHttpClient {
    public static Call get(Request request, DisposeDataHandle handle) {
        Call call = OkHttp3Utils.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handle, false, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body first also closes it, so the body is consumed on the HTTP error
                // branch too.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(handle, false, "HTTP " + response.code());
                    return;
                }
                try {
                    JSONObject reply = JSON.parseObject(body);
                    // getIntValue yields 0 when code is missing, so a reply without code counts as
                    // success. A code of 1 sends msg, which may be null, to onFailure.
                    if (reply.getIntValue("code") != 0) {
                        deliver(handle, false, reply.getString("msg"));
                    } else {
                        // The whole reply, not only its data object, is converted to mClass.
                        deliver(handle, true, reply.toJavaObject(handle.mClass));
                    }
                } catch (Exception e) {
                    deliver(handle, false, e);
                }
            }
        });
        return call;
    }

    private static void deliver(final DisposeDataHandle handle, final boolean success, final Object result) {
        // A fresh Handler on the main looper makes onSuccess and onFailure run on the main thread,
        // whichever OkHttp thread called deliver.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    handle.mListener.onSuccess(result);
                } else {
                    handle.mListener.onFailure(result);
                }
            }
        });
    }
}
