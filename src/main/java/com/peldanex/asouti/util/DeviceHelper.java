/*
 * Static access to device identity. setContext must run first, because getAndroidId reads
 * ANDROID_ID through the stored context and throws a NullPointerException before then.
 */
package com.peldanex.asouti.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息：ANDROID_ID 作为设备标识，型号随请求发送
 */
public class DeviceHelper {
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    public static void setContext(Context context) {
        // Keeps the application context rather than the caller's, so no activity is held past its
        // life; this is why the StaticFieldLeak lint warning can be suppressed.
        mContext = context.getApplicationContext();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMODEL() {
        return Build.MODEL;
    }
}
