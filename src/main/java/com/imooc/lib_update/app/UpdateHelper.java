/*
 * Compares the version in the update reply with the installed versionCode and shows a dialog on
 * the given activity when the reply is newer. init must run first, because it stores the context
 * that installedVersionCode uses for the lookup.
 */
package com.imooc.lib_update.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.imooc.lib_update.R;

/**
 * 版本检查：读取更新数据（MockData 代替服务器回复），当前版本高于已安装的 versionCode 时弹框提示
 */
public class UpdateHelper {
    private static Context mContext;

    public static void init(Context context) {
        // Only the application context is stored, so the static field does not keep an activity
        // alive.
        mContext = context.getApplicationContext();
    }

    public static void checkUpdate(Activity activity) {
        JSONObject reply = JSON.parseObject(MockData.UPDATE_DATA);
        // getIntValue reads a missing ecode as 0, so such a reply passes this check.
        if (reply.getIntValue("ecode") != 0) {
            return;
        }
        int currentVersion = reply.getJSONObject("data").getIntValue("currentVersion");
        // Example: a currentVersion of 5 against an installed 4 shows the dialog, and 4 against 4
        // does not.
        if (currentVersion > installedVersionCode()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.update_title)
                    .setMessage(R.string.update_new_version)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    private static int installedVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any exception ends the lookup with -1, and every reply version above -1 then counts
            // as newer.
            return -1;
        }
    }
}
