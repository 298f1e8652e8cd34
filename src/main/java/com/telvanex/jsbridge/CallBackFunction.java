/*
 * Receives a string reply passed back through the bridge.
 */
package com.telvanex.jsbridge;

public interface CallBackFunction {


        void onCallBack(String data);
}
