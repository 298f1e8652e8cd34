/*
 * Handles incoming bridge data and replies through the given CallBackFunction.
 */
package com.telvanex.jsbridge;

public interface BridgeHandler {

        void handler(String data, CallBackFunction function);
}
