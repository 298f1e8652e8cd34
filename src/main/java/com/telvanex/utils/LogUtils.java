/*
 * Debug logging helpers. String.valueOf turns a null message into the text "null", so Log.d never
 * receives null.
 */
package com.telvanex.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
