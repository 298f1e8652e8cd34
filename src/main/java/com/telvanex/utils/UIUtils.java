/*
 * Small UI helpers. init must run before getString, which uses the stored application context and
 * throws without it. The toast and inflate helpers use the context they are passed instead.
 */
package com.telvanex.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class UIUtils {
    private static Context context;

    /**
     * 由 Application 设置，供 getString 使用
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static View inflate(Context context, int layoutId) {
        // Inflated with no parent, so the layout root's layout params are not applied.
        return View.inflate(context, layoutId, null);
    }
}
