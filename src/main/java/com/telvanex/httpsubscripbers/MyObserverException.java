/*
 * Base Rx subscriber that turns any failure into an ApiException with a display message and hands
 * it to subclasses. onError first calls onException, then picks a message by exception type in a
 * fixed order. It logs that message with the raw exception, and only then calls the abstract
 * onError(ApiException). Subclasses supply both hooks and their own success handling.
 */
package com.telvanex.httpsubscripbers;

import com.telvanex.httprequest.exception.ApiException;
import com.telvanex.httprequest.exception.ServerException;
import com.telvanex.utils.LogUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 功能描述：将错误信息转成自定义错误信息
 */
public abstract class MyObserverException<T> extends Subscriber<T>  {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int ERRORCODE = 1000;

    protected abstract void onError(ApiException e);

    protected abstract void onException();

    @Override
    public void onError(Throwable e) {
        // Runs for every error, before any type check and before the ApiException callback.
        onException();
        ApiException apiException;
        if (e instanceof ServerException) {
            //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Only server-reported failures carry the server's code and message; every other
            // branch just wraps the cause.
            apiException = new ApiException(resultException, resultException.getCode());
            apiException.setDisplayMessage(resultException.getMsg());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            httpException.code();
            apiException = new ApiException(e);
            apiException.setDisplayMessage( "连接服务器错误！");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //             解析数据错误
            apiException = new ApiException(e);
            // Gson, org.json and java.text parse failures all get the same message.
            apiException.setDisplayMessage( "解析数据出错！");
        } else if (e instanceof ConnectException) {
            //没有网络
            apiException = new ApiException(e);
            apiException.setDisplayMessage( "连接中断，请检查您的网络状态!");
        } else if (e instanceof SocketTimeoutException) {
            //请求超时
            apiException = new ApiException(e);
            apiException.setDisplayMessage( "请求超时，请重试!");
        } else if (e instanceof NullPointerException) {
            //空指针
            apiException = new ApiException(e);
            apiException.setDisplayMessage( "空指针异常!");
        } else {
            //服务器返回空数据
            apiException = new ApiException(e);
            String errorMsg = e.getMessage();
            // A null message skips this test and is passed through as null. The matched text means
            // input ended at its first character, so it is shown as empty server data.
            if (errorMsg != null && errorMsg.contains("End of input at line 1 column 1 path $")) {
                apiException.setDisplayMessage( "服务器返回的数据为空~");
            } else {
                apiException.setDisplayMessage(errorMsg);
            }
        }
        //打印具体异常信息
        LogUtils.d("异常===异常提示信息(" + apiException.getDisplayMessage()
                +  ")具体异常信息===" + e.toString());
        // The static type ApiException selects the abstract overload, so this does not recurse
        // into onError(Throwable).
        onError(apiException);
    }
}
