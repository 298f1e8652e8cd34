/*
 * Sends string data over the bridge, optionally expecting a reply.
 */
package com.telvanex.jsbridge;

/**
 * android 与js 交互
 */
public interface WebViewJavascriptBridge {


        void send(String data);



        void send(String data, CallBackFunction responseCallback);
}
