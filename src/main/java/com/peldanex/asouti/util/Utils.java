/*
 * App-wide helpers: version code and name lookups, a version name held in a static field, and
 * request signing with an MD5 digest of the parameters as joined by StringUtil.createLinkString,
 * followed by the app key.
 */
package com.peldanex.asouti.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peldanex.asouti.constant.SpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils {
    private static String versionName;

    public static int getVersionCode(Context context) {
        return StringUtil.getAppVersionCode(context);
    }

    public static String getVersionName(Context context) {
        try {
            // Reads from the package manager on every call; if the lookup throws, the method
            // returns an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    /**
     * 启动时保存的版本名
     */
    public static String getVersionName() {
        // Null until setVersionName is called; unlike the Context overload, this never queries the
        // package manager.
        return versionName;
    }

    /**
     * 签名：参数按键排序拼接后加 &key=AppKey，取 MD5 的小写十六进制
     */
    public static String getSign(JSONObject params) {
        try {
            String text = StringUtil.createLinkString(params) + "&key=" + SpConfig.AppKey;
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return StringUtil.bytesToHexString(digest);
        } catch (Exception e) {
            // Checked exceptions from MessageDigest are rethrown unchecked, so callers never get a
            // null signature.
            throw new IllegalStateException(e);
        }
    }
}
